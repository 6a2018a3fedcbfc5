/*
 * Gives typed, final references to the root and the nine required child views of the
 * dialog_card_screen_layout resource. An instance comes from inflate, which builds the tree from
 * that layout and passes it to bind, or from bind alone on a tree built elsewhere. bind looks up
 * each child by id, and the private constructor only stores what bind found. Every field is set
 * once at bind time, so views added or replaced in the tree later are not seen through this
 * object.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincLinearLayout;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.enterprise.R;

public final class DialogCardScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LincLinearLayout rootView;

  @NonNull
  public final TextView dateCenter;

  @NonNull
  public final ImageView ivCleanEnd;

  @NonNull
  public final ImageView ivCleanStart;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the view is bound here; no adapter or layout manager is set, so the caller must attach
   * both, and the same holds for rvFreezeState.
   */
  @NonNull
  public final RecyclerView rvCardType;

  @NonNull
  public final RecyclerView rvFreezeState;

  @NonNull
  public final LincTextView tvEndTime;

  @NonNull
  public final LincTextView tvStartTime;

  @NonNull
  public final LincTextView tvSure;

  /**
   * Private, so every instance comes from bind, which passes a view here only after its lookup
   * returned non-null.
   */
  private DialogCardScreenLayoutBinding(@NonNull LincLinearLayout rootView,
      @NonNull TextView dateCenter, @NonNull ImageView ivCleanEnd, @NonNull ImageView ivCleanStart,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvCardType,
      @NonNull RecyclerView rvFreezeState, @NonNull LincTextView tvEndTime,
      @NonNull LincTextView tvStartTime, @NonNull LincTextView tvSure) {
    this.rootView = rootView;
    this.dateCenter = dateCenter;
    this.ivCleanEnd = ivCleanEnd;
    this.ivCleanStart = ivCleanStart;
    this.ivClose = ivClose;
    this.rvCardType = rvCardType;
    this.rvFreezeState = rvFreezeState;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LincLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build the root's layout params
   * from; use the three-argument form when the target ViewGroup is known.
   */
  @NonNull
  public static DialogCardScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit the
    // parent, while attaching is left to the next step; when attachToParent is true, parent must
    // be non-null for addView to work.
    View root = inflater.inflate(R.layout.dialog_card_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardScreenLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so if both ivClose and
    // tvSure are absent, only ivClose is reported.
    missingId: {
      id = R.id.dateCenter;
      TextView dateCenter = ViewBindings.findChildViewById(rootView, id);
      if (dateCenter == null) {
        break missingId;
      }

      id = R.id.ivCleanEnd;
      ImageView ivCleanEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanEnd == null) {
        break missingId;
      }

      id = R.id.ivCleanStart;
      ImageView ivCleanStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvCardType;
      RecyclerView rvCardType = ViewBindings.findChildViewById(rootView, id);
      if (rvCardType == null) {
        break missingId;
      }

      id = R.id.rvFreezeState;
      RecyclerView rvFreezeState = ViewBindings.findChildViewById(rootView, id);
      if (rvFreezeState == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      LincTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      LincTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvSure;
      LincTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LincLinearLayout; any other root type
      // throws ClassCastException here, even after every lookup has succeeded.
      return new DialogCardScreenLayoutBinding((LincLinearLayout) rootView, dateCenter, ivCleanEnd,
          ivCleanStart, ivClose, rvCardType, rvFreezeState, tvEndTime, tvStartTime, tvSure);
    }
    // Reached only through a break, so id holds the first id that was not found; getResourceName
    // turns it into a full name ending in id/ and the entry name, for example id/tvSure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
