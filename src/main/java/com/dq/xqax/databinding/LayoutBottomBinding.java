/*
 * Binds the layout_bottom layout, a FrameLayout root with thirteen required children, to typed
 * fields. inflate creates the tree and passes it to bind, which resolves every child by id in a
 * fixed order before constructing the binding. Binding is all or nothing: the first id that cannot
 * be found ends the search and is reported through a NullPointerException, so a partly filled
 * binding is never returned. The root is kept separately and exposed through getRoot.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class LayoutBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout center;

  @NonNull
  public final RelativeLayout centerClick;

  @NonNull
  public final ImageView centerImg;

  @NonNull
  public final FrameLayout first;

  @NonNull
  public final FrameLayout fouth;

  @NonNull
  public final ImageView ivCommunity;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final FrameLayout second;

  @NonNull
  public final ImageView tabBang;

  @NonNull
  public final TextView tabBangText;

  @NonNull
  public final ImageView tabHomeClick;

  @NonNull
  public final TextView tabHomeText;

  @NonNull
  public final FrameLayout third;

  /**
   * Reached only from bind; the parameter order matches the order of the lookups and of the
   * constructor call there. A new child view needs a field, a parameter here and a lookup in bind.
   */
  private LayoutBottomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout center,
      @NonNull RelativeLayout centerClick, @NonNull ImageView centerImg,
      @NonNull FrameLayout first, @NonNull FrameLayout fouth, @NonNull ImageView ivCommunity,
      @NonNull ImageView ivMy, @NonNull FrameLayout second, @NonNull ImageView tabBang,
      @NonNull TextView tabBangText, @NonNull ImageView tabHomeClick, @NonNull TextView tabHomeText,
      @NonNull FrameLayout third) {
    this.rootView = rootView;
    this.center = center;
    this.centerClick = centerClick;
    this.centerImg = centerImg;
    this.first = first;
    this.fouth = fouth;
    this.ivCommunity = ivCommunity;
    this.ivMy = ivMy;
    this.second = second;
    this.tabBang = tabBang;
    this.tabBangText = tabBangText;
    this.tabHomeClick = tabHomeClick;
    this.tabHomeText = tabHomeText;
    this.third = third;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the next step and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each block assigns id before searching, so after a break id identifies the child that
      // failed. For example, a layout missing both tab_bang and third reports tab_bang, because it
      // is checked first.
      id = R.id.center;
      FrameLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.center_click;
      RelativeLayout centerClick = ViewBindings.findChildViewById(rootView, id);
      if (centerClick == null) {
        break missingId;
      }

      id = R.id.center_img;
      ImageView centerImg = ViewBindings.findChildViewById(rootView, id);
      if (centerImg == null) {
        break missingId;
      }

      id = R.id.first;
      FrameLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fouth;
      FrameLayout fouth = ViewBindings.findChildViewById(rootView, id);
      if (fouth == null) {
        break missingId;
      }

      id = R.id.iv_community;
      ImageView ivCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunity == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.second;
      FrameLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tab_bang;
      ImageView tabBang = ViewBindings.findChildViewById(rootView, id);
      if (tabBang == null) {
        break missingId;
      }

      id = R.id.tab_bang_text;
      TextView tabBangText = ViewBindings.findChildViewById(rootView, id);
      if (tabBangText == null) {
        break missingId;
      }

      id = R.id.tab_home_click;
      ImageView tabHomeClick = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeClick == null) {
        break missingId;
      }

      id = R.id.tab_home_text;
      TextView tabHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeText == null) {
        break missingId;
      }

      // third is searched last, so its absence is only detected after all twelve earlier children
      // were found.
      id = R.id.third;
      FrameLayout third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every lookup has succeeded, so a root of
      // another type fails with ClassCastException rather than with the missing-view error.
      return new LayoutBottomBinding((FrameLayout) rootView, center, centerClick, centerImg, first,
          fouth, ivCommunity, ivMy, second, tabBang, tabBangText, tabHomeClick, tabHomeText, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
