/*
 * Holds typed references to the views of the activity_fg_weight_compare layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind. bind finds ten child
 * views by id in a fixed order, wraps topLL in a TitleViewBinding, and reuses the root itself as
 * registerFllayout. The first child that is not found ends bind with a NullPointerException naming
 * its resource.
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

public final class ActivityFgWeightCompareBinding implements ViewBinding {
  @NonNull
private final ConstraintLayout rootView;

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
   * The same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
public final ConstraintLayout registerFllayout;

  @NonNull
public final RecyclerView rvCompare;

  /**
   * A nested binding for the title block, built in bind from the view found under topLL.
   */
  @NonNull
public final TitleViewBinding topLL;

  @NonNull
public final TextView tvMouth;

  @NonNull
public final TextView tvYear;

  @NonNull
public final LinearLayout yearLL;

  private ActivityFgWeightCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dailyCL, @NonNull RecyclerView diaryRV, @NonNull ImageView ivChange,
      @NonNull ImageView ivMouthChange, @NonNull LinearLayout monthLL,
      @NonNull ConstraintLayout registerFllayout, @NonNull RecyclerView rvCompare,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvMouth, @NonNull TextView tvYear,
      @NonNull LinearLayout yearLL) {
    this.rootView = rootView;
    this.dailyCL = dailyCL;
    this.diaryRV = diaryRV;
    this.ivChange = ivChange;
    this.ivMouthChange = ivMouthChange;
    this.monthLL = monthLL;
    this.registerFllayout = registerFllayout;
    this.rvCompare = rvCompare;
    this.topLL = topLL;
    this.tvMouth = tvMouth;
    this.tvYear = tvYear;
    this.yearLL = yearLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgWeightCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgWeightCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; the root is added by hand when
    // attachToParent is true, which requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_fg_weight_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgWeightCompareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing view. For
    // example, if dailyCL and diaryRV exist but ivChange does not, the message names the ivChange
    // resource.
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

      // This is taken from rootView itself rather than looked up, so it is never reported missing.
      // A root that is not a ConstraintLayout fails this cast with a ClassCastException before any
      // later lookup runs.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.rvCompare;
      RecyclerView rvCompare = rootView.findViewById(id);
      if (rvCompare == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Reached only after topLL was found; the title block's inner views are left to
      // TitleViewBinding.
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

      // The same rootView is cast again for the root field, so rootView and registerFllayout share
      // one instance.
      return new ActivityFgWeightCompareBinding((ConstraintLayout) rootView, dailyCL, diaryRV,
          ivChange, ivMouthChange, monthLL, registerFllayout, rvCompare, binding_topLL, tvMouth,
          tvYear, yearLL);
    }
    // The numeric id is turned into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
