/*
 * Binds the home advertisement screen's ConstraintLayout root to a constraint Group, an included
 * header, a service-end-time view, two time texts and a BaseWebView. inflate builds the tree from
 * R.layout.activity_home_advertisement and hands it to bind. bind finds the six ids in order and
 * wraps the header in a HeadBinding. It then either returns the binding or throws, naming the
 * first id not found.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.widget.BaseWebView;

public final class ActivityHomeAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a view inside the layout, so bind finds it by id like any
   * other child and stores it with its own type.
   */
  @NonNull
  public final Group groupServiceEndTime;

  /**
   * Holds a HeadBinding, not a layout view; bind builds it from the view with id ll_head.
   */
  @NonNull
  public final HeadBinding llHead;

  /**
   * Stored as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View llServiceEndTime;

  @NonNull
  public final TextView tvLeftTimeTitle;

  @NonNull
  public final TextView tvLeftTimeValue;

  @NonNull
  public final BaseWebView webView;

  private ActivityHomeAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupServiceEndTime, @NonNull HeadBinding llHead,
      @NonNull View llServiceEndTime, @NonNull TextView tvLeftTimeTitle,
      @NonNull TextView tvLeftTimeValue, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.groupServiceEndTime = groupServiceEndTime;
    this.llHead = llHead;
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
  public static ActivityHomeAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind's input the layout root; attaching happens only through
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAdvertisementBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Field names follow these ids with underscores dropped and the next letter capitalised, so
      // group_serviceEndTime becomes groupServiceEndTime.
      id = R.id.group_serviceEndTime;
      Group groupServiceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (groupServiceEndTime == null) {
        break missingId;
      }

      id = R.id.ll_head;
      View llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }
      HeadBinding binding_llHead = HeadBinding.bind(llHead);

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

      // All six references are non-null at this point; the cast to ConstraintLayout throws if the
      // layout root is of another type.
      return new ActivityHomeAdvertisementBinding((ConstraintLayout) rootView, groupServiceEndTime,
          binding_llHead, llServiceEndTime, tvLeftTimeTitle, tvLeftTimeValue, webView);
    }
    // Converts the failing id to its package:type/entry resource name; a missing tv_leftTimeValue,
    // for example, gives a name ending in id/tv_leftTimeValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
