/*
 * Binds select_country_layout, a FrameLayout root holding a TextView, editCountry, found by ID. It
 * is used on its own through inflate and also nested: FragmentRegisterPhoneBinding.bind calls bind
 * here on its countryLayout child, so a missing edit_country surfaces from inside that outer bind.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.login.R;

public final class SelectCountryLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so the view behind edit_country must be a TextView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView editCountry;

  private SelectCountryLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editCountry) {
    this.rootView = rootView;
    this.editCountry = editCountry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_country_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_country;
      TextView editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      return new SelectCountryLayoutBinding((FrameLayout) rootView, editCountry);
    }
    // id still holds edit_country here, the only ID this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
