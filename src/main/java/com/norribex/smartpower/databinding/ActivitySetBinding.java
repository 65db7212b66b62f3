/*
 * Wraps the activity_set layout: inflate builds the tree and bind finds eight required
 * descendants, three OutlineConstraintLayout containers, a Button and four TextViews, returning
 * them as final fields beside the ConstraintLayout root. Lookups run in a fixed order, and the
 * first one that fails ends binding with a NullPointerException naming its resource entry.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to this declared type when assigned, so if the layout element
   * becomes another class, bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final OutlineConstraintLayout accountView;

  @NonNull
  public final OutlineConstraintLayout bindPhoneView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final OutlineConstraintLayout withdrawAuthorizationView;

  /**
   * Private, so bind is the only creator and every argument has passed its lookup.
   */
  private ActivitySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineConstraintLayout accountView,
      @NonNull OutlineConstraintLayout bindPhoneView, @NonNull Button btnLogout,
      @NonNull TextView tvAccount, @NonNull TextView tvBind, @NonNull TextView tvChange,
      @NonNull TextView tvPassword,
      @NonNull OutlineConstraintLayout withdrawAuthorizationView) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.bindPhoneView = bindPhoneView;
    this.btnLogout = btnLogout;
    this.tvAccount = tvAccount;
    this.tvBind = tvBind;
    this.tvChange = tvChange;
    this.tvPassword = tvPassword;
    this.withdrawAuthorizationView = withdrawAuthorizationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the failure path can name it; for example, if btn_logout
      // is missing, accountView and bindPhoneView succeed, id becomes R.id.btn_logout, the block
      // is left, and the four TextViews and withdrawAuthorizationView are never searched.
      id = R.id.accountView;
      OutlineConstraintLayout accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.bindPhoneView;
      OutlineConstraintLayout bindPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneView == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.withdrawAuthorizationView;
      OutlineConstraintLayout withdrawAuthorizationView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAuthorizationView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivitySetBinding((ConstraintLayout) rootView, accountView, bindPhoneView,
          btnLogout, tvAccount, tvBind, tvChange, tvPassword, withdrawAuthorizationView);
    }
    // getResourceName converts the failing id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
