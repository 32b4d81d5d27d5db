/*
 * Gives the remote video playback screen typed access to its views: a playback view, a time ruler,
 * date arrows and labels, recent-time range labels with their underline views, and camera switch
 * controls. Either inflate overload builds the activity_video_remote_playback tree and passes its
 * root to bind. bind looks up every required view below that root in a fixed order and binds the
 * included header through HeadBinding. It builds the holder only after all lookups succeed and
 * otherwise throws, naming the first missing id.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.player.PlaybackView;
import com.kubi.timeruler.TimeRulerBar;

public final class ActivityVideoRemotePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnChangeCamera;

  @NonNull
  public final AppCompatButton btnJumpTrackPlayback;

  /**
   * Holds a nested binding for the included header, so its own views are reached through this
   * object rather than through this class.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final AppCompatImageView ivCurrentCamera;

  @NonNull
  public final ImageView ivLeftDate;

  @NonNull
  public final ImageView ivRightDate;

  @NonNull
  public final PlaybackView playerView;

  @NonNull
  public final TimeRulerBar timeRulerBar;

  @NonNull
  public final TextView tvCurrentCamera;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvRecentCustomTime;

  @NonNull
  public final TextView tvRecentHalfDay;

  @NonNull
  public final TextView tvRecentSixHours;

  @NonNull
  public final TextView tvRecentThreeHours;

  @NonNull
  public final TextView tvSelectTimeValue;

  @NonNull
  public final TextView tvTitleCurrentTiem;

  /**
   * A ConstraintLayout Group, which has no drawing of its own. Setting its visibility changes the
   * visibility of every view it references in the layout, so the camera switch controls can be
   * shown or hidden in one call.
   */
  @NonNull
  public final Group viewGroupChangeCamera;

  /**
   * This field and the line and date fields below are typed as plain View. Only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View viewPlusDate;

  @NonNull
  public final View viewRecentCustomTimeLine;

  @NonNull
  public final View viewRecentHalfDayLine;

  @NonNull
  public final View viewRecentSixLine;

  @NonNull
  public final View viewRecentThreeLine;

  @NonNull
  public final View viewSelectDate;

  /**
   * The constructor is private, so an instance comes only from bind, after every argument has been
   * found.
   */
  private ActivityVideoRemotePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnChangeCamera,
      @NonNull AppCompatButton btnJumpTrackPlayback, @NonNull HeadBinding head,
      @NonNull AppCompatImageView ivCurrentCamera, @NonNull ImageView ivLeftDate,
      @NonNull ImageView ivRightDate, @NonNull PlaybackView playerView,
      @NonNull TimeRulerBar timeRulerBar, @NonNull TextView tvCurrentCamera,
      @NonNull TextView tvCurrentDate, @NonNull TextView tvRecentCustomTime,
      @NonNull TextView tvRecentHalfDay, @NonNull TextView tvRecentSixHours,
      @NonNull TextView tvRecentThreeHours, @NonNull TextView tvSelectTimeValue,
      @NonNull TextView tvTitleCurrentTiem, @NonNull Group viewGroupChangeCamera,
      @NonNull View viewPlusDate, @NonNull View viewRecentCustomTimeLine,
      @NonNull View viewRecentHalfDayLine, @NonNull View viewRecentSixLine,
      @NonNull View viewRecentThreeLine, @NonNull View viewSelectDate) {
    this.rootView = rootView;
    this.btnChangeCamera = btnChangeCamera;
    this.btnJumpTrackPlayback = btnJumpTrackPlayback;
    this.head = head;
    this.ivCurrentCamera = ivCurrentCamera;
    this.ivLeftDate = ivLeftDate;
    this.ivRightDate = ivRightDate;
    this.playerView = playerView;
    this.timeRulerBar = timeRulerBar;
    this.tvCurrentCamera = tvCurrentCamera;
    this.tvCurrentDate = tvCurrentDate;
    this.tvRecentCustomTime = tvRecentCustomTime;
    this.tvRecentHalfDay = tvRecentHalfDay;
    this.tvRecentSixHours = tvRecentSixHours;
    this.tvRecentThreeHours = tvRecentThreeHours;
    this.tvSelectTimeValue = tvSelectTimeValue;
    this.tvTitleCurrentTiem = tvTitleCurrentTiem;
    this.viewGroupChangeCamera = viewGroupChangeCamera;
    this.viewPlusDate = viewPlusDate;
    this.viewRecentCustomTimeLine = viewRecentCustomTimeLine;
    this.viewRecentHalfDayLine = viewRecentHalfDayLine;
    this.viewRecentSixLine = viewRecentSixLine;
    this.viewRecentThreeLine = viewRecentThreeLine;
    this.viewSelectDate = viewSelectDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is left unattached and without container layout params; the caller must
    // attach it, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root instead of
    // parent. A non-null parent still supplies layout params, and the root is then added by hand
    // when requested.
    View root = inflater.inflate(R.layout.activity_video_remote_playback, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRemotePlaybackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, and id is overwritten before each one. For example, if
    // only view_plus_date were missing, the first seventeen lookups would pass and the break would
    // leave id set to R.id.view_plus_date for the message.
    missingId: {
      id = R.id.btn_change_camera;
      AppCompatImageView btnChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCamera == null) {
        break missingId;
      }

      id = R.id.btn_jump_track_playback;
      AppCompatButton btnJumpTrackPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpTrackPlayback == null) {
        break missingId;
      }

      id = R.id.head;
      // The header is found as a plain View because the HeadBinding wrapper, not the raw view, is
      // what the holder keeps.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind runs before the remaining lookups, so a failure inside the header
      // surfaces from that call rather than from this method's own message.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_current_camera;
      AppCompatImageView ivCurrentCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCamera == null) {
        break missingId;
      }

      id = R.id.iv_left_date;
      ImageView ivLeftDate = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftDate == null) {
        break missingId;
      }

      id = R.id.iv_right_date;
      ImageView ivRightDate = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDate == null) {
        break missingId;
      }

      // Unlike most ids here, this one is camel-case; the lookup must use the id exactly as the
      // layout declares it.
      id = R.id.playerView;
      PlaybackView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.timeRulerBar;
      TimeRulerBar timeRulerBar = ViewBindings.findChildViewById(rootView, id);
      if (timeRulerBar == null) {
        break missingId;
      }

      id = R.id.tv_current_camera;
      TextView tvCurrentCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCamera == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_recent_custom_time;
      TextView tvRecentCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentCustomTime == null) {
        break missingId;
      }

      id = R.id.tv_recent_half_day;
      TextView tvRecentHalfDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentHalfDay == null) {
        break missingId;
      }

      id = R.id.tv_recent_six_hours;
      TextView tvRecentSixHours = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSixHours == null) {
        break missingId;
      }

      id = R.id.tv_recent_three_hours;
      TextView tvRecentThreeHours = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentThreeHours == null) {
        break missingId;
      }

      id = R.id.tv_select_time_value;
      TextView tvSelectTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTimeValue == null) {
        break missingId;
      }

      // The lookup uses the id with the spelling tiem, matching the field name; it must stay
      // identical to the layout's id or this lookup fails.
      id = R.id.tv_title_current_tiem;
      TextView tvTitleCurrentTiem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCurrentTiem == null) {
        break missingId;
      }

      id = R.id.view_group_change_camera;
      // A Group is matched by id like any other child, so it must carry this id in the layout to
      // pass the check.
      Group viewGroupChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupChangeCamera == null) {
        break missingId;
      }

      id = R.id.view_plus_date;
      View viewPlusDate = ViewBindings.findChildViewById(rootView, id);
      if (viewPlusDate == null) {
        break missingId;
      }

      id = R.id.view_recent_custom_time_line;
      View viewRecentCustomTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentCustomTimeLine == null) {
        break missingId;
      }

      id = R.id.view_recent_half_day_line;
      View viewRecentHalfDayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentHalfDayLine == null) {
        break missingId;
      }

      id = R.id.view_recent_six_line;
      View viewRecentSixLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentSixLine == null) {
        break missingId;
      }

      id = R.id.view_recent_three_line;
      View viewRecentThreeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentThreeLine == null) {
        break missingId;
      }

      id = R.id.view_select_date;
      View viewSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityVideoRemotePlaybackBinding((ConstraintLayout) rootView, btnChangeCamera,
          btnJumpTrackPlayback, binding_head, ivCurrentCamera, ivLeftDate, ivRightDate, playerView,
          timeRulerBar, tvCurrentCamera, tvCurrentDate, tvRecentCustomTime, tvRecentHalfDay,
          tvRecentSixHours, tvRecentThreeHours, tvSelectTimeValue, tvTitleCurrentTiem,
          viewGroupChangeCamera, viewPlusDate, viewRecentCustomTimeLine, viewRecentHalfDayLine,
          viewRecentSixLine, viewRecentThreeLine, viewSelectDate);
    }
    // Reached only through a break, so id holds the first view that was not found; getResourceName
    // converts it to its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
