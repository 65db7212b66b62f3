/*
 * Binds a layout that holds one RecyclerView of device types inside a ConstraintLayout root. The
 * root is exposed both as rootView and as clDeviceTypeContainer. inflate creates the tree and
 * passes it to bind, which needs only one lookup and throws if that view is absent.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class FragmentDeviceTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeviceTypeContainer;

  @NonNull
  public final RecyclerView deviceTypeRecyclerView;

  private FragmentDeviceTypeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceTypeContainer,
      @NonNull RecyclerView deviceTypeRecyclerView) {
    this.rootView = rootView;
    this.clDeviceTypeContainer = clDeviceTypeContainer;
    this.deviceTypeRecyclerView = deviceTypeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens in the next step. That step
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before id is first assigned. The compiler accepts it because the only path
      // to the throw is the break below, which follows the assignment.
      ConstraintLayout clDeviceTypeContainer = (ConstraintLayout) rootView;

      id = R.id.deviceTypeRecyclerView;
      RecyclerView deviceTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRecyclerView == null) {
        break missingId;
      }

      return new FragmentDeviceTypeLayoutBinding((ConstraintLayout) rootView,
          clDeviceTypeContainer, deviceTypeRecyclerView);
    }
    // With a single lookup, any failure here reports deviceTypeRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
