/*
 * Binds a layout whose root is the base module's OutlineLinearLayout and which contains one Button
 * with ID btn_ok. inflate builds the tree, and bind returns the binding or throws an exception
 * naming the missing button.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineLinearLayout;
import com.norribex.smartpower.R;

/**
 * A view binding class for the layout file {@code activity_logout.xml}.
 */
public final class ActivityLogoutBinding implements ViewBinding {
  /**
   * The root's own class is OutlineLinearLayout, so getRoot returns it without a cast, and bind's
   * cast fails if the layout root is any other type.
   */
  @NonNull
  private final OutlineLinearLayout rootView;

  @NonNull
  public final Button btnOk;

  private ActivityLogoutBinding(@NonNull OutlineLinearLayout rootView, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public OutlineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only, since inflating with attach on would return the parent
    // instead of this root.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    // A null parent with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the code after the block can name it. With one lookup, it
    // can only be btn_ok.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Reached only after btn_ok was found.
      return new ActivityLogoutBinding((OutlineLinearLayout) rootView, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
