/*
 * Holds typed references to the views of the fragment_electric_set layout so callers can reach
 * them without their own id lookups. Both inflate overloads end in bind, which looks up all
 * twenty-nine required children by id and only then builds the object through the private
 * constructor, so every public field is non-null once an instance exists. The layout's root must
 * be a NestedScrollView, and getRoot hands it back for display. The first lookup that finds
 * nothing ends binding with a NullPointerException naming that view's resource id.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class FragmentElectricSetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable from outside only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names follow the layout ids; ids with underscores appear here in camel case, so search
   * the layout for the underscored form (llSwipeCardCharge comes from ll_swipe_card_charge).
   */
  @NonNull
  public final ConstraintLayout EndView;

  @NonNull
  public final LinearLayout FirmwareUpgrade;

  @NonNull
  public final ConstraintLayout StartView;

  @NonNull
  public final TextView aliasName;

  @NonNull
  public final LinearLayout aliasView;

  @NonNull
  public final Button deleteDevice;

  @NonNull
  public final LinearLayout llSwipeCardCharge;

  @NonNull
  public final ConstraintLayout outView;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final ImageView right2;

  @NonNull
  public final ImageView right3;

  @NonNull
  public final TextView selectControl;

  @NonNull
  public final TextView selectEnd;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView siteNameSet;

  @NonNull
  public final LinearLayout siteView;

  @NonNull
  public final LinearLayout siteViewSet;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvChargingSwitch;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvEC;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndSwitch;

  @NonNull
  public final TextView tvSelectEc;

  @NonNull
  public final TextView tvSwipeCardTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private, so instances come only from bind after each argument has been checked against null;
   * it stores the references and does nothing else.
   */
  private FragmentElectricSetBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout EndView, @NonNull LinearLayout FirmwareUpgrade,
      @NonNull ConstraintLayout StartView, @NonNull TextView aliasName,
      @NonNull LinearLayout aliasView, @NonNull Button deleteDevice,
      @NonNull LinearLayout llSwipeCardCharge, @NonNull ConstraintLayout outView,
      @NonNull ImageView right1, @NonNull ImageView right2, @NonNull ImageView right3,
      @NonNull TextView selectControl, @NonNull TextView selectEnd, @NonNull TextView siteName,
      @NonNull TextView siteNameSet, @NonNull LinearLayout siteView,
      @NonNull LinearLayout siteViewSet, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView tvCardNum, @NonNull TextView tvChargingSwitch,
      @NonNull TextView tvControl, @NonNull TextView tvEC, @NonNull TextView tvEnd,
      @NonNull TextView tvEndSwitch, @NonNull TextView tvSelectEc,
      @NonNull TextView tvSwipeCardTitle, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.EndView = EndView;
    this.FirmwareUpgrade = FirmwareUpgrade;
    this.StartView = StartView;
    this.aliasName = aliasName;
    this.aliasView = aliasView;
    this.deleteDevice = deleteDevice;
    this.llSwipeCardCharge = llSwipeCardCharge;
    this.outView = outView;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.selectControl = selectControl;
    this.selectEnd = selectEnd;
    this.siteName = siteName;
    this.siteNameSet = siteNameSet;
    this.siteView = siteView;
    this.siteViewSet = siteViewSet;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tvCardNum = tvCardNum;
    this.tvChargingSwitch = tvChargingSwitch;
    this.tvControl = tvControl;
    this.tvEC = tvEC;
    this.tvEnd = tvEnd;
    this.tvEndSwitch = tvEndSwitch;
    this.tvSelectEc = tvSelectEc;
    this.tvSwipeCardTitle = tvSwipeCardTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectricSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectricSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachToRoot
    // is always false here and attaching is done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_electric_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share this single lookup, so a layout that lacks a required view fails
    // the same way however the binding is made.
    return bind(root);
  }

  @NonNull
  public static FragmentElectricSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // findChildViewById looks beneath rootView, not at rootView itself; its result is typed by
      // the variable it is assigned to, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      id = R.id.EndView;
      ConstraintLayout EndView = ViewBindings.findChildViewById(rootView, id);
      if (EndView == null) {
        // Leaving the labelled block skips the constructor and falls through to the throw, with id
        // still holding the id of EndView.
        break missingId;
      }

      id = R.id.FirmwareUpgrade;
      LinearLayout FirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (FirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.StartView;
      ConstraintLayout StartView = ViewBindings.findChildViewById(rootView, id);
      if (StartView == null) {
        break missingId;
      }

      id = R.id.aliasName;
      TextView aliasName = ViewBindings.findChildViewById(rootView, id);
      if (aliasName == null) {
        break missingId;
      }

      id = R.id.aliasView;
      LinearLayout aliasView = ViewBindings.findChildViewById(rootView, id);
      if (aliasView == null) {
        break missingId;
      }

      id = R.id.deleteDevice;
      Button deleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (deleteDevice == null) {
        break missingId;
      }

      // Underscores in the id become camel case in the field name.
      id = R.id.ll_swipe_card_charge;
      LinearLayout llSwipeCardCharge = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeCardCharge == null) {
        break missingId;
      }

      id = R.id.outView;
      ConstraintLayout outView = ViewBindings.findChildViewById(rootView, id);
      if (outView == null) {
        break missingId;
      }

      id = R.id.right1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right2;
      ImageView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right3;
      ImageView right3 = ViewBindings.findChildViewById(rootView, id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.select_control;
      TextView selectControl = ViewBindings.findChildViewById(rootView, id);
      if (selectControl == null) {
        break missingId;
      }

      id = R.id.select_end;
      TextView selectEnd = ViewBindings.findChildViewById(rootView, id);
      if (selectEnd == null) {
        break missingId;
      }

      id = R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      // A mixed id such as siteName_set keeps its existing capitals and drops the underscore,
      // giving siteNameSet.
      id = R.id.siteName_set;
      TextView siteNameSet = ViewBindings.findChildViewById(rootView, id);
      if (siteNameSet == null) {
        break missingId;
      }

      id = R.id.siteView;
      LinearLayout siteView = ViewBindings.findChildViewById(rootView, id);
      if (siteView == null) {
        break missingId;
      }

      id = R.id.siteView_set;
      LinearLayout siteViewSet = ViewBindings.findChildViewById(rootView, id);
      if (siteViewSet == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_chargingSwitch;
      TextView tvChargingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingSwitch == null) {
        break missingId;
      }

      // Capital letters in an id survive the mapping: tv_Control becomes tvControl and tv_EC
      // becomes tvEC.
      id = R.id.tv_Control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_EC;
      TextView tvEC = ViewBindings.findChildViewById(rootView, id);
      if (tvEC == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_endSwitch;
      TextView tvEndSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSwitch == null) {
        break missingId;
      }

      id = R.id.tv_selectEc;
      TextView tvSelectEc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEc == null) {
        break missingId;
      }

      id = R.id.tv_swipe_card_title;
      TextView tvSwipeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned views; the cast assumes the layout root
      // is a NestedScrollView and throws ClassCastException if it is not.
      return new FragmentElectricSetBinding((NestedScrollView) rootView, EndView, FirmwareUpgrade,
          StartView, aliasName, aliasView, deleteDevice, llSwipeCardCharge, outView, right1, right2,
          right3, selectControl, selectEnd, siteName, siteNameSet, siteView, siteViewSet, title1,
          title2, title3, tvCardNum, tvChargingSwitch, tvControl, tvEC, tvEnd, tvEndSwitch,
          tvSelectEc, tvSwipeCardTitle, tvUpdate);
    }
    // Turns the numeric id of the first missing view into its full resource name, for example
    // com.norribex.smartpower:id/tv_update, so the message shows which view the layout lacks;
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block; a missing view is
    // a mismatch between layout and binding and ends binding at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
