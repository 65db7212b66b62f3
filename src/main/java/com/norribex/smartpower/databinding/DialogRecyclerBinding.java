/*
 * Binds R.layout.dialog_recycler. Its root ConstraintLayout holds two Buttons, a RecyclerView and
 * a TextView, found by bt_cancel, bt_confirm, content_recycler and tv_title. inflate loads the
 * layout and hands the root to bind. bind looks the four ids up in that order and calls the
 * private constructor only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class DialogRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind, so every argument has already been checked for null.
   */
  private DialogRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConfirm, @NonNull RecyclerView contentRecycler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.contentRecycler = contentRecycler;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root even when a parent is given. The parent
    // then only supplies layout params, and attachToParent decides whether addView follows.
    View root = inflater.inflate(R.layout.dialog_recycler, parent, false);
    // A true flag with a null parent throws at addView, before any binding is attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search. On a break it therefore names the view that was not
    // found. Example: with content_recycler absent, both buttons bind, and the exception names
    // content_recycler.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.content_recycler;
      // The view must be a RecyclerView or a subclass of it. Any other class with this id throws
      // ClassCastException at this assignment.
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new DialogRecyclerBinding((ConstraintLayout) rootView, btCancel, btConfirm,
          contentRecycler, tvTitle);
    }
    // Only the first missing id is reported. Later lookups are never reached once the block is
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
