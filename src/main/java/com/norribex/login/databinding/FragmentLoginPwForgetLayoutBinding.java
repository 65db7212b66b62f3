/*
 * Gives typed access to one fragment_login_pw_forget_layout view tree with a LinearLayout root.
 * inflate builds the tree and passes its root to bind, which checks six required children in a
 * fixed order and then builds the binding through the private constructor. There are two buttons,
 * btnLogin and btnRegister, next to the phone and password fields and two TextViews. Any missing
 * child ends bind with a NullPointerException that carries the id's resource name, so no partly
 * bound instance exists.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.login.R;

public final class FragmentLoginPwForgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Both buttons are found independently; a layout with only one of btn_login and btn_register
   * fails bind.
   */
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPw;

  @NonNull
  public final TextView tvForgetPw;

  @NonNull
  public final TextView tvSms;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found in the
   * root's tree.
   */
  private FragmentLoginPwForgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull EditText editPhone,
      @NonNull EditText editPw, @NonNull TextView tvForgetPw, @NonNull TextView tvSms) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.editPhone = editPhone;
    this.editPw = editPw;
    this.tvForgetPw = tvForgetPw;
    this.tvSms = tvSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPwForgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPwForgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the manual addView below is what
    // attaches the root.
    View root = inflater.inflate(R.layout.fragment_login_pw_forget_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPwForgetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last id tried; e.g. if btn_register is missing, btn_login was found, the break
    // follows, and the message names btn_register, not any later view.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.tv_sms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentLoginPwForgetLayoutBinding((LinearLayout) rootView, btnLogin, btnRegister,
          editPhone, editPw, tvForgetPw, tvSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
