/*
 * Binds the fragment_home layout, whose ConstraintLayout root contains a refresh container with
 * its header, a RecyclerView, a device-selection row and an included empty placeholder. bind looks
 * up every required child by id in a fixed order and builds the instance only when all of them
 * exist; the placeholder is wrapped in its own LayoutEmptyPlaceHolderBinding instead of being kept
 * as a bare view. Both inflate overloads end in bind, and getRoot returns the ConstraintLayout for
 * display. The first missing view stops binding with a NullPointerException naming its resource
 * id.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;
import com.norribex.smartpower.view.SmartHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View: the placeholder's inner views are reached through this
   * object's fields, and its root is the view found under cl_empty_layout.
   */
  @NonNull
  public final LayoutEmptyPlaceHolderBinding clEmptyLayout;

  @NonNull
  public final ConstraintLayout clOptionDevice;

  @NonNull
  public final LinearLayout deviceDataView;

  /**
   * SmartHeader and SmartRefreshLayout are project and library view classes; the layout must
   * declare these exact classes under headView and refreshView, or the typed lookups in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SmartHeader headView;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyPlaceHolderBinding clEmptyLayout,
      @NonNull ConstraintLayout clOptionDevice, @NonNull LinearLayout deviceDataView,
      @NonNull SmartHeader headView, @NonNull AppCompatImageView ivRightArrow,
      @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView rvHome,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.clEmptyLayout = clEmptyLayout;
    this.clOptionDevice = clOptionDevice;
    this.deviceDataView = deviceDataView;
    this.headView = headView;
    this.ivRightArrow = ivRightArrow;
    this.refreshView = refreshView;
    this.rvHome = rvHome;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.cl_empty_layout;
      // Kept as a plain View, because the included layout is bound by its own binding class on the
      // next line.
      View clEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the included root is found and before the later lookups,
      // so any failure inside the placeholder surfaces before views such as rv_home are searched.
      LayoutEmptyPlaceHolderBinding binding_clEmptyLayout = LayoutEmptyPlaceHolderBinding.bind(clEmptyLayout);

      id = R.id.cl_option_device;
      ConstraintLayout clOptionDevice = ViewBindings.findChildViewById(rootView, id);
      if (clOptionDevice == null) {
        break missingId;
      }

      id = R.id.deviceDataView;
      LinearLayout deviceDataView = ViewBindings.findChildViewById(rootView, id);
      if (deviceDataView == null) {
        break missingId;
      }

      id = R.id.headView;
      // A view of another class under this id throws ClassCastException on assignment here, not
      // the missing-view exception.
      SmartHeader headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_clEmptyLayout,
          clOptionDevice, deviceDataView, headView, ivRightArrow, refreshView, rvHome, tvSelect);
    }
    // Reports only the first missing id, since lookups stop there; a layout lacking both rv_home
    // and tv_select names rv_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
