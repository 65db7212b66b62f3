/*
 * Binds the fragment_add_swipe_card layout: a submit Button, four OutlineConstraintLayout
 * containers, an EditText, an ImageView, a CircularProgressBarView, two TextViews and a plain View
 * under a ConstraintLayout root. Both inflate overloads hand the inflated root to bind. bind looks
 * up each child by ID in field order. It returns a binding holding all of them, or throws
 * NullPointerException naming the first ID it could not find. rootView and clSwipeCardAdd hold the
 * same root object, and getRoot returns it.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;
import com.norribex.smartpower.view.CircularProgressBarView;

public final class FragmentAddSwipeCardBinding implements ViewBinding {
  /**
   * Same object as clSwipeCardAdd; assigned once from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final OutlineConstraintLayout clAddCardByApp;

  @NonNull
  public final OutlineConstraintLayout clAddCardByDevice;

  @NonNull
  public final OutlineConstraintLayout clCardInputContainer;

  @NonNull
  public final OutlineConstraintLayout clInputCard;

  @NonNull
  public final ConstraintLayout clSwipeCardAdd;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final CircularProgressBarView progressCircular;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvOr;

  /**
   * Typed as plain View, so any view class carrying the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAddSwipeCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull OutlineConstraintLayout clAddCardByApp,
      @NonNull OutlineConstraintLayout clAddCardByDevice,
      @NonNull OutlineConstraintLayout clCardInputContainer,
      @NonNull OutlineConstraintLayout clInputCard, @NonNull ConstraintLayout clSwipeCardAdd,
      @NonNull EditText etCardNumber, @NonNull ImageView ivQrcode,
      @NonNull CircularProgressBarView progressCircular, @NonNull TextView tvCardNumber,
      @NonNull TextView tvOr, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clAddCardByApp = clAddCardByApp;
    this.clAddCardByDevice = clAddCardByDevice;
    this.clCardInputContainer = clCardInputContainer;
    this.clInputCard = clInputCard;
    this.clSwipeCardAdd = clSwipeCardAdd;
    this.etCardNumber = etCardNumber;
    this.ivQrcode = ivQrcode;
    this.progressCircular = progressCircular;
    this.tvCardNumber = tvCardNumber;
    this.tvOr = tvOr;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so root is the layout's root rather than the parent;
    // addView below then attaches it. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSwipeCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id on the view that was missing and
    // the message below reports exactly that one.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_add_card_by_app;
      // findChildViewById is generic, so a view with this ID but a different class throws
      // ClassCastException on this assignment rather than returning null.
      OutlineConstraintLayout clAddCardByApp = ViewBindings.findChildViewById(rootView, id);
      if (clAddCardByApp == null) {
        break missingId;
      }

      id = R.id.cl_add_card_by_device;
      OutlineConstraintLayout clAddCardByDevice = ViewBindings.findChildViewById(rootView, id);
      if (clAddCardByDevice == null) {
        break missingId;
      }

      id = R.id.cl_card_input_container;
      OutlineConstraintLayout clCardInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardInputContainer == null) {
        break missingId;
      }

      id = R.id.cl_input_card;
      OutlineConstraintLayout clInputCard = ViewBindings.findChildViewById(rootView, id);
      if (clInputCard == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only the root's
      // descendants. A root that is not a ConstraintLayout throws ClassCastException here, but
      // only after the five lookups above have succeeded.
      ConstraintLayout clSwipeCardAdd = (ConstraintLayout) rootView;

      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressBarView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again here; the result is the same object as clSwipeCardAdd.
      return new FragmentAddSwipeCardBinding((ConstraintLayout) rootView, btnSubmit,
          clAddCardByApp, clAddCardByDevice, clCardInputContainer, clInputCard, clSwipeCardAdd,
          etCardNumber, ivQrcode, progressCircular, tvCardNumber, tvOr, viewLine);
    }
    // The message names the first missing ID in lookup order, e.g.
    // "com.norribex.smartpower:id/btn_submit" if the submit button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
