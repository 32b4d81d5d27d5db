/*
 * Binds the my_capture_fragment layout to typed references, including a nested HeadBinding for the
 * child found under layout_head. inflate builds the tree and passes it to bind. bind resolves the
 * header, the pager and the tab layout by id, throwing a NullPointerException that names the first
 * id it cannot find.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dq.xqax.R;
import com.google.android.material.tabs.TabLayout;

public final class MyCaptureFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding layoutHead;

  /**
   * Refers to the same object as rootView: bind assigns it from the cast root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout myCaptureActivity;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private MyCaptureFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadBinding layoutHead, @NonNull ConstraintLayout myCaptureActivity,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.myCaptureActivity = myCaptureActivity;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_capture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCaptureFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_head;
      // Looked up as a plain View and passed to HeadBinding.bind; the field keeps that nested
      // binding, not the view itself.
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The header is bound before pager and tab_layout are searched, so any exception thrown by
      // HeadBinding.bind surfaces before those lookups run.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      // No id lookup is needed for myCaptureActivity, so id is not reassigned here and is never
      // reported for it.
      ConstraintLayout myCaptureActivity = (ConstraintLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new MyCaptureFragmentBinding((ConstraintLayout) rootView, binding_layoutHead,
          myCaptureActivity, pager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
