/*
 * Gives typed access to one fragment_register_email view tree with a ConstraintLayout root and
 * fourteen child references. inflate builds the tree from that layout and passes the root to bind,
 * which looks up each required child by id in a fixed order. It wraps the countryLayout view in a
 * SelectCountryLayoutBinding, then calls the private constructor with all of them. The children
 * cover an agreement row with a checkbox, a second checkbox, code and password containers with
 * their EditText fields, an image and several TextViews. If any lookup finds nothing, bind throws
 * NullPointerException naming that id instead of returning.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.login.R;

public final class FragmentRegisterEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * Typed as LinearLayout, so the view under checkAgreementView must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout checkAgreementView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox checkboxEyes;

  /**
   * codeLayout and passwordLayout are FrameLayout containers held apart from the EditText fields
   * editCode and editPassword, which are looked up by their own ids.
   */
  @NonNull
  public final FrameLayout codeLayout;

  /**
   * Held as a nested binding; the View found under countryLayout is not kept directly, only
   * through this binding's root.
   */
  @NonNull
  public final SelectCountryLayoutBinding countryLayout;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final FrameLayout passwordLayout;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private; every argument comes from a successful lookup in bind, so each field is non-null once
   * an instance exists.
   */
  private FragmentRegisterEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull LinearLayout checkAgreementView,
      @NonNull CheckBox checkbox, @NonNull CheckBox checkboxEyes, @NonNull FrameLayout codeLayout,
      @NonNull SelectCountryLayoutBinding countryLayout, @NonNull EditText editCode,
      @NonNull EditText editEmail, @NonNull EditText editPassword, @NonNull ImageView ivCode,
      @NonNull FrameLayout passwordLayout, @NonNull TextView tvCountry, @NonNull TextView tvPass,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.checkAgreementView = checkAgreementView;
    this.checkbox = checkbox;
    this.checkboxEyes = checkboxEyes;
    this.codeLayout = codeLayout;
    this.countryLayout = countryLayout;
    this.editCode = editCode;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.ivCode = ivCode;
    this.passwordLayout = passwordLayout;
    this.tvCountry = tvCountry;
    this.tvPass = tvPass;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root, which bind needs because it searches
    // children under it and casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_register_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the root is added before bind, so
      // a missing child still throws afterward.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in id-name order, btn_register through tv_privacy, and the first miss ends the
    // block; e.g. with checkbox_eyes and iv_code both absent, id holds checkbox_eyes at the break
    // and only it is reported.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.codeLayout;
      FrameLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      // Found as a plain View, since it is only handed on to SelectCountryLayoutBinding.bind
      // below.
      View countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }
      // Runs before edit_code and the later ids are checked, so any exception from
      // SelectCountryLayoutBinding.bind leaves this method before those lookups happen.
      SelectCountryLayoutBinding binding_countryLayout = SelectCountryLayoutBinding.bind(countryLayout);

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // ivCode is the only ImageView in this binding; it must exist even though nothing here gives
      // it an image.
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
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

      // Argument order must match the constructor, where editCode, editEmail and editPassword are
      // all EditText and codeLayout and passwordLayout are both FrameLayout, so a swap would still
      // compile and bind the wrong views.
      return new FragmentRegisterEmailBinding((ConstraintLayout) rootView, btnRegister,
          checkAgreementView, checkbox, checkboxEyes, codeLayout, binding_countryLayout, editCode,
          editEmail, editPassword, ivCode, passwordLayout, tvCountry, tvPass, tvPrivacy);
    }
    // The failing id is turned into its full package:type/entry name, e.g. one ending in
    // id/tv_pass when that view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
