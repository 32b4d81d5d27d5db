/*
 * Gives typed access to the two views of the activity_car_tip_details layout: a header wrapped in
 * HeadBinding, and a BaseWebView. inflate builds the layout and passes its root to bind. bind
 * finds both views by id and stores them with the LinearLayout root, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.widget.BaseWebView;

public final class ActivityCarTipDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final BaseWebView webView;

  private ActivityCarTipDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBinding layoutHead, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarTipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarTipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately below, so the view
    // returned here is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_car_tip_details, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarTipDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.web_view;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCarTipDetailsBinding((LinearLayout) rootView, binding_layoutHead, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
