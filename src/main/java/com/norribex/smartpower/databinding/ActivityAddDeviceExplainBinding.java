/*
 * Binds the activity_add_device_explain layout, a ConstraintLayout root with three required
 * descendants: an AppCompatImageButton, an ImageView and a TextView. inflate creates the tree,
 * optionally attaches it to parent, and passes it to bind. bind looks up btn_scanner, iv_sm and
 * tv_sm in that order, and builds the binding only if all three exist.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ActivityAddDeviceExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnScanner;

  @NonNull
  public final ImageView ivSm;

  @NonNull
  public final TextView tvSm;

  private ActivityAddDeviceExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnScanner, @NonNull ImageView ivSm, @NonNull TextView tvSm) {
    this.rootView = rootView;
    this.btnScanner = btnScanner;
    this.ivSm = ivSm;
    this.tvSm = tvSm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceExplainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name
    int id;
    // For example, if btn_scanner is found but iv_sm is missing, id is R.id.iv_sm at the break.
    // The message names iv_sm, and tv_sm is never checked.
    missingId: {
      id = R.id.btn_scanner;
      AppCompatImageButton btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }
      id = R.id.iv_sm;
      ImageView ivSm = ViewBindings.findChildViewById(rootView, id);
      if (ivSm == null) {
        break missingId;
      }
      id = R.id.tv_sm;
      TextView tvSm = ViewBindings.findChildViewById(rootView, id);
      if (tvSm == null) {
        break missingId;
      }
      // Reached only when all three views exist. The root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityAddDeviceExplainBinding((ConstraintLayout) rootView, btnScanner, ivSm, tvSm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
