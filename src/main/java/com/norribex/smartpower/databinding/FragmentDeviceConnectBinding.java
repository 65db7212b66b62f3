/*
 * Binds the fragment_device_connect layout: two Buttons, a LinearLayout, a Guideline, two
 * ImageViews, two CircleColorViews and two TextViews, under a ConstraintLayout root. Both inflate
 * overloads route to bind, which looks up each child by ID in field order. It throws
 * NullPointerException with the first missing ID's resource name, or builds the binding. The root
 * is exposed both through getRoot and as clDeviceConnectContainer, which are the same object.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;
import com.norribex.smartpower.view.CircleColorView;

public final class FragmentDeviceConnectBinding implements ViewBinding {
  /**
   * Same object as clDeviceConnectContainer; both are the root cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btToDistribution;

  @NonNull
  public final LinearLayout centerCircleView;

  @NonNull
  public final ConstraintLayout clDeviceConnectContainer;

  /**
   * Looked up like the visible views, so a layout without this Guideline fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final CircleColorView point1;

  @NonNull
  public final CircleColorView point2;

  @NonNull
  public final TextView tvConnectResult;

  @NonNull
  public final TextView tvConnectTip;

  /**
   * Holds a Button; the view with ID tv_no_distribution must be a Button or a subclass, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final Button tvNoDistribution;

  private FragmentDeviceConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btToDistribution, @NonNull LinearLayout centerCircleView,
      @NonNull ConstraintLayout clDeviceConnectContainer, @NonNull Guideline guideline,
      @NonNull ImageView ivDevice, @NonNull ImageView ivResult, @NonNull CircleColorView point1,
      @NonNull CircleColorView point2, @NonNull TextView tvConnectResult,
      @NonNull TextView tvConnectTip, @NonNull Button tvNoDistribution) {
    this.rootView = rootView;
    this.btToDistribution = btToDistribution;
    this.centerCircleView = centerCircleView;
    this.clDeviceConnectContainer = clDeviceConnectContainer;
    this.guideline = guideline;
    this.ivDevice = ivDevice;
    this.ivResult = ivResult;
    this.point1 = point1;
    this.point2 = point2;
    this.tvConnectResult = tvConnectResult;
    this.tvConnectTip = tvConnectTip;
    this.tvNoDistribution = tvNoDistribution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own root, then attaches by hand; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_device_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceConnectBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the missing view for the
    // message below.
    missingId: {
      id = R.id.bt_to_distribution;
      Button btToDistribution = ViewBindings.findChildViewById(rootView, id);
      if (btToDistribution == null) {
        break missingId;
      }

      id = R.id.center_circle_view;
      LinearLayout centerCircleView = ViewBindings.findChildViewById(rootView, id);
      if (centerCircleView == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById searches only below the root. A
      // non-ConstraintLayout root throws ClassCastException here, after the two lookups above
      // succeed.
      ConstraintLayout clDeviceConnectContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.point1;
      CircleColorView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      CircleColorView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.tv_connect_result;
      TextView tvConnectResult = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectResult == null) {
        break missingId;
      }

      id = R.id.tv_connect_tip;
      TextView tvConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_no_distribution;
      Button tvNoDistribution = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDistribution == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object already held in
      // clDeviceConnectContainer.
      return new FragmentDeviceConnectBinding((ConstraintLayout) rootView, btToDistribution,
          centerCircleView, clDeviceConnectContainer, guideline, ivDevice, ivResult, point1,
          point2, tvConnectResult, tvConnectTip, tvNoDistribution);
    }
    // e.g. "com.norribex.smartpower:id/guideline" when the guideline is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
