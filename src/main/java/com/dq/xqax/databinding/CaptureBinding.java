/*
 * Binds the capture layout's six views to final fields: three LinearLayouts, a back
 * AppCompatImageButton, a SurfaceView and a ViewfinderView. inflate requires a parent, adds the
 * layout's content straight into it and then binds against that parent, so the parent itself
 * becomes the root. bind may also be called directly on any view whose descendants carry all six
 * IDs.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.zxing.view.ViewfinderView;

import java.util.Objects;

public final class CaptureBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent or view was passed in, not a node created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout album;

  @NonNull
  public final LinearLayout ambientLight;

  @NonNull
  public final AppCompatImageButton captureImageviewBack;

  @NonNull
  public final LinearLayout manualInput;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureBinding(@NonNull View rootView, @NonNull LinearLayout album,
      @NonNull LinearLayout ambientLight, @NonNull AppCompatImageButton captureImageviewBack,
      @NonNull LinearLayout manualInput, @NonNull SurfaceView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.album = album;
    this.ambientLight = ambientLight;
    this.captureImageviewBack = captureImageviewBack;
    this.manualInput = manualInput;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before anything is
    // inflated; no overload works without a parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so bind
    // below must search parent rather than a returned child.
    inflater.inflate(R.layout.capture, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.album;
      LinearLayout album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.ambient_light;
      LinearLayout ambientLight = ViewBindings.findChildViewById(rootView, id);
      if (ambientLight == null) {
        break missingId;
      }

      id = R.id.capture_imageview_back;
      AppCompatImageButton captureImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (captureImageviewBack == null) {
        break missingId;
      }

      id = R.id.manual_input;
      LinearLayout manualInput = ViewBindings.findChildViewById(rootView, id);
      if (manualInput == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so a root of any View type is accepted.
      return new CaptureBinding(rootView, album, ambientLight, captureImageviewBack, manualInput,
          previewView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
