/*
 * Wraps the net_error_layout tree, which has no child views bound by ID, so the binding keeps only
 * its FrameLayout root. bind checks for a null root and then casts it; a root of another type
 * fails that cast with ClassCastException.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norribex.login.R;

public final class NetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NetErrorLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.net_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetErrorLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labelled missing-ID path; this check raises the same
    // exception type for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NetErrorLayoutBinding((FrameLayout) rootView);
  }
}
