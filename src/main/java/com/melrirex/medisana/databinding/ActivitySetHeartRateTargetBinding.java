/*
 * Binds the activity_set_heart_rate_target layout, whose root scrolls, to its views: a heart-rate
 * text field, a date-time picker, next and last buttons, and the included title bar. The inflate
 * methods create the tree and then call bind. bind finds each view by id in field order and throws
 * on the first one missing, with that id's resource name in the message.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;
import com.melrirex.medisana.R;

public final class ActivitySetHeartRateTargetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final DateTimePicker dp;

  @NonNull
  public final EditText etHeartRate;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvLast;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private ActivitySetHeartRateTargetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNext, @NonNull DateTimePicker dp, @NonNull EditText etHeartRate,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvLast) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dp = dp;
    this.etHeartRate = etHeartRate;
    this.topLL = topLL;
    this.tvLast = tvLast;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetHeartRateTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetHeartRateTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root needs false here; with true the inflater would return parent.
    // addView then attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_heart_rate_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetHeartRateTargetBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view with this id is not the picker type.
      id = R.id.dp;
      DateTimePicker dp = (DateTimePicker) rootView.findViewById(id);
      if (dp == null) {
        break missingId;
      }

      id = R.id.etHeartRate;
      EditText etHeartRate = (EditText) rootView.findViewById(id);
      if (etHeartRate == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvLast;
      TextView tvLast = (TextView) rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a layout with another root type fails here.
      return new ActivitySetHeartRateTargetBinding((NestedScrollView) rootView, btnNext, dp,
          etHeartRate, binding_topLL, tvLast);
    }
    // For example, if etHeartRate is missing, id still holds R.id.etHeartRate and the message ends
    // in id/etHeartRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
