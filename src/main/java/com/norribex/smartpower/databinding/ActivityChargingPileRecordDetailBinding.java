/*
 * Binds a layout whose LinearLayout root holds a TabLayout and a ViewPager2. inflate builds the
 * tree, and bind looks up both children by ID and throws if either is absent. The returned object
 * keeps both views in final fields.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norribex.smartpower.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the layout file {@code activity_charging_pile_record_detail.xml}.
 */
public final class ActivityChargingPileRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpDetail;

  private ActivityChargingPileRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpDetail) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpDetail = vpDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingPileRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingPileRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching happens below, because inflating with attach
    // on would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.activity_charging_pile_record_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tab_layout first, then vp_detail. If both are missing, the exception names tab_layout,
   * because the block is left at the first miss.
   */
  @NonNull
  public static ActivityChargingPileRecordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_detail;
      ViewPager2 vpDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpDetail == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ActivityChargingPileRecordDetailBinding((LinearLayout) rootView, tabLayout,
          vpDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
