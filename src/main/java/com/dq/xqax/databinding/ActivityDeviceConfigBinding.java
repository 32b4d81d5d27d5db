/*
 * Binds the device-configuration screen layout to typed fields, so callers reach its toggles,
 * texts and row views without repeated id lookups. Either inflate overload inflates
 * R.layout.activity_device_config and hands the root to bind. bind looks up every required child
 * in a fixed order, then either builds the binding or throws, naming the first id that has no
 * view. The header section becomes a nested HeadBinding, so its views are reached through
 * layoutHead. Instances never change: all references are final and set once by the private
 * constructor.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

/**
 * Holds the root ConstraintLayout plus twenty-two child references; an instance exists only when
 * every one of them was found.
 */
public final class ActivityDeviceConfigBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, typed as ConstraintLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View: bind finds the view with id layout_head and wraps it with
   * HeadBinding.bind, so header children are reached through this field.
   */
  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final ToggleButton toggleAudioSwitch;

  @NonNull
  public final ToggleButton toggleEDog;

  @NonNull
  public final TextView tvAudioSwitchTitle;

  @NonNull
  public final TextView tvCurrentResolution;

  @NonNull
  public final TextView tvDeviceReset;

  @NonNull
  public final TextView tvDeviceRestartTitle;

  @NonNull
  public final TextView tvDeviceSettingTitle;

  @NonNull
  public final TextView tvEDogTitle;

  @NonNull
  public final TextView tvFormatMemoryCard;

  @NonNull
  public final TextView tvOtherSettingTitle;

  @NonNull
  public final TextView tvResolutionTitle;

  /**
   * Declared as plain View, so only View methods such as visibility or click listeners are
   * available on it without a cast.
   */
  @NonNull
  public final View viewAudioSwitch;

  @NonNull
  public final View viewAudioSwitchDivider;

  @NonNull
  public final View viewDeviceResetSetting;

  @NonNull
  public final View viewDeviceRestartDivider;

  @NonNull
  public final View viewDeviceRestartSetting;

  @NonNull
  public final View viewEDog;

  @NonNull
  public final View viewEDogDivider;

  @NonNull
  public final View viewFormatMemoryCardDivider;

  @NonNull
  public final View viewFormatMemoryCardSetting;

  @NonNull
  public final View viewResolutionSetting;

  private ActivityDeviceConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadBinding layoutHead, @NonNull ToggleButton toggleAudioSwitch,
      @NonNull ToggleButton toggleEDog, @NonNull TextView tvAudioSwitchTitle,
      @NonNull TextView tvCurrentResolution, @NonNull TextView tvDeviceReset,
      @NonNull TextView tvDeviceRestartTitle, @NonNull TextView tvDeviceSettingTitle,
      @NonNull TextView tvEDogTitle, @NonNull TextView tvFormatMemoryCard,
      @NonNull TextView tvOtherSettingTitle, @NonNull TextView tvResolutionTitle,
      @NonNull View viewAudioSwitch, @NonNull View viewAudioSwitchDivider,
      @NonNull View viewDeviceResetSetting, @NonNull View viewDeviceRestartDivider,
      @NonNull View viewDeviceRestartSetting, @NonNull View viewEDog, @NonNull View viewEDogDivider,
      @NonNull View viewFormatMemoryCardDivider, @NonNull View viewFormatMemoryCardSetting,
      @NonNull View viewResolutionSetting) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.toggleAudioSwitch = toggleAudioSwitch;
    this.toggleEDog = toggleEDog;
    this.tvAudioSwitchTitle = tvAudioSwitchTitle;
    this.tvCurrentResolution = tvCurrentResolution;
    this.tvDeviceReset = tvDeviceReset;
    this.tvDeviceRestartTitle = tvDeviceRestartTitle;
    this.tvDeviceSettingTitle = tvDeviceSettingTitle;
    this.tvEDogTitle = tvEDogTitle;
    this.tvFormatMemoryCard = tvFormatMemoryCard;
    this.tvOtherSettingTitle = tvOtherSettingTitle;
    this.tvResolutionTitle = tvResolutionTitle;
    this.viewAudioSwitch = viewAudioSwitch;
    this.viewAudioSwitchDivider = viewAudioSwitchDivider;
    this.viewDeviceResetSetting = viewDeviceResetSetting;
    this.viewDeviceRestartDivider = viewDeviceRestartDivider;
    this.viewDeviceRestartSetting = viewDeviceRestartSetting;
    this.viewEDog = viewEDog;
    this.viewEDogDivider = viewEDogDivider;
    this.viewFormatMemoryCardDivider = viewFormatMemoryCardDivider;
    this.viewFormatMemoryCardSetting = viewFormatMemoryCardSetting;
    this.viewResolutionSetting = viewResolutionSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so for the inflate overloads it is the
    // freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A given parent only supplies layout
    // params here, and the explicit addView below is the one place the root is attached, so bind
    // always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_config, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is used here with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child beneath rootView in the order listed; rootView must also be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup returns null and the block is left,
      // id still holds exactly the id that failed.
      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // Called only after the null check, so HeadBinding.bind never receives null; if it throws,
      // the exception leaves bind before the remaining lookups run.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.toggle_audio_switch;
      // findChildViewById is generic, so the result is cast to ToggleButton on assignment; a view
      // with this id of another class throws ClassCastException instead of reaching the null
      // check.
      ToggleButton toggleAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleAudioSwitch == null) {
        break missingId;
      }

      id = R.id.toggle_e_dog;
      ToggleButton toggleEDog = ViewBindings.findChildViewById(rootView, id);
      if (toggleEDog == null) {
        break missingId;
      }

      id = R.id.tv_audio_switch_title;
      TextView tvAudioSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSwitchTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_resolution;
      TextView tvCurrentResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentResolution == null) {
        break missingId;
      }

      id = R.id.tv_device_reset;
      TextView tvDeviceReset = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceReset == null) {
        break missingId;
      }

      id = R.id.tv_device_restart_title;
      TextView tvDeviceRestartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRestartTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_title;
      TextView tvDeviceSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_e_dog_title;
      TextView tvEDogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEDogTitle == null) {
        break missingId;
      }

      id = R.id.tv_format_memory_card;
      TextView tvFormatMemoryCard = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatMemoryCard == null) {
        break missingId;
      }

      id = R.id.tv_other_setting_title;
      TextView tvOtherSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_resolution_title;
      TextView tvResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionTitle == null) {
        break missingId;
      }

      id = R.id.view_audio_switch;
      View viewAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioSwitch == null) {
        break missingId;
      }

      id = R.id.view_audio_switch__divider;
      View viewAudioSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioSwitchDivider == null) {
        break missingId;
      }

      id = R.id.view_device_reset_setting;
      View viewDeviceResetSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceResetSetting == null) {
        break missingId;
      }

      id = R.id.view_device_restart_divider;
      View viewDeviceRestartDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceRestartDivider == null) {
        break missingId;
      }

      id = R.id.view_device_restart_setting;
      View viewDeviceRestartSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceRestartSetting == null) {
        break missingId;
      }

      id = R.id.view_e_dog;
      View viewEDog = ViewBindings.findChildViewById(rootView, id);
      if (viewEDog == null) {
        break missingId;
      }

      id = R.id.view_e_dog_divider;
      View viewEDogDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewEDogDivider == null) {
        break missingId;
      }

      id = R.id.view_format_memory_card_divider;
      View viewFormatMemoryCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFormatMemoryCardDivider == null) {
        break missingId;
      }

      id = R.id.view_format_memory_card_setting;
      View viewFormatMemoryCardSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewFormatMemoryCardSetting == null) {
        break missingId;
      }

      id = R.id.view_resolution_setting;
      View viewResolutionSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewResolutionSetting == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityDeviceConfigBinding((ConstraintLayout) rootView, binding_layoutHead,
          toggleAudioSwitch, toggleEDog, tvAudioSwitchTitle, tvCurrentResolution, tvDeviceReset,
          tvDeviceRestartTitle, tvDeviceSettingTitle, tvEDogTitle, tvFormatMemoryCard,
          tvOtherSettingTitle, tvResolutionTitle, viewAudioSwitch, viewAudioSwitchDivider,
          viewDeviceResetSetting, viewDeviceRestartDivider, viewDeviceRestartSetting, viewEDog,
          viewEDogDivider, viewFormatMemoryCardDivider, viewFormatMemoryCardSetting,
          viewResolutionSetting);
    }
    // Turns the failed numeric id into its full resource name in package:type/entry form, so a
    // missing toggle_e_dog gives a name ending in id/toggle_e_dog rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch missing-view
    // failures; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
