/*
 * Binds the event_reminder layout: bind fetches an EditText, a TimePicker and a TextView under the
 * root LinearLayout, and inflate is the shortcut that creates the tree first. The instance keeps
 * these references in final fields, so repeated lookups are not needed.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class EventReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText eventTitleTextView;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way in and each field is set to a view already checked as
   * non-null.
   */
  private EventReminderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText eventTitleTextView, @NonNull TimePicker timePicker,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.eventTitleTextView = eventTitleTextView;
    this.timePicker = timePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.event_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventReminderBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // findViewById is generic, so the cast happens at this assignment; a view of another class
      // under event_title_textView would throw ClassCastException rather than return null.
      EditText eventTitleTextView = rootView.findViewById(R.id.event_title_textView);
      if (eventTitleTextView == null) {
        id = R.id.event_title_textView;
        break missingId;
      }
      TimePicker timePicker = rootView.findViewById(R.id.timePicker);
      if (timePicker == null) {
        id = R.id.timePicker;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      return new EventReminderBinding((LinearLayout) rootView, eventTitleTextView, timePicker,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
