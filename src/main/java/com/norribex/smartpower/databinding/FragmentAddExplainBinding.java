/*
 * Wraps the fragment_add_explain layout's views in typed final fields so callers reach them
 * without their own ID lookups. Both inflate overloads end in bind, which finds each required
 * child by ID and stops at the first absent one. It then throws with that view's resource name, or
 * else builds the binding through the private constructor. The root view is kept twice, as
 * rootView (returned by getRoot) and as clAddExplainContainer.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class FragmentAddExplainBinding implements ViewBinding {
  /**
   * Same object as clAddExplainContainer; both come from the cast root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clAddExplainContainer;

  @NonNull
  public final ImageView ivAddTip;

  @NonNull
  public final TextView tvAddHelp;

  @NonNull
  public final TextView tvAddTips;

  private FragmentAddExplainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull ConstraintLayout clAddExplainContainer, @NonNull ImageView ivAddTip,
      @NonNull TextView tvAddHelp, @NonNull TextView tvAddTips) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.clAddExplainContainer = clAddExplainContainer;
    this.ivAddTip = ivAddTip;
    this.tvAddHelp = tvAddHelp;
    this.tvAddTips = tvAddTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so root is the layout's own root and not the parent that
    // inflate returns when it attaches; addView below does the attach. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddExplainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below the root. A
      // root that is not a ConstraintLayout throws ClassCastException here, after bt_next was
      // found.
      ConstraintLayout clAddExplainContainer = (ConstraintLayout) rootView;

      id = R.id.iv_add_tip;
      ImageView ivAddTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTip == null) {
        break missingId;
      }

      id = R.id.tv_add_help;
      TextView tvAddHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHelp == null) {
        break missingId;
      }

      id = R.id.tv_add_tips;
      TextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTips == null) {
        break missingId;
      }

      return new FragmentAddExplainBinding((ConstraintLayout) rootView, btNext,
          clAddExplainContainer, ivAddTip, tvAddHelp, tvAddTips);
    }
    // Reached only by a break. getResourceName gives the full name, e.g.
    // "com.norribex.smartpower:id/bt_next" when btNext is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
