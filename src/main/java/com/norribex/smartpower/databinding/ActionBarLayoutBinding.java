/*
 * Binds the action_bar_layout layout, whose root must be a Toolbar, and holds its one required
 * text view, center_title. Both inflate overloads end in bind, and bind can also be called on a
 * view tree that already exists. bind either returns a complete binding or throws a
 * NullPointerException that names the missing id.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ActionBarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatTextView centerTitle;

  private ActionBarLayoutBinding(@NonNull Toolbar rootView, @NonNull AppCompatTextView centerTitle) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while leaving the attaching to the addView call below. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarLayoutBinding bind(@NonNull View rootView) {
    AppCompatTextView centerTitle = ViewBindings.findChildViewById(rootView, R.id.center_title);
    if (centerTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.center_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the view passed to bind is not a Toolbar.
    return new ActionBarLayoutBinding((Toolbar) rootView, centerTitle);
  }
}
