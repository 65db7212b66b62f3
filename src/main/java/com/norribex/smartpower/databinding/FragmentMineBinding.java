/*
 * Binds the fragment_mine layout: three LinearLayout rows, for about, feedback and settings, under
 * a ConstraintLayout root. Both inflate overloads inflate the layout and pass it to bind, which
 * finds each row by id and constructs the binding only when all three are present; otherwise it
 * throws a NullPointerException with the missing view's resource name.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionAbout;

  @NonNull
  public final LinearLayout actionFeedBack;

  @NonNull
  public final LinearLayout actionSet;

  /**
   * Private; bind is its only caller, so every field is non-null on any instance.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionAbout, @NonNull LinearLayout actionFeedBack,
      @NonNull LinearLayout actionSet) {
    this.rootView = rootView;
    this.actionAbout = actionAbout;
    this.actionFeedBack = actionFeedBack;
    this.actionSet = actionSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // Lookups run in the order about, feedBack, set; the first one missing is the one reported.
      id = R.id.action_about;
      LinearLayout actionAbout = ViewBindings.findChildViewById(rootView, id);
      if (actionAbout == null) {
        break missingId;
      }

      // The id action_feedBack keeps its capital B, so the field is actionFeedBack.
      id = R.id.action_feedBack;
      LinearLayout actionFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (actionFeedBack == null) {
        break missingId;
      }

      id = R.id.action_set;
      LinearLayout actionSet = ViewBindings.findChildViewById(rootView, id);
      if (actionSet == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentMineBinding((ConstraintLayout) rootView, actionAbout, actionFeedBack,
          actionSet);
    }
    // id still holds the last lookup tried, which failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
