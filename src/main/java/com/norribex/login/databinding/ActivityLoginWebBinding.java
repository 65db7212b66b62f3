/*
 * Binds the web login layout's WebView and its included network-error view, which is wrapped in
 * its own NetErrorLayoutBinding. inflate builds the root detached, optionally adds it to a parent,
 * and passes it to bind. bind resolves both IDs and throws, naming the first one that is not
 * found.
 */
package com.norribex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norribex.login.R;

/**
 * Binds activity_login_web: the page and the network-error view over it.
 */
public final class ActivityLoginWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetErrorLayoutBinding netErrorView;

  @NonNull
  public final WebView webView;

  /**
   * Private: instances come only from bind, with both references already resolved.
   */
  private ActivityLoginWebBinding(@NonNull FrameLayout rootView, @NonNull NetErrorLayoutBinding netErrorView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.netErrorView = netErrorView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned for binding; attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_login_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // netErrorView is the root of an included layout, so it is found first and wrapped as a
      // nested binding before the WebView lookup.
      id = R.id.netErrorView;
      View netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }
      // The wrapped view is exposed as the netErrorView field instead of a plain View.
      NetErrorLayoutBinding binding_netErrorView = NetErrorLayoutBinding.bind(netErrorView);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout for this cast to succeed.
      return new ActivityLoginWebBinding((FrameLayout) rootView, binding_netErrorView, webView);
    }
    // Only reached by a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
