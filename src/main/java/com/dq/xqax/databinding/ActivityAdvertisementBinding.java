/*
 * Gives typed access to the advertisement layout, whose root is a ConstraintLayout. inflate builds
 * R.layout.activity_advertisement and passes it to bind. bind resolves six ids in a fixed order: a
 * constraint Group, the included header (wrapped as HeadBinding), a plain View, two TextViews and
 * a BaseWebView. It then fills the final fields once through the private constructor. The first id
 * that cannot be found ends bind with a NullPointerException carrying that id's resource name.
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

public final class ActivityAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group. Changing its visibility applies to every view it references,
   * so those views can be shown or hidden together.
   */
  @NonNull
  public final Group groupServiceEndTime;

  @NonNull
  public final HeadBinding llHead;

  /**
   * This field is typed as plain View, so bind needs no narrower cast, and the layout may use any
   * view class for this id.
   */
  @NonNull
  public final View llServiceEndTime;

  @NonNull
  public final TextView tvLeftTimeTitle;

  @NonNull
  public final TextView tvLeftTimeValue;

  @NonNull
  public final BaseWebView webView;

  private ActivityAdvertisementBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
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
      // The included header's root is wrapped right away, so llHead exposes the header's own views
      // rather than the bare included view.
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
      // findChildViewById is generic, so the cast to BaseWebView happens on assignment. A view of
      // another class under this id throws ClassCastException rather than taking the missing-view
      // path.
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityAdvertisementBinding((ConstraintLayout) rootView, groupServiceEndTime,
          binding_llHead, llServiceEndTime, tvLeftTimeTitle, tvLeftTimeValue, webView);
    }
    // The message names whichever id was being resolved when the lookup failed. If only web_view
    // is absent, the five earlier lookups succeed and the message names web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
