/*
 * Holds typed references to the calendar dialog's views. inflate builds the layout from its
 * resource and passes the root to bind, which looks up the CalendarView and the TextView by id.
 * bind returns them with the LinearLayout root, or throws naming the first id it could not find.
 */
package com.zs.app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.app.calendar.CalendarView;
import com.zs.app.calendar.R;

/**
 * 日历弹窗
 */
public final class DialogCanlendarMy01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarViewMy;

  @NonNull
  public final TextView tvMyCalendar;

  private DialogCanlendarMy01Binding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarViewMy, @NonNull TextView tvMyCalendar) {
    this.rootView = rootView;
    this.calendarViewMy = calendarViewMy;
    this.tvMyCalendar = tvMyCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCanlendarMy01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCanlendarMy01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root and not the
    // parent. Attaching is done afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_canlendar_my01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCanlendarMy01Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so breaking out of the block leaves id set to the view that
    // was missing.
    missingId: {
      id = R.id.calendarViewMy;
      CalendarView calendarViewMy = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewMy == null) {
        break missingId;
      }

      id = R.id.tvMyCalendar;
      TextView tvMyCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCalendar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new DialogCanlendarMy01Binding((LinearLayout) rootView, calendarViewMy, tvMyCalendar);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
