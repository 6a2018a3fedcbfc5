/*
 * Generated-style view binding for the activity_linc_select_image layout. It inflates that layout
 * or wraps an already inflated root, then resolves thirteen child views by ID and keeps each in a
 * public final field. Callers reach the views through these fields and the root through getRoot().
 * Binding fails fast with an exception naming the first ID it cannot find, so a layout that drops
 * or renames a view breaks here at bind time rather than later with a null field.
 */
package com.velrorio.linc.app.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorio.linc.app.utils.R;

/**
 * Every field is filled once by bind() through the private constructor, so instances exist only
 * when all thirteen views were found.
 */
public final class ActivityLincSelectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDir;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvDir;

  @NonNull
  public final TextView tvDir;

  @NonNull
  public final TextView tvDirClose;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvFileCount;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that bind() is the only way in; it never receives a null view.
   */
  private ActivityLincSelectImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBack, @NonNull LinearLayout llDir, @NonNull LinearLayout llTitle,
      @NonNull ProgressBar pb, @NonNull RecyclerView rv, @NonNull RecyclerView rvDir,
      @NonNull TextView tvDir, @NonNull TextView tvDirClose, @NonNull TextView tvEmpty,
      @NonNull AppCompatTextView tvFileCount, @NonNull TextView tvFinish,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.llDir = llDir;
    this.llTitle = llTitle;
    this.pb = pb;
    this.rv = rv;
    this.rvDir = rvDir;
    this.tvDir = tvDir;
    this.tvDirClose = tvDirClose;
    this.tvEmpty = tvEmpty;
    this.tvFileCount = tvFileCount;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLincSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLincSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate() only so the root's layout params are built for it;
    // attaching is done separately on the next line. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_linc_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the ID checks below run for freshly inflated and
    // externally supplied roots alike.
    return bind(root);
  }

  @NonNull
  public static ActivityLincSelectImageBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block is used as a goto: any failed lookup breaks out to the error path after the
    // block, skipping the constructor call.
    missingId:
    {
      // Lookups run in field order; findChildViewById searches the root's descendants. If both
      // ivArrow and tvTitle were missing, only ivArrow would be reported.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDir;
      LinearLayout llDir = ViewBindings.findChildViewById(rootView, id);
      if (llDir == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvDir;
      RecyclerView rvDir = ViewBindings.findChildViewById(rootView, id);
      if (rvDir == null) {
        break missingId;
      }

      id = R.id.tvDir;
      TextView tvDir = ViewBindings.findChildViewById(rootView, id);
      if (tvDir == null) {
        break missingId;
      }

      id = R.id.tvDirClose;
      TextView tvDirClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDirClose == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvFileCount;
      AppCompatTextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // even when every child was found.
      return new ActivityLincSelectImageBinding((LinearLayout) rootView, ivArrow, ivBack, llDir,
          llTitle, pb, rv, rvDir, tvDir, tvDirClose, tvEmpty, tvFileCount, tvFinish, tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
