/*
 * Holds typed references to the thirteen views of the replay time bottom dialog layout, plus its
 * LinearLayout root. Both inflate overloads end in bind, which looks up each view by id. bind
 * calls the private constructor only when every lookup succeeded, so no field of a built binding
 * is null. A missing view stops the lookups and throws NullPointerException naming that id. The
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

/**
 * Binding for replay_time_set_bottom_dialog. The four shortcut RadioButtons sit inside
 * rg_replay_shortcut_choice.
 */
public final class ReplayTimeSetBottomDialogBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReplayTimeCancel;

  @NonNull
  public final Button btnReplayTimeConfirm;

  @NonNull
  public final RadioButton rbNearHour;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioButton rbYesterday;

  @NonNull
  public final RadioGroup rgReplayShortcutChoice;

  @NonNull
  public final RelativeLayout rlEndTimeItem;

  @NonNull
  public final RelativeLayout rlStartTimeItem;

  @NonNull
  public final TextView tvLocationTypeCode;

  @NonNull
  public final TextView tvReplayEndTime;

  @NonNull
  public final TextView tvReplayStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build one, and it passes only views it has already checked
   * for null.
   */
  private ReplayTimeSetBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReplayTimeCancel, @NonNull Button btnReplayTimeConfirm,
      @NonNull RadioButton rbNearHour, @NonNull RadioButton rbToday, @NonNull RadioButton rbWeek,
      @NonNull RadioButton rbYesterday, @NonNull RadioGroup rgReplayShortcutChoice,
      @NonNull RelativeLayout rlEndTimeItem, @NonNull RelativeLayout rlStartTimeItem,
      @NonNull TextView tvLocationTypeCode, @NonNull TextView tvReplayEndTime,
      @NonNull TextView tvReplayStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReplayTimeCancel = btnReplayTimeCancel;
    this.btnReplayTimeConfirm = btnReplayTimeConfirm;
    this.rbNearHour = rbNearHour;
    this.rbToday = rbToday;
    this.rbWeek = rbWeek;
    this.rbYesterday = rbYesterday;
    this.rgReplayShortcutChoice = rgReplayShortcutChoice;
    this.rlEndTimeItem = rlEndTimeItem;
    this.rlStartTimeItem = rlStartTimeItem;
    this.tvLocationTypeCode = tvLocationTypeCode;
    this.tvReplayEndTime = tvReplayEndTime;
    this.tvReplayStartTime = tvReplayStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view that was passed to bind, whether or not it has a parent.
    return rootView;
  }

  @NonNull
  public static ReplayTimeSetBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to resolve against and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayTimeSetBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.replay_time_set_bottom_dialog, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, the view is already in its parent here, and bind works the same either way.
    return bind(root);
  }

  @NonNull
  public static ReplayTimeSetBottomDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every break leaves this labelled block past the return and lands at the throw below, with id
    // still holding the id whose lookup failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = R.id.btn_replay_time_cancel;
      // findChildViewById searches the root's descendants by id, and a null result here is the
      // only way into the throw.
      Button btnReplayTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnReplayTimeCancel == null) {
        break missingId;
      }

      id = R.id.btn_replay_time_confirm;
      Button btnReplayTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnReplayTimeConfirm == null) {
        break missingId;
      }

      id = R.id.rb_near_hour;
      RadioButton rbNearHour = ViewBindings.findChildViewById(rootView, id);
      if (rbNearHour == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = ViewBindings.findChildViewById(rootView, id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rb_yesterday;
      RadioButton rbYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rbYesterday == null) {
        break missingId;
      }

      // The group is looked up after its four buttons; the lookup order only decides which id is
      // reported when several views are missing.
      id = R.id.rg_replay_shortcut_choice;
      RadioGroup rgReplayShortcutChoice = ViewBindings.findChildViewById(rootView, id);
      if (rgReplayShortcutChoice == null) {
        break missingId;
      }

      id = R.id.rl_end_time_item;
      RelativeLayout rlEndTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (rlEndTimeItem == null) {
        break missingId;
      }

      id = R.id.rl_start_time_item;
      RelativeLayout rlStartTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTimeItem == null) {
        break missingId;
      }

      id = R.id.tv_location_type_code;
      TextView tvLocationTypeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTypeCode == null) {
        break missingId;
      }

      id = R.id.tv_replay_end_time;
      TextView tvReplayEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayEndTime == null) {
        break missingId;
      }

      id = R.id.tv_replay_start_time;
      TextView tvReplayStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException if the root view is not a LinearLayout.
      return new ReplayTimeSetBottomDialogBinding((LinearLayout) rootView, btnReplayTimeCancel,
          btnReplayTimeConfirm, rbNearHour, rbToday, rbWeek, rbYesterday, rgReplayShortcutChoice,
          rlEndTimeItem, rlStartTimeItem, tvLocationTypeCode, tvReplayEndTime, tvReplayStartTime,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing rb_week is reported
    // with a name ending in id/rb_week.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind and inflate are not
    // forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
