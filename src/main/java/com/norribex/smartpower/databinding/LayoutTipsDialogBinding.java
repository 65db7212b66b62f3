/*
 * Binds the tips dialog layout, exposing a divider line, cancel, confirm and knew texts, a content
 * text and a title under a ConstraintLayout root. bind requires all six and throws
 * NullPointerException naming the first missing one; inflate only adds the optional attach step
 * before calling it.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class LayoutTipsDialogBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout, and what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View intervalLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKnew;

  @NonNull
  public final TextView tvTitle;

  private LayoutTipsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View intervalLine,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvKnew, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.intervalLine = intervalLine;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvKnew = tvKnew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters from the layout are not created and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tips_dialog, parent, false);
    // The parent only lends layout parameters to the inflate call; attaching is done here, and a
    // null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first gap: a layout lacking both interval_line and tv_knew reports
      // interval_line.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_knew;
      TextView tvKnew = ViewBindings.findChildViewById(rootView, id);
      if (tvKnew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast follows all six lookups, so a non-ConstraintLayout root throws
      // ClassCastException only after every child was found.
      return new LayoutTipsDialogBinding((ConstraintLayout) rootView, intervalLine, tvCancel,
          tvConfirm, tvContent, tvKnew, tvTitle);
    }
    // Reached only by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
