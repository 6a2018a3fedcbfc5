/*
 * Binds the app-update screen, exposing a button, a progress bar, a title bar and three text views
 * rooted in a LinearLayout. inflate produces the tree and forwards it to bind. bind looks up all
 * six children by id and returns a holder only when each is found; otherwise it throws with the
 * first missing id's name.
 */
package com.zs.app.carservice.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincButton;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.widget.MyTitleBar;

/**
 * 更新app页面
 */
public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincButton btn;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final MyTitleBar title;

  /**
   * tvContent is a LincTextView while tvTip and tvVersion are plain TextViews; a layout change
   * that swaps these classes fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LincTextView tvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVersion;

  private ActivityUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull LincButton btn,
      @NonNull ProgressBar pb, @NonNull MyTitleBar title, @NonNull LincTextView tvContent,
      @NonNull TextView tvTip, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btn = btn;
    this.pb = pb;
    this.title = title;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to addView, so parent may be null here only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is btn, pb, title, tvContent, tvTip, tvVersion. For example, a layout lacking pb
    // ends the search after btn and reports pb, leaving title and the text views unchecked.
    missingId: {
      id = R.id.btn;
      LincButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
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

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Runs only after all six lookups return non-null; the root cast requires a LinearLayout
      // root.
      return new ActivityUpdateAppBinding((LinearLayout) rootView, btn, pb, title, tvContent, tvTip,
          tvVersion);
    }
    // The exception carries the resource name of whichever id stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
