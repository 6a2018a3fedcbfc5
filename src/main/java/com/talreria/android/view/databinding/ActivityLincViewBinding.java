/*
 * Wraps the LinearLayout inflated from activity_linc_view so callers can use it as a ViewBinding.
 * Both inflate overloads end in bind, which checks the view, casts it and stores it as the root.
 */
package com.talreria.android.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.view.R;

/**
 * View binding for {@link LinearLayout} rooted at {@code R.layout.activity_linc_view}.
 */
public final class ActivityLincViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityLincViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLincViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLincViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so parent still supplies
    // layout params; when attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.activity_linc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLincViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new ActivityLincViewBinding((LinearLayout) rootView);
  }
}
