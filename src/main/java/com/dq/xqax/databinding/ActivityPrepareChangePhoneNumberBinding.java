/*
 * Binds activity_prepare_change_phone_number. bind finds the change button, then the included
 * head, wraps that head in a HeadBinding and returns a binding over the LinearLayout root. If
 * either id is absent, it throws a NullPointerException naming the first missing one, so no
 * half-built binding is returned.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

/**
 * Holds the views of activity_prepare_change_phone_number, with the included header wrapped in its
 * own HeadBinding.
 */
public final class ActivityPrepareChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatButton, so the view under btn_change must be one, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnChange;

  @NonNull
  public final HeadBinding layoutHead;

  private ActivityPrepareChangePhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChange, @NonNull HeadBinding layoutHead) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.layoutHead = layoutHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrepareChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepareChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached yet, so inflate returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_prepare_change_phone_number, parent, false);
    // A null parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepareChangePhoneNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_change;
      AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      // The cast to LinearLayout happens only after both lookups, so a wrong root type fails with
      // ClassCastException.
      return new ActivityPrepareChangePhoneNumberBinding((LinearLayout) rootView, btnChange,
          binding_layoutHead);
    }
    // If btn_change exists but layout_head does not, id is R.id.layout_head and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
