/*
 * Gives typed access to the views of the activity_t31_temperature_diary layout. A caller either
 * uses inflate, which builds the layout and passes its root to bind, or calls bind on a view that
 * is already inflated. bind resolves every required id under the root and only then builds the
 * instance through the private constructor, so a returned binding never holds a null field. The
 * root must be a LinearLayout, and the included title header is exposed as a nested
 * TitleViewBinding rather than as a raw view.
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

public final class ActivityT31TemperatureDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bpDiaryRV;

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
   * registerFllayout is the same object as rootView, because bind takes it from the root instead
   * of looking it up, so it and getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout registerFllayout;

  /**
   * Wraps the included title layout, so its inner views are reached through this nested binding's
   * own fields.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvMouth;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final LinearLayout yearLL;

  private ActivityT31TemperatureDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bpDiaryRV, @NonNull ConstraintLayout dailyCL,
      @NonNull RecyclerView diaryRV, @NonNull ImageView ivChange, @NonNull ImageView ivMouthChange,
      @NonNull LinearLayout monthLL, @NonNull LinearLayout registerFllayout,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvMouth, @NonNull TextView tvYear,
      @NonNull LinearLayout yearLL) {
    this.rootView = rootView;
    this.bpDiaryRV = bpDiaryRV;
    this.dailyCL = dailyCL;
    this.diaryRV = diaryRV;
    this.ivChange = ivChange;
    this.ivMouthChange = ivMouthChange;
    this.monthLL = monthLL;
    this.registerFllayout = registerFllayout;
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
  public static ActivityT31TemperatureDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and the caller must add it, for example
    // with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT31TemperatureDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params for
    // parent's type while the view stays detached until the addView below; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_t31_temperature_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT31TemperatureDiaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id before it searches, so when a break leaves the block, id holds the
    // first view that was not found and the later lookups never run.
    missingId: {
      id = R.id.bpDiaryRV;
      RecyclerView bpDiaryRV = rootView.findViewById(id);
      if (bpDiaryRV == null) {
        break missingId;
      }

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

      // There is no lookup and so no missing-id case here, because this field is the root itself.
      LinearLayout registerFllayout = (LinearLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // TitleViewBinding.bind does its own lookups inside the include, so a missing child there
      // throws from that call and not from this block.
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

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityT31TemperatureDiaryBinding((LinearLayout) rootView, bpDiaryRV, dailyCL,
          diaryRV, ivChange, ivMouthChange, monthLL, registerFllayout, binding_topLL, tvMouth,
          tvYear, yearLL);
    }
    // Turns the stored numeric id into its resource name, so the exception names the missing view
    // instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
