/*
 * Binds the register-choice layout fragment_select_register, whose two buttons btnEmail and
 * btnPhone are looked up by ID under a ConstraintLayout root and kept in final fields. inflate
 * creates the layout and defers to bind, which checks btn_email before btn_phone and throws a
 * NullPointerException naming the first one missing.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.login.R;

public final class FragmentSelectRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnPhone;

  private FragmentSelectRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEmail, @NonNull Button btnPhone) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnPhone = btnPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true, parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_select_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_email;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, otherwise the cast throws ClassCastException
      // instead of the missing-ID error.
      return new FragmentSelectRegisterBinding((ConstraintLayout) rootView, btnEmail, btnPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
