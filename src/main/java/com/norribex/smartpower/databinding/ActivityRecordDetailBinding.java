/*
 * Wraps the activity_record_detail layout, a tree holding a SmartHeader, a TabLayout, a
 * SmartRefreshLayout, an ElectricityLineChart, a RecyclerView and several included sub-layouts.
 * inflate creates the tree and hands its root to bind, which finds twenty-one required descendants
 * in a fixed order and returns one object exposing them as final fields. Seven of them are
 * includes, so their fields hold nested binding objects rather than raw views. A failed lookup
 * stops binding at the first missing id and throws a NullPointerException naming it.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;
import com.norribex.smartpower.view.ElectricityLineChart;
import com.norribex.smartpower.view.SmartHeader;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRecordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOptionParameter;

  @NonNull
  public final SmartHeader headView;

  @NonNull
  public final AppCompatImageView ivSelectArrow;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ElectricityLineChart lineChart;

  @NonNull
  public final ConstraintLayout lineViewRect;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The field type is a binding class, not a View: bind wraps the found include root with
   * LoadingLayoutBinding.bind before storing it, and messageView, selectValue, tableHead and the
   * three title fields work the same way.
   */
  @NonNull
  public final LoadingLayoutBinding loadingView;

  @NonNull
  public final LayoutDataRecordListChildItemBinding messageView;

  @NonNull
  public final RecyclerView parameterList;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final PhaseLayoutBinding selectValue;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TableHeadLayoutBinding tableHead;

  /**
   * titleCurve, titleMessage and titleStatistics share IconTitleLayoutBinding, each wrapping a
   * different include, so a change to that one binding type affects all three fields.
   */
  @NonNull
  public final IconTitleLayoutBinding titleCurve;

  @NonNull
  public final IconTitleLayoutBinding titleMessage;

  @NonNull
  public final TextView titleParameter;

  @NonNull
  public final IconTitleLayoutBinding titleStatistics;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvXUnit;

  @NonNull
  public final TextView tvYUnit;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the positional order here must match the constructor call at the end of bind.
   */
  private ActivityRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOptionParameter, @NonNull SmartHeader headView,
      @NonNull AppCompatImageView ivSelectArrow, @NonNull ImageView ivTips,
      @NonNull ElectricityLineChart lineChart, @NonNull ConstraintLayout lineViewRect,
      @NonNull LinearLayout llContent, @NonNull LoadingLayoutBinding loadingView,
      @NonNull LayoutDataRecordListChildItemBinding messageView,
      @NonNull RecyclerView parameterList, @NonNull SmartRefreshLayout refreshView,
      @NonNull PhaseLayoutBinding selectValue, @NonNull TabLayout tabLayout,
      @NonNull TableHeadLayoutBinding tableHead, @NonNull IconTitleLayoutBinding titleCurve,
      @NonNull IconTitleLayoutBinding titleMessage, @NonNull TextView titleParameter,
      @NonNull IconTitleLayoutBinding titleStatistics, @NonNull TextView tvSelect,
      @NonNull TextView tvXUnit, @NonNull TextView tvYUnit) {
    this.rootView = rootView;
    this.clOptionParameter = clOptionParameter;
    this.headView = headView;
    this.ivSelectArrow = ivSelectArrow;
    this.ivTips = ivTips;
    this.lineChart = lineChart;
    this.lineViewRect = lineViewRect;
    this.llContent = llContent;
    this.loadingView = loadingView;
    this.messageView = messageView;
    this.parameterList = parameterList;
    this.refreshView = refreshView;
    this.selectValue = selectValue;
    this.tabLayout = tabLayout;
    this.tableHead = tableHead;
    this.titleCurve = titleCurve;
    this.titleMessage = titleMessage;
    this.titleParameter = titleParameter;
    this.titleStatistics = titleStatistics;
    this.tvSelect = tvSelect;
    this.tvXUnit = tvXUnit;
    this.tvYUnit = tvYUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, so it gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, not the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.activity_record_detail, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when a break leaves the block id names the
      // view that failed; for example, if iv_tips is absent, the first three lookups pass, id
      // becomes R.id.iv_tips, and the thrown message names that entry while later views are never
      // searched.
      id = R.id.cl_option_parameter;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches or rootView is not a ViewGroup.
      ConstraintLayout clOptionParameter = ViewBindings.findChildViewById(rootView, id);
      if (clOptionParameter == null) {
        break missingId;
      }

      id = R.id.headView;
      SmartHeader headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_select_arrow;
      AppCompatImageView ivSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectArrow == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.lineChart;
      ElectricityLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lineViewRect;
      ConstraintLayout lineViewRect = ViewBindings.findChildViewById(rootView, id);
      if (lineViewRect == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The include root is wrapped only after it is found; an exception thrown inside
      // LoadingLayoutBinding.bind propagates directly and does not pass through the missingId
      // handling below.
      LoadingLayoutBinding binding_loadingView = LoadingLayoutBinding.bind(loadingView);

      id = R.id.messageView;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      LayoutDataRecordListChildItemBinding binding_messageView = LayoutDataRecordListChildItemBinding.bind(messageView);

      id = R.id.parameterList;
      RecyclerView parameterList = ViewBindings.findChildViewById(rootView, id);
      if (parameterList == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.select_value;
      View selectValue = ViewBindings.findChildViewById(rootView, id);
      if (selectValue == null) {
        break missingId;
      }
      PhaseLayoutBinding binding_selectValue = PhaseLayoutBinding.bind(selectValue);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tableHead;
      View tableHead = ViewBindings.findChildViewById(rootView, id);
      if (tableHead == null) {
        break missingId;
      }
      TableHeadLayoutBinding binding_tableHead = TableHeadLayoutBinding.bind(tableHead);

      id = R.id.title_curve;
      View titleCurve = ViewBindings.findChildViewById(rootView, id);
      if (titleCurve == null) {
        break missingId;
      }
      IconTitleLayoutBinding binding_titleCurve = IconTitleLayoutBinding.bind(titleCurve);

      id = R.id.title_message;
      View titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }
      IconTitleLayoutBinding binding_titleMessage = IconTitleLayoutBinding.bind(titleMessage);

      id = R.id.title_parameter;
      TextView titleParameter = ViewBindings.findChildViewById(rootView, id);
      if (titleParameter == null) {
        break missingId;
      }

      id = R.id.title_statistics;
      View titleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (titleStatistics == null) {
        break missingId;
      }
      IconTitleLayoutBinding binding_titleStatistics = IconTitleLayoutBinding.bind(titleStatistics);

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_xUnit;
      TextView tvXUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvXUnit == null) {
        break missingId;
      }

      id = R.id.tv_yUnit;
      TextView tvYUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvYUnit == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityRecordDetailBinding((ConstraintLayout) rootView, clOptionParameter,
          headView, ivSelectArrow, ivTips, lineChart, lineViewRect, llContent,
          binding_loadingView, binding_messageView, parameterList, refreshView, binding_selectValue,
          tabLayout, binding_tableHead, binding_titleCurve, binding_titleMessage, titleParameter,
          binding_titleStatistics, tvSelect, tvXUnit, tvYUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
