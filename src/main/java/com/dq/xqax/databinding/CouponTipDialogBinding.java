/*
 * Wraps the coupon_tip_dialog layout: a LinearLayout root holding two TextViews, agree and
 * noAgree. inflate builds the view tree detached, optionally adds it to a parent, then delegates
 * to bind. bind must find both TextViews among the root's descendants before it constructs the
 * immutable binding.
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

public final class CouponTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView noAgree;

  private CouponTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView noAgree) {
    this.rootView = rootView;
    this.agree = agree;
    this.noAgree = noAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller receives a standalone root to
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponTipDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run agree then no_agree; if both IDs are absent the exception names agree, because
      // the block exits at the first null.
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.no_agree;
      TextView noAgree = ViewBindings.findChildViewById(rootView, id);
      if (noAgree == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even after
      // both lookups succeeded.
      return new CouponTipDialogBinding((LinearLayout) rootView, agree, noAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
