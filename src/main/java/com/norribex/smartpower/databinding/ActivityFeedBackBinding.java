/*
 * Binds a layout whose ScrollView root holds a submit button, two EditTexts, a TextView, a
 * sortable photo grid from the ninephoto module and an upload TextView. inflate builds the tree,
 * bind finds the six views by ID in a fixed order, and the private constructor stores them. A
 * missing view stops bind with an exception naming its ID.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.ninephoto.view.BGASortableNinePhotoLayout;
import com.norribex.smartpower.R;

/**
 * A view binding class for the layout file {@code activity_feed_back.xml}.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editContact;

  @NonNull
  public final EditText editContent;

  /**
   * Declared as TextView, unlike editContact and editContent. An EditText in the layout would
   * still be assignable, since EditText extends TextView, but callers see only TextView methods
   * through this field.
   */
  @NonNull
  public final TextView editNumber;

  /**
   * Typed as BGASortableNinePhotoLayout. The view with ID nine_photo must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BGASortableNinePhotoLayout ninePhoto;

  @NonNull
  public final TextView tvUpload;

  private ActivityFeedBackBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText editContact, @NonNull EditText editContent, @NonNull TextView editNumber,
      @NonNull BGASortableNinePhotoLayout ninePhoto, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editContact = editContact;
    this.editContent = editContent;
    this.editNumber = editNumber;
    this.ninePhoto = ninePhoto;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params, so that inflate returns this layout's root rather than
    // the parent; attaching happens below.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is btn_submit, edit_contact, edit_content, editNumber, nine_photo, tv_upload. For
   * example, if nine_photo is absent, the first four lookups succeed, tv_upload is never searched,
   * and the exception names nine_photo.
   */
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_contact;
      EditText editContact = ViewBindings.findChildViewById(rootView, id);
      if (editContact == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      // This ID is camelCase while its neighbours are snake_case. The constant must match the
      // android:id in the layout exactly.
      id = R.id.editNumber;
      TextView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.nine_photo;
      BGASortableNinePhotoLayout ninePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ninePhoto == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView.
      return new ActivityFeedBackBinding((ScrollView) rootView, btnSubmit, editContact, editContent,
          editNumber, ninePhoto, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
