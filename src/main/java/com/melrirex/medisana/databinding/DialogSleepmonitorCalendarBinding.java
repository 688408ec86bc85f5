/*
 * Ties the calendar dialog layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which looks up the one calendar widget and wraps both in an instance. Callers use
 * getRoot for the dialog content and calendarView for the calendar itself.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.melrirex.medisana.R;

public final class DialogSleepmonitorCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  private DialogSleepmonitorCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleepmonitorCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepmonitorCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is left to
    // the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sleepmonitor_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepmonitorCalendarBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      CalendarView calendarView = rootView.findViewById(R.id.calendar_view);
      if (calendarView == null) {
        id = R.id.calendar_view;
        break missingId;
      }
      // The cast assumes the passed view is the layout's root ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new DialogSleepmonitorCalendarBinding((ConstraintLayout) rootView, calendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
