/*
 * Binds the charging pile monitor layout to typed fields. inflate turns the layout resource into a
 * view tree and hands the root to bind. bind looks up each required view by ID beneath that root,
 * and the private constructor stores the results in final fields. Six of the views (battery,
 * current, power, temperature, time and voltage) are passed through
 * LayoutChargingPileMonitorItemBinding.bind, so those fields expose a nested binding rather than a
 * raw view. No instance exists unless every lookup succeeded, and the fields are set once and
 * never reassigned.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

/**
 * A view binding class for the layout file {@code activity_charging_pile_monitor.xml}.
 */
public final class ActivityChargingPileMonitorBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ScrollView, so the layout's top
   * element must be a ScrollView or bind fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Holds the nested item binding, not the view itself. bind finds the view with ID cl_battery and
   * wraps it with LayoutChargingPileMonitorItemBinding.bind. clElectricCurrent, clPower,
   * clTemperature, clTime and clVoltage are built the same way.
   */
  @NonNull
  public final LayoutChargingPileMonitorItemBinding clBattery;

  /**
   * Typed as the base module's OutlineConstraintLayout. The view with this ID must be of that
   * class or a subclass, or the assignment of the generic lookup result in bind throws
   * ClassCastException.
   */
  @NonNull
  public final OutlineConstraintLayout clChargingControl;

  @NonNull
  public final ConstraintLayout clChargingDetail;

  @NonNull
  public final ConstraintLayout clChargingMode;

  @NonNull
  public final LayoutChargingPileMonitorItemBinding clElectricCurrent;

  @NonNull
  public final ConstraintLayout clMaxOutputElectric;

  @NonNull
  public final LayoutChargingPileMonitorItemBinding clPower;

  @NonNull
  public final LayoutChargingPileMonitorItemBinding clTemperature;

  @NonNull
  public final LayoutChargingPileMonitorItemBinding clTime;

  @NonNull
  public final LayoutChargingPileMonitorItemBinding clVoltage;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final View spaceLine1;

  @NonNull
  public final TextView tvBleReconnect;

  @NonNull
  public final TextView tvBleStatus;

  @NonNull
  public final TextView tvChargingMode;

  @NonNull
  public final TextView tvChargingModeRemark;

  @NonNull
  public final TextView tvChargingModeStatus;

  @NonNull
  public final TextView tvMaxOutputElectric;

  @NonNull
  public final TextView tvMaxOutputElectricTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private ActivityChargingPileMonitorBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull LayoutChargingPileMonitorItemBinding clBattery,
      @NonNull OutlineConstraintLayout clChargingControl,
      @NonNull ConstraintLayout clChargingDetail, @NonNull ConstraintLayout clChargingMode,
      @NonNull LayoutChargingPileMonitorItemBinding clElectricCurrent,
      @NonNull ConstraintLayout clMaxOutputElectric,
      @NonNull LayoutChargingPileMonitorItemBinding clPower,
      @NonNull LayoutChargingPileMonitorItemBinding clTemperature,
      @NonNull LayoutChargingPileMonitorItemBinding clTime,
      @NonNull LayoutChargingPileMonitorItemBinding clVoltage, @NonNull ImageView ivTopBg,
      @NonNull View spaceLine, @NonNull View spaceLine1, @NonNull TextView tvBleReconnect,
      @NonNull TextView tvBleStatus, @NonNull TextView tvChargingMode,
      @NonNull TextView tvChargingModeRemark, @NonNull TextView tvChargingModeStatus,
      @NonNull TextView tvMaxOutputElectric, @NonNull TextView tvMaxOutputElectricTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clBattery = clBattery;
    this.clChargingControl = clChargingControl;
    this.clChargingDetail = clChargingDetail;
    this.clChargingMode = clChargingMode;
    this.clElectricCurrent = clElectricCurrent;
    this.clMaxOutputElectric = clMaxOutputElectric;
    this.clPower = clPower;
    this.clTemperature = clTemperature;
    this.clTime = clTime;
    this.clVoltage = clVoltage;
    this.ivTopBg = ivTopBg;
    this.spaceLine = spaceLine;
    this.spaceLine1 = spaceLine1;
    this.tvBleReconnect = tvBleReconnect;
    this.tvBleStatus = tvBleStatus;
    this.tvChargingMode = tvChargingMode;
    this.tvChargingModeRemark = tvChargingModeRemark;
    this.tvChargingModeStatus = tvChargingModeStatus;
    this.tvMaxOutputElectric = tvMaxOutputElectric;
    this.tvMaxOutputElectricTitle = tvMaxOutputElectricTitle;
  }

  /**
   * Returns the root that bind received, typed as ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive the root's layout params from, and
   * the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityChargingPileMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. Passing null with true throws NullPointerException.
   */
  @NonNull
  public static ActivityChargingPileMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout params. Attaching is done by hand below,
    // because inflating with attach on would return the parent instead of this layout's root, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_charging_pile_monitor, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws for a missing view, the tree is
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one that is absent. For example, if
   * btn_next is found but cl_battery is not, id holds R.id.cl_battery when the block is left, and
   * that name appears in the exception. A binding is created only when all 21 lookups succeed.
   */
  @NonNull
  public static ActivityChargingPileMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // id is set before each lookup rather than after, so on a miss it already names the view
      // that was not found.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_battery;
      View clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }
      // Wraps the found view right after its null check. The wrapper, not the raw view, is what
      // goes to the constructor.
      LayoutChargingPileMonitorItemBinding binding_clBattery = LayoutChargingPileMonitorItemBinding.bind(clBattery);

      id = R.id.cl_charging_control;
      OutlineConstraintLayout clChargingControl = ViewBindings.findChildViewById(rootView, id);
      if (clChargingControl == null) {
        break missingId;
      }

      id = R.id.cl_charging_detail;
      ConstraintLayout clChargingDetail = ViewBindings.findChildViewById(rootView, id);
      if (clChargingDetail == null) {
        break missingId;
      }

      id = R.id.cl_charging_mode;
      ConstraintLayout clChargingMode = ViewBindings.findChildViewById(rootView, id);
      if (clChargingMode == null) {
        break missingId;
      }

      id = R.id.cl_electric_current;
      View clElectricCurrent = ViewBindings.findChildViewById(rootView, id);
      if (clElectricCurrent == null) {
        break missingId;
      }
      LayoutChargingPileMonitorItemBinding binding_clElectricCurrent = LayoutChargingPileMonitorItemBinding.bind(clElectricCurrent);

      id = R.id.cl_max_output_electric;
      ConstraintLayout clMaxOutputElectric = ViewBindings.findChildViewById(rootView, id);
      if (clMaxOutputElectric == null) {
        break missingId;
      }

      id = R.id.cl_power;
      View clPower = ViewBindings.findChildViewById(rootView, id);
      if (clPower == null) {
        break missingId;
      }
      LayoutChargingPileMonitorItemBinding binding_clPower = LayoutChargingPileMonitorItemBinding.bind(clPower);

      id = R.id.cl_temperature;
      View clTemperature = ViewBindings.findChildViewById(rootView, id);
      if (clTemperature == null) {
        break missingId;
      }
      LayoutChargingPileMonitorItemBinding binding_clTemperature = LayoutChargingPileMonitorItemBinding.bind(clTemperature);

      id = R.id.cl_time;
      View clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }
      LayoutChargingPileMonitorItemBinding binding_clTime = LayoutChargingPileMonitorItemBinding.bind(clTime);

      id = R.id.cl_voltage;
      View clVoltage = ViewBindings.findChildViewById(rootView, id);
      if (clVoltage == null) {
        break missingId;
      }
      LayoutChargingPileMonitorItemBinding binding_clVoltage = LayoutChargingPileMonitorItemBinding.bind(clVoltage);

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.space_line;
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.space_line1;
      View spaceLine1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine1 == null) {
        break missingId;
      }

      id = R.id.tv_ble_reconnect;
      TextView tvBleReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvBleReconnect == null) {
        break missingId;
      }

      id = R.id.tv_ble_status;
      TextView tvBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBleStatus == null) {
        break missingId;
      }

      id = R.id.tv_charging_mode;
      TextView tvChargingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingMode == null) {
        break missingId;
      }

      id = R.id.tv_charging_mode_remark;
      TextView tvChargingModeRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingModeRemark == null) {
        break missingId;
      }

      id = R.id.tv_charging_mode_status;
      TextView tvChargingModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingModeStatus == null) {
        break missingId;
      }

      id = R.id.tv_max_output_electric;
      TextView tvMaxOutputElectric = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOutputElectric == null) {
        break missingId;
      }

      id = R.id.tv_max_output_electric_title;
      TextView tvMaxOutputElectricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOutputElectricTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast ties the root type to the layout's top
      // element.
      return new ActivityChargingPileMonitorBinding((ScrollView) rootView, btnNext,
          binding_clBattery, clChargingControl, clChargingDetail, clChargingMode,
          binding_clElectricCurrent, clMaxOutputElectric, binding_clPower, binding_clTemperature,
          binding_clTime, binding_clVoltage, ivTopBg, spaceLine, spaceLine1, tvBleReconnect,
          tvBleStatus, tvChargingMode, tvChargingModeRemark, tvChargingModeStatus,
          tvMaxOutputElectric, tvMaxOutputElectricTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, which reads better
    // in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time with the view's name, instead of as a later NullPointerException when a
    // caller dereferences the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
