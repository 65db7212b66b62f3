/*
 * Binds a layout whose FrameLayout root holds one more FrameLayout with ID fragment_layout.
 * inflate builds the tree, and bind either returns a binding holding both or throws an exception
 * naming the missing ID.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

/**
 * A view binding class for the layout file {@code activity_device_set.xml}.
 */
public final class ActivityDeviceSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate container from the root. findChildViewById searches the root's children, not the
   * root itself, so the root cannot stand in for fragment_layout.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityDeviceSetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only; attaching happens below, because inflating with attach
    // on would return the parent.
    View root = inflater.inflate(R.layout.activity_device_set, parent, false);
    // A null parent with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSetBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the code after the labeled block can name it. With a
    // single lookup, it can only be fragment_layout.
    int id;
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new ActivityDeviceSetBinding((FrameLayout) rootView, fragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
