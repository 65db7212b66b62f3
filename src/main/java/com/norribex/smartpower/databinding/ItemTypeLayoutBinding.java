/*
 * Holds the views of item_type_layout, an OutlineConstraintLayout root with a device image and a
 * device name text. inflate creates the hierarchy and delegates to bind, which resolves both
 * children by id in a fixed order. bind either returns the binding or throws naming the first id
 * it could not find.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

public final class ItemTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final OutlineConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  private ItemTypeLayoutBinding(@NonNull OutlineConstraintLayout rootView,
      @NonNull AppCompatImageView ivDevice, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public OutlineConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params; when attachToParent is true the
    // root is added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run iv_device then tv_device_name; if both are missing, only iv_device is reported,
    // because the first failure breaks out.
    missingId: {
      id = R.id.iv_device;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an OutlineConstraintLayout.
      return new ItemTypeLayoutBinding((OutlineConstraintLayout) rootView, ivDevice, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
