/*
 * Typed access to the views of the activity_linc_adapter layout: a LinearLayout root holding six
 * buttons and a RecyclerView. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id and returns a binding only when all seven are present; otherwise it throws,
 * naming the first id it could not find. The activity reads its buttons and list from the public
 * final fields.
 */
package com.talreria.android.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.adapter.R;

public final class ActivityLincAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnEmpty;

  @NonNull
  public final Button btnLoading;

  @NonNull
  public final Button btnLoading1;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final RecyclerView rv;

  private ActivityLincAdapterBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnClear, @NonNull Button btnEmpty, @NonNull Button btnLoading,
      @NonNull Button btnLoading1, @NonNull Button btnSet, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnEmpty = btnEmpty;
    this.btnLoading = btnLoading;
    this.btnLoading1 = btnLoading1;
    this.btnSet = btnSet;
    this.rv = rv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLincAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLincAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and only then added to parent, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_linc_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLincAdapterBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of missingId, it still holds
    // the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnEmpty;
      Button btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.btnLoading;
      Button btnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.btnLoading1;
      Button btnLoading1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading1 == null) {
        break missingId;
      }

      id = R.id.btnSet;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityLincAdapterBinding((LinearLayout) rootView, btnAdd, btnClear, btnEmpty,
          btnLoading, btnLoading1, btnSet, rv);
    }
    // getResourceName turns the numeric id into its readable resource name, such as one ending in
    // id/rv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
