/*
 * Holds typed references to the views of the account security layout so callers skip repeated
 * lookups. Both inflate overloads inflate R.layout.activity_account_security and hand the root to
 * bind. bind looks up five required views by id, wraps the included header in its own HeadBinding,
 * and builds an immutable binding through the private constructor. A null lookup stops
 * construction with a NullPointerException naming the missing resource.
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

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceCancellation;

  /**
   * This holds a binding for the included header layout, not a raw View; bind builds it from the
   * view found under R.id.layout_head.
   */
  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llChangeTelephone;

  @NonNull
  public final TextView tvTelephone;

  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceCancellation, @NonNull HeadBinding layoutHead,
      @NonNull LinearLayout llChangePassword, @NonNull LinearLayout llChangeTelephone,
      @NonNull TextView tvTelephone) {
    this.rootView = rootView;
    this.deviceCancellation = deviceCancellation;
    this.layoutHead = layoutHead;
    this.llChangePassword = llChangePassword;
    this.llChangeTelephone = llChangeTelephone;
    this.tvTelephone = tvTelephone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent, while the addView below does the attaching. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.device_cancellation;
      LinearLayout deviceCancellation = ViewBindings.findChildViewById(rootView, id);
      if (deviceCancellation == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found. If a later lookup fails, it is
      // discarded.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_change_telephone;
      LinearLayout llChangeTelephone = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTelephone == null) {
        break missingId;
      }

      id = R.id.tv_telephone;
      TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephone == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, deviceCancellation,
          binding_layoutHead, llChangePassword, llChangeTelephone, tvTelephone);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, if device_cancellation is found but layout_head is not, the message ends
    // with the resource name of layout_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
