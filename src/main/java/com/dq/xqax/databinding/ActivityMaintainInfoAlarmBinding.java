/*
 * Binds activity_maintain_info_alarm. bind looks up the included head first and wraps it in a
 * HeadBinding, and only then looks for the web view, so a problem with the head is met before the
 * web view is checked. The binding is built only when both views are found; otherwise bind throws
 * a NullPointerException naming the missing id.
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

/**
 * Binding for activity_maintain_info_alarm: a head and a BaseWebView under a LinearLayout root.
 */
public final class ActivityMaintainInfoAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the HeadBinding built from the include, so head views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final BaseWebView webView;

  private ActivityMaintainInfoAlarmBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMaintainInfoAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintainInfoAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout's LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_maintain_info_alarm, parent, false);
    // True with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainInfoAlarmBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.web_view;
      // Throws ClassCastException if the view with this id is not a BaseWebView.
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMaintainInfoAlarmBinding((LinearLayout) rootView, binding_layoutHead,
          webView);
    }
    // For example, a layout without web_view leaves id at R.id.web_view, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
