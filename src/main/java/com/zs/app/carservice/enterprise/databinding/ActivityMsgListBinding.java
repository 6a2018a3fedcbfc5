/*
 * Binds the activity_msg_list layout, whose root is a LinearLayout. bind gathers seven views: a
 * SmartRefreshLayout, a RelativeLayout, a RecyclerView, the title bar and three LincTextViews.
 * Either inflate overload creates the tree and then calls bind on its root. Each field is final
 * and points into that tree, so code that keeps a binding also keeps those views alive.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

public final class ActivityMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final RelativeLayout rlSys;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final LincTextView tvTypeBalance;

  @NonNull
  public final LincTextView tvTypeSys;

  @NonNull
  public final LincTextView tvUnreadCount;

  /**
   * The constructor takes parameters in the same order as bind's lookups and only stores them; it
   * does no checks of its own.
   */
  private ActivityMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout freshLayout, @NonNull RelativeLayout rlSys,
      @NonNull RecyclerView rv, @NonNull MyTitleBar title, @NonNull LincTextView tvTypeBalance,
      @NonNull LincTextView tvTypeSys, @NonNull LincTextView tvUnreadCount) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.rlSys = rlSys;
    this.rv = rv;
    this.title = title;
    this.tvTypeBalance = tvTypeBalance;
    this.tvTypeSys = tvTypeSys;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach; the returned
    // root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, which is what bind
    // needs. The optional addView afterwards does the attaching, so a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.activity_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    // The lookups run in constructor-parameter order, and that order decides which missing id is
    // named. If rv is absent, freshLayout and rlSys have already been found but are dropped, and
    // the exception names rv.
    missingId: {
      id = R.id.freshLayout;
      SmartRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.rlSys;
      RelativeLayout rlSys = ViewBindings.findChildViewById(rootView, id);
      if (rlSys == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      MyTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTypeBalance;
      LincTextView tvTypeBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBalance == null) {
        break missingId;
      }

      id = R.id.tvTypeSys;
      LincTextView tvTypeSys = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSys == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      LincTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // This runs only when all seven lookups are non-null; a root that is not a LinearLayout
      // fails the cast with ClassCastException.
      return new ActivityMsgListBinding((LinearLayout) rootView, freshLayout, rlSys, rv, title,
          tvTypeBalance, tvTypeSys, tvUnreadCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
