/*
 * Binds the activity_organization_list layout, which has a LinearLayout root and only a
 * SmartRefreshLayout and a RecyclerView. Unlike the other activity bindings shown, it has no title
 * bar field. inflate builds the tree and bind checks both ids before building the instance.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.enterprise.R;

public final class ActivityOrganizationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView rv;

  private ActivityOrganizationListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout freshLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for putting getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is a separate step, taken only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_organization_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    // If freshLayout is missing, rv is never looked up and the message names freshLayout, even
    // when rv is absent too.
    missingId: {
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

      // Both views are non-null by this point; the root must be a LinearLayout or the cast throws.
      return new ActivityOrganizationListBinding((LinearLayout) rootView, freshLayout, rv);
    }
    // This code runs only after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
