/*
 * Binds the views of the device network-distribution layout to typed, non-null fields, so callers
 * reach them without searching again. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and either builds the binding or throws naming the first
 * id it could not find. The outer ConstraintLayout is held twice, as rootView and as clContainer.
 * Fields are final, so a binding never changes after it is built.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;
import com.norribex.smartpower.view.CircleColorView;

public final class FragmentDeviceDistributionNetBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as clContainer, which bind takes by casting the root
   * rather than by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LinearLayout centerCircleView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clDistribution;

  @NonNull
  public final OutlineConstraintLayout clWifiSet;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final CircleColorView point1;

  @NonNull
  public final CircleColorView point2;

  @NonNull
  public final TextView tvChangeNetwork;

  @NonNull
  public final TextView tvConnectResult;

  @NonNull
  public final TextView tvDistributionTip;

  @NonNull
  public final TextView tvSsid;

  private FragmentDeviceDistributionNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull Button btNext, @NonNull LinearLayout centerCircleView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clDistribution,
      @NonNull OutlineConstraintLayout clWifiSet, @NonNull EditText etPassword,
      @NonNull ImageView ivResult, @NonNull CircleColorView point1, @NonNull CircleColorView point2,
      @NonNull TextView tvChangeNetwork, @NonNull TextView tvConnectResult,
      @NonNull TextView tvDistributionTip, @NonNull TextView tvSsid) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btNext = btNext;
    this.centerCircleView = centerCircleView;
    this.clContainer = clContainer;
    this.clDistribution = clDistribution;
    this.clWifiSet = clWifiSet;
    this.etPassword = etPassword;
    this.ivResult = ivResult;
    this.point1 = point1;
    this.point2 = point2;
    this.tvChangeNetwork = tvChangeNetwork;
    this.tvConnectResult = tvConnectResult;
    this.tvDistributionTip = tvDistributionTip;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDistributionNetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached, and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDistributionNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout params
    // are generated for it, and attaching is done by addView below. When attachToParent is true,
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_device_distribution_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDistributionNetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block to the throw below, and reaching the return means
    // every lookup succeeded. If bt_confirm is present but bt_next is absent, id still holds
    // R.id.bt_next when the block is left, so that is the name reported.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.center_circle_view;
      LinearLayout centerCircleView = ViewBindings.findChildViewById(rootView, id);
      if (centerCircleView == null) {
        break missingId;
      }

      // The container is the root itself, so it has no id to check and cannot be missing. If the
      // inflated root is not a ConstraintLayout, this cast throws ClassCastException before the
      // later lookups run.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_distribution;
      ConstraintLayout clDistribution = ViewBindings.findChildViewById(rootView, id);
      if (clDistribution == null) {
        break missingId;
      }

      id = R.id.cl_wifi_set;
      OutlineConstraintLayout clWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (clWifiSet == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.tv_change_network;
      TextView tvChangeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNetwork == null) {
        break missingId;
      }

      id = R.id.tv_connect_result;
      TextView tvConnectResult = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectResult == null) {
        break missingId;
      }

      id = R.id.tv_distribution_tip;
      TextView tvDistributionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionTip == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      return new FragmentDeviceDistributionNetBinding((ConstraintLayout) rootView, btConfirm,
          btNext, centerCircleView, clContainer, clDistribution, clWifiSet, etPassword, ivResult,
          point1, point2, tvChangeNetwork, tvConnectResult, tvDistributionTip, tvSsid);
    }
    // getResourceName turns the recorded id into a full name of the form package:id/entry, for
    // example ending in id/tv_ssid when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
