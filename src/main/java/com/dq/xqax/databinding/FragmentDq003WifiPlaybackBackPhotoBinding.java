/*
 * Wraps the inflated fragment_dq003_wifi_playback_back_photo layout, whose refreshable list is
 * reached through the recyclerView and refreshLayout fields. Construction goes only through bind,
 * which both inflate overloads call. bind builds an instance only after each required view is
 * found, so no field is left null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_dq003_wifi_playback_back_photo: a list inside a SmartRefreshLayout.
 */
public final class FragmentDq003WifiPlaybackBackPhotoBinding implements ViewBinding {
  /**
   * getRoot hands this back typed as LinearLayout, the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentDq003WifiPlaybackBackPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDq003WifiPlaybackBackPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not applied until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDq003WifiPlaybackBackPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dq003_wifi_playback_back_photo, parent, false);
    // Fails with NullPointerException when a null parent comes with attachToParent true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDq003WifiPlaybackBackPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Recording id before each lookup lets the code after the block know which one failed: a
      // missing recyclerView leaves id at R.id.recyclerView, and refreshLayout is then never
      // looked up.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // ClassCastException if the root view is not a LinearLayout.
      return new FragmentDq003WifiPlaybackBackPhotoBinding((LinearLayout) rootView, recyclerView,
          refreshLayout);
    }
    // Only a break reaches here, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
