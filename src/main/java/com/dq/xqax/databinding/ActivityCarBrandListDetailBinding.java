/*
 * Gives typed access to the brand detail layout: an included header bound as HeadBinding and a
 * RecyclerView, under a LinearLayout root. inflate builds R.layout.activity_car_brand_list_detail
 * and calls bind. bind resolves the header first, then the list, and throws a NullPointerException
 * naming the first one missing.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ActivityCarBrandListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCarBrandListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBinding layoutHead, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarBrandListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBrandListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. When attachToParent is true, addView attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_car_brand_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarBrandListDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The included header is wrapped before the list lookup, so a missing list discards it.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityCarBrandListDetailBinding((LinearLayout) rootView, binding_layoutHead,
          recyclerView);
    }
    // Only two lookups exist, so the message names either layout_head or recyclerView, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
