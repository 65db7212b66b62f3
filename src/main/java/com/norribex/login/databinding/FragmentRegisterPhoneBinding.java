/*
 * Wraps the view tree of the phone registration layout fragment_register_phone. inflate builds the
 * layout and passes its root to bind, which looks up each required child by ID and stores it in a
 * final field, so callers reach the views through this object instead of repeated lookups. The
 * nested country selector gets its own SelectCountryLayoutBinding. A missing view stops binding
 * with a NullPointerException naming the first absent ID, so a partly filled instance is never
 * returned.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.login.R;

public final class FragmentRegisterPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's top element to be a
   * ConstraintLayout, and any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final LinearLayout checkAgreementView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox checkboxEyes;

  /**
   * Holds a nested binding rather than a view; its own root and editCountry field are reached
   * through it.
   */
  @NonNull
  public final SelectCountryLayoutBinding countryLayout;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final FrameLayout passwordLayout;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvPrivacy;

  private FragmentRegisterPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetCode,
      @NonNull LinearLayout checkAgreementView, @NonNull CheckBox checkbox,
      @NonNull CheckBox checkboxEyes, @NonNull SelectCountryLayoutBinding countryLayout,
      @NonNull EditText editPassword, @NonNull EditText editPhone,
      @NonNull FrameLayout passwordLayout, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryCode, @NonNull TextView tvPass, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.checkAgreementView = checkAgreementView;
    this.checkbox = checkbox;
    this.checkboxEyes = checkboxEyes;
    this.countryLayout = countryLayout;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.passwordLayout = passwordLayout;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvPass = tvPass;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so a non-null parent only supplies layout params here and
    // the addView below does the attaching; attachToParent true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.fragment_register_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup returns null and breaks out of the
    // labelled block, it still holds the ID of the view that was missing.
    int id;
    // The labelled block is a shared exit: each check that finds null jumps past the return to the
    // single error path after the block.
    missingId: {
      id = R.id.btn_getCode;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.checkAgreementView;
      LinearLayout checkAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_eyes;
      CheckBox checkboxEyes = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEyes == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      View countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }
      // The included country layout is bound at once; if its own edit_country child is absent,
      // that inner bind throws its own error before the remaining views here are checked.
      SelectCountryLayoutBinding binding_countryLayout = SelectCountryLayoutBinding.bind(countryLayout);

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      FrameLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FragmentRegisterPhoneBinding((ConstraintLayout) rootView, btnGetCode,
          checkAgreementView, checkbox, checkboxEyes, binding_countryLayout, editPassword,
          editPhone, passwordLayout, tvCountry, tvCountryCode, tvPass, tvPrivacy);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // edit_phone is reported as an id/edit_phone entry rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
