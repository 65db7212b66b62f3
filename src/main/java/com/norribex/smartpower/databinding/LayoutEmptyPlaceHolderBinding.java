/*
 * Binds the empty placeholder layout, exposing its add button and icon as typed fields under a
 * ConstraintLayout root. Callers inflate or bind, and bind throws unless both views exist, so a
 * returned object always holds both.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

/**
 * 描述:占位图
 */
public final class LayoutEmptyPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final AppCompatImageView ivEmptyIcon;

  private LayoutEmptyPlaceHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull AppCompatImageView ivEmptyIcon) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivEmptyIcon = ivEmptyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the layout are not created and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static LayoutEmptyPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_place_holder, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyPlaceHolderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // btn_add is checked before iv_empty_icon, so when both are absent the error reports btn_add.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      AppCompatImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException when the layout's root is of
      // another type.
      return new LayoutEmptyPlaceHolderBinding((ConstraintLayout) rootView, btnAdd, ivEmptyIcon);
    }
    // Only reached by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
