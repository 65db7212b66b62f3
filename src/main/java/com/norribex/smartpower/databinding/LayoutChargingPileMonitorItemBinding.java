/*
 * Binds layout_charging_pile_monitor_item, a ConstraintLayout root with an image and two text
 * views, all named for a data type and its data. inflate builds the views and hands the root to
 * bind, which resolves the three children by id and keeps them in public final fields. bind
 * throws, naming the first child it cannot find, instead of returning a partial binding.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class LayoutChargingPileMonitorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDataType;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataType;

  private LayoutChargingPileMonitorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDataType, @NonNull TextView tvData, @NonNull TextView tvDataType) {
    this.rootView = rootView;
    this.ivDataType = ivDataType;
    this.tvData = tvData;
    this.tvDataType = tvDataType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargingPileMonitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargingPileMonitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false and done below so that bind always receives the inflated root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_charging_pile_monitor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargingPileMonitorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is iv_data_type, tv_data, tv_data_type. The first null breaks out with id still
    // set, so a missing tv_data is reported even if tv_data_type is missing too.
    missingId: {
      id = R.id.iv_data_type;
      ImageView ivDataType = ViewBindings.findChildViewById(rootView, id);
      if (ivDataType == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_data_type;
      TextView tvDataType = ViewBindings.findChildViewById(rootView, id);
      if (tvDataType == null) {
        break missingId;
      }

      return new LayoutChargingPileMonitorItemBinding((ConstraintLayout) rootView, ivDataType,
          tvData, tvDataType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
