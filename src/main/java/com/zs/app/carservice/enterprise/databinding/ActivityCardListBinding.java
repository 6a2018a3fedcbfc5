/*
 * Binds the activity_card_list layout, a LinearLayout root with eight required children: a search
 * field, a refresh container around a RecyclerView, a title bar, a screen text and a confirm row
 * with its image and label. The inflate overloads build the hierarchy, optionally add it to a
 * parent, and pass it to bind. bind resolves the eight children in a fixed order and returns a
 * binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincEditText;
import com.talreria.android.view.LincLinearLayout;
import com.talreria.android.view.LincTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

public final class ActivityCardListBinding implements ViewBinding {
  /**
   * Exposed as LinearLayout through getRoot; bind's cast makes that the required class of the
   * layout's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincEditText edtSearch;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final LincLinearLayout llSure;

  /**
   * Held only as a reference; setting the adapter and layout manager is left to the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final LincTextView tvScreen;

  @NonNull
  public final AppCompatTextView tvSureName;

  /**
   * Private constructor: instances exist only after bind has found all eight children.
   */
  private ActivityCardListBinding(@NonNull LinearLayout rootView,
      @NonNull LincEditText edtSearch, @NonNull SmartRefreshLayout freshLayout,
      @NonNull ImageView ivSure, @NonNull LincLinearLayout llSure, @NonNull RecyclerView rv,
      @NonNull MyTitleBar title, @NonNull LincTextView tvScreen,
      @NonNull AppCompatTextView tvSureName) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.freshLayout = freshLayout;
    this.ivSure = ivSure;
    this.llSure = llSure;
    this.rv = rv;
    this.title = title;
    this.tvScreen = tvScreen;
    this.tvSureName = tvSureName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, which gives one place, the addView below, that
    // decides attachment; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block, so the constructor call is skipped and execution
    // falls through to the throw with id still set to the failed lookup.
    missingId: {
      id = R.id.edtSearch;
      // Each lookup is assigned to its declared class, so a matching id on a view of another class
      // raises ClassCastException here instead.
      LincEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.freshLayout;
      SmartRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.llSure;
      LincLinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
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

      id = R.id.tvScreen;
      LincTextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tvSureName;
      AppCompatTextView tvSureName = ViewBindings.findChildViewById(rootView, id);
      if (tvSureName == null) {
        break missingId;
      }

      // The eight lookups must all have succeeded to reach this return; a non-LinearLayout root
      // fails on the cast.
      return new ActivityCardListBinding((LinearLayout) rootView, edtSearch, freshLayout, ivSure,
          llSure, rv, title, tvScreen, tvSureName);
    }
    // Example: if edtSearch and freshLayout resolve but ivSure does not, id is R.id.ivSure and the
    // exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
