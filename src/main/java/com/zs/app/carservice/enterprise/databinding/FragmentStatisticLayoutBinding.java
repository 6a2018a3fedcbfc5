/*
 * Inflates fragment_statistic_layout and keeps typed references to its four required child views
 * so callers avoid repeated id lookups. Both inflate overloads pass the inflated root to bind.
 * bind resolves each id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. getRoot then returns the outer LinearLayout.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.enterprise.R;

public final class FragmentStatisticLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final ImageView ivStatusBar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final WebView webView;

  private FragmentStatisticLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout freshLayout, @NonNull ImageView ivStatusBar,
      @NonNull ProgressBar pb, @NonNull WebView webView) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.ivStatusBar = ivStatusBar;
    this.pb = pb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not turned into LayoutParams, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself, so the method returns
    // the inflated layout rather than the parent. When a parent is given, it still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_statistic_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.freshLayout;
      // findChildViewById searches rootView's descendants, not rootView itself.
      SmartRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.ivStatusBar;
      ImageView ivStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBar == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentStatisticLayoutBinding((LinearLayout) rootView, freshLayout, ivStatusBar,
          pb, webView);
    }
    // Reached only through a break, so id holds the first absent view; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
