/*
 * Binds the itme_artical_list layout, a ConstraintLayout root with two image views, a TagTextView
 * and a plain TextView, to typed fields. inflate builds the view tree and hands the root to bind.
 * bind searches for each child in turn and either constructs the binding with all four or throws a
 * NullPointerException naming the first missing id.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.view.text.TagTextView;

public final class ItmeArticalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArticleCover;

  @NonNull
  public final ImageView ivHot;

  /**
   * Declared as TagTextView, so the view with id tv_article_title must be that class or a
   * subclass, or the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final TagTextView tvArticleTitle;

  @NonNull
  public final TextView tvArticleTitleNo;

  private ItmeArticalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArticleCover, @NonNull ImageView ivHot,
      @NonNull TagTextView tvArticleTitle, @NonNull TextView tvArticleTitleNo) {
    this.rootView = rootView;
    this.ivArticleCover = ivArticleCover;
    this.ivHot = ivHot;
    this.tvArticleTitle = tvArticleTitle;
    this.tvArticleTitleNo = tvArticleTitleNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmeArticalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmeArticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root gets layout parameters based on the
    // parent; attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.itme_artical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmeArticalListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_article_cover;
      ImageView ivArticleCover = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleCover == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TagTextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_article_title_no;
      TextView tvArticleTitleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitleNo == null) {
        break missingId;
      }

      return new ItmeArticalListBinding((ConstraintLayout) rootView, ivArticleCover, ivHot,
          tvArticleTitle, tvArticleTitleNo);
    }
    // Reached only through a break. getResourceName turns the integer id into a package:type/entry
    // string, so when iv_hot is absent the message is Missing required view with ID: followed by
    // com.dq.xqax:id/iv_hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
