/*
 * Binds the activity_sleepmonitor_calendar layout to typed fields: a LinearLayout root, eight
 * plain child views and one nested TitleViewBinding. inflate produces the root, and bind resolves
 * the children by id in a fixed order. It stops at the first absent child and throws a
 * NullPointerException that names that child's resource. The nested binding is built from the
 * topLL view partway through that sequence, so whatever it requires is checked before the views
 * after it.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivitySleepmonitorCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout dailyCL;

  @NonNull
  public final RecyclerView diaryRV;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivMouthChange;

  @NonNull
  public final LinearLayout monthLL;

  /**
   * Unlike the other fields, this holds a nested binding created from the view with id topLL, not
   * the view itself.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvMouth;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final LinearLayout yearLL;

  private ActivitySleepmonitorCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dailyCL, @NonNull RecyclerView diaryRV, @NonNull ImageView ivChange,
      @NonNull ImageView ivMouthChange, @NonNull LinearLayout monthLL,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvMouth, @NonNull TextView tvYear,
      @NonNull LinearLayout yearLL) {
    this.rootView = rootView;
    this.dailyCL = dailyCL;
    this.diaryRV = diaryRV;
    this.ivChange = ivChange;
    this.ivMouthChange = ivMouthChange;
    this.monthLL = monthLL;
    this.topLL = topLL;
    this.tvMouth = tvMouth;
    this.tvYear = tvYear;
    this.yearLL = yearLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepmonitorCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepmonitorCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The view returned inside the binding is always
    // the layout root, whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_sleepmonitor_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepmonitorCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dailyCL;
      ConstraintLayout dailyCL = rootView.findViewById(id);
      if (dailyCL == null) {
        break missingId;
      }

      id = R.id.diaryRV;
      RecyclerView diaryRV = rootView.findViewById(id);
      if (diaryRV == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivMouthChange;
      ImageView ivMouthChange = rootView.findViewById(id);
      if (ivMouthChange == null) {
        break missingId;
      }

      id = R.id.monthLL;
      LinearLayout monthLL = rootView.findViewById(id);
      if (monthLL == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Looked up as a plain View because only TitleViewBinding.bind needs its type. A null result
      // still reports R.id.topLL as the missing id.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Any exception raised by TitleViewBinding.bind propagates from here. In that case tvMouth,
      // tvYear and yearLL are never looked up.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvMouth;
      TextView tvMouth = rootView.findViewById(id);
      if (tvMouth == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.yearLL;
      LinearLayout yearLL = rootView.findViewById(id);
      if (yearLL == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast assumes the layout's root
      // element is a LinearLayout.
      return new ActivitySleepmonitorCalendarBinding((LinearLayout) rootView, dailyCL, diaryRV,
          ivChange, ivMouthChange, monthLL, binding_topLL, tvMouth, tvYear, yearLL);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, the
    // message ends in id/tvYear when every view before tvYear was found and tvYear was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
