/*
 * Holds typed references to four child views of the login activity layout, looked up once at bind
 * time. inflate creates the layout, optionally attaches it to a parent, and hands the root to
 * bind. bind resolves each ID in turn and throws with the resource name of the first one that is
 * missing.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norribex.login.R;

/**
 * Binds activity_login: the sign-in form's container, the switch between password and code sign-in, sign-up and the agreement checkbox.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout loginContainer;

  @NonNull
  public final TextView tvSwitchLogin;

  /**
   * Private, so instances come only from bind, which has already checked that every view was
   * found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister, @NonNull CheckBox checkbox, @NonNull FrameLayout loginContainer, @NonNull TextView tvSwitchLogin) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.checkbox = checkbox;
    this.loginContainer = loginContainer;
    this.tvSwitchLogin = tvSwitchLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; it is added by hand next.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view for the message below.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.login_container;
      FrameLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.tv_switch_login;
      TextView tvSwitchLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLogin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnRegister, checkbox, loginContainer, tvSwitchLogin);
    }
    // Reached only through a break; getResourceName turns the int ID into its readable
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
