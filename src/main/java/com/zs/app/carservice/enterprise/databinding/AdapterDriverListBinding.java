/*
 * Binds the driver list row layout to typed fields, including a plain View named line, a
 * ConstraintLayout header and one LincTextView. The inflate overloads create
 * R.layout.adapter_driver_list and pass its root to bind. bind looks up nine children in a fixed
 * order, building the binding when all are present and otherwise throwing with the name of the
 * first absent one. Callers can use every field without null checks.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.enterprise.R;

public final class AdapterDriverListBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as a LinearLayout; bind casts to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; bind still requires it to
   * exist.
   */
  @NonNull
  public final View line;

  /**
   * In this layout the header is a ConstraintLayout, and the assignment in bind enforces that
   * class.
   */
  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final LincTextView tvDriverType;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUpdateState;

  /**
   * Private; every argument has been null-checked by bind before it arrives here.
   */
  private AdapterDriverListBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull ConstraintLayout llHead, @NonNull TextView tvCardNo,
      @NonNull LincTextView tvDriverType, @NonNull TextView tvIdCard, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvState, @NonNull TextView tvUpdateState) {
    this.rootView = rootView;
    this.line = line;
    this.llHead = llHead;
    this.tvCardNo = tvCardNo;
    this.tvDriverType = tvDriverType;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvState = tvState;
    this.tvUpdateState = tvUpdateState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any container, so the root carries no parent-derived layout params.
   */
  @NonNull
  public static AdapterDriverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which bind needs to cast.
    // Passing parent still lets layout params be generated for that container.
    View root = inflater.inflate(R.layout.adapter_driver_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDriverListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Order is line, llHead, tvCardNo, tvDriverType, tvIdCard, tvName, tvPhone, tvState,
      // tvUpdateState. With both tvIdCard and tvPhone absent, the error names tvIdCard, because
      // the search stops there.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llHead;
      ConstraintLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvDriverType;
      LincTextView tvDriverType = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverType == null) {
        break missingId;
      }

      id = R.id.tvIdCard;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvUpdateState;
      TextView tvUpdateState = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateState == null) {
        break missingId;
      }

      // Reached only after nine successful lookups; a root that isn't a LinearLayout fails this
      // cast with ClassCastException.
      return new AdapterDriverListBinding((LinearLayout) rootView, line, llHead, tvCardNo,
          tvDriverType, tvIdCard, tvName, tvPhone, tvState, tvUpdateState);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
