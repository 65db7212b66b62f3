/*
 * Wraps the table_head_layout root LinearLayout, and exposes no child references. bind only checks
 * and casts the root. The inflate overloads follow the inflate-then-bind path, attaching to the
 * parent by hand when asked.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norribex.smartpower.R;

public final class TableHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TableHeadLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableHeadLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only failure reported here, and the message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new TableHeadLayoutBinding((LinearLayout) rootView);
  }
}
