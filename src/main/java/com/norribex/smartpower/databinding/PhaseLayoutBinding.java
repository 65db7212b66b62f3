/*
 * Binds the phase_layout tree, whose root is an OutlineLinearLayout, to eighteen typed child
 * references. These are four per-phase containers for A, B, C and N, a select text view and a
 * value text view for each phase, a frequency text, date and time texts, a value-type label, and
 * two more outline layouts. inflate builds the tree and delegates to bind. bind resolves all
 * eighteen ids in a fixed order and constructs the holder only when every one is present;
 * otherwise it throws, naming the first missing id. All references are final after construction.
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

import com.norribex.cembasemodule.view.OutlineLinearLayout;
import com.norribex.cembasemodule.view.OutlineTextView;
import com.norribex.smartpower.R;

public final class PhaseLayoutBinding implements ViewBinding {
  @NonNull
  private final OutlineLinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat phaseAView;

  @NonNull
  public final LinearLayoutCompat phaseBView;

  @NonNull
  public final LinearLayoutCompat phaseCView;

  @NonNull
  public final LinearLayoutCompat phaseNView;

  /**
   * phaseView has the same OutlineLinearLayout type as the root, but it is looked up by its own id
   * beneath the root rather than taken from getRoot().
   */
  @NonNull
  public final OutlineLinearLayout phaseView;

  @NonNull
  public final TextView selectPhaseA;

  @NonNull
  public final TextView selectPhaseB;

  @NonNull
  public final TextView selectPhaseC;

  @NonNull
  public final TextView selectPhaseN;

  @NonNull
  public final TextView tvHz;

  @NonNull
  public final TextView tvPhaseA;

  @NonNull
  public final TextView tvPhaseB;

  @NonNull
  public final TextView tvPhaseC;

  @NonNull
  public final TextView tvPhaseN;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final OutlineTextView tvValueType;

  @NonNull
  public final OutlineLinearLayout viewDate;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments follow the same order as the lookups in bind.
   */
  private PhaseLayoutBinding(@NonNull OutlineLinearLayout rootView,
      @NonNull LinearLayoutCompat phaseAView, @NonNull LinearLayoutCompat phaseBView,
      @NonNull LinearLayoutCompat phaseCView, @NonNull LinearLayoutCompat phaseNView,
      @NonNull OutlineLinearLayout phaseView, @NonNull TextView selectPhaseA,
      @NonNull TextView selectPhaseB, @NonNull TextView selectPhaseC,
      @NonNull TextView selectPhaseN, @NonNull TextView tvHz, @NonNull TextView tvPhaseA,
      @NonNull TextView tvPhaseB, @NonNull TextView tvPhaseC, @NonNull TextView tvPhaseN,
      @NonNull TextView tvSelectDate, @NonNull TextView tvSelectTime,
      @NonNull OutlineTextView tvValueType, @NonNull OutlineLinearLayout viewDate) {
    this.rootView = rootView;
    this.phaseAView = phaseAView;
    this.phaseBView = phaseBView;
    this.phaseCView = phaseCView;
    this.phaseNView = phaseNView;
    this.phaseView = phaseView;
    this.selectPhaseA = selectPhaseA;
    this.selectPhaseB = selectPhaseB;
    this.selectPhaseC = selectPhaseC;
    this.selectPhaseN = selectPhaseN;
    this.tvHz = tvHz;
    this.tvPhaseA = tvPhaseA;
    this.tvPhaseB = tvPhaseB;
    this.tvPhaseC = tvPhaseC;
    this.tvPhaseN = tvPhaseN;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectTime = tvSelectTime;
    this.tvValueType = tvValueType;
    this.viewDate = viewDate;
  }

  @Override
  @NonNull
  public OutlineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below so bind gets the
    // inflated root, not the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.phase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found. Everything looked up before that point is discarded.
    missingId: {
      id = R.id.phaseAView;
      // findChildViewById is generic, so the declared local type decides the cast. A view with
      // this id but a different class in the layout fails with ClassCastException rather than
      // returning null.
      LinearLayoutCompat phaseAView = ViewBindings.findChildViewById(rootView, id);
      if (phaseAView == null) {
        break missingId;
      }

      id = R.id.phaseBView;
      LinearLayoutCompat phaseBView = ViewBindings.findChildViewById(rootView, id);
      if (phaseBView == null) {
        break missingId;
      }

      id = R.id.phaseCView;
      LinearLayoutCompat phaseCView = ViewBindings.findChildViewById(rootView, id);
      if (phaseCView == null) {
        break missingId;
      }

      id = R.id.phaseNView;
      LinearLayoutCompat phaseNView = ViewBindings.findChildViewById(rootView, id);
      if (phaseNView == null) {
        break missingId;
      }

      id = R.id.phaseView;
      OutlineLinearLayout phaseView = ViewBindings.findChildViewById(rootView, id);
      if (phaseView == null) {
        break missingId;
      }

      // Resource ids use underscores (select_phaseA) while fields use camel case (selectPhaseA).
      // The pairing comes from these explicit lines, not from any name matching at runtime.
      id = R.id.select_phaseA;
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

      // The tv_ lookups follow the same pattern: hz first, then the four phase values in A, B, C,
      // N order, then date and time.
      id = R.id.tv_hz;
      TextView tvHz = ViewBindings.findChildViewById(rootView, id);
      if (tvHz == null) {
        break missingId;
      }

      id = R.id.tv_phaseA;
      TextView tvPhaseA = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseA == null) {
        break missingId;
      }

      id = R.id.tv_phaseB;
      TextView tvPhaseB = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseB == null) {
        break missingId;
      }

      id = R.id.tv_phaseC;
      TextView tvPhaseC = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseC == null) {
        break missingId;
      }

      id = R.id.tv_phaseN;
      TextView tvPhaseN = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseN == null) {
        break missingId;
      }

      id = R.id.tv_selectDate;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_selectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      // tvValueType is the only OutlineTextView lookup, so the layout's view with this id must be
      // of that class, not just any TextView.
      id = R.id.tv_valueType;
      OutlineTextView tvValueType = ViewBindings.findChildViewById(rootView, id);
      if (tvValueType == null) {
        break missingId;
      }

      // viewDate is the last check; a layout missing several views reports only the earliest in
      // this sequence, for example phaseAView before viewDate.
      id = R.id.view_date;
      OutlineLinearLayout viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass. The root cast requires the layout's root to
      // be an OutlineLinearLayout.
      return new PhaseLayoutBinding((OutlineLinearLayout) rootView, phaseAView, phaseBView,
          phaseCView, phaseNView, phaseView, selectPhaseA, selectPhaseB, selectPhaseC,
          selectPhaseN, tvHz, tvPhaseA, tvPhaseB, tvPhaseC, tvPhaseN, tvSelectDate, tvSelectTime,
          tvValueType, viewDate);
    }
    // Example: a layout without tv_hz produces a message ending in the full resource name for
    // tv_hz, taken from the id left by the last reassignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
