/*
 * Binds the swipe card list item layout, whose root is an OutlineConstraintLayout, to an image
 * view and two text views. bind looks up iv_rfid, tv_card_name and tv_card_number in that order
 * and throws on the first absent one; otherwise the private constructor stores all three with the
 * cast root.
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

public final class LayoutSwipeCardListItemBinding implements ViewBinding {
  @NonNull
  private final OutlineConstraintLayout rootView;

  @NonNull
  public final ImageView ivRfid;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  private LayoutSwipeCardListItemBinding(@NonNull OutlineConstraintLayout rootView,
      @NonNull ImageView ivRfid, @NonNull TextView tvCardName, @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.ivRfid = ivRfid;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public OutlineConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout parameters from the layout are not created and the
   * caller attaches getRoot() itself.
   */
  @NonNull
  public static LayoutSwipeCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_card_list_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeCardListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the error: if iv_rfid and tv_card_number are both absent, only iv_rfid
      // is named.
      id = R.id.iv_rfid;
      ImageView ivRfid = ViewBindings.findChildViewById(rootView, id);
      if (ivRfid == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // Cast happens after all three lookups succeed; a root that is not an
      // OutlineConstraintLayout throws ClassCastException here.
      return new LayoutSwipeCardListItemBinding((OutlineConstraintLayout) rootView, ivRfid,
          tvCardName, tvCardNumber);
    }
    // Reached only by a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
