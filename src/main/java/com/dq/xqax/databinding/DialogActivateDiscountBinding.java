/*
 * Binds the dialog_activate_discount layout to a LinearLayout root and four children: three
 * ImageViews and a CouponDisplayView. The child with ID root_view takes the public field name
 * rootView, so the top-level layout is stored as rootLayout, and getRoot returns rootLayout.
 * inflate creates the tree, optionally attaches it, and hands it to bind, which checks the four
 * IDs in order before building the binding.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.widget.CouponDisplayView;

public final class DialogActivateDiscountBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is a different view from the public rootView field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView icQrOutDate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Found by R.id.root_view among the root's children, so it lies beneath rootLayout rather than
   * being the root itself.
   */
  @NonNull
  public final CouponDisplayView rootView;

  private DialogActivateDiscountBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView icQrOutDate, @NonNull ImageView ivClose, @NonNull ImageView ivQrCode,
      @NonNull CouponDisplayView rootView) {
    this.rootLayout = rootLayout;
    this.icQrOutDate = icQrOutDate;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogActivateDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activate_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateDiscountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ic_qr_out_date;
      ImageView icQrOutDate = ViewBindings.findChildViewById(rootView, id);
      if (icQrOutDate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore keeps this local apart from the rootView parameter, which still
      // refers to the layout root and is cast in the constructor call below.
      CouponDisplayView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // If the passed root is not a LinearLayout, this cast throws ClassCastException after all
      // four lookups have succeeded.
      return new DialogActivateDiscountBinding((LinearLayout) rootView, icQrOutDate, ivClose,
          ivQrCode, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
