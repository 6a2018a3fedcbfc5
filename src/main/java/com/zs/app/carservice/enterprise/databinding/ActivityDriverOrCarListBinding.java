/*
 * Binds the activity_driver_or_car_list layout, a LinearLayout root with five required children: a
 * search field, a search text, a SmartRefreshLayout, a RecyclerView and a title bar. The inflate
 * methods create the hierarchy, optionally add it to a parent, and then call bind. bind resolves
 * the five children in order and either builds the binding or throws a NullPointerException naming
 * the first missing id.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincEditText;
import com.talreria.android.view.LincTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

public final class ActivityDriverOrCarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincEditText edtSearch;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final LincTextView tvSearch;

  /**
   * Only bind calls this, and it does so after all five lookups have returned non-null views.
   */
  private ActivityDriverOrCarListBinding(@NonNull LinearLayout rootView,
      @NonNull LincEditText edtSearch, @NonNull SmartRefreshLayout freshLayout,
      @NonNull RecyclerView rv, @NonNull MyTitleBar title, @NonNull LincTextView tvSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.freshLayout = freshLayout;
    this.rv = rv;
    this.title = title;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverOrCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverOrCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true the addView below
    // attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_driver_or_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverOrCarListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the return, so the throw below runs only when a lookup
    // returned null, and id names that lookup.
    missingId: {
      id = R.id.edtSearch;
      // The result is cast to the declared class on assignment; a view with this id but of another
      // class throws ClassCastException.
      LincEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.freshLayout;
      SmartRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      MyTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      LincTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException even if all five
      // children were found.
      return new ActivityDriverOrCarListBinding((LinearLayout) rootView, edtSearch, freshLayout, rv,
          title, tvSearch);
    }
    // For example, a layout missing only tvSearch passes the first four checks, leaves id at
    // R.id.tvSearch, and yields a message ending with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
