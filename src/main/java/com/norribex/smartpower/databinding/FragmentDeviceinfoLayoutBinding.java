/*
 * Binds the device-info layout's views, title labels, two AppCompatEditText fields, an OK button
 * and two nested containers, to non-null fields. inflate creates the tree and calls bind, which
 * checks all nine children in order and throws naming the first one absent. Unlike the other
 * bindings, no field aliases the root: rootView is private and reached only through getRoot.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

public final class FragmentDeviceinfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aliasTitle;

  @NonNull
  public final Button btnOk;

  /**
   * clContainer1 is a child found by id, not the root, so it can be missing and is checked like
   * the other views.
   */
  @NonNull
  public final ConstraintLayout clContainer1;

  /**
   * The lookup is typed to OutlineConstraintLayout. A view of an unrelated class with this id
   * would fail with ClassCastException at assignment, rather than being reported as missing.
   */
  @NonNull
  public final OutlineConstraintLayout clContainer2;

  @NonNull
  public final AppCompatEditText editAlias;

  @NonNull
  public final AppCompatEditText editSite;

  @NonNull
  public final TextView siteTitle;

  @NonNull
  public final TextView snTitle;

  @NonNull
  public final TextView tvSn;

  private FragmentDeviceinfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aliasTitle, @NonNull Button btnOk,
      @NonNull ConstraintLayout clContainer1, @NonNull OutlineConstraintLayout clContainer2,
      @NonNull AppCompatEditText editAlias, @NonNull AppCompatEditText editSite,
      @NonNull TextView siteTitle, @NonNull TextView snTitle, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.aliasTitle = aliasTitle;
    this.btnOk = btnOk;
    this.clContainer1 = clContainer1;
    this.clContainer2 = clContainer2;
    this.editAlias = editAlias;
    this.editSite = editSite;
    this.siteTitle = siteTitle;
    this.snTitle = snTitle;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here gives the root layout params suited to parent. It
    // also keeps the return value as the root for bind to search.
    View root = inflater.inflate(R.layout.fragment_deviceinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceinfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order matters for reporting, because lookups stop at the first null. With both edit_alias
    // and tv_sn missing, the exception names edit_alias.
    missingId: {
      id = R.id.aliasTitle;
      TextView aliasTitle = ViewBindings.findChildViewById(rootView, id);
      if (aliasTitle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_container1;
      ConstraintLayout clContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (clContainer1 == null) {
        break missingId;
      }

      id = R.id.cl_container2;
      OutlineConstraintLayout clContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (clContainer2 == null) {
        break missingId;
      }

      id = R.id.edit_alias;
      AppCompatEditText editAlias = ViewBindings.findChildViewById(rootView, id);
      if (editAlias == null) {
        break missingId;
      }

      id = R.id.edit_site;
      AppCompatEditText editSite = ViewBindings.findChildViewById(rootView, id);
      if (editSite == null) {
        break missingId;
      }

      id = R.id.siteTitle;
      TextView siteTitle = ViewBindings.findChildViewById(rootView, id);
      if (siteTitle == null) {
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

      return new FragmentDeviceinfoLayoutBinding((ConstraintLayout) rootView, aliasTitle, btnOk,
          clContainer1, clContainer2, editAlias, editSite, siteTitle, snTitle, tvSn);
    }
    // Runs only after a break, resolving the last id recorded to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
