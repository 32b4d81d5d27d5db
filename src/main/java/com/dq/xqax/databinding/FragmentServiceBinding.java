/*
 * Wraps the inflated fragment_service layout, giving typed access to the location text, the
 * refresh container and a BaseWebView. bind resolves the three ids in field order and calls the
 * private constructor only when all are present. Both inflate overloads return through bind.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.widget.BaseWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_service: the current city and the service page inside a refresh layout.
 */
public final class FragmentServiceBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot with the LinearLayout type that the cast in bind enforces.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseWebView webView;

  private FragmentServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView currentLocation,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.currentLocation = currentLocation;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // With a null parent, this addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break the message names the view that came
      // back null.
      id = R.id.current_location;
      TextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The lookup is generic, so a view under web_view that is not a BaseWebView throws
      // ClassCastException here, which bypasses the missing-id message.
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // ClassCastException if the root view is not a LinearLayout.
      return new FragmentServiceBinding((LinearLayout) rootView, currentLocation, refreshLayout,
          webView);
    }
    // Converts the stored id to its resource name. This is only reached after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
