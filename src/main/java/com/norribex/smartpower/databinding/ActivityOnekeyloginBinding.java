/*
 * Wraps the activity_onekeylogin layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds every required child, wraps the otherLoginView child in its own
 * OtherLoginLayoutBinding, and builds the instance through the private constructor. Because bind
 * is the only caller of that constructor, every field is non-null once an object exists; a missing
 * child makes bind throw instead.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.login.databinding.OtherLoginLayoutBinding;
import com.norribex.smartpower.R;

public final class ActivityOnekeyloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Holds the result of OtherLoginLayoutBinding.bind, not the raw child view, so the included
   * layout's views are reached through this object.
   */
  @NonNull
  public final OtherLoginLayoutBinding otherLoginView;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView tvSwitch;

  private ActivityOnekeyloginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull OtherLoginLayoutBinding otherLoginView, @NonNull RelativeLayout topView,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.otherLoginView = otherLoginView;
    this.topView = topView;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnekeyloginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnekeyloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand below, so bind receives the
    // layout's own root rather than the parent. Parent is still passed so its layout params apply.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_onekeylogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnekeyloginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.otherLoginView;
      View otherLoginView = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginView == null) {
        break missingId;
      }
      OtherLoginLayoutBinding binding_otherLoginView = OtherLoginLayoutBinding.bind(otherLoginView);

      id = R.id.topView;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new ActivityOnekeyloginBinding((RelativeLayout) rootView, btnBack,
          binding_otherLoginView, topView, tvSwitch);
    }
    // id still holds the lookup that failed, because each step sets it before searching. For
    // example, if btn_back is found but otherLoginView is absent, id is R.id.otherLoginView and
    // the name reads in the form package:id/otherLoginView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
