/*
 * Binds the activity_about layout, a ConstraintLayout root with eleven required descendants: three
 * guidelines, an icon group with its image, and six text views. inflate builds the tree and hands
 * it to bind. bind looks up every id in a fixed order, then builds the binding with all eleven
 * views or throws a NullPointerException naming the first id it could not find. The view fields
 * are public and final, so callers read them directly after binding, and the binding keeps no
 * other state.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineFrameLayout;
import com.norribex.smartpower.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final OutlineFrameLayout iconGroup;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCopyrighEn;

  @NonNull
  public final TextView tvFiling;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull OutlineFrameLayout iconGroup, @NonNull ImageView ivIcon,
      @NonNull TextView tvAgreement, @NonNull TextView tvCopyrighEn, @NonNull TextView tvFiling,
      @NonNull TextView tvName, @NonNull TextView tvPrivacy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.iconGroup = iconGroup;
    this.ivIcon = ivIcon;
    this.tvAgreement = tvAgreement;
    this.tvCopyrighEn = tvCopyrighEn;
    this.tvFiling = tvFiling;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached, so the caller must
   * add getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name
    int id;
    // id always holds the most recent id looked up, so a break leaves it on the missing view, and
    // the throw after the block reads it. For example, if guideline1 and guideline2 are found but
    // guideline3 is not, id is R.id.guideline3 when the break runs. The message then names
    // guideline3, and icon_group through tv_version are never looked up.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }
      id = R.id.icon_group;
      OutlineFrameLayout iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }
      id = R.id.tv_copyrigh_en;
      TextView tvCopyrighEn = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrighEn == null) {
        break missingId;
      }
      id = R.id.tv_filing;
      TextView tvFiling = ViewBindings.findChildViewById(rootView, id);
      if (tvFiling == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeed, and the return skips the throw below. The
      // cast requires the root to be a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, guideline1, guideline2, guideline3,
          iconGroup, ivIcon, tvAgreement, tvCopyrighEn, tvFiling, tvName, tvPrivacy, tvVersion);
    }
    // getResourceName turns the integer id left by the break into its package:type/entry name, so
    // the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
