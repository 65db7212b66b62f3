/*
 * Binds R.layout.electric_nodata_layout, exposing an ImageView and two TextViews found by
 * iv_nodata, legend and tv_nodata inside its root ConstraintLayout. inflate loads the layout and
 * passes the root to bind. bind checks the three ids in that order and builds the instance only
 * when all are found; otherwise it throws a NullPointerException naming the first absent one.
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

public final class ElectricNodataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final TextView legend;

  @NonNull
  public final TextView tvNodata;

  /**
   * Private so that instances come only from bind, which has already rejected null views.
   */
  private ElectricNodataLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNodata, @NonNull TextView legend, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.ivNodata = ivNodata;
    this.legend = legend;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectricNodataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectricNodataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Any parent only contributes layout params,
    // and attachToParent triggers a separate addView.
    View root = inflater.inflate(R.layout.electric_nodata_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectricNodataLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. Example: with both legend and tv_nodata absent, the
    // exception names legend only.
    missingId: {
      id = R.id.iv_nodata;
      ImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.legend;
      // A view with this id must be a TextView or a subclass of it, or the assignment throws
      // ClassCastException.
      TextView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ElectricNodataLayoutBinding((ConstraintLayout) rootView, ivNodata, legend,
          tvNodata);
    }
    // id still holds the lookup that failed, so the message identifies that view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
