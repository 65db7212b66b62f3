/*
 * Binds a layout whose ConstraintLayout root holds a SmartHeader, a SmartRefreshLayout and a
 * RecyclerView. inflate produces the tree and hands it to bind. bind looks up the three children
 * by ID in order and either returns a binding holding all of them or throws an exception naming
 * the first ID not found.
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
import com.norribex.smartpower.view.SmartHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout file {@code activity_data_record_list.xml}.
 */
public final class ActivityDataRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartHeader headView;

  /**
   * The refresh container from the SmartRefreshLayout library. It is found by ID beneath the root
   * like the other views; it is not the root itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvDataRecord;

  private ActivityDataRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartHeader headView, @NonNull SmartRefreshLayout refreshView,
      @NonNull RecyclerView rvDataRecord) {
    this.rootView = rootView;
    this.headView = headView;
    this.refreshView = refreshView;
    this.rvDataRecord = rvDataRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout params. Attaching happens below, because
    // inflating with attach on would return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_data_record_list, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is headView, refreshView, rv_data_record. For example, with only rv_data_record
   * absent, the first two succeed and the exception names rv_data_record.
   */
  @NonNull
  public static ActivityDataRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // These IDs are camelCase while rv_data_record is snake_case. Each R.id constant mirrors the
      // android:id written in the layout, so renaming one side alone breaks the build.
      id = R.id.headView;
      SmartHeader headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_data_record;
      RecyclerView rvDataRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvDataRecord == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityDataRecordListBinding((ConstraintLayout) rootView, headView, refreshView,
          rvDataRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
