/*
 * Gives typed access to the fragment_dq003_wifi_playback_video layout: a ConstraintLayout root
 * containing a ViewPager2 and a TabLayout. inflate creates the view tree and hands it to bind,
 * which finds both children by id and builds the holder, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dq.xqax.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDq003WifiPlaybackVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentDq003WifiPlaybackVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDq003WifiPlaybackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDq003WifiPlaybackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root that bind expects; the addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dq003_wifi_playback_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDq003WifiPlaybackVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDq003WifiPlaybackVideoBinding((ConstraintLayout) rootView, pager,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tab layout, the message ends with a name of the form package:id/tab_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
