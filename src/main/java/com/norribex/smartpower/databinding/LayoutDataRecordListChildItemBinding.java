/*
 * Binds the child row of the data record list, rooted in a ConstraintLayout, to typed fields for
 * its arrow image, its divider view and seven text views. A row comes either from inflate, which
 * inflates the row layout and passes its root on, or from bind applied to an existing root. bind
 * resolves the nine children one by one. It either returns a complete binding or throws for the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class LayoutDataRecordListChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final View lineView;

  /**
   * Its layout id is tv_recordTime, unlike the all-lowercase underscore ids of the other text
   * views, so a rename of that id has to be matched in bind.
   */
  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTitlePoint;

  @NonNull
  public final TextView tvTitleRate;

  @NonNull
  public final TextView tvUnitPoint;

  @NonNull
  public final TextView tvUnitRate;

  @NonNull
  public final TextView tvValuePoint;

  @NonNull
  public final TextView tvValueRate;

  /**
   * All fields are final and set once here, so a binding refers to the same view objects for its
   * whole lifetime.
   */
  private LayoutDataRecordListChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRightArrow, @NonNull View lineView,
      @NonNull TextView tvRecordTime, @NonNull TextView tvTitlePoint, @NonNull TextView tvTitleRate,
      @NonNull TextView tvUnitPoint, @NonNull TextView tvUnitRate, @NonNull TextView tvValuePoint,
      @NonNull TextView tvValueRate) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.lineView = lineView;
    this.tvRecordTime = tvRecordTime;
    this.tvTitlePoint = tvTitlePoint;
    this.tvTitleRate = tvTitleRate;
    this.tvUnitPoint = tvUnitPoint;
    this.tvUnitRate = tvUnitRate;
    this.tvValuePoint = tvValuePoint;
    this.tvValueRate = tvValueRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataRecordListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which skips any attaching step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataRecordListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params at this point. The view is attached
    // below, so the return value stays the row root rather than the parent.
    View root = inflater.inflate(R.layout.layout_data_record_list_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataRecordListChildItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any missing view skip to the error path with a single break, while id
    // remembers which lookup failed. With all nine found, the constructor call at the end runs. If
    // tv_unit_rate is absent, the six earlier lookups succeed, the break fires, and the last two
    // are never attempted.
    missingId: {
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

      id = R.id.tv_recordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_title_point;
      TextView tvTitlePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePoint == null) {
        break missingId;
      }

      id = R.id.tv_title_rate;
      TextView tvTitleRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRate == null) {
        break missingId;
      }

      id = R.id.tv_unit_point;
      TextView tvUnitPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPoint == null) {
        break missingId;
      }

      id = R.id.tv_unit_rate;
      TextView tvUnitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitRate == null) {
        break missingId;
      }

      id = R.id.tv_value_point;
      TextView tvValuePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvValuePoint == null) {
        break missingId;
      }

      id = R.id.tv_value_rate;
      TextView tvValueRate = ViewBindings.findChildViewById(rootView, id);
      if (tvValueRate == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type throws on this cast.
      return new LayoutDataRecordListChildItemBinding((ConstraintLayout) rootView, ivRightArrow,
          lineView, tvRecordTime, tvTitlePoint, tvTitleRate, tvUnitPoint, tvUnitRate, tvValuePoint,
          tvValueRate);
    }
    // Only reached after a break, when id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
