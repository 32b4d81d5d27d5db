/*
 * Binds the item_my_devices layout to typed fields. The layout is a LinearLayout row with a card
 * view, several images (check, device and vehicle icons, an update icon), text labels for device
 * and vehicle details, and an inner LinearLayout. The inflate overloads build the tree and pass it
 * to bind. bind resolves all thirteen children in a fixed order, stops at the first one not found
 * and throws naming it. Otherwise it hands every view to the private constructor, so a built
 * binding always has all fields set.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ItemMyDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView deviceIc;

  @NonNull
  public final ImageView deviceIcPlus;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView deviceUpdate;

  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final TextView tvDeviceMode;

  @NonNull
  public final ImageView vehicleIcon;

  @NonNull
  public final TextView vehicleImei;

  @NonNull
  public final TextView vehicleModel;

  @NonNull
  public final TextView vehicleNumber;

  @NonNull
  public final TextView vehicleVin;

  /**
   * Reached only from bind after every lookup succeeded, so none of these arguments is null.
   */
  private ItemMyDevicesBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView check, @NonNull ImageView deviceIc, @NonNull ImageView deviceIcPlus,
      @NonNull TextView deviceName, @NonNull ImageView deviceUpdate, @NonNull LinearLayout itemBg,
      @NonNull TextView tvDeviceMode, @NonNull ImageView vehicleIcon, @NonNull TextView vehicleImei,
      @NonNull TextView vehicleModel, @NonNull TextView vehicleNumber, @NonNull TextView vehicleVin) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.check = check;
    this.deviceIc = deviceIc;
    this.deviceIcPlus = deviceIcPlus;
    this.deviceName = deviceName;
    this.deviceUpdate = deviceUpdate;
    this.itemBg = itemBg;
    this.tvDeviceMode = tvDeviceMode;
    this.vehicleIcon = vehicleIcon;
    this.vehicleImei = vehicleImei;
    this.vehicleModel = vehicleModel;
    this.vehicleNumber = vehicleNumber;
    this.vehicleVin = vehicleVin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so width
    // and height from the XML root are not applied until the view is added with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the inflated root as the return value. The parent still supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_my_devices, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block with id still set to the failing lookup and goes to the
    // exception below.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.device_ic;
      ImageView deviceIc = ViewBindings.findChildViewById(rootView, id);
      if (deviceIc == null) {
        break missingId;
      }

      id = R.id.device_ic_plus;
      ImageView deviceIcPlus = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcPlus == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_update;
      ImageView deviceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdate == null) {
        break missingId;
      }

      id = R.id.item_bg;
      LinearLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.tv_device_mode;
      TextView tvDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMode == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      ImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_imei;
      TextView vehicleImei = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImei == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      TextView vehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModel == null) {
        break missingId;
      }

      id = R.id.vehicle_number;
      TextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      id = R.id.vehicle_vin;
      TextView vehicleVin = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemMyDevicesBinding((LinearLayout) rootView, cardView, check, deviceIc,
          deviceIcPlus, deviceName, deviceUpdate, itemBg, tvDeviceMode, vehicleIcon, vehicleImei,
          vehicleModel, vehicleNumber, vehicleVin);
    }
    // Converts the numeric id to its package:id/name form for the message, for example one ending
    // in "id/vehicle_vin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
