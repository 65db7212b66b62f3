/*
 * Wraps the item_table_record_layout views: inflate builds the hierarchy and passes its root to
 * bind, which looks up four text views by id and stores them, with the LinearLayout root, in final
 * fields. A layout missing any of those ids makes bind throw rather than return a partly filled
 * binding.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class ItemTableRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvName;

  private ItemTableRecordLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvg,
      @NonNull TextView tvMax, @NonNull TextView tvMin, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAvg = tvAvg;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can make layout params that suit it. Attaching is done
    // by hand so that bind always gets the inflated root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_table_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableRecordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block past the return, with id holding the failed lookup; if tv_avg and
    // tv_max resolve but tv_min does not, the exception names tv_min.
    missingId: {
      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemTableRecordLayoutBinding((LinearLayout) rootView, tvAvg, tvMax, tvMin, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
