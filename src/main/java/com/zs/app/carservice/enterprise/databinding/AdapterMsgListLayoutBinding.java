/*
 * Binds the message list row layout, rooted in a LincLinearLayout, to three image views and three
 * text views. Each inflate overload builds R.layout.adapter_msg_list_layout and sends the root to
 * bind. bind finds the six children by id, stopping with an exception at the first one that is
 * missing, so a returned binding holds only non-null views.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincLinearLayout;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.enterprise.R;

public final class AdapterMsgListLayoutBinding implements ViewBinding {
  /**
   * getRoot exposes this with its concrete LincLinearLayout type, the class bind casts the root
   * to.
   */
  @NonNull
  private final LincLinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final LincTextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind after all six views were found.
   */
  private AdapterMsgListLayoutBinding(@NonNull LincLinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivArrow, @NonNull ImageView ivRed, @NonNull LincTextView tvContent,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivArrow = ivArrow;
    this.ivRed = ivRed;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LincLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the row root is inflated without container layout params.
   */
  @NonNull
  public static AdapterMsgListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMsgListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the value returned here is the row root, not the parent.
    View root = inflater.inflate(R.layout.adapter_msg_list_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMsgListLayoutBinding bind(@NonNull View rootView) {
    // Set just before each search, so it names the failed lookup once control leaves the block.
    int id;
    missingId: {
      // Lookups run iv, ivArrow, ivRed, tvContent, tvTime, tvTitle. If ivRed alone were missing,
      // the two image lookups before it would succeed and the error would cite ivRed.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivRed;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LincTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six found; the cast requires the inflated root to be a LincLinearLayout.
      return new AdapterMsgListLayoutBinding((LincLinearLayout) rootView, iv, ivArrow, ivRed,
          tvContent, tvTime, tvTitle);
    }
    // Resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
