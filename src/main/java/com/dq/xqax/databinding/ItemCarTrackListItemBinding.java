/*
 * Wraps the item_car_track_list_item layout: one LinearLayout root and thirteen children, namely
 * an ImageView, ten TextViews and two plain Views. inflate creates the tree, and bind looks up
 * each child by ID in the order the fields are declared, building the binding only when all
 * thirteen are present. The fields are final and set only by the private constructor, so every
 * public field is non-null for the binding's lifetime. A single missing child stops the lookups
 * and raises a NullPointerException with that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ItemCarTrackListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnGoTrackDetail;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMileageUnit;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvTotalMileage;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTrackId;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDotDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemCarTrackListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnGoTrackDetail, @NonNull TextView tvDay,
      @NonNull TextView tvEndLocation, @NonNull TextView tvEndTime,
      @NonNull TextView tvMileageUnit, @NonNull TextView tvStartLocation,
      @NonNull TextView tvStartTime, @NonNull TextView tvTimeUnit,
      @NonNull TextView tvTotalMileage, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTrackId, @NonNull View viewDivider, @NonNull View viewDotDivider) {
    this.rootView = rootView;
    this.btnGoTrackDetail = btnGoTrackDetail;
    this.tvDay = tvDay;
    this.tvEndLocation = tvEndLocation;
    this.tvEndTime = tvEndTime;
    this.tvMileageUnit = tvMileageUnit;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
    this.tvTimeUnit = tvTimeUnit;
    this.tvTotalMileage = tvTotalMileage;
    this.tvTotalTime = tvTotalTime;
    this.tvTrackId = tvTrackId;
    this.viewDivider = viewDivider;
    this.viewDotDivider = viewDotDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind; repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static ItemCarTrackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no LayoutParams from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarTrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent
    // while keeping the return value as the layout root. addView then attaches it only on request.
    // A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_car_track_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarTrackListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Because id is set just before each lookup, a break leaves it naming the lookup that failed.
    // For example, if the first ten children are present and tv_track_id is absent, the eleventh
    // lookup breaks and the message names tv_track_id.
    missingId: {
      id = R.id.btn_go_track_detail;
      ImageView btnGoTrackDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTrackDetail == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_mileage_unit;
      TextView tvMileageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageUnit == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_mileage;
      TextView tvTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMileage == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_track_id;
      TextView tvTrackId = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackId == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_dot_divider;
      View viewDotDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDotDivider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The LinearLayout cast throws
      // ClassCastException for a root of another type.
      return new ItemCarTrackListItemBinding((LinearLayout) rootView, btnGoTrackDetail, tvDay,
          tvEndLocation, tvEndTime, tvMileageUnit, tvStartLocation, tvStartTime, tvTimeUnit,
          tvTotalMileage, tvTotalTime, tvTrackId, viewDivider, viewDotDivider);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception text
    // identifies the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
