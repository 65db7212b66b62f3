/*
 * Wraps the activity_test layout: inflate builds the tree and bind collects sixteen required
 * descendants, fourteen Buttons and two TextViews, into final fields next to the ConstraintLayout
 * root. Lookups stop at the first missing id, which is then reported in a NullPointerException.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Buttons are ordered bt10 to bt14 before bt3 to bt9 in fields, constructor and lookups, that is
   * by name as text; the constructor call in bind depends on this shared order.
   */
  @NonNull
  public final Button bt10;

  @NonNull
  public final Button bt11;

  @NonNull
  public final Button bt12;

  @NonNull
  public final Button bt13;

  @NonNull
  public final Button bt14;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button bt4;

  @NonNull
  public final Button bt5;

  @NonNull
  public final Button bt6;

  @NonNull
  public final Button bt7;

  @NonNull
  public final Button bt8;

  @NonNull
  public final Button bt9;

  @NonNull
  public final Button configWifi;

  @NonNull
  public final Button queryWifi;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvResult;

  /**
   * Private, so only bind calls it; because arguments are positional, swapping two Buttons would
   * still compile but store the wrong views.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt10,
      @NonNull Button bt11, @NonNull Button bt12, @NonNull Button bt13,
      @NonNull Button bt14, @NonNull Button bt3, @NonNull Button bt4,
      @NonNull Button bt5, @NonNull Button bt6, @NonNull Button bt7, @NonNull Button bt8,
      @NonNull Button bt9, @NonNull Button configWifi, @NonNull Button queryWifi,
      @NonNull TextView tvBle, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.bt10 = bt10;
    this.bt11 = bt11;
    this.bt12 = bt12;
    this.bt13 = bt13;
    this.bt14 = bt14;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.bt7 = bt7;
    this.bt8 = bt8;
    this.bt9 = bt9;
    this.configWifi = configWifi;
    this.queryWifi = queryWifi;
    this.tvBle = tvBle;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the failed view; if
      // tv_result were missing, the fifteen earlier lookups pass and the message names tv_result.
      id = R.id.bt10;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails at
      // this first lookup and is reported as bt10.
      Button bt10 = ViewBindings.findChildViewById(rootView, id);
      if (bt10 == null) {
        break missingId;
      }

      id = R.id.bt11;
      Button bt11 = ViewBindings.findChildViewById(rootView, id);
      if (bt11 == null) {
        break missingId;
      }

      id = R.id.bt12;
      Button bt12 = ViewBindings.findChildViewById(rootView, id);
      if (bt12 == null) {
        break missingId;
      }

      id = R.id.bt13;
      Button bt13 = ViewBindings.findChildViewById(rootView, id);
      if (bt13 == null) {
        break missingId;
      }

      id = R.id.bt14;
      Button bt14 = ViewBindings.findChildViewById(rootView, id);
      if (bt14 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      Button bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.bt5;
      Button bt5 = ViewBindings.findChildViewById(rootView, id);
      if (bt5 == null) {
        break missingId;
      }

      id = R.id.bt6;
      Button bt6 = ViewBindings.findChildViewById(rootView, id);
      if (bt6 == null) {
        break missingId;
      }

      id = R.id.bt7;
      Button bt7 = ViewBindings.findChildViewById(rootView, id);
      if (bt7 == null) {
        break missingId;
      }

      id = R.id.bt8;
      Button bt8 = ViewBindings.findChildViewById(rootView, id);
      if (bt8 == null) {
        break missingId;
      }

      id = R.id.bt9;
      Button bt9 = ViewBindings.findChildViewById(rootView, id);
      if (bt9 == null) {
        break missingId;
      }

      id = R.id.configWifi;
      Button configWifi = ViewBindings.findChildViewById(rootView, id);
      if (configWifi == null) {
        break missingId;
      }

      id = R.id.queryWifi;
      Button queryWifi = ViewBindings.findChildViewById(rootView, id);
      if (queryWifi == null) {
        break missingId;
      }

      id = R.id.tv_ble;
      TextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTestBinding((ConstraintLayout) rootView, bt10, bt11, bt12, bt13, bt14, bt3,
          bt4, bt5, bt6, bt7, bt8, bt9, configWifi, queryWifi, tvBle, tvResult);
    }
    // getResourceName turns the failing id into its package:type/entry name; it is evaluated only
    // on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
