/*
 * Binds the item_wifi_playback_video_list layout, a LinearLayout root holding a nested
 * RecyclerView and a date text view, to typed fields. inflate creates the tree and passes it to
 * bind, which finds both children by id or throws a NullPointerException naming the absent one.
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

public final class ItemWifiPlaybackVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inner list found under the root; the binding only holds it and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerInner;

  @NonNull
  public final AppCompatTextView tvDate;

  private ItemWifiPlaybackVideoListBinding(@NonNull LinearLayout rootView,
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
  public static ItemWifiPlaybackVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiPlaybackVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_playback_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiPlaybackVideoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // recycler_inner is checked before tv_date, so if both are missing only recycler_inner
      // appears in the message.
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

      // The root is cast to LinearLayout; binding a view of another type throws ClassCastException
      // here, after both lookups have succeeded.
      return new ItemWifiPlaybackVideoListBinding((LinearLayout) rootView, recyclerInner, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
