/*
 * Binds the activity_charging_mode_set layout, a ConstraintLayout root with eighteen required
 * descendants: seven layout containers, two plain views, two images, a SwitchButton and six text
 * views. inflate builds the tree and passes it to bind. bind looks up every id in a fixed order,
 * stores each view in a public final field, and keeps no other state. If any id is absent, bind
 * throws a NullPointerException naming the first missing one, so a layout variant that drops any
 * of these views cannot be bound by this class.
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

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.cembasemodule.view.OutlineLinearLayout;
import com.norribex.smartpower.R;
import com.suke.widget.SwitchButton;

public final class ActivityChargingModeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chargeCapacityView;

  @NonNull
  public final ConstraintLayout chargeDurationView;

  @NonNull
  public final OutlineLinearLayout electricityLayout;

  /**
   * Declared as a plain View, so only View members are reachable through it without a cast, and
   * the lookup accepts any view type under electricity_view.
   */
  @NonNull
  public final View electricityView;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final ImageView right2;

  /**
   * The layout must use the com.suke.widget SwitchButton under this id; any other class makes the
   * typed lookup in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final OutlineLinearLayout tabLayout;

  @NonNull
  public final OutlineLinearLayout timeLayout;

  /**
   * time_view, time_layout and timeViews are three separate ids, each with its own field and its
   * own lookup in bind.
   */
  @NonNull
  public final View timeView;

  @NonNull
  public final OutlineConstraintLayout timeViews;

  @NonNull
  public final TextView tvChargeCapacity;

  @NonNull
  public final TextView tvChargeDuration;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvSelectCapacity;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final OutlineConstraintLayout view1;

  /**
   * Six TextView and three OutlineLinearLayout parameters sit next to each other, so arguments
   * passed in the wrong order still compile. The single call in bind must follow this parameter
   * order exactly.
   */
  private ActivityChargingModeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chargeCapacityView,
      @NonNull ConstraintLayout chargeDurationView,
      @NonNull OutlineLinearLayout electricityLayout, @NonNull View electricityView,
      @NonNull ImageView right1, @NonNull ImageView right2, @NonNull SwitchButton switchButton,
      @NonNull OutlineLinearLayout tabLayout, @NonNull OutlineLinearLayout timeLayout,
      @NonNull View timeView, @NonNull OutlineConstraintLayout timeViews,
      @NonNull TextView tvChargeCapacity, @NonNull TextView tvChargeDuration,
      @NonNull TextView tvHint, @NonNull TextView tvLeft, @NonNull TextView tvSelectCapacity,
      @NonNull TextView tvSelectTime, @NonNull OutlineConstraintLayout view1) {
    this.rootView = rootView;
    this.chargeCapacityView = chargeCapacityView;
    this.chargeDurationView = chargeDurationView;
    this.electricityLayout = electricityLayout;
    this.electricityView = electricityView;
    this.right1 = right1;
    this.right2 = right2;
    this.switchButton = switchButton;
    this.tabLayout = tabLayout;
    this.timeLayout = timeLayout;
    this.timeView = timeView;
    this.timeViews = timeViews;
    this.tvChargeCapacity = tvChargeCapacity;
    this.tvChargeDuration = tvChargeDuration;
    this.tvHint = tvHint;
    this.tvLeft = tvLeft;
    this.tvSelectCapacity = tvSelectCapacity;
    this.tvSelectTime = tvSelectTime;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent set to true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_charging_mode_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingModeSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name
    int id;
    // For example, if chargeCapacityView and chargeDurationView are found but electricity_layout
    // is missing, id is R.id.electricity_layout at the break. The message names it, and the
    // remaining fifteen ids are never looked up.
    missingId: {
      id = R.id.chargeCapacityView;
      // findChildViewById returns whatever view carries the id, and the assignment casts it to the
      // local's type. A type mismatch therefore shows up as a ClassCastException, not as the
      // missing-view message.
      ConstraintLayout chargeCapacityView = ViewBindings.findChildViewById(rootView, id);
      if (chargeCapacityView == null) {
        break missingId;
      }
      id = R.id.chargeDurationView;
      ConstraintLayout chargeDurationView = ViewBindings.findChildViewById(rootView, id);
      if (chargeDurationView == null) {
        break missingId;
      }
      id = R.id.electricity_layout;
      OutlineLinearLayout electricityLayout = ViewBindings.findChildViewById(rootView, id);
      if (electricityLayout == null) {
        break missingId;
      }
      id = R.id.electricity_view;
      View electricityView = ViewBindings.findChildViewById(rootView, id);
      if (electricityView == null) {
        break missingId;
      }
      id = R.id.right1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }
      id = R.id.right2;
      ImageView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }
      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      OutlineLinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.time_layout;
      OutlineLinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      id = R.id.time_view;
      View timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }
      id = R.id.timeViews;
      OutlineConstraintLayout timeViews = ViewBindings.findChildViewById(rootView, id);
      if (timeViews == null) {
        break missingId;
      }
      id = R.id.tv_chargeCapacity;
      TextView tvChargeCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeCapacity == null) {
        break missingId;
      }
      id = R.id.tv_chargeDuration;
      TextView tvChargeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDuration == null) {
        break missingId;
      }
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }
      id = R.id.tv_selectCapacity;
      TextView tvSelectCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCapacity == null) {
        break missingId;
      }
      id = R.id.tv_selectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }
      id = R.id.view1;
      OutlineConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityChargingModeSetBinding((ConstraintLayout) rootView, chargeCapacityView,
          chargeDurationView, electricityLayout, electricityView, right1, right2, switchButton,
          tabLayout, timeLayout, timeView, timeViews, tvChargeCapacity, tvChargeDuration, tvHint,
          tvLeft, tvSelectCapacity, tvSelectTime, view1);
    }
    // The id left by the break is turned into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
