/*
 * Gives the video track screen typed access to its views: a map view, playback and speed seek
 * bars, a loading indicator, recent-time range labels with underline views, and a date selector.
 * Either inflate overload builds the activity_video_track tree and passes its root to bind. bind
 * finds each required view below the root, binds the included header through HeadBinding and
 * reuses the root itself as linearLayout. It creates the holder only when all lookups succeed;
 * otherwise it throws with the first missing id.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.dq.xqax.R;

public final class ActivityVideoTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Holds a nested binding for the included header; the header's own views are reached through
   * this object.
   */
  @NonNull
  public final HeadBinding head;

  /**
   * This is the same LinearLayout object as the root returned by getRoot, not a separate child
   * view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout loadingContainer;

  /**
   * The map view from the imported map SDK, found by id like the other views; this class only
   * holds the reference.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView playBtn;

  /**
   * The name says progress bar, but the type is a SeekBar, so the user can drag it. progressBarTv
   * below is the plain, non-interactive ProgressBar.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final ProgressBar progressBarTv;

  @NonNull
  public final SeekBar speedBar;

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
  public final View viewRecentCustomTimeLine;

  @NonNull
  public final View viewRecentHalfDayLine;

  @NonNull
  public final View viewRecentSixLine;

  @NonNull
  public final View viewRecentThreeLine;

  /**
   * Here the date selector is typed as a RelativeLayout, so its child-layout methods are available
   * without a cast.
   */
  @NonNull
  public final RelativeLayout viewSelectDate;

  /**
   * The constructor is private, so instances come only from bind, which supplies the root twice:
   * once as rootView and once as linearLayout.
   */
  private ActivityVideoTrackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull HeadBinding head,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout loadingContainer,
      @NonNull MapView map, @NonNull ImageView playBtn, @NonNull SeekBar progressBar,
      @NonNull ProgressBar progressBarTv, @NonNull SeekBar speedBar,
      @NonNull TextView tvRecentCustomTime, @NonNull TextView tvRecentHalfDay,
      @NonNull TextView tvRecentSixHours, @NonNull TextView tvRecentThreeHours,
      @NonNull TextView tvSelectTimeValue, @NonNull View viewRecentCustomTimeLine,
      @NonNull View viewRecentHalfDayLine, @NonNull View viewRecentSixLine,
      @NonNull View viewRecentThreeLine, @NonNull RelativeLayout viewSelectDate) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.head = head;
    this.linearLayout = linearLayout;
    this.loadingContainer = loadingContainer;
    this.map = map;
    this.playBtn = playBtn;
    this.progressBar = progressBar;
    this.progressBarTv = progressBarTv;
    this.speedBar = speedBar;
    this.tvRecentCustomTime = tvRecentCustomTime;
    this.tvRecentHalfDay = tvRecentHalfDay;
    this.tvRecentSixHours = tvRecentSixHours;
    this.tvRecentThreeHours = tvRecentThreeHours;
    this.tvSelectTimeValue = tvSelectTimeValue;
    this.viewRecentCustomTimeLine = viewRecentCustomTimeLine;
    this.viewRecentHalfDayLine = viewRecentHalfDayLine;
    this.viewRecentSixLine = viewRecentSixLine;
    this.viewRecentThreeLine = viewRecentThreeLine;
    this.viewSelectDate = viewSelectDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without container layout params; the caller must attach
    // it, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; the root is then added by hand if requested.
    View root = inflater.inflate(R.layout.activity_video_track, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id first, so leaving the block early keeps the id of the first absent view.
    // For example, a missing speed_bar stops the sequence there, and the error names speed_bar
    // even if later views are also absent.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header is bound through HeadBinding before the remaining lookups, so a fault inside
      // the header comes from that call.
      HeadBinding binding_head = HeadBinding.bind(head);

      // The root itself is used rather than a lookup, so this step cannot break out of the block.
      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise, before the later views are checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_tv;
      ProgressBar progressBarTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTv == null) {
        break missingId;
      }

      id = R.id.speed_bar;
      SeekBar speedBar = ViewBindings.findChildViewById(rootView, id);
      if (speedBar == null) {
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
      RelativeLayout viewSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectDate == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and linearLayout end up as the same
      // object.
      return new ActivityVideoTrackBinding((LinearLayout) rootView, bottomLayout, binding_head,
          linearLayout, loadingContainer, map, playBtn, progressBar, progressBarTv, speedBar,
          tvRecentCustomTime, tvRecentHalfDay, tvRecentSixHours, tvRecentThreeHours,
          tvSelectTimeValue, viewRecentCustomTimeLine, viewRecentHalfDayLine, viewRecentSixLine,
          viewRecentThreeLine, viewSelectDate);
    }
    // Reached only through a break; getResourceName turns the saved id into its readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
