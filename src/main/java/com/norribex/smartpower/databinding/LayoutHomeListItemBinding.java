/*
 * Binds the home list item layout, whose root is an OutlineConstraintLayout, to eleven public view
 * fields. bind treats the root itself as clContainer instead of looking it up, then requires ten
 * child views in a fixed order; the first absent one ends the block and its id becomes a resource
 * name in the thrown message. Both inflate overloads funnel into bind, and the private constructor
 * is reached only once every lookup has succeeded, so no field of a returned object is null.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

public final class LayoutHomeListItemBinding implements ViewBinding {
  /**
   * The root and clContainer always refer to the same object, since bind sets both from rootView.
   */
  @NonNull
  private final OutlineConstraintLayout rootView;

  @NonNull
  public final OutlineConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout dataContent;

  @NonNull
  public final TextView tvElectricTitle;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvRecordDuration;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSampleRate;

  @NonNull
  public final TextView tvSampleRateTitle;

  @NonNull
  public final TextView tvSampleRateUnit;

  @NonNull
  public final TextView tvTotalPoint;

  @NonNull
  public final TextView tvTotalPointTitle;

  private LayoutHomeListItemBinding(@NonNull OutlineConstraintLayout rootView,
      @NonNull OutlineConstraintLayout clContainer, @NonNull ConstraintLayout dataContent,
      @NonNull TextView tvElectricTitle, @NonNull TextView tvNodata,
      @NonNull TextView tvRecordDuration, @NonNull TextView tvRecordTime,
      @NonNull TextView tvSampleRate, @NonNull TextView tvSampleRateTitle,
      @NonNull TextView tvSampleRateUnit, @NonNull TextView tvTotalPoint,
      @NonNull TextView tvTotalPointTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.dataContent = dataContent;
    this.tvElectricTitle = tvElectricTitle;
    this.tvNodata = tvNodata;
    this.tvRecordDuration = tvRecordDuration;
    this.tvRecordTime = tvRecordTime;
    this.tvSampleRate = tvSampleRate;
    this.tvSampleRateTitle = tvSampleRateTitle;
    this.tvSampleRateUnit = tvSampleRateUnit;
    this.tvTotalPoint = tvTotalPoint;
    this.tvTotalPointTitle = tvTotalPointTitle;
  }

  @Override
  @NonNull
  public OutlineConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters from the layout are not created and the
   * returned view is unattached; the caller adds getRoot() where it belongs.
   */
  @NonNull
  public static LayoutHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to supply layout parameters; the add happens below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_home_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when all children exist; id is not set for this step, so
      // clContainer can never be the one reported missing.
      OutlineConstraintLayout clContainer = (OutlineConstraintLayout) rootView;

      // From here each lookup sets id before searching, so a break reports exactly the view not
      // found; a layout lacking both tv_nodata and tv_total_point reports tv_nodata, the earlier
      // of the two.
      id = R.id.dataContent;
      ConstraintLayout dataContent = ViewBindings.findChildViewById(rootView, id);
      if (dataContent == null) {
        break missingId;
      }

      id = R.id.tv_electric_title;
      TextView tvElectricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricTitle == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_record_duration;
      TextView tvRecordDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDuration == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_sample_rate;
      TextView tvSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleRate == null) {
        break missingId;
      }

      id = R.id.tv_sample_rate_title;
      TextView tvSampleRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_sample_rate_unit;
      TextView tvSampleRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleRateUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_point;
      TextView tvTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoint == null) {
        break missingId;
      }

      id = R.id.tv_total_point_title;
      TextView tvTotalPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPointTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in clContainer.
      return new LayoutHomeListItemBinding((OutlineConstraintLayout) rootView, clContainer,
          dataContent, tvElectricTitle, tvNodata, tvRecordDuration, tvRecordTime, tvSampleRate,
          tvSampleRateTitle, tvSampleRateUnit, tvTotalPoint, tvTotalPointTitle);
    }
    // Only reached through a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
