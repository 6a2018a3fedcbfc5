/*
 * View binding for the activity_log_list layout that finds three child views (llData, tvBack,
 * tvClear) under a LinearLayout root and exposes them as final fields. Instances come only from
 * inflate(), which delegates to bind(), or from bind() directly on an existing root. A missing
 * view aborts binding with a NullPointerException that names the ID.
 */
package com.velrorio.linc.app.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorio.linc.app.utils.R;

public final class ActivityLogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClear;

  /**
   * Only bind() calls this, after all three lookups succeeded.
   */
  private ActivityLogListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llData,
      @NonNull TextView tvBack, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the exception, with id
    // holding the ID that failed, checked in the order llData, tvBack, tvClear.
    missingId:
    {
      id = R.id.llData;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // Casting the root means bind() also requires the root view to be a LinearLayout.
      return new ActivityLogListBinding((LinearLayout) rootView, llData, tvBack, tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
