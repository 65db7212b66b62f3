/*
 * Wraps the activity_swipe_card_charge layout, whose root is also its only exposed view: bind
 * casts the root to FrameLayout and stores it twice, as the private root and as the public
 * fragmentLayout field.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norribex.smartpower.R;

public final class ActivitySwipeCardChargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivitySwipeCardChargeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeCardChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeCardChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_swipe_card_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeCardChargeBinding bind(@NonNull View rootView) {
    // With no child lookup there is no id to report, so a null root is rejected explicitly with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of another class throws ClassCastException here.
    FrameLayout fragmentLayout = (FrameLayout) rootView;

    return new ActivitySwipeCardChargeBinding((FrameLayout) rootView, fragmentLayout);
  }
}
