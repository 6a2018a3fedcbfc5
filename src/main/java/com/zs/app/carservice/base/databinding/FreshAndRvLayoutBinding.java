/*
 * Wraps the views of fresh_and_rv_layout: a SmartRefreshLayout and a RecyclerView inside a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind resolves freshLayout
 * first and then rv, and returns a binding only when both exist; otherwise it throws with the name
 * of the id that failed.
 */
package com.zs.app.carservice.base.databinding;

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
import com.zs.app.carservice.base.R;

/**
 * 下拉刷新列表
 */
public final class FreshAndRvLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView rv;

  private FreshAndRvLayoutBinding(@NonNull LinearLayout rootView,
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
  public static FreshAndRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAndRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only through addView, and only when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fresh_and_rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAndRvLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides the error: if both views are absent, the exception names
    // freshLayout, because its check runs first and breaks out before rv is tried.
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

      // The root must be a LinearLayout, or this cast throws instead of returning a binding.
      return new FreshAndRvLayoutBinding((LinearLayout) rootView, freshLayout, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
