/*
 * Holds typed references to the views of the checkbox dialog layout, rooted in a FrameLayout.
 * inflate creates the layout and hands its root to bind. bind looks up the six required children
 * in a fixed order and constructs the binding only if all of them are present; otherwise it
 * throws, naming the first missing id.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class LayoutCheckboxDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBtns;

  /**
   * Typed as LinearLayout, so the view with id checkBoxGroup must be a LinearLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout checkBoxGroup;

  /**
   * Declared as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View intervalLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutCheckboxDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomBtns, @NonNull LinearLayout checkBoxGroup,
      @NonNull View intervalLine, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBtns = bottomBtns;
    this.checkBoxGroup = checkBoxGroup;
    this.intervalLine = intervalLine;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckboxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckboxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated root, which bind
    // needs. Attaching happens afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_checkbox_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckboxDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still set to the view that was not
    // found, so control jumps to the throw below.
    missingId: {
      id = R.id.bottom_btns;
      ConstraintLayout bottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtns == null) {
        break missingId;
      }

      id = R.id.checkBoxGroup;
      LinearLayout checkBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroup == null) {
        break missingId;
      }

      id = R.id.interval_line;
      View intervalLine = ViewBindings.findChildViewById(rootView, id);
      if (intervalLine == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is given a root of another type.
      return new LayoutCheckboxDialogBinding((FrameLayout) rootView, bottomBtns, checkBoxGroup,
          intervalLine, tvCancel, tvConfirm, tvTitle);
    }
    // Converts the id to its resource name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
