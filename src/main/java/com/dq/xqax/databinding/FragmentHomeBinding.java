/*
 * Holds typed references to the views of the fragment_home layout, whose SmartRefreshLayout root
 * also serves as the refreshLayout field. inflate builds the view tree and passes its root to
 * bind. bind looks up the children one id at a time in the order the fields are declared, casts
 * each to its declared type and hands them all to the private constructor. The first id that
 * cannot be found stops the lookups and becomes a NullPointerException naming that id's resource.
 * Once built, the holder's fields never change; callers read the public final fields and getRoot.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object as refreshLayout when built by bind.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * A LinearLayout at add_car, separate from the FrameLayout at layout_add_car held in
   * layoutAddCar.
   */
  @NonNull
  public final LinearLayout addCar;

  @NonNull
  public final TextView brand;

  @NonNull
  public final ImageView carSwitch1;

  @NonNull
  public final CardView cardFeatures;

  @NonNull
  public final ImageView imagePlusIcon;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final ImageView imgDeviceDefaultIc;

  @NonNull
  public final ImageView imgDivider;

  @NonNull
  public final ImageView imgHomeServiceIc;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSwitchDevice;

  @NonNull
  public final FrameLayout layoutAddCar;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Typed as the androidx LinearLayoutCompat rather than LinearLayout, so the view at
   * ll_knowledge_content must be that class or a subclass.
   */
  @NonNull
  public final LinearLayoutCompat llKnowledgeContent;

  @NonNull
  public final LinearLayout llPlusServiceManaul;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up among the children: bind assigns the root view itself here, so this field and
   * getRoot return the same SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCapturePhoto;

  @NonNull
  public final TextView tvCaptureVideo;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarTrack;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvEmergency;

  @NonNull
  public final TextView tvHomeServiceTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMyCapture;

  @NonNull
  public final TextView tvRemotePlayBack;

  @NonNull
  public final TextView tvRvcRealTimeVideo;

  /**
   * Declared as AppCompatTextView, so the view at tv_wifi_play_back must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvWifiPlayBack;

  @NonNull
  public final ImageView vehicleIcon;

  /**
   * Typed as plain View, so any widget carrying the view_device_location id satisfies bind.
   */
  @NonNull
  public final View viewDeviceLocation;

  @NonNull
  public final View viewDeviceStatus;

  /**
   * Takes 35 positional views, among them thirteen TextView and nine ImageView parameters.
   * Swapping two same-typed arguments here or in the call in bind still compiles but wires the
   * wrong widget to a field. Adding a view means updating the field, this parameter list, the
   * assignments and that call together.
   */
  private FragmentHomeBinding(@NonNull SmartRefreshLayout rootView, @NonNull LinearLayout addCar,
      @NonNull TextView brand, @NonNull ImageView carSwitch1, @NonNull CardView cardFeatures,
      @NonNull ImageView imagePlusIcon, @NonNull ImageView imgArrowRight,
      @NonNull ImageView imgDeviceDefaultIc, @NonNull ImageView imgDivider,
      @NonNull ImageView imgHomeServiceIc, @NonNull ImageView imgLocation,
      @NonNull ImageView imgSwitchDevice, @NonNull FrameLayout layoutAddCar,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayoutCompat llKnowledgeContent,
      @NonNull LinearLayout llPlusServiceManaul, @NonNull Banner mBanner,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCapturePhoto, @NonNull TextView tvCaptureVideo,
      @NonNull TextView tvCarNumber, @NonNull TextView tvCarTrack, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceType, @NonNull TextView tvEmergency,
      @NonNull TextView tvHomeServiceTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvMyCapture, @NonNull TextView tvRemotePlayBack,
      @NonNull TextView tvRvcRealTimeVideo, @NonNull AppCompatTextView tvWifiPlayBack,
      @NonNull ImageView vehicleIcon, @NonNull View viewDeviceLocation,
      @NonNull View viewDeviceStatus) {
    // Each field is set once here and never reassigned, since all are final.
    this.rootView = rootView;
    this.addCar = addCar;
    this.brand = brand;
    this.carSwitch1 = carSwitch1;
    this.cardFeatures = cardFeatures;
    this.imagePlusIcon = imagePlusIcon;
    this.imgArrowRight = imgArrowRight;
    this.imgDeviceDefaultIc = imgDeviceDefaultIc;
    this.imgDivider = imgDivider;
    this.imgHomeServiceIc = imgHomeServiceIc;
    this.imgLocation = imgLocation;
    this.imgSwitchDevice = imgSwitchDevice;
    this.layoutAddCar = layoutAddCar;
    this.layoutMain = layoutMain;
    this.llKnowledgeContent = llKnowledgeContent;
    this.llPlusServiceManaul = llPlusServiceManaul;
    this.mBanner = mBanner;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCapturePhoto = tvCapturePhoto;
    this.tvCaptureVideo = tvCaptureVideo;
    this.tvCarNumber = tvCarNumber;
    this.tvCarTrack = tvCarTrack;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvEmergency = tvEmergency;
    this.tvHomeServiceTitle = tvHomeServiceTitle;
    this.tvLocation = tvLocation;
    this.tvMyCapture = tvMyCapture;
    this.tvRemotePlayBack = tvRemotePlayBack;
    this.tvRvcRealTimeVideo = tvRvcRealTimeVideo;
    this.tvWifiPlayBack = tvWifiPlayBack;
    this.vehicleIcon = vehicleIcon;
    this.viewDeviceLocation = viewDeviceLocation;
    this.viewDeviceStatus = viewDeviceStatus;
  }

  /**
   * The covariant return type lets callers use the refresh layout API on the root without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until it is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the layout root rather than
    // parent; parent is still passed so that its layout params can be generated for the root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps bind working on the layout root; a true flag
      // requires a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups stop at the first failure, so views after it are never searched, and only one
    // missing id is reported even when several are absent.
    missingId: {
      // findChildViewById searches the subtrees of rootView's children and returns null when
      // nothing matches, which the null checks below rely on.
      id = R.id.add_car;
      LinearLayout addCar = ViewBindings.findChildViewById(rootView, id);
      if (addCar == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.car_switch1;
      ImageView carSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (carSwitch1 == null) {
        break missingId;
      }

      id = R.id.card_features;
      CardView cardFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatures == null) {
        break missingId;
      }

      id = R.id.image_plus_icon;
      ImageView imagePlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePlusIcon == null) {
        break missingId;
      }

      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.img_device_default_ic;
      ImageView imgDeviceDefaultIc = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceDefaultIc == null) {
        break missingId;
      }

      id = R.id.img_divider;
      ImageView imgDivider = ViewBindings.findChildViewById(rootView, id);
      if (imgDivider == null) {
        break missingId;
      }

      id = R.id.img_home_service_ic;
      ImageView imgHomeServiceIc = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeServiceIc == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_switch_device;
      ImageView imgSwitchDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchDevice == null) {
        break missingId;
      }

      id = R.id.layout_add_car;
      FrameLayout layoutAddCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCar == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.ll_knowledge_content;
      LinearLayoutCompat llKnowledgeContent = ViewBindings.findChildViewById(rootView, id);
      if (llKnowledgeContent == null) {
        break missingId;
      }

      id = R.id.ll_plus_service_manaul;
      LinearLayout llPlusServiceManaul = ViewBindings.findChildViewById(rootView, id);
      if (llPlusServiceManaul == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup here: findChildViewById checks only rootView's children and their subtrees,
      // never rootView itself, so the root is cast directly and used as refreshLayout. A root of
      // another type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_capture_photo;
      TextView tvCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCapturePhoto == null) {
        break missingId;
      }

      id = R.id.tv_capture_video;
      TextView tvCaptureVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptureVideo == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_track;
      TextView tvCarTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTrack == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_emergency;
      TextView tvEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergency == null) {
        break missingId;
      }

      id = R.id.tv_home_service_title;
      TextView tvHomeServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_my_capture;
      TextView tvMyCapture = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCapture == null) {
        break missingId;
      }

      id = R.id.tv_remote_play_back;
      TextView tvRemotePlayBack = ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePlayBack == null) {
        break missingId;
      }

      id = R.id.tv_rvc_real_time_video;
      TextView tvRvcRealTimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRvcRealTimeVideo == null) {
        break missingId;
      }

      id = R.id.tv_wifi_play_back;
      AppCompatTextView tvWifiPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPlayBack == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      ImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.view_device_location;
      // With a plain View type, this check fails only when the id is absent, never because of the
      // widget's class.
      View viewDeviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceLocation == null) {
        break missingId;
      }

      id = R.id.view_device_status;
      View viewDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceStatus == null) {
        break missingId;
      }

      // Reached only after all 33 lookups have returned non-null. rootView is cast again for the
      // root parameter, while refreshLayout passes the same object.
      return new FragmentHomeBinding((SmartRefreshLayout) rootView, addCar, brand, carSwitch1,
          cardFeatures, imagePlusIcon, imgArrowRight, imgDeviceDefaultIc, imgDivider,
          imgHomeServiceIc, imgLocation, imgSwitchDevice, layoutAddCar, layoutMain,
          llKnowledgeContent, llPlusServiceManaul, mBanner, recyclerView, refreshLayout,
          tvCapturePhoto, tvCaptureVideo, tvCarNumber, tvCarTrack, tvDeviceName, tvDeviceType,
          tvEmergency, tvHomeServiceTitle, tvLocation, tvMyCapture, tvRemotePlayBack,
          tvRvcRealTimeVideo, tvWifiPlayBack, vehicleIcon, viewDeviceLocation, viewDeviceStatus);
    }
    // For example, if tv_emergency is absent, id still holds R.id.tv_emergency, and the message
    // ends in a name of the form package:id/tv_emergency, resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
