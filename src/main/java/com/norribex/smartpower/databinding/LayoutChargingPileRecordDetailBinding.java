/*
 * Gives typed access to the views of the charging pile record detail layout, whose root is a
 * ScrollView. Both inflate overloads inflate the layout resource and pass the resulting root to
 * bind. bind finds each required child by id, wraps the four statistics items and the title in
 * their own bindings, and builds the instance. Every field is fixed in the constructor after that.
 * A missing child makes bind throw instead of returning a partly filled object.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;
import com.norribex.smartpower.chart.ChargingPileBarChart;

public final class LayoutChargingPileRecordDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; callers reach it through getRoot, which returns the same
   * object that bind cast the root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ChargingPileBarChart barChart;

  @NonNull
  public final OutlineConstraintLayout clChartLayout;

  /**
   * Each of the four statistics fields is a nested binding over an included item layout rather
   * than a raw view, so the inner views of that item are reached through that binding.
   */
  @NonNull
  public final LayoutChargeDetailBottomItemBinding clStatisticsAverage;

  @NonNull
  public final LayoutChargeDetailBottomItemBinding clStatisticsMax;

  @NonNull
  public final LayoutChargeDetailBottomItemBinding clStatisticsMin;

  @NonNull
  public final LayoutChargeDetailBottomItemBinding clStatisticsTotal;

  @NonNull
  public final LinearLayout llRecordTime;

  /**
   * Nested binding for the included title layout, built in bind the same way as the statistics
   * items.
   */
  @NonNull
  public final IconTitleLayoutBinding titleMessage;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectUnit;

  @NonNull
  public final TextView tvSelectValue;

  /**
   * Private, so instances come only from bind, which has checked that every argument was found.
   */
  private LayoutChargingPileRecordDetailBinding(@NonNull ScrollView rootView,
      @NonNull ChargingPileBarChart barChart, @NonNull OutlineConstraintLayout clChartLayout,
      @NonNull LayoutChargeDetailBottomItemBinding clStatisticsAverage,
      @NonNull LayoutChargeDetailBottomItemBinding clStatisticsMax,
      @NonNull LayoutChargeDetailBottomItemBinding clStatisticsMin,
      @NonNull LayoutChargeDetailBottomItemBinding clStatisticsTotal,
      @NonNull LinearLayout llRecordTime, @NonNull IconTitleLayoutBinding titleMessage,
      @NonNull TextView tvRecordTime, @NonNull TextView tvSelectDate, @NonNull TextView tvSelectUnit,
      @NonNull TextView tvSelectValue) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clChartLayout = clChartLayout;
    this.clStatisticsAverage = clStatisticsAverage;
    this.clStatisticsMax = clStatisticsMax;
    this.clStatisticsMin = clStatisticsMin;
    this.clStatisticsTotal = clStatisticsTotal;
    this.llRecordTime = llRecordTime;
    this.titleMessage = titleMessage;
    this.tvRecordTime = tvRecordTime;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectUnit = tvSelectUnit;
    this.tvSelectValue = tvSelectValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargingPileRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargingPileRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is only used
    // to build layout params, and attaching is done separately below, so bind receives the
    // inflated root itself rather than the parent. With attachToParent true, parent must be
    // non-null because parent.addView is called on it.
    View root = inflater.inflate(R.layout.layout_charging_pile_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargingPileRecordDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so on the first null the break leaves id
    // holding exactly the missing one and the later lookups are skipped. The order of lookups
    // therefore decides which id is reported when several are missing.
    missingId: {
      id = R.id.bar_chart;
      ChargingPileBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cl_chart_layout;
      OutlineConstraintLayout clChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (clChartLayout == null) {
        break missingId;
      }

      id = R.id.cl_statistics_average;
      View clStatisticsAverage = ViewBindings.findChildViewById(rootView, id);
      if (clStatisticsAverage == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found and before the next lookup, so
      // anything the nested bind throws propagates before the later ids here are checked.
      LayoutChargeDetailBottomItemBinding binding_clStatisticsAverage = LayoutChargeDetailBottomItemBinding.bind(clStatisticsAverage);

      id = R.id.cl_statistics_max;
      View clStatisticsMax = ViewBindings.findChildViewById(rootView, id);
      if (clStatisticsMax == null) {
        break missingId;
      }
      LayoutChargeDetailBottomItemBinding binding_clStatisticsMax = LayoutChargeDetailBottomItemBinding.bind(clStatisticsMax);

      id = R.id.cl_statistics_min;
      View clStatisticsMin = ViewBindings.findChildViewById(rootView, id);
      if (clStatisticsMin == null) {
        break missingId;
      }
      LayoutChargeDetailBottomItemBinding binding_clStatisticsMin = LayoutChargeDetailBottomItemBinding.bind(clStatisticsMin);

      id = R.id.cl_statistics_total;
      View clStatisticsTotal = ViewBindings.findChildViewById(rootView, id);
      if (clStatisticsTotal == null) {
        break missingId;
      }
      LayoutChargeDetailBottomItemBinding binding_clStatisticsTotal = LayoutChargeDetailBottomItemBinding.bind(clStatisticsTotal);

      id = R.id.ll_record_time;
      LinearLayout llRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordTime == null) {
        break missingId;
      }

      id = R.id.title_message;
      View titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }
      IconTitleLayoutBinding binding_titleMessage = IconTitleLayoutBinding.bind(titleMessage);

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_select_unit;
      TextView tvSelectUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUnit == null) {
        break missingId;
      }

      id = R.id.tv_select_value;
      TextView tvSelectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectValue == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new LayoutChargingPileRecordDetailBinding((ScrollView) rootView, barChart, clChartLayout,
          binding_clStatisticsAverage, binding_clStatisticsMax, binding_clStatisticsMin,
          binding_clStatisticsTotal, llRecordTime, binding_titleMessage, tvRecordTime, tvSelectDate,
          tvSelectUnit, tvSelectValue);
    }
    // getResourceName turns the numeric id into its package:type/name form. If tv_select_date were
    // absent, the message would end with that entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing name travels in a NullPointerException, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
