/*
 * Binds R.layout.electric_head_layout, exposing eleven child views of its root FrameLayout: a
 * Button, two ConstraintLayout Guidelines, three ImageViews and five TextViews. inflate loads the
 * layout and passes its root to bind. bind looks the ids up in a fixed order from btn_overview to
 * value_time, and only when all are present does it call the private constructor. A missing view
 * ends binding with a NullPointerException that names the first absent id.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ElectricHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOverview;

  /**
   * Guideline extends View, so it is found by id the same way as the visible widgets. bind
   * requires it like every other field.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView iconCount;

  @NonNull
  public final ImageView iconPower;

  @NonNull
  public final ImageView iconTime;

  @NonNull
  public final TextView tvChargeCapacityTitle;

  @NonNull
  public final TextView tvChargeCountTitle;

  @NonNull
  public final TextView valueCount;

  @NonNull
  public final TextView valuePower;

  @NonNull
  public final TextView valueTime;

  private ElectricHeadLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btnOverview,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView iconCount,
      @NonNull ImageView iconPower, @NonNull ImageView iconTime,
      @NonNull TextView tvChargeCapacityTitle, @NonNull TextView tvChargeCountTitle,
      @NonNull TextView valueCount, @NonNull TextView valuePower, @NonNull TextView valueTime) {
    this.rootView = rootView;
    this.btnOverview = btnOverview;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.iconCount = iconCount;
    this.iconPower = iconPower;
    this.iconTime = iconTime;
    this.tvChargeCapacityTitle = tvChargeCapacityTitle;
    this.tvChargeCountTitle = tvChargeCountTitle;
    this.valueCount = valueCount;
    this.valuePower = valuePower;
    this.valueTime = valueTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is returned without a parent and without layout params from a container. The caller
   * attaches it.
   */
  @NonNull
  public static ElectricHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectricHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root itself, which bind needs. A non-null parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.electric_head_layout, parent, false);
    // Attaching by hand after inflation needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectricHeadLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the eleven steps sets id before its search, so a break leaves id pointing at the
    // failed view. Example: if icon_power is missing, btn_overview, both guidelines and icon_count
    // are found, and the exception names icon_power. The later views are never looked up.
    missingId: {
      id = R.id.btn_overview;
      Button btnOverview = ViewBindings.findChildViewById(rootView, id);
      if (btnOverview == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // The inferred type makes a view with this id but a different class fail with
      // ClassCastException, not with the missing-id message.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icon_count;
      ImageView iconCount = ViewBindings.findChildViewById(rootView, id);
      if (iconCount == null) {
        break missingId;
      }

      id = R.id.icon_power;
      ImageView iconPower = ViewBindings.findChildViewById(rootView, id);
      if (iconPower == null) {
        break missingId;
      }

      id = R.id.icon_time;
      ImageView iconTime = ViewBindings.findChildViewById(rootView, id);
      if (iconTime == null) {
        break missingId;
      }

      id = R.id.tv_charge_capacity_title;
      TextView tvChargeCapacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeCapacityTitle == null) {
        break missingId;
      }

      id = R.id.tv_charge_count_title;
      TextView tvChargeCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeCountTitle == null) {
        break missingId;
      }

      id = R.id.value_count;
      TextView valueCount = ViewBindings.findChildViewById(rootView, id);
      if (valueCount == null) {
        break missingId;
      }

      id = R.id.value_power;
      TextView valuePower = ViewBindings.findChildViewById(rootView, id);
      if (valuePower == null) {
        break missingId;
      }

      id = R.id.value_time;
      TextView valueTime = ViewBindings.findChildViewById(rootView, id);
      if (valueTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast throws
      // ClassCastException if the layout's top element is not a FrameLayout.
      return new ElectricHeadLayoutBinding((FrameLayout) rootView, btnOverview, guideline1,
          guideline2, iconCount, iconPower, iconTime, tvChargeCapacityTitle, tvChargeCountTitle,
          valueCount, valuePower, valueTime);
    }
    // Converting the numeric id with getResourceName makes the message name the view rather than
    // show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
