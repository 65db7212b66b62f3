/*
 * Binds the fragment_check_firmware layout: an ImageButton, a CEMUpdateView, an ImageView, a
 * FrameLayout, four TextViews and four LinearLayouts, under a ConstraintLayout root. inflate
 * builds the view tree and passes its root to bind. bind looks up all twelve children in field
 * order and throws NullPointerException with the resource name of the first ID it cannot find.
 * Only after every lookup succeeds does it cast the root and call the private constructor.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.CEMUpdateView;
import com.norribex.smartpower.R;

public final class FragmentCheckFirmwareBinding implements ViewBinding {
  /**
   * No public field aliases the root in this binding; getRoot is the only accessor for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnUpdate;

  @NonNull
  public final CEMUpdateView circleWaitView;

  @NonNull
  public final LinearLayout infoGroup;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final FrameLayout newVersionInfo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout viewInfo;

  @NonNull
  public final LinearLayout viewNewVersion;

  @NonNull
  public final LinearLayout viewVersion;

  /**
   * Private: only bind creates instances, after confirming that all twelve views exist.
   */
  private FragmentCheckFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnUpdate, @NonNull CEMUpdateView circleWaitView,
      @NonNull LinearLayout infoGroup, @NonNull ImageView ivDevice,
      @NonNull FrameLayout newVersionInfo, @NonNull TextView tvContent, @NonNull TextView tvInfo,
      @NonNull TextView tvNewVersion, @NonNull TextView tvVersion, @NonNull LinearLayout viewInfo,
      @NonNull LinearLayout viewNewVersion, @NonNull LinearLayout viewVersion) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.circleWaitView = circleWaitView;
    this.infoGroup = infoGroup;
    this.ivDevice = ivDevice;
    this.newVersionInfo = newVersionInfo;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvNewVersion = tvNewVersion;
    this.tvVersion = tvVersion;
    this.viewInfo = viewInfo;
    this.viewNewVersion = viewNewVersion;
    this.viewVersion = viewVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so root is this layout's root, not the parent; attaching
    // is done by addView below. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_check_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this labeled block to the throw below. Reaching
    // the return inside it means all views were present.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // order, here btn_update, is reported.
      id = R.id.btn_update;
      ImageButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.circle_wait_view;
      CEMUpdateView circleWaitView = ViewBindings.findChildViewById(rootView, id);
      if (circleWaitView == null) {
        break missingId;
      }

      id = R.id.info_group;
      LinearLayout infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.new_version_info;
      FrameLayout newVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (newVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_info;
      LinearLayout viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.view_new_version;
      LinearLayout viewNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewNewVersion == null) {
        break missingId;
      }

      id = R.id.view_version;
      LinearLayout viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view
      // NullPointerException.
      return new FragmentCheckFirmwareBinding((ConstraintLayout) rootView, btnUpdate,
          circleWaitView, infoGroup, ivDevice, newVersionInfo, tvContent, tvInfo, tvNewVersion,
          tvVersion, viewInfo, viewNewVersion, viewVersion);
    }
    // Only reached through a break. The message carries the full resource name, e.g.
    // "com.norribex.smartpower:id/btn_update" when the update button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
