/*
 * Maps the view_my_title_bar_layout views to fields: ivBack, tvCancel, tvSure and tvTitle under a
 * RelativeLayout root. The inflate overloads funnel into bind. bind resolves the four children in
 * that fixed order and builds the binding only if every one is found; the first absent id ends the
 * search and is reported in a NullPointerException.
 */
package com.zs.app.carservice.base.databinding;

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

import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.R;

/**
 * 标题栏
 */
public final class ViewMyTitleBarLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, the type bind casts the root view to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LincTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private ViewMyTitleBarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvCancel, @NonNull LincTextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params. The explicit addView
    // then runs only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_my_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyTitleBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left by break as soon as one lookup returns null. Views after that point are
    // not searched, and id names the one that failed. If tvCancel is absent, for instance, tvSure
    // and tvTitle are skipped and the message names tvCancel.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      LincTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. It fails with ClassCastException if the root
      // is not a RelativeLayout.
      return new ViewMyTitleBarLayoutBinding((RelativeLayout) rootView, ivBack, tvCancel, tvSure,
          tvTitle);
    }
    // The message carries the full resource name of the failed id, making a layout mismatch easy
    // to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
