/*
 * Binds the change-password layout's confirm button and three password fields to typed fields.
 * inflate creates the layout detached, optionally adds it to a parent, and passes it to bind. bind
 * resolves the IDs in the order button, new, old, repeat, and throws with the name of the first
 * one absent.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norribex.login.R;

/**
 * Binds activity_password: the old, new and repeated password fields and the confirm button.
 */
public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final EditText editOldPassword;

  @NonNull
  public final EditText editPasswordAgain;

  /**
   * Reached only from bind, so the root and all four views are non-null.
   */
  private ActivityPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk, @NonNull EditText editNewPassword, @NonNull EditText editOldPassword, @NonNull EditText editPasswordAgain) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.editPasswordAgain = editPasswordAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value stays the inflated root; attaching to parent is
    // done just below.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break carries the missing view's ID to the
    // error below.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      EditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_old_password;
      EditText editOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_again;
      EditText editPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordAgain == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new ActivityPasswordBinding((LinearLayout) rootView, btnOk, editNewPassword, editOldPassword, editPasswordAgain);
    }
    // Converts the numeric ID to its resource name for a readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
