/*
 * View binding for dialog_select_date_layout, holding the cancel and confirm Buttons, a DatePicker
 * and a title TextView under a LinearLayout root. LincSelectDateDialog obtains it through
 * BaseDialog.setView and reaches the picker and buttons through these fields. inflate() always
 * routes through bind(), which looks up each view in turn and throws a NullPointerException naming
 * the first missing ID, so a valid instance always has every field set.
 */
package com.velrorio.linc.app.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorio.linc.app.utils.R;

public final class DialogSelectDateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind() once all four views are found.
   */
  private DialogSelectDateLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSure, @NonNull DatePicker datePicker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.datePicker = datePicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a manual addView, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_select_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the exception below; id then holds that view's ID.
    missingId:
    {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // The DatePicker is found by the app's own R.id.datePicker; the day and month columns inside
      // it are separate framework views that LincSelectDateDialog looks up itself.
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogSelectDateLayoutBinding((LinearLayout) rootView, btnCancel, btnSure,
          datePicker, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
