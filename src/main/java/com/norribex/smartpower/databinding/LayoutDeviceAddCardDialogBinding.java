/*
 * Binds the add-card dialog layout, rooted in an OutlineConstraintLayout, to typed fields for two
 * images and four text views. inflate builds the view tree and passes its root to bind. bind
 * requires all six children and looks them up in a fixed order. It either returns the binding or
 * throws for the first one missing.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

public final class LayoutDeviceAddCardDialogBinding implements ViewBinding {
  /**
   * Typed as OutlineConstraintLayout, the class the root is cast to in bind; getRoot returns it
   * with that type.
   */
  @NonNull
  private final OutlineConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeviceNfc;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvRfidTips;

  @NonNull
  public final TextView tvRfidTitle;

  private LayoutDeviceAddCardDialogBinding(@NonNull OutlineConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDeviceNfc, @NonNull TextView tvBottomTips,
      @NonNull TextView tvCountDown, @NonNull TextView tvRfidTips, @NonNull TextView tvRfidTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDeviceNfc = ivDeviceNfc;
    this.tvBottomTips = tvBottomTips;
    this.tvCountDown = tvCountDown;
    this.tvRfidTips = tvRfidTips;
    this.tvRfidTitle = tvRfidTitle;
  }

  @Override
  @NonNull
  public OutlineConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceAddCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceAddCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. attachToRoot false keeps the returned view
    // as the dialog root. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_device_add_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceAddCardDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first, so a break lands on the throw with id naming the missing child, and
    // the later children are not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_device_nfc;
      ImageView ivDeviceNfc = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNfc == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_rfid_tips;
      TextView tvRfidTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRfidTips == null) {
        break missingId;
      }

      id = R.id.tv_rfid_title;
      TextView tvRfidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRfidTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root of another class throws
      // ClassCastException on this cast.
      return new LayoutDeviceAddCardDialogBinding((OutlineConstraintLayout) rootView, ivClose,
          ivDeviceNfc, tvBottomTips, tvCountDown, tvRfidTips, tvRfidTitle);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
