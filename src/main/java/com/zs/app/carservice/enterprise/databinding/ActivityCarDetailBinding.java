/*
 * Wraps the views of the activity_car_detail layout under a LinearLayout root: a LincButton, a
 * RecyclerView, a MyTitleBar, five LincTextViews and one TextView. Either inflate overload builds
 * the tree and passes it to bind, which looks up nine ids in order and returns a holder only when
 * every one is present; otherwise it throws naming the first missing id.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincButton;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

/** @noinspection ALL*/
public final class ActivityCarDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincButton btn;

  /**
   * bind only locates the list; it sets no adapter or layout manager, and a RecyclerView without
   * them displays nothing.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * R.id.title is also used by the about layout; the lookup is confined to this root, so the two
   * never clash.
   */
  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final LincTextView tvBusinessType;

  /**
   * tvCarNo is a plain TextView while its neighbours are LincTextView; the layout has to declare
   * each id with a matching class or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final LincTextView tvCarType;

  @NonNull
  public final LincTextView tvCardNo;

  @NonNull
  public final LincTextView tvCate;

  @NonNull
  public final LincTextView tvTime;

  /**
   * Private, so instances come only from bind, each with all nine views set.
   */
  private ActivityCarDetailBinding(@NonNull LinearLayout rootView, @NonNull LincButton btn,
      @NonNull RecyclerView rv, @NonNull MyTitleBar title, @NonNull LincTextView tvBusinessType,
      @NonNull TextView tvCarNo, @NonNull LincTextView tvCarType, @NonNull LincTextView tvCardNo,
      @NonNull LincTextView tvCate, @NonNull LincTextView tvTime) {
    this.rootView = rootView;
    this.btn = btn;
    this.rv = rv;
    this.title = title;
    this.tvBusinessType = tvBusinessType;
    this.tvCarNo = tvCarNo;
    this.tvCarType = tvCarType;
    this.tvCardNo = tvCardNo;
    this.tvCate = tvCate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height attributes are ignored, since
    // there is no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarDetailBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // The order below decides which id is reported: with both rv and tvTime missing, the rv lookup
    // fails first and tvTime is never searched.
    missingId: {
      id = R.id.btn;
      LincButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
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

      id = R.id.tvBusinessType;
      LincTextView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = R.id.tvCarNo;
      TextView tvCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tvCarType;
      LincTextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      LincTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvCate;
      LincTextView tvCate = ViewBindings.findChildViewById(rootView, id);
      if (tvCate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      LincTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, matching what getRoot
      // promises.
      return new ActivityCarDetailBinding((LinearLayout) rootView, btn, rv, title, tvBusinessType,
          tvCarNo, tvCarType, tvCardNo, tvCate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
