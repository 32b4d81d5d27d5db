/*
 * Wraps the inflated fragment_my layout: the sign-out button, the row containers, the head image,
 * the two sex icons, three text fields, the refresh container and the nested title bar. bind looks
 * each one up in field order and wraps the layout_head view with HeadBinding.bind. It calls the
 * private constructor only when all fourteen children resolve. Both inflate overloads route
 * through bind, so a FragmentMyBinding never exists with a missing view.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_my. The layout_head entry is wrapped in a HeadBinding.
 */
public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSignOut;

  @NonNull
  public final LinearLayout checkUpdate;

  @NonNull
  public final LinearLayout helpFeedback;

  @NonNull
  public final ImageView ivHead;

  /**
   * Holds a HeadBinding rather than a View, so ivReturn and titleText are reached through this
   * field. Its root is the view found under layout_head.
   */
  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final LinearLayout llAccountAndSecurity;

  @NonNull
  public final LinearLayout llPersonalInformation;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout setPush;

  @NonNull
  public final ImageView sexMan;

  @NonNull
  public final ImageView sexWoman;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfile;

  /**
   * Arguments follow field order. Six LinearLayouts counting the root, three ImageViews and three
   * TextViews share types, so swapping two of the same type still compiles but binds the wrong
   * views.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull Button btSignOut,
      @NonNull LinearLayout checkUpdate, @NonNull LinearLayout helpFeedback,
      @NonNull ImageView ivHead, @NonNull HeadBinding layoutHead,
      @NonNull LinearLayout llAccountAndSecurity, @NonNull LinearLayout llPersonalInformation,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout setPush,
      @NonNull ImageView sexMan, @NonNull ImageView sexWoman, @NonNull TextView tvCheckUpdate,
      @NonNull TextView tvName, @NonNull TextView tvProfile) {
    this.rootView = rootView;
    this.btSignOut = btSignOut;
    this.checkUpdate = checkUpdate;
    this.helpFeedback = helpFeedback;
    this.ivHead = ivHead;
    this.layoutHead = layoutHead;
    this.llAccountAndSecurity = llAccountAndSecurity;
    this.llPersonalInformation = llPersonalInformation;
    this.refreshLayout = refreshLayout;
    this.setPush = setPush;
    this.sexMan = sexMan;
    this.sexWoman = sexWoman;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvName = tvName;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is overwritten before every lookup. If the first twelve resolve and tv_name is absent,
      // the break leaves id at R.id.tv_name and the message reports that name.
      id = R.id.bt_sign_out;
      Button btSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btSignOut == null) {
        break missingId;
      }

      id = R.id.check_update;
      LinearLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.help_feedback;
      LinearLayout helpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedback == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_head;
      // Found as a plain View because HeadBinding.bind, not this method, checks its type and
      // children.
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // Runs before the later lookups. A title bar missing iv_return or title_text, or whose root
      // is not a RelativeLayout, throws from HeadBinding.bind even if tv_name is also missing, and
      // that error names the head's view instead.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.ll_account_and_security;
      LinearLayout llAccountAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llAccountAndSecurity == null) {
        break missingId;
      }

      id = R.id.ll_personal_information;
      LinearLayout llPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInformation == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // refreshLayout is typed to SmartRefreshLayout. Any other view class under that id fails
      // with ClassCastException at this assignment.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.set_push;
      LinearLayout setPush = ViewBindings.findChildViewById(rootView, id);
      if (setPush == null) {
        break missingId;
      }

      id = R.id.sex_man;
      ImageView sexMan = ViewBindings.findChildViewById(rootView, id);
      if (sexMan == null) {
        break missingId;
      }

      id = R.id.sex_woman;
      ImageView sexWoman = ViewBindings.findChildViewById(rootView, id);
      if (sexWoman == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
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

      // ClassCastException if the root view is not a LinearLayout.
      return new FragmentMyBinding((LinearLayout) rootView, btSignOut, checkUpdate, helpFeedback,
          ivHead, binding_layoutHead, llAccountAndSecurity, llPersonalInformation, refreshLayout,
          setPush, sexMan, sexWoman, tvCheckUpdate, tvName, tvProfile);
    }
    // Reached only by a break. It resolves the numeric id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
