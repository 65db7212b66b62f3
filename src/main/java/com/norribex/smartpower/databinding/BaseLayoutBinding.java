/*
 * Binds R.layout.base_layout. Its root LinearLayout is exposed twice: privately as the root and
 * publicly as baseContentView. The binding also holds a nested binding for the child with id
 * toolbar. inflate loads the layout, and bind finds the toolbar child and passes it to
 * ActionBarLayoutBinding.bind. Only then is the instance built.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class BaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseContentView;

  @NonNull
  public final ActionBarLayoutBinding toolbar;

  private BaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseContentView, @NonNull ActionBarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.baseContentView = baseContentView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is done here: the content view is the root itself, so the root must be a
      // LinearLayout. id is still unset at this point, which compiles because no break can come
      // before it is assigned.
      LinearLayout baseContentView = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped by its own binding class. Any exception from that call
      // propagates from here unchanged.
      ActionBarLayoutBinding binding_toolbar = ActionBarLayoutBinding.bind(toolbar);

      // rootView and baseContentView end up as the same object.
      return new BaseLayoutBinding((LinearLayout) rootView, baseContentView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
