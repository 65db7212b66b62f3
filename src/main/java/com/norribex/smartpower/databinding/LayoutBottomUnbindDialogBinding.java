/*
 * Binds layout_bottom_unbind_dialog, whose ConstraintLayout root contains two
 * OutlineConstraintLayout children, one for cancel and one for unbind. inflate builds the views
 * and calls bind, which resolves both by id. bind either returns a binding with both set or throws
 * naming the missing one.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

public final class LayoutBottomUnbindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlineConstraintLayout clMenuCancel;

  @NonNull
  public final OutlineConstraintLayout clMenuUnbind;

  private LayoutBottomUnbindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineConstraintLayout clMenuCancel,
      @NonNull OutlineConstraintLayout clMenuUnbind) {
    this.rootView = rootView;
    this.clMenuCancel = clMenuCancel;
    this.clMenuUnbind = clMenuUnbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomUnbindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without parent layout params; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomUnbindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater choose matching layout params. Adding the
    // view by hand keeps the returned view the layout root, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_unbind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomUnbindDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a break the return is skipped and id still holds the failed lookup, either cl_menu_cancel
    // or cl_menu_unbind.
    missingId: {
      id = R.id.cl_menu_cancel;
      OutlineConstraintLayout clMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (clMenuCancel == null) {
        break missingId;
      }

      id = R.id.cl_menu_unbind;
      OutlineConstraintLayout clMenuUnbind = ViewBindings.findChildViewById(rootView, id);
      if (clMenuUnbind == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new LayoutBottomUnbindDialogBinding((ConstraintLayout) rootView, clMenuCancel,
          clMenuUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
