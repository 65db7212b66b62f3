/*
 * Supplies typed access to the statistics row of the data record layout, rooted in a
 * ConstraintLayout. The row holds a Guideline, three image views, a divider view and three text
 * views. The static inflate methods inflate the row and forward its root to bind, which resolves
 * the eight children in turn and constructs the binding only once all of them exist. A missing
 * child stops the lookup and raises an exception naming it.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class LayoutDataRecordStatisticsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View, so it is found and held like the others even though it only positions
   * siblings inside the ConstraintLayout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconTime;

  @NonNull
  public final ImageView ivDianliang;

  /**
   * Typed as AppCompatImageView, while the other two images are plain ImageView. The layout entry
   * must match this narrower type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvUnitRate;

  @NonNull
  public final TextView tvValuePower;

  @NonNull
  public final TextView tvValueTime;

  private LayoutDataRecordStatisticsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView iconTime, @NonNull ImageView ivDianliang,
      @NonNull AppCompatImageView ivRightArrow, @NonNull View lineView,
      @NonNull TextView tvUnitRate, @NonNull TextView tvValuePower, @NonNull TextView tvValueTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.iconTime = iconTime;
    this.ivDianliang = ivDianliang;
    this.ivRightArrow = ivRightArrow;
    this.lineView = lineView;
    this.tvUnitRate = tvUnitRate;
    this.tvValuePower = tvValuePower;
    this.tvValueTime = tvValueTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataRecordStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataRecordStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root. Attaching is done by hand
    // only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_data_record_statistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataRecordStatisticsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, leaving id on the missing view. If
    // lineView is absent, the four views before it have been found and the three text views after
    // it are never looked up.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_time;
      ImageView iconTime = ViewBindings.findChildViewById(rootView, id);
      if (iconTime == null) {
        break missingId;
      }

      id = R.id.iv_dianliang;
      ImageView ivDianliang = ViewBindings.findChildViewById(rootView, id);
      if (ivDianliang == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_unit_rate;
      TextView tvUnitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitRate == null) {
        break missingId;
      }

      id = R.id.tv_value_power;
      TextView tvValuePower = ViewBindings.findChildViewById(rootView, id);
      if (tvValuePower == null) {
        break missingId;
      }

      id = R.id.tv_value_time;
      TextView tvValueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws otherwise.
      return new LayoutDataRecordStatisticsItemBinding((ConstraintLayout) rootView, guideline,
          iconTime, ivDianliang, ivRightArrow, lineView, tvUnitRate, tvValuePower, tvValueTime);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
