/*
 * Holds typed references to the views of the activity_msg_detail layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind can also take
 * a tree that is already inflated: it looks up six child views by id and gives them, with the
 * root, to the private constructor. The fields are final, so every reference stays tied to the one
 * tree it was bound from.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincTextView;
import com.talreria.android.view.ZoomImageView;
import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

public final class ActivityMsgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomImageView iv;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final LincTextView tvContent;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected any
   * null lookup before calling it.
   */
  private ActivityMsgDetailBinding(@NonNull LinearLayout rootView, @NonNull ZoomImageView iv,
      @NonNull ScrollView sv, @NonNull MyTitleBar title, @NonNull LincTextView tvContent,
      @NonNull TextView tvHead, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.iv = iv;
    this.sv = sv;
    this.title = title;
    this.tvContent = tvContent;
    this.tvHead = tvHead;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent, and the caller
    // must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done in the next step, so inflate returns the root, not the parent, and bind gets the
    // root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ZoomImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.title;
      MyTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LincTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ActivityMsgDetailBinding((LinearLayout) rootView, iv, sv, title, tvContent, tvHead,
          tvTime);
    }
    // This line is reached only through a break, so id still holds the id whose lookup came back
    // null. For example, with tvHead and tvTime both absent, the break happens at tvHead and only
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
