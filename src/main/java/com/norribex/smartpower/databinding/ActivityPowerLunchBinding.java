/*
 * Wraps the activity_power_lunch layout: inflate builds the view tree and hands its root to bind,
 * which finds the lauch_image child and returns an object holding the root and that ImageView, or
 * throws a NullPointerException naming the missing id.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ActivityPowerLunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lauchImage;

  private ActivityPowerLunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lauchImage) {
    this.rootView = rootView;
    this.lauchImage = lauchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerLunchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerLunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind needs; attaching, when asked, is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_power_lunch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerLunchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lauch_image;
      ImageView lauchImage = ViewBindings.findChildViewById(rootView, id);
      if (lauchImage == null) {
        break missingId;
      }

      // The cast runs only after the child lookup succeeds; a root that is not a ConstraintLayout
      // raises ClassCastException here.
      return new ActivityPowerLunchBinding((ConstraintLayout) rootView, lauchImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
