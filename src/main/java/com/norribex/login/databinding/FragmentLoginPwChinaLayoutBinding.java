/*
 * Gives typed access to one fragment_login_pw_china_layout view tree, whose root is a
 * ConstraintLayout. inflate creates the tree from that layout and hands its root to bind, which
 * finds a button, two EditText fields and two TextViews by id and keeps them in final fields.
 * Lookups search only under the given root, so the same id names used by other layouts in this
 * package do not clash. bind either returns a complete binding or throws NullPointerException
 * naming the first id it failed to find.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.login.R;

public final class FragmentLoginPwChinaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText editPhone;

  /**
   * Typed as a plain EditText; nothing here sets input type or masking, which comes from the
   * layout or the caller.
   */
  @NonNull
  public final EditText editPw;

  @NonNull
  public final TextView tvForgetPw;

  @NonNull
  public final TextView tvPwLogin;

  private FragmentLoginPwChinaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull EditText editPhone, @NonNull EditText editPw,
      @NonNull TextView tvForgetPw, @NonNull TextView tvPwLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editPhone = editPhone;
    this.editPw = editPw;
    this.tvForgetPw = tvForgetPw;
    this.tvPwLogin = tvPwLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is ConstraintLayout rather than View, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static FragmentLoginPwChinaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPwChinaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed to false, the returned view is the inflated root, not parent,
    // which bind relies on when it searches children and casts the root.
    View root = inflater.inflate(R.layout.fragment_login_pw_china_layout, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation and before bind, so a missing child still throws
      // after the root has been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPwChinaLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is btn_login, edit_phone, edit_pw, tv_forget_pw, tv_pw_login; e.g. with edit_pw
    // and tv_pw_login both missing, the break happens at edit_pw and that id is reported.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_pw;
      EditText editPw = ViewBindings.findChildViewById(rootView, id);
      if (editPw == null) {
        break missingId;
      }

      id = R.id.tv_forget_pw;
      TextView tvForgetPw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPw == null) {
        break missingId;
      }

      id = R.id.tv_pw_login;
      TextView tvPwLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwLogin == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here.
      return new FragmentLoginPwChinaLayoutBinding((ConstraintLayout) rootView, btnLogin, editPhone,
          editPw, tvForgetPw, tvPwLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
