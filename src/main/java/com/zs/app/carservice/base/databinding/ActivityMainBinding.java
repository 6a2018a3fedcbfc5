/*
 * Binds the main screen's layout, exposing its frame container and its tab layout as typed fields
 * fixed at construction. inflate creates the view tree and hands it to bind. bind resolves both
 * children and builds the holder, or throws naming whichever id is missing.
 */
package com.zs.app.carservice.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.widget.MyIndexTabLayout;

/**
 * 主页面
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final MyIndexTabLayout llTabLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull MyIndexTabLayout llTabLayout) {
    this.rootView = rootView;
    this.fl = fl;
    this.llTabLayout = llTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a parent passed here only shapes the root's layout params,
    // and attaching later needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only two lookups, a missing fl reports fl and skips llTabLayout. If fl exists but
    // llTabLayout does not, the message names llTabLayout.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.llTabLayout;
      MyIndexTabLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, fl, llTabLayout);
    }
    // getResourceName turns the stored integer id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
