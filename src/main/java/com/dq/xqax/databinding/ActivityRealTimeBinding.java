/*
 * Binds the activity_real_time layout, a ConstraintLayout root holding an included header, a map
 * view, a PlaybackView player, camera-switch controls, a my-location icon, and current camera and
 * location texts. bind checks ten ids in a fixed order, wrapping layout_head with HeadBinding.bind
 * as it goes, and breaks out at the first absent id. That id is reported by resource name in a
 * NullPointerException. Only a complete set reaches the private constructor, so callers can use
 * every field without null checks. getRoot returns the same ConstraintLayout that bind cast.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.dq.xqax.R;
import com.dq.xqax.player.PlaybackView;

public final class ActivityRealTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView while imgMyLocation is a plain ImageView; each field's type is
   * the type the lookup in bind assigns it to.
   */
  @NonNull
  public final AppCompatImageView btnChangeCamera;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final AppCompatImageView ivCurrentCamera;

  @NonNull
  public final HeadBinding layoutHead;

  /**
   * The binding only holds this reference and passes no lifecycle calls to the map or the player,
   * so those calls stay with the code that uses the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final PlaybackView playerView;

  @NonNull
  public final TextView tvCurrentCamera;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvCurrentLocationTitle;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references, so this toggles the camera-switch controls together.
   */
  @NonNull
  public final Group viewGroupChangeCamera;

  /**
   * Private, so the only way to get an instance is bind, which passes it ten non-null views plus
   * the root.
   */
  private ActivityRealTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnChangeCamera, @NonNull ImageView imgMyLocation,
      @NonNull AppCompatImageView ivCurrentCamera, @NonNull HeadBinding layoutHead,
      @NonNull MapView mapView, @NonNull PlaybackView playerView,
      @NonNull TextView tvCurrentCamera, @NonNull TextView tvCurrentLocation,
      @NonNull TextView tvCurrentLocationTitle, @NonNull Group viewGroupChangeCamera) {
    this.rootView = rootView;
    this.btnChangeCamera = btnChangeCamera;
    this.imgMyLocation = imgMyLocation;
    this.ivCurrentCamera = ivCurrentCamera;
    this.layoutHead = layoutHead;
    this.mapView = mapView;
    this.playerView = playerView;
    this.tvCurrentCamera = tvCurrentCamera;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvCurrentLocationTitle = tvCurrentLocationTitle;
    this.viewGroupChangeCamera = viewGroupChangeCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the layout root; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup. If mapView and playerView are both missing, the block
    // breaks at mapView, since it is checked first, and that name is thrown.
    missingId: {
      id = R.id.btn_change_camera;
      AppCompatImageView btnChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCamera == null) {
        break missingId;
      }

      id = R.id.img_my_location;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_current_camera;
      AppCompatImageView ivCurrentCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCamera == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found; the remaining six lookups follow it.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlaybackView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_current_camera;
      TextView tvCurrentCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCamera == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_current_location_title;
      TextView tvCurrentLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocationTitle == null) {
        break missingId;
      }

      id = R.id.view_group_change_camera;
      // The Group is found like any other child because it is a view in the same tree.
      Group viewGroupChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupChangeCamera == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new ActivityRealTimeBinding((ConstraintLayout) rootView, btnChangeCamera, imgMyLocation,
          ivCurrentCamera, binding_layoutHead, mapView, playerView, tvCurrentCamera,
          tvCurrentLocation, tvCurrentLocationTitle, viewGroupChangeCamera);
    }
    // Reached only by a break, so id is always the first absent view; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
