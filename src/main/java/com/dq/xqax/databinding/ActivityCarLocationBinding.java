/*
 * Holds typed references to the views of the activity_car_location layout, so callers do not
 * repeat id lookups. A caller gets an instance from inflate, which builds the layout and hands its
 * root to bind, or calls bind directly on a root that already exists. bind resolves fifteen views
 * by id in a fixed order, wraps the layout_head view in a HeadBinding, and passes them all to the
 * private constructor. If any lookup returns null it throws instead of returning a partly filled
 * object. The fields are final and set once, so an instance keeps pointing at the view tree it was
 * bound to.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.dq.xqax.R;

public final class ActivityCarLocationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as the same object
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAddressIc;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView imgUpdateLocation;

  @NonNull
  public final ImageView ivLocationIc;

  /**
   * Not a View but the HeadBinding built from the view with id layout_head, so the header's own
   * child views are reached through this object.
   */
  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewBottomContent;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewNavigation;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before calling here.
   */
  private ActivityCarLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAddressIc, @NonNull ImageView imgMyLocation,
      @NonNull ImageView imgUpdateLocation, @NonNull ImageView ivLocationIc,
      @NonNull HeadBinding layoutHead, @NonNull MapView mapView, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvNavigation, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime, @NonNull View viewBottomBg, @NonNull View viewBottomContent,
      @NonNull View viewDivider, @NonNull View viewNavigation) {
    this.rootView = rootView;
    this.imgAddressIc = imgAddressIc;
    this.imgMyLocation = imgMyLocation;
    this.imgUpdateLocation = imgUpdateLocation;
    this.ivLocationIc = ivLocationIc;
    this.layoutHead = layoutHead;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvNavigation = tvNavigation;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.viewBottomBg = viewBottomBg;
    this.viewBottomContent = viewBottomContent;
    this.viewDivider = viewDivider;
    this.viewNavigation = viewNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but never attaches here: the parent still supplies layout params for the
    // root, and the call returns the layout's own root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_car_location, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarLocationBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the first in this sequence is
      // reported; for example, if img_address_ic and img_my_location are found but
      // img_update_location is not, id holds R.id.img_update_location when the block is left.
      id = R.id.img_address_ic;
      ImageView imgAddressIc = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressIc == null) {
        break missingId;
      }

      id = R.id.img_my_location;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.img_update_location;
      ImageView imgUpdateLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_ic;
      ImageView ivLocationIc = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIc == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before the remaining ids are
      // checked, so anything HeadBinding.bind throws comes out ahead of a later missing-view
      // error.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.view_bottom_content;
      View viewBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomContent == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_navigation;
      View viewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigation == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is some view type other than ConstraintLayout.
      return new ActivityCarLocationBinding((ConstraintLayout) rootView, imgAddressIc,
          imgMyLocation, imgUpdateLocation, ivLocationIc, binding_layoutHead, mapView, tvAddress,
          tvDistance, tvNavigation, tvTitle, tvUpdateTime, viewBottomBg, viewBottomContent,
          viewDivider, viewNavigation);
    }
    // Turns the numeric id kept from the failed lookup into its full resource name, so the
    // exception message identifies which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
