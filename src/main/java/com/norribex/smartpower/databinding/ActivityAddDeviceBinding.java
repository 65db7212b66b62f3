/*
 * Binds the activity_add_device layout, a ConstraintLayout root that must contain one FrameLayout
 * with the id fragment_layout. inflate builds the tree without attaching it, adds it to parent
 * only when asked, and passes it to bind. bind checks for fragment_layout before building the
 * binding.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    // A null parent combined with attachToParent set to true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed. The missing case throws inline with
    // the fragment_layout name.
    FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_layout);
    if (fragmentLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragment_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityAddDeviceBinding((ConstraintLayout) rootView, fragmentLayout);
  }
}
