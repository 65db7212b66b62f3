/*
 * Binds the country picker layout's RecyclerView to a typed field. inflate builds the layout
 * detached and hands it to bind, which looks up the single ID and throws, naming it, when it is
 * absent.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norribex.login.R;

/**
 * Binds activity_select_country: the country list.
 */
public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryRecycler;

  /**
   * Private, so instances come only from bind with the list already found.
   */
  private ActivitySelectCountryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView countryRecycler) {
    this.rootView = rootView;
    this.countryRecycler = countryRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's root rather than the parent is bound.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, country_recycler is the only ID a break can report.
      id = R.id.country_recycler;
      RecyclerView countryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (countryRecycler == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast.
      return new ActivitySelectCountryBinding((LinearLayout) rootView, countryRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
