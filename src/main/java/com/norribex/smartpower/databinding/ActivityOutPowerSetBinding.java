/*
 * Gives typed access to the twenty required child views of the activity_out_power_set layout plus
 * its ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind looks
 * up each child by id, in the same order as the fields, and stops at the first one that is absent.
 * Only a complete set reaches the private constructor, so every public field of a built instance
 * is non-null. A missing child makes bind throw, and the exception names that child's resource id;
 * no partial binding is returned.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineLinearLayout;
import com.norribex.smartpower.R;
import com.suke.widget.SwitchButton;

public final class ActivityOutPowerSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat acChargingView;

  /**
   * Typed as OutlineLinearLayout from the base module, so callers use its own methods without a
   * cast. bind's lookup for it fails with ClassCastException if the view under this id is of
   * another type.
   */
  @NonNull
  public final OutlineLinearLayout actionStandby;

  @NonNull
  public final LinearLayoutCompat configWifi;

  @NonNull
  public final LinearLayoutCompat firmwareView;

  @NonNull
  public final ImageView ivAcHelp;

  @NonNull
  public final ImageView ivVehicleHelp;

  /**
   * Declared as plain View, so any view type under this id is accepted; callers must cast if they
   * need more.
   */
  @NonNull
  public final View point;

  @NonNull
  public final Button removeDevice;

  @NonNull
  public final LinearLayoutCompat setDeviceName;

  @NonNull
  public final LinearLayoutCompat setScreenTimeView;

  @NonNull
  public final LinearLayoutCompat setStandbyTimeView;

  @NonNull
  public final LinearLayoutCompat setTempUnit;

  /**
   * SwitchButton comes from the com.suke.widget library, not the platform. The layout must declare
   * that exact class (or a subclass) under this id.
   */
  @NonNull
  public final SwitchButton switchSound;

  @NonNull
  public final TextView tvAcValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScreenTime;

  @NonNull
  public final TextView tvStandbyTime;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvVehicleValue;

  @NonNull
  public final LinearLayoutCompat vehicleChargingView;

  /**
   * Private and called only from bind, which has already checked each argument for null. The
   * arguments follow the field order one for one.
   */
  private ActivityOutPowerSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat acChargingView, @NonNull OutlineLinearLayout actionStandby,
      @NonNull LinearLayoutCompat configWifi, @NonNull LinearLayoutCompat firmwareView,
      @NonNull ImageView ivAcHelp, @NonNull ImageView ivVehicleHelp, @NonNull View point,
      @NonNull Button removeDevice, @NonNull LinearLayoutCompat setDeviceName,
      @NonNull LinearLayoutCompat setScreenTimeView,
      @NonNull LinearLayoutCompat setStandbyTimeView, @NonNull LinearLayoutCompat setTempUnit,
      @NonNull SwitchButton switchSound, @NonNull TextView tvAcValue, @NonNull TextView tvName,
      @NonNull TextView tvScreenTime, @NonNull TextView tvStandbyTime,
      @NonNull TextView tvTempUnit, @NonNull TextView tvVehicleValue,
      @NonNull LinearLayoutCompat vehicleChargingView) {
    this.rootView = rootView;
    this.acChargingView = acChargingView;
    this.actionStandby = actionStandby;
    this.configWifi = configWifi;
    this.firmwareView = firmwareView;
    this.ivAcHelp = ivAcHelp;
    this.ivVehicleHelp = ivVehicleHelp;
    this.point = point;
    this.removeDevice = removeDevice;
    this.setDeviceName = setDeviceName;
    this.setScreenTimeView = setScreenTimeView;
    this.setStandbyTimeView = setStandbyTimeView;
    this.setTempUnit = setTempUnit;
    this.switchSound = switchSound;
    this.tvAcValue = tvAcValue;
    this.tvName = tvName;
    this.tvScreenTime = tvScreenTime;
    this.tvStandbyTime = tvStandbyTime;
    this.tvTempUnit = tvTempUnit;
    this.tvVehicleValue = tvVehicleValue;
    this.vehicleChargingView = vehicleChargingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutPowerSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is used, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutPowerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root, which bind needs.
    // Adding to the parent is done separately below, and only when asked. Passing a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_out_power_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutPowerSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump past the return to the throw after
    // the block. Success returns from inside it, so reaching the lines after the block always
    // means a lookup gave null.
    missingId: {
      id = R.id.acChargingView;
      LinearLayoutCompat acChargingView = ViewBindings.findChildViewById(rootView, id);
      if (acChargingView == null) {
        break missingId;
      }

      id = R.id.action_standby;
      // findChildViewById's result is cast to the declared local type. A view of the wrong class
      // under this id throws ClassCastException here rather than being reported as missing.
      OutlineLinearLayout actionStandby = ViewBindings.findChildViewById(rootView, id);
      if (actionStandby == null) {
        break missingId;
      }

      id = R.id.configWifi;
      LinearLayoutCompat configWifi = ViewBindings.findChildViewById(rootView, id);
      if (configWifi == null) {
        break missingId;
      }

      id = R.id.firmwareView;
      LinearLayoutCompat firmwareView = ViewBindings.findChildViewById(rootView, id);
      if (firmwareView == null) {
        break missingId;
      }

      id = R.id.iv_ac_help;
      ImageView ivAcHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivAcHelp == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_help;
      ImageView ivVehicleHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleHelp == null) {
        break missingId;
      }

      id = R.id.point;
      // Only presence is checked for point, since any View subclass fits its declared type.
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.removeDevice;
      Button removeDevice = ViewBindings.findChildViewById(rootView, id);
      if (removeDevice == null) {
        break missingId;
      }

      id = R.id.setDeviceName;
      LinearLayoutCompat setDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (setDeviceName == null) {
        break missingId;
      }

      id = R.id.setScreenTimeView;
      LinearLayoutCompat setScreenTimeView = ViewBindings.findChildViewById(rootView, id);
      if (setScreenTimeView == null) {
        break missingId;
      }

      id = R.id.setStandbyTimeView;
      LinearLayoutCompat setStandbyTimeView = ViewBindings.findChildViewById(rootView, id);
      if (setStandbyTimeView == null) {
        break missingId;
      }

      id = R.id.setTempUnit;
      LinearLayoutCompat setTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (setTempUnit == null) {
        break missingId;
      }

      id = R.id.switchSound;
      // Same lookup rule as the others. A plain platform switch under this id would fail the cast,
      // not the null check.
      SwitchButton switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.tv_ac_value;
      TextView tvAcValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAcValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_screen_time;
      TextView tvScreenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTime == null) {
        break missingId;
      }

      id = R.id.tv_standby_time;
      TextView tvStandbyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStandbyTime == null) {
        break missingId;
      }

      id = R.id.tv_tempUnit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_value;
      TextView tvVehicleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleValue == null) {
        break missingId;
      }

      id = R.id.vehicleChargingView;
      LinearLayoutCompat vehicleChargingView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleChargingView == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups pass, so missing children are reported
      // before a wrong root type would be.
      return new ActivityOutPowerSetBinding((ConstraintLayout) rootView, acChargingView,
          actionStandby, configWifi, firmwareView, ivAcHelp, ivVehicleHelp, point, removeDevice,
          setDeviceName, setScreenTimeView, setStandbyTimeView, setTempUnit, switchSound,
          tvAcValue, tvName, tvScreenTime, tvStandbyTime, tvTempUnit, tvVehicleValue,
          vehicleChargingView);
    }
    // Because lookups run in field order, only the first missing id is named. For example, if
    // configWifi and tv_name are both absent, id holds R.id.configWifi and the message ends with
    // package:id/configWifi.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so either inflate overload surfaces the same
    // NullPointerException for a layout lacking any of the twenty ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
