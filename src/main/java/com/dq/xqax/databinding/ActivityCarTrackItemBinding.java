/*
 * Binds the activity_car_track_item layout: a RelativeLayout bottom area, two ImageViews, a header
 * wrapped in HeadBinding, a MapView and two SeekBars, all under a ConstraintLayout root. inflate
 * builds the layout and hands its root to bind, or bind is called on an existing root. bind
 * resolves seven ids in the listed order and builds the instance only when all are present;
 * otherwise it throws a NullPointerException naming the first missing one. Here the header is
 * looked up third rather than first, so a missing bottom_layout or img_track_replay is reported
 * before the header is checked.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.dq.xqax.R;

public final class ActivityCarTrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView imgTrackReplay;

  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView playBtn;

  /**
   * progressBar and speedBar are separate SeekBar views found under different ids; this class only
   * holds them and sets no range, value or listener on either.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final SeekBar speedBar;

  /**
   * Private, so every instance comes from bind after all seven views have been found.
   */
  private ActivityCarTrackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView imgTrackReplay,
      @NonNull HeadBinding layoutHead, @NonNull MapView mapView, @NonNull ImageView playBtn,
      @NonNull SeekBar progressBar, @NonNull SeekBar speedBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imgTrackReplay = imgTrackReplay;
    this.layoutHead = layoutHead;
    this.mapView = mapView;
    this.playBtn = playBtn;
    this.progressBar = progressBar;
    this.speedBar = speedBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done below, so the layout root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_car_track_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarTrackItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.img_track_replay;
      ImageView imgTrackReplay = ViewBindings.findChildViewById(rootView, id);
      if (imgTrackReplay == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // Runs after bottom_layout and img_track_replay are found and before mapView is checked,
      // wrapping the view found under layout_head.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speed_bar;
      SeekBar speedBar = ViewBindings.findChildViewById(rootView, id);
      if (speedBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCarTrackItemBinding((ConstraintLayout) rootView, bottomLayout,
          imgTrackReplay, binding_layoutHead, mapView, playBtn, progressBar, speedBar);
    }
    // Looks up the resource name for the id held when the block was left, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
