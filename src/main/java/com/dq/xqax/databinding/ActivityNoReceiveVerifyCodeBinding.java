/*
 * Binds activity_no_receive_verify_code: bind finds the call_phone view, then the included head,
 * which it wraps in a HeadBinding. It then builds the binding with the LinearLayout root. A
 * missing id stops the lookups and throws a NullPointerException with that id's resource name.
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

/**
 * Holds the views of activity_no_receive_verify_code, with the included header bound as a
 * HeadBinding.
 */
public final class ActivityNoReceiveVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View callPhone;

  /**
   * Binding for the included head, built in bind from the view with id layout_head.
   */
  @NonNull
  public final HeadBinding layoutHead;

  private ActivityNoReceiveVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull View callPhone, @NonNull HeadBinding layoutHead) {
    this.rootView = rootView;
    this.callPhone = callPhone;
    this.layoutHead = layoutHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoReceiveVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoReceiveVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_no_receive_verify_code, parent, false);
    // Needs a non-null parent when true, else NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoReceiveVerifyCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.call_phone;
      // Typed as plain View, so the view's class is not checked.
      View callPhone = ViewBindings.findChildViewById(rootView, id);
      // call_phone is checked first, so a layout missing both views reports call_phone.
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      return new ActivityNoReceiveVerifyCodeBinding((LinearLayout) rootView, callPhone,
          binding_layoutHead);
    }
    // id holds whichever lookup failed, for example R.id.layout_head when only the head is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
