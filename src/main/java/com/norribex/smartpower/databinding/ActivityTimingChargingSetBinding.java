/*
 * Wraps an inflated R.layout.activity_timing_charging_set in an object whose final fields point
 * directly at eighteen of its child views, so callers never search the tree again. Control runs
 * from either inflate overload, to bind, to the private constructor. bind resolves every id in a
 * fixed order and builds the instance only when all of them exist. A single missing view stops
 * binding with a NullPointerException naming that id, so a partly filled binding is never
 * returned. After construction the object holds no other state and never changes.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;
import com.suke.widget.SwitchButton;

public final class ActivityTimingChargingSetBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. bind casts the view it receives to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlineConstraintLayout groupView;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView repeatHint;

  @NonNull
  public final ConstraintLayout repeatView;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final ImageView right2;

  @NonNull
  public final ConstraintLayout startView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final OutlineConstraintLayout timeView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvSelectRepeat;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final OutlineConstraintLayout view1;

  private ActivityTimingChargingSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineConstraintLayout groupView, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RadioGroup radioGroup, @NonNull TextView repeatHint,
      @NonNull ConstraintLayout repeatView, @NonNull ImageView right1, @NonNull ImageView right2,
      @NonNull ConstraintLayout startView, @NonNull SwitchButton switchButton,
      @NonNull OutlineConstraintLayout timeView, @NonNull TextView tvHint, @NonNull TextView tvLeft,
      @NonNull TextView tvRepeat, @NonNull TextView tvSelectRepeat, @NonNull TextView tvSelectTime,
      @NonNull TextView tvStart, @NonNull OutlineConstraintLayout view1) {
    this.rootView = rootView;
    this.groupView = groupView;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
    this.repeatHint = repeatHint;
    this.repeatView = repeatView;
    this.right1 = right1;
    this.right2 = right2;
    this.startView = startView;
    this.switchButton = switchButton;
    this.timeView = timeView;
    this.tvHint = tvHint;
    this.tvLeft = tvLeft;
    this.tvRepeat = tvRepeat;
    this.tvSelectRepeat = tvSelectRepeat;
    this.tvSelectTime = tvSelectTime;
    this.tvStart = tvStart;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached. The caller
   * must place getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static ActivityTimingChargingSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is then called
   * directly on it.
   */
  @NonNull
  public static ActivityTimingChargingSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here. A non-null parent still lets LayoutInflater build layout
    // params for root. Attaching with true would make inflate return the parent instead, and bind
    // must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_timing_charging_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because each lookup searches only among its
   * descendants.
   */
  @NonNull
  public static ActivityTimingChargingSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a break, id names exactly the view that
    // was not found. Checking stops at the first miss: with several views absent, only the
    // earliest in this order is reported (groupView first, view1 last).
    missingId: {
      id = R.id.groupView;
      // The result type is inferred from the variable. A view that has this id but is of another
      // class therefore fails here with ClassCastException, not with the missing-id exception.
      OutlineConstraintLayout groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.repeat_hint;
      TextView repeatHint = ViewBindings.findChildViewById(rootView, id);
      if (repeatHint == null) {
        break missingId;
      }

      id = R.id.repeatView;
      ConstraintLayout repeatView = ViewBindings.findChildViewById(rootView, id);
      if (repeatView == null) {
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

      id = R.id.startView;
      ConstraintLayout startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.switchButton;
      // SwitchButton comes from the com.suke.widget library. The view with this id must be that
      // class, or the assignment throws.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.timeView;
      OutlineConstraintLayout timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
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

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_selectRepeat;
      TextView tvSelectRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRepeat == null) {
        break missingId;
      }

      id = R.id.tv_selectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view1;
      OutlineConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityTimingChargingSetBinding((ConstraintLayout) rootView, groupView, radio1,
          radio2, radioGroup, repeatHint, repeatView, right1, right2, startView, switchButton,
          timeView, tvHint, tvLeft, tvRepeat, tvSelectRepeat, tvSelectTime, tvStart, view1);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.norribex.smartpower:id/tv_start.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so nothing is returned and callers catching
    // by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
