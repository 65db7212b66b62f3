/*
 * Wraps the list_pop_layout view tree so callers get typed references to its root FrameLayout and
 * four child views instead of repeated id lookups. Either inflate overload builds the tree and
 * hands it to bind, which finds each required child by id and only then constructs the holder.
 * Callers who already have the tree call bind directly. All references are final and set once in
 * the private constructor.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ListPopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomGroup;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout topGroup;

  private ListPopLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomGroup,
      @NonNull ConstraintLayout contentView, @NonNull RecyclerView recycler,
      @NonNull FrameLayout topGroup) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.contentView = contentView;
    this.recycler = recycler;
    this.topGroup = topGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout params but still returns
    // the inflated root rather than the parent. The root is then added by hand only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. Lookups run in field order, so the first absent child is the one
    // reported.
    missingId: {
      id = R.id.bottomGroup;
      FrameLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.topGroup;
      FrameLayout topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast requires the layout's root to be
      // a FrameLayout, otherwise ClassCastException is thrown here.
      return new ListPopLayoutBinding((FrameLayout) rootView, bottomGroup, contentView, recycler,
          topGroup);
    }
    // Example: if recycler is absent, id is R.id.recycler and the message ends with its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
