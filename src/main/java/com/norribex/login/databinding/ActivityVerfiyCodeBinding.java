/*
 * Gives typed access to one activity_verfiy_code view tree: inflate creates the tree from that
 * layout and hands its root to bind, which looks up five required children by id and stores them
 * with the root in final fields. One of them, tvGetCode, must be a CountDownTextView rather than a
 * plain TextView. bind either returns a complete binding or throws NullPointerException naming the
 * first id it could not find.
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

import com.norribex.cembasemodule.view.CountDownTextView;
import com.norribex.login.R;

public final class ActivityVerfiyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final CountDownTextView tvGetCode;

  private ActivityVerfiyCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText editCode, @NonNull TextView tvAccount, @NonNull TextView tvFirst,
      @NonNull CountDownTextView tvGetCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.editCode = editCode;
    this.tvAccount = tvAccount;
    this.tvFirst = tvFirst;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerfiyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerfiyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here; attaching is done below after inflation, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_verfiy_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerfiyCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first miss leaves the block; e.g. with edit_code and
    // tv_first both missing, id still holds edit_code and only that one is reported.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      CountDownTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActivityVerfiyCodeBinding((LinearLayout) rootView, btnOk, editCode, tvAccount,
          tvFirst, tvGetCode);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message reads
    // like package:id/edit_code rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
