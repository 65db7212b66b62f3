/*
 * Wraps the group header row of the data record list, rooted in a FrameLayout, exposing its bottom
 * view, arrow image and two text views. inflate produces the layout and passes it to bind. bind
 * requires all four children and checks them in declaration order. It throws with the first
 * missing name instead of returning a partly filled binding.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class LayoutDataRecordListGroupItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View type, so the layout may use any view class under this id.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDataRecordTime;

  private LayoutDataRecordListGroupItemBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomView, @NonNull AppCompatImageView ivRightArrow,
      @NonNull TextView tvCount, @NonNull TextView tvDataRecordTime) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivRightArrow = ivRightArrow;
    this.tvCount = tvCount;
    this.tvDataRecordTime = tvDataRecordTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataRecordListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataRecordListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false. With attachToParent true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_data_record_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataRecordListGroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // For example, it holds tv_count when the bottom view and arrow exist but the count text does
    // not.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_data_record_time;
      TextView tvDataRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataRecordTime == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root.
      return new LayoutDataRecordListGroupItemBinding((FrameLayout) rootView, bottomView, ivRightArrow,
          tvCount, tvDataRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
