/*
 * Binds the activity_product_detail layout under a ConstraintLayout root: an included header, a
 * service-end-time row with a title text and a value text, and a BaseWebView. inflate hands the
 * inflated root to bind. bind checks five ids in the order layout_head, ll_serviceEndTime,
 * tv_leftTimeTitle, tv_leftTimeValue, web_view and stops at the first one that is absent, throwing
 * a NullPointerException that names it. The private constructor runs only when all five are found,
 * so every public field of a returned binding is non-null.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.widget.BaseWebView;

public final class ActivityProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding layoutHead;

  /**
   * Typed as plain View, so callers get only View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View llServiceEndTime;

  @NonNull
  public final TextView tvLeftTimeTitle;

  @NonNull
  public final TextView tvLeftTimeValue;

  @NonNull
  public final BaseWebView webView;

  /**
   * Called only from bind, once all five lookups have succeeded.
   */
  private ActivityProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadBinding layoutHead, @NonNull View llServiceEndTime,
      @NonNull TextView tvLeftTimeTitle, @NonNull TextView tvLeftTimeValue,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.llServiceEndTime = llServiceEndTime;
    this.tvLeftTimeTitle = tvLeftTimeTitle;
    this.tvLeftTimeValue = tvLeftTimeValue;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the layout's own root; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup. If tv_leftTimeValue and web_view are both missing, the
    // block breaks at tv_leftTimeValue and that is the id reported.
    missingId: {
      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The included header view is wrapped in its own binding before the remaining lookups run.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.ll_serviceEndTime;
      View llServiceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llServiceEndTime == null) {
        break missingId;
      }

      id = R.id.tv_leftTimeTitle;
      TextView tvLeftTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_leftTimeValue;
      TextView tvLeftTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeValue == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityProductDetailBinding((ConstraintLayout) rootView, binding_layoutHead,
          llServiceEndTime, tvLeftTimeTitle, tvLeftTimeValue, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
