/*
 * Binds the activity_my_notification layout, whose root is a LinearLayout, to one LinearLayout
 * row, the title bar and an AppCompatTextView. inflate creates the tree and hands it to bind,
 * which fills the fields once and keeps no other state.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

public final class ActivityMyNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final AppCompatTextView tvNotification;

  /**
   * Each argument has already been checked as non-null by bind, which is the only caller.
   */
  private ActivityMyNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotification, @NonNull MyTitleBar title,
      @NonNull AppCompatTextView tvNotification) {
    this.rootView = rootView;
    this.llNotification = llNotification;
    this.title = title;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens below and only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNotificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    // R.id.title and R.id.llNotification are shared id constants, but each lookup is limited to
    // this rootView, so views with the same id in other layouts do not interfere.
    missingId: {
      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.title;
      MyTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      AppCompatTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. A different root type fails here with
      // ClassCastException, not with the missing-view exception below.
      return new ActivityMyNotificationBinding((LinearLayout) rootView, llNotification, title,
          tvNotification);
    }
    // id holds the last value assigned before the break. For example, if only tvNotification is
    // absent, the first two lookups pass and the message names tvNotification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
