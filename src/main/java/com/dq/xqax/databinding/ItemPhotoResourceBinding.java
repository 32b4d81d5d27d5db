/*
 * Binds the item_photo_resource layout, a LinearLayout with a date label and a nested
 * RecyclerView, to typed fields. Both inflate overloads feed the inflated tree into bind. bind
 * looks up recycler_inner and then tv_date and throws naming the first one missing.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ItemPhotoResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located here. Before the RecyclerView shows items, the caller must give it a layout
   * manager and an adapter.
   */
  @NonNull
  public final RecyclerView recyclerInner;

  @NonNull
  public final AppCompatTextView tvDate;

  private ItemPhotoResourceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerInner, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.recyclerInner = recyclerInner;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root instead of the parent, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_photo_resource, parent, false);
    // When attachToParent is true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoResourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // recycler_inner is checked first, so it is the id reported when both children are absent.
      id = R.id.recycler_inner;
      RecyclerView recyclerInner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInner == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemPhotoResourceBinding((LinearLayout) rootView, recyclerInner, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
