/*
 * Gives typed access to one fragment_login_phone_layout view tree: inflate creates the tree and
 * passes its root to bind, which finds the btn_getCode, edit_phone and tv_phone_login children and
 * stores them with the root in final fields. bind returns a binding only when all three are
 * present, and otherwise throws NullPointerException with the missing id's resource name.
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

public final class FragmentLoginPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TextView tvPhoneLogin;

  private FragmentLoginPhoneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetCode, @NonNull EditText editPhone, @NonNull TextView tvPhoneLogin) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.editPhone = editPhone;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was checked and cast in bind, so callers can hand it straight
    // to setContentView or return it from a fragment.
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_phone_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run btn_getCode, edit_phone, tv_phone_login; if only tv_phone_login is absent, the
    // first two lookups succeed and the message names tv_phone_login.
    missingId: {
      id = R.id.btn_getCode;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentLoginPhoneLayoutBinding((LinearLayout) rootView, btnGetCode, editPhone,
          tvPhoneLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
