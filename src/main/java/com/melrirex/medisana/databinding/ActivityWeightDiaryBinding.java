/*
 * Binds the activity_weight_diary layout into one holder of typed child references, including a
 * nested TitleViewBinding for the view with id topLL. inflate builds the view tree and forwards
 * its root to bind. bind resolves each id in a fixed order and returns the holder, or throws a
 * NullPointerException naming the first id it did not find. The root LinearLayout is reachable
 * twice, through getRoot() and through registerFllayout.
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

public final class ActivityWeightDiaryBinding implements ViewBinding {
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
   * Not looked up by id: bind fills it with the root itself, so it is the same LinearLayout object
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout registerFllayout;

  /**
   * Holds the nested binding built from the view with id topLL, not that view itself, so its
   * children are reached through this binding.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvMouth;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final LinearLayout yearLL;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityWeightDiaryBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWeightDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but the root is added only by the explicit
    // addView; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_weight_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightDiaryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so a break out of this block leaves the exception
    // naming the view that was missing. Order decides which one is reported: if both tvMouth and
    // tvYear were absent, the message would name tvMouth, because tvMouth is searched first.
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

      // No lookup or null check here: the root is cast directly, so bind needs a LinearLayout root
      // or it throws ClassCastException before the remaining lookups run.
      LinearLayout registerFllayout = (LinearLayout) rootView;

      id = R.id.topLL;
      // Fetched as a plain View because only the nested binding is kept. The null check comes
      // before TitleViewBinding.bind, so a missing topLL is reported by its id through the
      // exception below.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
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

      // The same root is passed both as the private root and as registerFllayout.
      return new ActivityWeightDiaryBinding((LinearLayout) rootView, bpDiaryRV, dailyCL, diaryRV,
          ivChange, ivMouthChange, monthLL, registerFllayout, binding_topLL, tvMouth, tvYear,
          yearLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
