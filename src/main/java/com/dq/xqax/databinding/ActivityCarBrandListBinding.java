/*
 * Binds the brand list layout, a LinearLayout root with a RecyclerView, a TextView, an included
 * header and a SideBar. inflate builds R.layout.activity_car_brand_list and calls bind. bind
 * resolves the four ids in order, wraps the header as HeadBinding, and builds the binding only
 * once all four are present. A missing one throws a NullPointerException naming it.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.widget.SideBar;

public final class ActivityCarBrandListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryLvcountry;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final HeadBinding layoutHead;

  /**
   * This field holds the custom SideBar widget from the app's widget package, found under
   * R.id.sidebar.
   */
  @NonNull
  public final SideBar sidebar;

  private ActivityCarBrandListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryLvcountry, @NonNull TextView dialog,
      @NonNull HeadBinding layoutHead, @NonNull SideBar sidebar) {
    this.rootView = rootView;
    this.countryLvcountry = countryLvcountry;
    this.dialog = dialog;
    this.layoutHead = layoutHead;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root correct layout params. Attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_car_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarBrandListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.country_lvcountry;
      RecyclerView countryLvcountry = ViewBindings.findChildViewById(rootView, id);
      if (countryLvcountry == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The header view is wrapped as soon as it is found. If sidebar is missing afterwards, this
      // binding is discarded.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActivityCarBrandListBinding((LinearLayout) rootView, countryLvcountry, dialog,
          binding_layoutHead, sidebar);
    }
    // id holds the failing lookup, so if only sidebar is absent the message names sidebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
