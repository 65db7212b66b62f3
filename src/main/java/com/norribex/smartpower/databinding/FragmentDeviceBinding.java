/*
 * Binds the fragment_device layout: a ConstraintLayout option container with a right-arrow image
 * and a select TextView, plus a RecyclerView inside a SmartRefreshLayout with a SmartHeader.
 * inflate produces the view tree and passes its root to bind. bind finds all six children by ID or
 * throws naming the first missing one, then casts the root to ConstraintLayout for the private
 * constructor.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;
import com.norribex.smartpower.view.SmartHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; no public field repeats it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOptionDevice;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final SmartHeader headView;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tvSelect;

  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOptionDevice, @NonNull RecyclerView deviceRecyclerView,
      @NonNull SmartHeader headView, @NonNull AppCompatImageView ivRightArrow,
      @NonNull SmartRefreshLayout refreshView, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.clOptionDevice = clOptionDevice;
    this.deviceRecyclerView = deviceRecyclerView;
    this.headView = headView;
    this.ivRightArrow = ivRightArrow;
    this.refreshView = refreshView;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind always receives the layout's root; addView attaches it
    // afterwards. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the throw after this block names the view whose lookup
    // returned null.
    missingId: {
      id = R.id.cl_option_device;
      ConstraintLayout clOptionDevice = ViewBindings.findChildViewById(rootView, id);
      if (clOptionDevice == null) {
        break missingId;
      }

      id = R.id.device_recyclerView;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.headView;
      SmartHeader headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root of another type throws
      // ClassCastException instead.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, clOptionDevice,
          deviceRecyclerView, headView, ivRightArrow, refreshView, tvSelect);
    }
    // e.g. "com.norribex.smartpower:id/cl_option_device" when that container is absent from the
    // inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
