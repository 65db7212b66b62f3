/*
 * Binds the activity_outdoord_power_real layout to an object holding twenty-eight typed
 * references. Twenty-seven point to views found by id, and one is the nested
 * ActionBarLayoutBinding for the sub_toolbar child. Both inflate overloads inflate the layout and
 * delegate to bind. bind searches for each id in field order, fails fast on the first absent one,
 * and only then constructs the instance. Every field is final and set once, so a built object
 * always holds the views that were present at bind time; it never looks them up again.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;
import com.norribex.smartpower.view.CustomProgressView;
import com.norribex.smartpower.view.CustomizeCheckBox;
import com.norribex.smartpower.view.CustomizeLightRadioButton;
import com.norribex.smartpower.view.CustomizeRadioButton;

public final class ActivityOutdoordPowerRealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomizeCheckBox acRadio;

  @NonNull
  public final OutlineConstraintLayout buttonView;

  @NonNull
  public final CustomizeCheckBox dcRadio;

  @NonNull
  public final OutlineConstraintLayout energyView;

  @NonNull
  public final CustomizeRadioButton inputRadio;

  @NonNull
  public final ImageView ivElectricity;

  @NonNull
  public final ImageView ivEnergy;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final CustomizeLightRadioButton lightFlash;

  @NonNull
  public final CustomizeLightRadioButton lightHight;

  @NonNull
  public final CustomizeLightRadioButton lightLow;

  @NonNull
  public final CustomizeLightRadioButton lightOff;

  @NonNull
  public final CustomizeLightRadioButton lightSos;

  @NonNull
  public final OutlineConstraintLayout lightView;

  @NonNull
  public final CustomizeRadioButton outputRadio;

  @NonNull
  public final OutlineConstraintLayout powerView;

  @NonNull
  public final CustomProgressView progressTemp;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ActionBarLayoutBinding subToolbar;

  @NonNull
  public final LinearLayoutCompat tempTop;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvEnergy;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvStandby;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final CustomizeCheckBox usbARadio;

  @NonNull
  public final FrameLayout warnView;

  /**
   * Private; bind is its only caller, after checking all twenty-eight arguments for null.
   * Parameters match the fields one for one, in the same order.
   */
  private ActivityOutdoordPowerRealBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomizeCheckBox acRadio, @NonNull OutlineConstraintLayout buttonView,
      @NonNull CustomizeCheckBox dcRadio, @NonNull OutlineConstraintLayout energyView,
      @NonNull CustomizeRadioButton inputRadio, @NonNull ImageView ivElectricity,
      @NonNull ImageView ivEnergy, @NonNull ImageView ivLight,
      @NonNull CustomizeLightRadioButton lightFlash,
      @NonNull CustomizeLightRadioButton lightHight,
      @NonNull CustomizeLightRadioButton lightLow, @NonNull CustomizeLightRadioButton lightOff,
      @NonNull CustomizeLightRadioButton lightSos, @NonNull OutlineConstraintLayout lightView,
      @NonNull CustomizeRadioButton outputRadio, @NonNull OutlineConstraintLayout powerView,
      @NonNull CustomProgressView progressTemp, @NonNull ScrollView scrollView,
      @NonNull ActionBarLayoutBinding subToolbar, @NonNull LinearLayoutCompat tempTop,
      @NonNull TextView tvBattery, @NonNull TextView tvEnergy, @NonNull TextView tvRealTime,
      @NonNull TextView tvStandby, @NonNull TextView tvTemp, @NonNull TextView tvWarn,
      @NonNull CustomizeCheckBox usbARadio, @NonNull FrameLayout warnView) {
    this.rootView = rootView;
    this.acRadio = acRadio;
    this.buttonView = buttonView;
    this.dcRadio = dcRadio;
    this.energyView = energyView;
    this.inputRadio = inputRadio;
    this.ivElectricity = ivElectricity;
    this.ivEnergy = ivEnergy;
    this.ivLight = ivLight;
    this.lightFlash = lightFlash;
    this.lightHight = lightHight;
    this.lightLow = lightLow;
    this.lightOff = lightOff;
    this.lightSos = lightSos;
    this.lightView = lightView;
    this.outputRadio = outputRadio;
    this.powerView = powerView;
    this.progressTemp = progressTemp;
    this.scrollView = scrollView;
    this.subToolbar = subToolbar;
    this.tempTop = tempTop;
    this.tvBattery = tvBattery;
    this.tvEnergy = tvEnergy;
    this.tvRealTime = tvRealTime;
    this.tvStandby = tvStandby;
    this.tvTemp = tvTemp;
    this.tvWarn = tvWarn;
    this.usbARadio = usbARadio;
    this.warnView = warnView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured at bind time, the view to hand to setContentView or to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityOutdoordPowerRealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and lacks parent layout params until it
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoordPowerRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns this layout's root for bind. The parent,
    // when given, still supplies layout params, and adding is done manually. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_outdoord_power_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoordPowerRealBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check jumps out of this block to the throw that follows. A full pass returns
    // inside it, so no path reaches the throw with all views found.
    missingId: {
      id = R.id.ac_radio;
      CustomizeCheckBox acRadio = ViewBindings.findChildViewById(rootView, id);
      if (acRadio == null) {
        break missingId;
      }

      id = R.id.buttonView;
      OutlineConstraintLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.dc_radio;
      CustomizeCheckBox dcRadio = ViewBindings.findChildViewById(rootView, id);
      if (dcRadio == null) {
        break missingId;
      }

      id = R.id.energyView;
      OutlineConstraintLayout energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
        break missingId;
      }

      id = R.id.input_radio;
      CustomizeRadioButton inputRadio = ViewBindings.findChildViewById(rootView, id);
      if (inputRadio == null) {
        break missingId;
      }

      id = R.id.iv_electricity;
      ImageView ivElectricity = ViewBindings.findChildViewById(rootView, id);
      if (ivElectricity == null) {
        break missingId;
      }

      id = R.id.iv_energy;
      ImageView ivEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ivEnergy == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.light_flash;
      // The five light buttons are checked in field order (flash, hight, low, off, sos), which
      // decides which id is named when several are absent.
      CustomizeLightRadioButton lightFlash = ViewBindings.findChildViewById(rootView, id);
      if (lightFlash == null) {
        break missingId;
      }

      id = R.id.light_hight;
      CustomizeLightRadioButton lightHight = ViewBindings.findChildViewById(rootView, id);
      if (lightHight == null) {
        break missingId;
      }

      id = R.id.light_low;
      CustomizeLightRadioButton lightLow = ViewBindings.findChildViewById(rootView, id);
      if (lightLow == null) {
        break missingId;
      }

      id = R.id.light_off;
      CustomizeLightRadioButton lightOff = ViewBindings.findChildViewById(rootView, id);
      if (lightOff == null) {
        break missingId;
      }

      id = R.id.light_sos;
      CustomizeLightRadioButton lightSos = ViewBindings.findChildViewById(rootView, id);
      if (lightSos == null) {
        break missingId;
      }

      id = R.id.lightView;
      OutlineConstraintLayout lightView = ViewBindings.findChildViewById(rootView, id);
      if (lightView == null) {
        break missingId;
      }

      id = R.id.output_radio;
      CustomizeRadioButton outputRadio = ViewBindings.findChildViewById(rootView, id);
      if (outputRadio == null) {
        break missingId;
      }

      id = R.id.powerView;
      OutlineConstraintLayout powerView = ViewBindings.findChildViewById(rootView, id);
      if (powerView == null) {
        break missingId;
      }

      id = R.id.progress_temp;
      CustomProgressView progressTemp = ViewBindings.findChildViewById(rootView, id);
      if (progressTemp == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_toolbar;
      // Looked up as plain View because only the nested binding, not this class, needs the
      // toolbar's concrete type.
      View subToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never sees null. Any exception it
      // throws propagates out of this bind unchanged.
      ActionBarLayoutBinding binding_subToolbar = ActionBarLayoutBinding.bind(subToolbar);

      id = R.id.temp_top;
      LinearLayoutCompat tempTop = ViewBindings.findChildViewById(rootView, id);
      if (tempTop == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      TextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_realTime;
      TextView tvRealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tv_standby;
      TextView tvStandby = ViewBindings.findChildViewById(rootView, id);
      if (tvStandby == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.usb_a_radio;
      CustomizeCheckBox usbARadio = ViewBindings.findChildViewById(rootView, id);
      if (usbARadio == null) {
        break missingId;
      }

      id = R.id.warnView;
      FrameLayout warnView = ViewBindings.findChildViewById(rootView, id);
      if (warnView == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type. Passing
      // binding_subToolbar rather than the raw view stores the nested binding in subToolbar.
      return new ActivityOutdoordPowerRealBinding((ConstraintLayout) rootView, acRadio, buttonView,
          dcRadio, energyView, inputRadio, ivElectricity, ivEnergy, ivLight, lightFlash, lightHight,
          lightLow, lightOff, lightSos, lightView, outputRadio, powerView, progressTemp, scrollView,
          binding_subToolbar, tempTop, tvBattery, tvEnergy, tvRealTime, tvStandby, tvTemp, tvWarn,
          usbARadio, warnView);
    }
    // id still holds the lookup that failed, because each step assigns it before searching. For
    // example, with tv_temp and warnView both absent, id is R.id.tv_temp and the name reads
    // package:id/tv_temp.
    String missingId = rootView.getResources().getResourceName(id);
    // Always thrown as NullPointerException, never returned as null. Code binding this layout must
    // supply all twenty-eight ids or handle this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
