/*
 * Binds the fragment_explain layout: a scanner button, an image and a text, all required children
 * of a ConstraintLayout root. The inflate overloads inflate the layout and pass the result to
 * bind, which finds each view by id and builds the instance only when all three exist. Otherwise
 * it throws a NullPointerException carrying the missing view's resource name.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class FragmentExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnScanner;

  @NonNull
  public final ImageView ivSm;

  @NonNull
  public final TextView tvSm;

  /**
   * Private; only bind calls it, after all three views have been found.
   */
  private FragmentExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnScanner, @NonNull ImageView ivSm, @NonNull TextView tvSm) {
    this.rootView = rootView;
    this.btnScanner = btnScanner;
    this.ivSm = ivSm;
    this.tvSm = tvSm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // btn_scanner is looked up as an AppCompatImageButton; a view of another class under this id
      // throws ClassCastException on assignment.
      id = R.id.btn_scanner;
      AppCompatImageButton btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.iv_sm;
      ImageView ivSm = ViewBindings.findChildViewById(rootView, id);
      if (ivSm == null) {
        break missingId;
      }

      id = R.id.tv_sm;
      TextView tvSm = ViewBindings.findChildViewById(rootView, id);
      if (tvSm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentExplainBinding((ConstraintLayout) rootView, btnScanner, ivSm, tvSm);
    }
    // id holds the first lookup that failed, which becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
