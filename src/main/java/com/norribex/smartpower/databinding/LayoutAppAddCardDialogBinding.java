/*
 * Binds layout_app_add_card_dialog: an OutlineConstraintLayout root containing a close image, a
 * CircularProgressBarView and three text views for the RFID title, RFID tips and bottom tips.
 * inflate builds the hierarchy and passes the root to bind, which resolves the five children by id
 * in order and stores them in public final fields. Any missing child aborts the bind with a
 * NullPointerException naming it, so a returned binding never holds a null view.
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
import com.norribex.smartpower.view.CircularProgressBarView;

public final class LayoutAppAddCardDialogBinding implements ViewBinding {
  @NonNull
  private final OutlineConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the app's own progress view; a view of another class under progress_circular fails
   * with ClassCastException at the lookup.
   */
  @NonNull
  public final CircularProgressBarView progressCircular;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvRfidTips;

  @NonNull
  public final TextView tvRfidTitle;

  private LayoutAppAddCardDialogBinding(@NonNull OutlineConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull CircularProgressBarView progressCircular,
      @NonNull TextView tvBottomTips, @NonNull TextView tvRfidTips,
      @NonNull TextView tvRfidTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressCircular = progressCircular;
    this.tvBottomTips = tvBottomTips;
    this.tvRfidTips = tvRfidTips;
    this.tvRfidTitle = tvRfidTitle;
  }

  @Override
  @NonNull
  public OutlineConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppAddCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppAddCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The root is attached here by hand when asked, so parent
    // must not be null in that case, and bind always gets the dialog root.
    View root = inflater.inflate(R.layout.layout_app_add_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppAddCardDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return, and id then holds the failed lookup; if the first four views
    // exist but tv_rfid_title does not, the message names tv_rfid_title.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressBarView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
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

      return new LayoutAppAddCardDialogBinding((OutlineConstraintLayout) rootView, ivClose,
          progressCircular, tvBottomTips, tvRfidTips, tvRfidTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
