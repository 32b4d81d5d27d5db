/*
 * Binds the car binding form layout to typed fields so a screen can read its inputs and react to
 * its buttons without calling findViewById. inflate inflates R.layout.activity_bind_car, and bind
 * then resolves twelve child views. The first eleven are found in turn from acet_car_type to
 * iv_scan. Next the included header is wrapped as HeadBinding, and ll_car_type comes last. Only
 * when every lookup succeeds does bind call the private constructor, so a returned binding never
 * has a null field. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ActivityBindCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText acetCarType;

  /**
   * This field is declared as AppCompatEditText while the other inputs are plain EditText. The
   * layout must use that class or a subclass for acet_code, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText acetCode;

  @NonNull
  public final EditText acetLicenseNumber;

  @NonNull
  public final EditText acetVin;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final LinearLayout calibrationMileage;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraVin;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivScan;

  /**
   * This is a HeadBinding built from the included header, giving nested typed access to that
   * header's views.
   */
  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final LinearLayout llCarType;

  private ActivityBindCarBinding(@NonNull LinearLayout rootView, @NonNull EditText acetCarType,
      @NonNull AppCompatEditText acetCode, @NonNull EditText acetLicenseNumber,
      @NonNull EditText acetVin, @NonNull AppCompatButton btConfirm,
      @NonNull LinearLayout calibrationMileage, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCameraVin, @NonNull ImageView ivNext, @NonNull ImageView ivScan,
      @NonNull HeadBinding layoutHead, @NonNull LinearLayout llCarType) {
    this.rootView = rootView;
    this.acetCarType = acetCarType;
    this.acetCode = acetCode;
    this.acetLicenseNumber = acetLicenseNumber;
    this.acetVin = acetVin;
    this.btConfirm = btConfirm;
    this.calibrationMileage = calibrationMileage;
    this.ivCamera = ivCamera;
    this.ivCameraVin = ivCameraVin;
    this.ivNext = ivNext;
    this.ivScan = ivScan;
    this.layoutHead = layoutHead;
    this.llCarType = llCarType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCarBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent. Layout params from the root's own layout attributes
    // may be dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Adding the view
    // is done by the addView call below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_bind_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.acet_car_type;
      EditText acetCarType = ViewBindings.findChildViewById(rootView, id);
      if (acetCarType == null) {
        break missingId;
      }

      id = R.id.acet_code;
      // The generic lookup casts to the declared type on assignment, so a class mismatch surfaces
      // as ClassCastException rather than reaching the missing-view error.
      AppCompatEditText acetCode = ViewBindings.findChildViewById(rootView, id);
      if (acetCode == null) {
        break missingId;
      }

      id = R.id.acet_license_number;
      EditText acetLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (acetLicenseNumber == null) {
        break missingId;
      }

      id = R.id.acet_vin;
      EditText acetVin = ViewBindings.findChildViewById(rootView, id);
      if (acetVin == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.calibration_mileage;
      LinearLayout calibrationMileage = ViewBindings.findChildViewById(rootView, id);
      if (calibrationMileage == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_vin;
      ImageView ivCameraVin = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraVin == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // Wrapping happens before ll_car_type is checked, so a missing ll_car_type discards this
      // header binding.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.ll_car_type;
      LinearLayout llCarType = ViewBindings.findChildViewById(rootView, id);
      if (llCarType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Adding a view means updating
      // the field, the constructor and this call together.
      return new ActivityBindCarBinding((LinearLayout) rootView, acetCarType, acetCode,
          acetLicenseNumber, acetVin, btConfirm, calibrationMileage, ivCamera, ivCameraVin, ivNext,
          ivScan, binding_layoutHead, llCarType);
    }
    // Because id is reassigned before each lookup, it identifies the failing view. For example, if
    // all views up to iv_scan are found but layout_head is absent, the message names layout_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
