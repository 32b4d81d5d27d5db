/*
 * Binds activity_my_devices: inflate creates the layout, and bind resolves the add control, the
 * included head and the RecyclerView by id, in that order. The head view is wrapped at once in a
 * HeadBinding, before the list is looked up. The first id not found ends in a NullPointerException
 * that names it. When all are found, the root is cast to LinearLayout and a binding with every
 * field set is returned.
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

/**
 * Handles for the my devices layout: header, device list and the add button, each non-null once
 * bind returns.
 */
public final class ActivityMyDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addVehicle;

  @NonNull
  public final HeadBinding layoutHead;

  /**
   * The binding sets no adapter or layout manager on this list. A RecyclerView shows nothing until
   * both are set elsewhere.
   */
  @NonNull
  public final RecyclerView recycler;

  private ActivityMyDevicesBinding(@NonNull LinearLayout rootView, @NonNull View addVehicle,
      @NonNull HeadBinding layoutHead, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addVehicle = addVehicle;
    this.layoutHead = layoutHead;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation, so the returned view is the layout's own root, as bind's
    // LinearLayout cast needs.
    View root = inflater.inflate(R.layout.activity_my_devices, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDevicesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.add_vehicle;
      // Typed as plain View, so the view's class is not checked.
      View addVehicle = ViewBindings.findChildViewById(rootView, id);
      if (addVehicle == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityMyDevicesBinding((LinearLayout) rootView, addVehicle, binding_layoutHead,
          recycler);
    }
    // If only recycler is absent, id is R.id.recycler here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
