/*
 * Binds the weight-entry screen to typed references under a NestedScrollView root. These are
 * weight and body-fat EditText fields, two DateTimePicker widgets dp and tp, the buttons
 * btnComplete and btnNext, and the title block topLL. inflate builds the tree from
 * R.layout.activity_input_weight and passes the root to bind. bind looks up every view in a fixed
 * order and throws for the first one it cannot find, so a returned binding has all fields set.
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

public final class ActivityInputWeightBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final DateTimePicker dp;

  @NonNull
  public final EditText etBodyFat;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final DateTimePicker tp;

  private ActivityInputWeightBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnComplete, @NonNull TextView btnNext, @NonNull DateTimePicker dp,
      @NonNull EditText etBodyFat, @NonNull EditText etWeight, @NonNull TitleViewBinding topLL,
      @NonNull DateTimePicker tp) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnNext = btnNext;
    this.dp = dp;
    this.etBodyFat = etBodyFat;
    this.etWeight = etWeight;
    this.topLL = topLL;
    this.tp = tp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached to the parent only on request. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_input_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputWeightBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out of the block. For
    // example, if etBodyFat is found but etWeight is not, id is R.id.etWeight when the exception
    // message is built.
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

      id = R.id.etBodyFat;
      EditText etBodyFat = rootView.findViewById(id);
      if (etBodyFat == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The included title view is wrapped in a TitleViewBinding, and that wrapper is what topLL
      // holds. This happens before tp is checked.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tp;
      DateTimePicker tp = rootView.findViewById(id);
      if (tp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. Note that etBodyFat comes
      // before etWeight here, matching the constructor's parameter order.
      return new ActivityInputWeightBinding((NestedScrollView) rootView, btnComplete, btnNext, dp,
          etBodyFat, etWeight, binding_topLL, tp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
