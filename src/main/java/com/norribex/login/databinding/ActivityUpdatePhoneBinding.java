/*
 * Builds typed access to one activity_update_phone view tree: the inflate overloads create the
 * tree and pass its root to bind, which finds each required child by id, wraps the nested
 * countryLayout view in its own SelectCountryLayoutBinding, and keeps every reference in final
 * fields. Each instance refers to one view tree only, and instances share no state. bind either
 * returns a binding whose fields are all set or throws, so callers never see a partly filled
 * binding.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.login.R;

public final class ActivityUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final SelectCountryLayoutBinding countryLayout;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvTop;

  private ActivityUpdatePhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull SelectCountryLayoutBinding countryLayout, @NonNull EditText editAccount,
      @NonNull TextView tvCountry, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.countryLayout = countryLayout;
    this.editAccount = editAccount;
    this.tvCountry = tvCountry;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to supply layout params, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, so bind
    // searches the right tree; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still names the view that failed: if
    // edit_account is absent, btn_ok and countryLayout are found first and the message names
    // edit_account.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      View countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }
      SelectCountryLayoutBinding binding_countryLayout = SelectCountryLayoutBinding.bind(countryLayout);

      id = R.id.edit_account;
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout, even
      // if every child was found.
      return new ActivityUpdatePhoneBinding((LinearLayout) rootView, btnOk, binding_countryLayout,
          editAccount, tvCountry, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
