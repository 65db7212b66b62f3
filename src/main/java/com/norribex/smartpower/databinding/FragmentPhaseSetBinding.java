/*
 * Binds the fragment_phase_set layout, whose LinearLayout root holds an alias row, a site row, a
 * serial number row with their titles, and a delete button. The inflate overloads inflate the
 * layout and hand it to bind, which looks up the nine required children by id in a fixed order and
 * builds the instance only when all of them exist. getRoot returns the LinearLayout for display. A
 * missing child ends binding with a NullPointerException naming its resource id.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class FragmentPhaseSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow layout ids, converted to camel case where the id has underscores:
   * btn_delete, sn_title and tv_sn become btnDelete, snTitle and tvSn.
   */
  @NonNull
  public final TextView aliasName;

  @NonNull
  public final TextView aliasTitle;

  @NonNull
  public final LinearLayout aliasView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView siteTitle;

  @NonNull
  public final LinearLayout siteView;

  @NonNull
  public final TextView snTitle;

  @NonNull
  public final TextView tvSn;

  /**
   * Private; only bind creates instances, after checking every view against null.
   */
  private FragmentPhaseSetBinding(@NonNull LinearLayout rootView, @NonNull TextView aliasName,
      @NonNull TextView aliasTitle, @NonNull LinearLayout aliasView, @NonNull Button btnDelete,
      @NonNull TextView siteName, @NonNull TextView siteTitle, @NonNull LinearLayout siteView,
      @NonNull TextView snTitle, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.aliasName = aliasName;
    this.aliasTitle = aliasTitle;
    this.aliasView = aliasView;
    this.btnDelete = btnDelete;
    this.siteName = siteName;
    this.siteTitle = siteTitle;
    this.siteView = siteView;
    this.snTitle = snTitle;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhaseSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhaseSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; when attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_phase_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhaseSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so rootView itself never matches even if it
      // carries one of these ids.
      id = R.id.aliasName;
      TextView aliasName = ViewBindings.findChildViewById(rootView, id);
      if (aliasName == null) {
        break missingId;
      }

      id = R.id.aliasTitle;
      TextView aliasTitle = ViewBindings.findChildViewById(rootView, id);
      if (aliasTitle == null) {
        break missingId;
      }

      id = R.id.aliasView;
      LinearLayout aliasView = ViewBindings.findChildViewById(rootView, id);
      if (aliasView == null) {
        break missingId;
      }

      // A view of another class under btn_delete throws ClassCastException on this assignment
      // rather than the missing-view exception.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.siteTitle;
      TextView siteTitle = ViewBindings.findChildViewById(rootView, id);
      if (siteTitle == null) {
        break missingId;
      }

      id = R.id.siteView;
      LinearLayout siteView = ViewBindings.findChildViewById(rootView, id);
      if (siteView == null) {
        break missingId;
      }

      id = R.id.sn_title;
      TextView snTitle = ViewBindings.findChildViewById(rootView, id);
      if (snTitle == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new FragmentPhaseSetBinding((LinearLayout) rootView, aliasName, aliasTitle, aliasView,
          btnDelete, siteName, siteTitle, siteView, snTitle, tvSn);
    }
    // id holds the first lookup that failed; if sn_title is missing, the message names sn_title
    // and tv_sn is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
