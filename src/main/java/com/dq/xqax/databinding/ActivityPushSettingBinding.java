/*
 * Binds the activity_push_setting layout: a LinearLayout root with three ToggleButtons and an
 * included header. bind looks up iv_collision, iv_maintenance, iv_other and layout_head in that
 * order and wraps the header view with HeadBinding.bind. It constructs the binding only when all
 * four are present; the first missing id is turned into its resource name and thrown in a
 * NullPointerException. Each inflate overload ends in bind.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ActivityPushSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so getRoot returns that type and
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton ivCollision;

  @NonNull
  public final ToggleButton ivMaintenance;

  @NonNull
  public final ToggleButton ivOther;

  @NonNull
  public final HeadBinding layoutHead;

  /**
   * Reached only from bind after every lookup succeeded, so all four fields are non-null.
   */
  private ActivityPushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton ivCollision, @NonNull ToggleButton ivMaintenance,
      @NonNull ToggleButton ivOther, @NonNull HeadBinding layoutHead) {
    this.rootView = rootView;
    this.ivCollision = ivCollision;
    this.ivMaintenance = ivMaintenance;
    this.ivOther = ivOther;
    this.layoutHead = layoutHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it to parent
    // itself; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break it names the first missing view; if
    // iv_maintenance is missing, iv_other and layout_head are never looked up.
    missingId: {
      id = R.id.iv_collision;
      ToggleButton ivCollision = ViewBindings.findChildViewById(rootView, id);
      if (ivCollision == null) {
        break missingId;
      }

      id = R.id.iv_maintenance;
      ToggleButton ivMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenance == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ToggleButton ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The header is the last lookup here, so it is wrapped only after all three toggles were
      // found.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ActivityPushSettingBinding((LinearLayout) rootView, ivCollision, ivMaintenance,
          ivOther, binding_layoutHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
