/*
 * Binds the activity_collision_video_list layout: a header wrapped in HeadBinding, a RecyclerView
 * and a SmartRefreshLayout, under a LinearLayout root. inflate builds the layout and passes its
 * root to bind, which looks up the three ids in order. bind either returns an instance with all
 * fields set or throws a NullPointerException naming the first id it could not find.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCollisionVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * HeadBinding built from the view with id layout_head; the header's own children are reached
   * through it.
   */
  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityCollisionVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBinding layoutHead, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollisionVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollisionVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below, so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_collision_video_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollisionVideoListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityCollisionVideoListBinding((LinearLayout) rootView, binding_layoutHead,
          recyclerView, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
