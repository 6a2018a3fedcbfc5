/*
 * Holds typed references to the camera screen's surface view and its three text views, resolved
 * once from an inflated or existing view tree. Callers use inflate to create the tree or bind on a
 * tree they already have. Either way, bind looks up each child by id in a fixed order and fails
 * fast on the first one that is absent.
 */
package com.zs.app.carservice.base.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.R;

/**
 * 相机页面
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView sView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final LincTextView tvSure;

  @NonNull
  public final TextView tvTime;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull SurfaceView sView,
      @NonNull TextView tvBack, @NonNull LincTextView tvSure, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.sView = sView;
    this.tvBack = tvBack;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet a non-null parent still gives the root
    // matching layout params. addView below is the only attach step, so attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A found view of the wrong class fails with ClassCastException at its assignment. An absent
    // view jumps past the constructor with id still set to the lookup that failed.
    missingId: {
      id = R.id.sView;
      SurfaceView sView = ViewBindings.findChildViewById(rootView, id);
      if (sView == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSure;
      LincTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the new holder is non-null.
      return new ActivityCameraBinding((RelativeLayout) rootView, sView, tvBack, tvSure, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
