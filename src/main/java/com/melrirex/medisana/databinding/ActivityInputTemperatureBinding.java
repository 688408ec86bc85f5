/*
 * Binds the temperature-entry screen to typed references under a NestedScrollView root. These are
 * a temperature EditText, two DateTimePicker widgets dp and tp, the buttons btnComplete and
 * btnNext, and the title block topLL. Both inflate overloads build the tree from
 * R.layout.activity_input_temperature and end in bind, so the same lookups run whether the caller
 * inflates a new view or supplies an existing one. bind resolves each view in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names its resource ID.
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

public final class ActivityInputTemperatureBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final DateTimePicker dp;

  @NonNull
  public final EditText etTemperature;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final DateTimePicker tp;

  private ActivityInputTemperatureBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnComplete, @NonNull TextView btnNext, @NonNull DateTimePicker dp,
      @NonNull EditText etTemperature, @NonNull TitleViewBinding topLL,
      @NonNull DateTimePicker tp) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnNext = btnNext;
    this.dp = dp;
    this.etTemperature = etTemperature;
    this.topLL = topLL;
    this.tp = tp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true. Passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_input_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputTemperatureBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id still set
    // to the view being sought. For example, if etTemperature is absent, id equals
    // R.id.etTemperature and the message carries that resource's name.
    missingId: {
      id = R.id.btnComplete;
      TextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dp;
      DateTimePicker dp = rootView.findViewById(id);
      if (dp == null) {
        break missingId;
      }

      id = R.id.etTemperature;
      EditText etTemperature = rootView.findViewById(id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // topLL is fetched as a plain View and wrapped by TitleViewBinding.bind before tp is looked
      // up. The field stores that wrapper, not the raw view.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tp;
      DateTimePicker tp = rootView.findViewById(id);
      if (tp == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise this cast throws ClassCastException. The
      // arguments follow the constructor's parameter order.
      return new ActivityInputTemperatureBinding((NestedScrollView) rootView, btnComplete, btnNext,
          dp, etTemperature, binding_topLL, tp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
