/*
 * Binds item_warn, a LinearLayoutCompat root holding three text views for exception, method and
 * type. inflate builds the views and calls bind, which finds each child by id and keeps it in a
 * public final field. bind either returns a binding with every field set or throws.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ItemWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvType;

  private ItemWarnBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvException,
      @NonNull TextView tvMethod, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvException = tvException;
    this.tvMethod = tvMethod;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup so that, after a break, it names the lookup that
    // failed; for example, a missing tv_method leaves id at R.id.tv_method even though
    // tv_exception was found.
    missingId: {
      id = R.id.tv_exception;
      TextView tvException = ViewBindings.findChildViewById(rootView, id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root.
      return new ItemWarnBinding((LinearLayoutCompat) rootView, tvException, tvMethod, tvType);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
