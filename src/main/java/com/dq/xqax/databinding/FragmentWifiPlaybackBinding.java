/*
 * Wraps the inflated fragment_wifi_playback layout, whose root is a ConstraintLayout. It exposes
 * the connect button and image, their Group, the nested title bar, a ViewPager2 and a TabLayout.
 * bind resolves the six ids in field order, wraps layout_head with HeadBinding.bind, and
 * constructs only when all of them succeed. Both inflate overloads go through bind.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dq.xqax.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_wifi_playback. group_connect_wifi shows or hides the connect prompt as one.
 */
public final class FragmentWifiPlaybackBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnect;

  /**
   * A Group is a ConstraintHelper view inside the ConstraintLayout, so it is found by id like the
   * others. It references views rather than containing them.
   */
  @NonNull
  public final Group groupConnectWifi;

  @NonNull
  public final ImageView imgConnect;

  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Arguments follow field order, and layoutHead arrives already wrapped.
   */
  private FragmentWifiPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnect, @NonNull Group groupConnectWifi, @NonNull ImageView imgConnect,
      @NonNull HeadBinding layoutHead, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.groupConnectWifi = groupConnectWifi;
    this.imgConnect = imgConnect;
    this.layoutHead = layoutHead;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wifi_playback, parent, false);
    // Requires a non-null parent. A null one throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiPlaybackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id tracks the current lookup: if btn_connect, group_connect_wifi and img_connect resolve
      // but layout_head does not, the message names layout_head.
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.group_connect_wifi;
      Group groupConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (groupConnectWifi == null) {
        break missingId;
      }

      id = R.id.img_connect;
      ImageView imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // Runs before pager and tab_layout are checked. A head lacking iv_return or title_text
      // throws from HeadBinding.bind with that name, and a head whose root is not a RelativeLayout
      // throws ClassCastException.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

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

      // ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentWifiPlaybackBinding((ConstraintLayout) rootView, btnConnect,
          groupConnectWifi, imgConnect, binding_layoutHead, pager, tabLayout);
    }
    // Resolves the id left by the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
