/*
 * Wraps the account-destroy layout so callers get typed, non-null references to its button,
 * checkbox and title bar instead of looking each one up by id. Both inflate overloads lead into
 * bind. bind resolves each required child under the root and either builds the holder or throws an
 * exception naming the first id it could not find.
 */
package com.zs.app.carservice.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincButton;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.widget.MyTitleBar;

/**
 * 账号注销
 */
public final class ActivityAccountDestroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincButton btnSure;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final MyTitleBar title;

  private ActivityAccountDestroyBinding(@NonNull LinearLayout rootView,
      @NonNull LincButton btnSure, @NonNull CheckBox cb, @NonNull MyTitleBar title) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cb = cb;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDestroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDestroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout parameters and attaching
    // happens separately below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_account_destroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDestroyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. For example,
    // if btnSure is found but cb is not, the message reports cb's resource name and title is never
    // looked up.
    missingId: {
      id = R.id.btnSure;
      LincButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.title;
      MyTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountDestroyBinding((LinearLayout) rootView, btnSure, cb, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
