/*
 * Binding for the line15 layout, whose root view is its only member. There are no children to look
 * up, so bind just wraps the view it is given, and getRoot hands it back.
 */
package com.zs.app.carservice.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zs.app.carservice.base.R;

/**
 * 分割线（左边距15dp）
 */
public final class Line15Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Line15Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Line15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Line15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; the view joins parent only through addView when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.line15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Line15Binding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. This check turns a null argument into a
    // NullPointerException with the message rootView, instead of a binding that holds a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Line15Binding(rootView);
  }
}
