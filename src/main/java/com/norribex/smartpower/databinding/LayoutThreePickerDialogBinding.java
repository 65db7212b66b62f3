/*
 * Binds the three picker dialog layout, with a FrameLayout root holding a bottom button container,
 * a divider, an OptionsPickerView from the com.zyyoona7.picker library and three text views. bind
 * finds the six views in a fixed order and either builds the object with all of them or throws
 * naming the first one missing. Both inflate overloads end in bind.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;
import com.zyyoona7.picker.OptionsPickerView;

public final class LayoutThreePickerDialogBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot returns that type and bind requires the inflated root to
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBtns;

  @NonNull
  public final View intervalLine;

  @NonNull
  public final OptionsPickerView optionsPickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutThreePickerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomBtns, @NonNull View intervalLine,
      @NonNull OptionsPickerView optionsPickerView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBtns = bottomBtns;
    this.intervalLine = intervalLine;
    this.optionsPickerView = optionsPickerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout parameters from the layout are not created and nothing
   * is attached; the caller adds getRoot() itself.
   */
  @NonNull
  public static LayoutThreePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_three_picker_dialog, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreePickerDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides which id is reported: if options_picker_view and tv_title are both absent,
      // the message names options_picker_view.
      id = R.id.bottom_btns;
      ConstraintLayout bottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtns == null) {
        break missingId;
      }

      id = R.id.interval_line;
      View intervalLine = ViewBindings.findChildViewById(rootView, id);
      if (intervalLine == null) {
        break missingId;
      }

      id = R.id.options_picker_view;
      // findChildViewById returns a generic type, so a view of another class under this id throws
      // ClassCastException here instead of being reported missing.
      OptionsPickerView optionsPickerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsPickerView == null) {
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

      // The FrameLayout cast runs only after all six lookups succeed, and throws
      // ClassCastException for a root of another type.
      return new LayoutThreePickerDialogBinding((FrameLayout) rootView, bottomBtns, intervalLine,
          optionsPickerView, tvCancel, tvConfirm, tvTitle);
    }
    // Only reached through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
