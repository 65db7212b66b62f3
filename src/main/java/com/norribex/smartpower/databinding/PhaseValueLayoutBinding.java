/*
 * Holds typed references to the phase_value_layout tree: a ConstraintLayout root with select text
 * views for phases A, B, C and N and a time selector text. Callers either inflate the layout
 * through one of the two inflate methods, both ending in bind, or pass a tree they already have to
 * bind. bind verifies all five children before creating the holder.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class PhaseValueLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectPhaseA;

  @NonNull
  public final TextView selectPhaseB;

  @NonNull
  public final TextView selectPhaseC;

  @NonNull
  public final TextView selectPhaseN;

  @NonNull
  public final TextView selectTime;

  private PhaseValueLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectPhaseA, @NonNull TextView selectPhaseB,
      @NonNull TextView selectPhaseC, @NonNull TextView selectPhaseN,
      @NonNull TextView selectTime) {
    this.rootView = rootView;
    this.selectPhaseA = selectPhaseA;
    this.selectPhaseB = selectPhaseB;
    this.selectPhaseC = selectPhaseC;
    this.selectPhaseN = selectPhaseN;
    this.selectTime = selectTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhaseValueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhaseValueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root proper layout params while keeping the
    // returned view the root itself. The optional addView below therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.phase_value_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhaseValueLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow select_phaseA, B, C, N, then select_time, and id is overwritten before each
    // so a break leaves it pointing at the failing lookup. For example, a layout lacking only
    // select_time reports that id even though the four phase views were found.
    missingId: {
      id = R.id.select_phaseA;
      // The local's declared type drives the generic cast, so a view with this id that is not a
      // TextView throws ClassCastException instead of returning null.
      TextView selectPhaseA = ViewBindings.findChildViewById(rootView, id);
      if (selectPhaseA == null) {
        break missingId;
      }

      id = R.id.select_phaseB;
      TextView selectPhaseB = ViewBindings.findChildViewById(rootView, id);
      if (selectPhaseB == null) {
        break missingId;
      }

      id = R.id.select_phaseC;
      TextView selectPhaseC = ViewBindings.findChildViewById(rootView, id);
      if (selectPhaseC == null) {
        break missingId;
      }

      id = R.id.select_phaseN;
      TextView selectPhaseN = ViewBindings.findChildViewById(rootView, id);
      if (selectPhaseN == null) {
        break missingId;
      }

      id = R.id.select_time;
      TextView selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      // All five children exist by this point; the root must be a ConstraintLayout for the cast to
      // succeed.
      return new PhaseValueLayoutBinding((ConstraintLayout) rootView, selectPhaseA, selectPhaseB,
          selectPhaseC, selectPhaseN, selectTime);
    }
    // The message carries the resource name of the missing id, which is more useful than the raw
    // integer when the layout and this class drift apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
