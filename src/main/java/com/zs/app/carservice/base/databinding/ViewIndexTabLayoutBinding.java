/*
 * Gives typed access to the view_index_tab_layout tree: an ImageView iv, a TextView tv and a
 * LincTextView tvMsgCount under a RelativeLayout root. Callers get an instance from inflate or
 * bind. bind finds iv, tv and tvMsgCount in that order and returns a binding only when all three
 * are present; otherwise it throws naming the first id not found.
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
 * 首页底部标签
 */
public final class ViewIndexTabLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind; a root of any other type fails at that
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final LincTextView tvMsgCount;

  private ViewIndexTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv, @NonNull LincTextView tvMsgCount) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so attaching happens only in the
    // branch below.
    View root = inflater.inflate(R.layout.view_index_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexTabLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv is found but tv is not, control jumps out with id still set to R.id.tv. The exception
    // then names that resource, and tvMsgCount is never searched.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      LincTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      // Succeeds only for a RelativeLayout root; any other type throws ClassCastException.
      return new ViewIndexTabLayoutBinding((RelativeLayout) rootView, iv, tv, tvMsgCount);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
