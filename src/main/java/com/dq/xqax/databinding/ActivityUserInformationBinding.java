/*
 * Gives the user information screen typed access to its views, so callers use fields instead of
 * searching by id. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required view below that root, wraps the included header in a HeadBinding and creates
 * the holder only when every lookup succeeded. A tree missing any required view never yields a
 * binding; bind throws instead.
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

public final class ActivityUserInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView briefIntroduction;

  @NonNull
  public final ImageView ivHead;

  /**
   * Holds a nested binding for the included header rather than a plain view, so the header's own
   * views are reached through this object.
   */
  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final LinearLayout llBriefIntroduction;

  @NonNull
  public final LinearLayout replaceBirthday;

  @NonNull
  public final LinearLayout replaceHead;

  @NonNull
  public final LinearLayout replaceName;

  @NonNull
  public final LinearLayout replaceSex;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvSex;

  /**
   * The constructor is private, so an instance comes only from bind, which has already found every
   * argument.
   */
  private ActivityUserInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView briefIntroduction, @NonNull ImageView ivHead,
      @NonNull HeadBinding layoutHead, @NonNull LinearLayout llBriefIntroduction,
      @NonNull LinearLayout replaceBirthday, @NonNull LinearLayout replaceHead,
      @NonNull LinearLayout replaceName, @NonNull LinearLayout replaceSex, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvProfile, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.briefIntroduction = briefIntroduction;
    this.ivHead = ivHead;
    this.layoutHead = layoutHead;
    this.llBriefIntroduction = llBriefIntroduction;
    this.replaceBirthday = replaceBirthday;
    this.replaceHead = replaceHead;
    this.replaceName = replaceName;
    this.replaceSex = replaceSex;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvProfile = tvProfile;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than parent. A non-null parent still supplies layout params, and the manual addView below
    // keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup first overwrites id, so an early break leaves id naming the first missing view.
    // For example, if only tv_sex is absent, every earlier lookup succeeds and the error names
    // tv_sex.
    missingId: {
      id = R.id.brief_introduction;
      TextView briefIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (briefIntroduction == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The header is found as a plain View and then bound through HeadBinding before the
      // remaining lookups run.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.ll_brief_introduction;
      LinearLayout llBriefIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.replace_birthday;
      LinearLayout replaceBirthday = ViewBindings.findChildViewById(rootView, id);
      if (replaceBirthday == null) {
        break missingId;
      }

      id = R.id.replace_head;
      LinearLayout replaceHead = ViewBindings.findChildViewById(rootView, id);
      if (replaceHead == null) {
        break missingId;
      }

      id = R.id.replace_name;
      LinearLayout replaceName = ViewBindings.findChildViewById(rootView, id);
      if (replaceName == null) {
        break missingId;
      }

      id = R.id.replace_sex;
      LinearLayout replaceSex = ViewBindings.findChildViewById(rootView, id);
      if (replaceSex == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException, after all lookups have passed.
      return new ActivityUserInformationBinding((LinearLayout) rootView, briefIntroduction, ivHead,
          binding_layoutHead, llBriefIntroduction, replaceBirthday, replaceHead, replaceName,
          replaceSex, tvDate, tvName, tvProfile, tvSex);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
