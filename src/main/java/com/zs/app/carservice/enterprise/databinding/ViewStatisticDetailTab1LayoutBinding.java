/*
 * Inflates view_statistic_detail_tab1_layout and binds its two required children: an ImageView,
 * ivArrow, and a TextView, tvValue, under a RelativeLayout root. Both inflate overloads delegate
 * to bind. bind checks ivArrow first and tvValue second and fails with the name of the first one
 * absent.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.app.carservice.enterprise.R;

public final class ViewStatisticDetailTab1LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvValue;

  private ViewStatisticDetailTab1LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root; the caller attaches it unless attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ViewStatisticDetailTab1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unapplied and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticDetailTab1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added afterwards so that bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.view_statistic_detail_tab1_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticDetailTab1LayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both children are missing, only ivArrow is reported, because the block exits at the first
    // null.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout; a different root type throws ClassCastException
      // here.
      return new ViewStatisticDetailTab1LayoutBinding((RelativeLayout) rootView, ivArrow, tvValue);
    }
    // id is the failing lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
