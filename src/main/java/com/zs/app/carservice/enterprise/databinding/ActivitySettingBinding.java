/*
 * Binds the activity_setting layout, with a LinearLayout root, to thirteen views: a name edit
 * field, a circular head image, four LinearLayout rows, the title bar, five AppCompatTextViews and
 * a LincTextView. Either inflate overload calls bind on the inflated root. bind checks every id in
 * turn and builds the binding only when all are present. The binding only holds references;
 * listeners and text are left to the code that uses it.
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

import com.talreria.android.view.CircleImage;
import com.talreria.android.view.LincEditText;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincEditText edtName;

  @NonNull
  public final CircleImage ivHead;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llKeFu;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvKeFu;

  @NonNull
  public final LincTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvNotification;

  @NonNull
  public final AppCompatTextView tvSex;

  /**
   * The parameter order matches the lookup order in bind, and the order of the field assignments
   * does not matter, since each field is assigned exactly once.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LincEditText edtName,
      @NonNull CircleImage ivHead, @NonNull LinearLayout llAbout, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llKeFu, @NonNull LinearLayout llNotification,
      @NonNull MyTitleBar title, @NonNull AppCompatTextView tvAbout,
      @NonNull AppCompatTextView tvAccount, @NonNull AppCompatTextView tvKeFu,
      @NonNull LincTextView tvLogout, @NonNull AppCompatTextView tvNotification,
      @NonNull AppCompatTextView tvSex) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.ivHead = ivHead;
    this.llAbout = llAbout;
    this.llAccount = llAccount;
    this.llKeFu = llKeFu;
    this.llNotification = llNotification;
    this.title = title;
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvKeFu = tvKeFu;
    this.tvLogout = tvLogout;
    this.tvNotification = tvNotification;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read the root's layout attributes against it. attachToRoot
    // is false, so the call returns the root, and the addView below attaches it only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    // Thirteen lookups run in constructor order and stop at the first null. For example, if llKeFu
    // is missing, the five views found before it are discarded, and the eight after it are never
    // searched.
    missingId: {
      id = R.id.edtName;
      LincEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImage ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llKeFu;
      LinearLayout llKeFu = ViewBindings.findChildViewById(rootView, id);
      if (llKeFu == null) {
        break missingId;
      }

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

      id = R.id.tvAbout;
      AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvKeFu;
      AppCompatTextView tvKeFu = ViewBindings.findChildViewById(rootView, id);
      if (tvKeFu == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      LincTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      AppCompatTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvSex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // All thirteen views are non-null here. The cast needs the layout root to be a LinearLayout;
      // otherwise ClassCastException is thrown instead of the missing-view message.
      return new ActivitySettingBinding((LinearLayout) rootView, edtName, ivHead, llAbout,
          llAccount, llKeFu, llNotification, title, tvAbout, tvAccount, tvKeFu, tvLogout,
          tvNotification, tvSex);
    }
    // The message carries the resource name of the id held at the break, so only the first missing
    // view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
