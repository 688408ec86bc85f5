/*
 * Gives typed, non-null access to the views of the activity_set_remind layout, whose root is a
 * LinearLayout. Both inflate methods build the view tree and pass its root to bind. bind finds
 * every required child by ID, wraps the included title layout in its own TitleViewBinding, and
 * only then calls the private constructor. Because bind either returns a fully populated instance
 * or throws, every public field is assigned once and is never null afterwards. Callers use getRoot
 * for the whole tree and the fields for individual views.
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

public final class ActivitySetRemindBinding implements ViewBinding {
  /**
   * This is the view handed to bind. The same object is also exposed as registerFllayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout analyseCL;

  @NonNull
  public final ImageView medicalAdd;

  @NonNull
  public final ConstraintLayout medicalOneCL;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field, rootView and getRoot all
   * refer to one view.
   */
  @NonNull
  public final LinearLayout registerFllayout;

  @NonNull
  public final ImageView remindAdd;

  @NonNull
  public final RecyclerView remindMedicalRv;

  @NonNull
  public final ConstraintLayout remindMedicalTwoCL;

  @NonNull
  public final ConstraintLayout remindOneCL;

  @NonNull
  public final RecyclerView remindRv;

  @NonNull
  public final ConstraintLayout remindTwoCL;

  @NonNull
  public final TextView titleMedical;

  @NonNull
  public final TextView titleOne;

  /**
   * A nested binding for the included title layout, not a view. bind builds it with
   * TitleViewBinding.bind from the view whose ID is topLL.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteMedicalTwo;

  @NonNull
  public final TextView tvDeleteTwo;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditMedicalTwo;

  @NonNull
  public final TextView tvEditTwo;

  @NonNull
  public final TextView tvEveryDay;

  @NonNull
  public final TextView tvEveryDayMedicalTwo;

  @NonNull
  public final TextView tvEveryDayTwo;

  @NonNull
  public final TextView tvMedicalDelete;

  @NonNull
  public final TextView tvMedicalEdit;

  @NonNull
  public final TextView tvMedicalEveryDay;

  @NonNull
  public final TextView tvMedicalTextOne;

  @NonNull
  public final TextView tvMedicalTextTwo;

  @NonNull
  public final TextView tvRemindTextOne;

  @NonNull
  public final TextView tvRemindTextTwo;

  @NonNull
  public final TextView tvTimeMedicalOne;

  @NonNull
  public final TextView tvTimeMedicalTwo;

  @NonNull
  public final TextView tvTimeOne;

  @NonNull
  public final TextView tvTimeTwo;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Argument order must match the call at the end of bind: most parameters share the TextView
   * type, so a swapped pair would still compile but bind the wrong views.
   */
  private ActivitySetRemindBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout analyseCL, @NonNull ImageView medicalAdd,
      @NonNull ConstraintLayout medicalOneCL, @NonNull LinearLayout registerFllayout,
      @NonNull ImageView remindAdd, @NonNull RecyclerView remindMedicalRv,
      @NonNull ConstraintLayout remindMedicalTwoCL, @NonNull ConstraintLayout remindOneCL,
      @NonNull RecyclerView remindRv, @NonNull ConstraintLayout remindTwoCL,
      @NonNull TextView titleMedical, @NonNull TextView titleOne, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvDelete, @NonNull TextView tvDeleteMedicalTwo,
      @NonNull TextView tvDeleteTwo, @NonNull TextView tvEdit, @NonNull TextView tvEditMedicalTwo,
      @NonNull TextView tvEditTwo, @NonNull TextView tvEveryDay,
      @NonNull TextView tvEveryDayMedicalTwo, @NonNull TextView tvEveryDayTwo,
      @NonNull TextView tvMedicalDelete, @NonNull TextView tvMedicalEdit,
      @NonNull TextView tvMedicalEveryDay, @NonNull TextView tvMedicalTextOne,
      @NonNull TextView tvMedicalTextTwo, @NonNull TextView tvRemindTextOne,
      @NonNull TextView tvRemindTextTwo, @NonNull TextView tvTimeMedicalOne,
      @NonNull TextView tvTimeMedicalTwo, @NonNull TextView tvTimeOne, @NonNull TextView tvTimeTwo) {
    this.rootView = rootView;
    this.analyseCL = analyseCL;
    this.medicalAdd = medicalAdd;
    this.medicalOneCL = medicalOneCL;
    this.registerFllayout = registerFllayout;
    this.remindAdd = remindAdd;
    this.remindMedicalRv = remindMedicalRv;
    this.remindMedicalTwoCL = remindMedicalTwoCL;
    this.remindOneCL = remindOneCL;
    this.remindRv = remindRv;
    this.remindTwoCL = remindTwoCL;
    this.titleMedical = titleMedical;
    this.titleOne = titleOne;
    this.topLL = topLL;
    this.tvDelete = tvDelete;
    this.tvDeleteMedicalTwo = tvDeleteMedicalTwo;
    this.tvDeleteTwo = tvDeleteTwo;
    this.tvEdit = tvEdit;
    this.tvEditMedicalTwo = tvEditMedicalTwo;
    this.tvEditTwo = tvEditTwo;
    this.tvEveryDay = tvEveryDay;
    this.tvEveryDayMedicalTwo = tvEveryDayMedicalTwo;
    this.tvEveryDayTwo = tvEveryDayTwo;
    this.tvMedicalDelete = tvMedicalDelete;
    this.tvMedicalEdit = tvMedicalEdit;
    this.tvMedicalEveryDay = tvMedicalEveryDay;
    this.tvMedicalTextOne = tvMedicalTextOne;
    this.tvMedicalTextTwo = tvMedicalTextTwo;
    this.tvRemindTextOne = tvRemindTextOne;
    this.tvRemindTextTwo = tvRemindTextTwo;
    this.tvTimeMedicalOne = tvTimeMedicalOne;
    this.tvTimeMedicalTwo = tvTimeMedicalTwo;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeTwo = tvTimeTwo;
  }

  /**
   * Returns the view given to bind, cast to LinearLayout. For an inflated instance this is the
   * outermost view of the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent. Without a parent the inflater does not turn the root's layout_
   * attributes into LayoutParams.
   */
  @NonNull
  public static ActivitySetRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create LayoutParams that fit it. attachToRoot is false so
    // the call returns the layout root rather than parent, and attaching is done on the next line
    // instead.
    View root = inflater.inflate(R.layout.activity_set_remind, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_set_remind layout. A missing child raises a
   * NullPointerException that names it. A child or root of the wrong class raises a
   * ClassCastException at its cast.
   */
  @NonNull
  public static ActivitySetRemindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: any break skips the return and falls through to the throw below, with id
    // still holding the failed ID. Checks run alphabetically by field name, so if both tvEdit and
    // tvTimeTwo are absent, the error names tvEdit.
    missingId: {
      // id is set before each lookup so that a break reports exactly this view.
      id = R.id.analyseCL;
      ConstraintLayout analyseCL = (ConstraintLayout) rootView.findViewById(id);
      if (analyseCL == null) {
        break missingId;
      }

      id = R.id.medicalAdd;
      ImageView medicalAdd = (ImageView) rootView.findViewById(id);
      if (medicalAdd == null) {
        break missingId;
      }

      id = R.id.medicalOneCL;
      ConstraintLayout medicalOneCL = (ConstraintLayout) rootView.findViewById(id);
      if (medicalOneCL == null) {
        break missingId;
      }

      // There is no findViewById here, so this step can never break out. It does throw a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout registerFllayout = (LinearLayout) rootView;

      id = R.id.remindAdd;
      ImageView remindAdd = (ImageView) rootView.findViewById(id);
      if (remindAdd == null) {
        break missingId;
      }

      id = R.id.remindMedicalRv;
      RecyclerView remindMedicalRv = (RecyclerView) rootView.findViewById(id);
      if (remindMedicalRv == null) {
        break missingId;
      }

      id = R.id.remindMedicalTwoCL;
      ConstraintLayout remindMedicalTwoCL = (ConstraintLayout) rootView.findViewById(id);
      if (remindMedicalTwoCL == null) {
        break missingId;
      }

      id = R.id.remindOneCL;
      ConstraintLayout remindOneCL = (ConstraintLayout) rootView.findViewById(id);
      if (remindOneCL == null) {
        break missingId;
      }

      id = R.id.remindRv;
      RecyclerView remindRv = (RecyclerView) rootView.findViewById(id);
      if (remindRv == null) {
        break missingId;
      }

      id = R.id.remindTwoCL;
      ConstraintLayout remindTwoCL = (ConstraintLayout) rootView.findViewById(id);
      if (remindTwoCL == null) {
        break missingId;
      }

      id = R.id.titleMedical;
      TextView titleMedical = (TextView) rootView.findViewById(id);
      if (titleMedical == null) {
        break missingId;
      }

      id = R.id.titleOne;
      TextView titleOne = (TextView) rootView.findViewById(id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Fetched as a plain View with no cast because only TitleViewBinding.bind uses it. Any
      // exception raised inside that call propagates directly rather than through the missingId
      // path.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvDelete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteMedicalTwo;
      TextView tvDeleteMedicalTwo = (TextView) rootView.findViewById(id);
      if (tvDeleteMedicalTwo == null) {
        break missingId;
      }

      id = R.id.tvDeleteTwo;
      TextView tvDeleteTwo = (TextView) rootView.findViewById(id);
      if (tvDeleteTwo == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEditMedicalTwo;
      TextView tvEditMedicalTwo = (TextView) rootView.findViewById(id);
      if (tvEditMedicalTwo == null) {
        break missingId;
      }

      id = R.id.tvEditTwo;
      TextView tvEditTwo = (TextView) rootView.findViewById(id);
      if (tvEditTwo == null) {
        break missingId;
      }

      id = R.id.tvEveryDay;
      TextView tvEveryDay = (TextView) rootView.findViewById(id);
      if (tvEveryDay == null) {
        break missingId;
      }

      id = R.id.tvEveryDayMedicalTwo;
      TextView tvEveryDayMedicalTwo = (TextView) rootView.findViewById(id);
      if (tvEveryDayMedicalTwo == null) {
        break missingId;
      }

      id = R.id.tvEveryDayTwo;
      TextView tvEveryDayTwo = (TextView) rootView.findViewById(id);
      if (tvEveryDayTwo == null) {
        break missingId;
      }

      id = R.id.tvMedicalDelete;
      TextView tvMedicalDelete = (TextView) rootView.findViewById(id);
      if (tvMedicalDelete == null) {
        break missingId;
      }

      id = R.id.tvMedicalEdit;
      TextView tvMedicalEdit = (TextView) rootView.findViewById(id);
      if (tvMedicalEdit == null) {
        break missingId;
      }

      id = R.id.tvMedicalEveryDay;
      TextView tvMedicalEveryDay = (TextView) rootView.findViewById(id);
      if (tvMedicalEveryDay == null) {
        break missingId;
      }

      id = R.id.tvMedicalTextOne;
      TextView tvMedicalTextOne = (TextView) rootView.findViewById(id);
      if (tvMedicalTextOne == null) {
        break missingId;
      }

      id = R.id.tvMedicalTextTwo;
      TextView tvMedicalTextTwo = (TextView) rootView.findViewById(id);
      if (tvMedicalTextTwo == null) {
        break missingId;
      }

      id = R.id.tvRemindTextOne;
      TextView tvRemindTextOne = (TextView) rootView.findViewById(id);
      if (tvRemindTextOne == null) {
        break missingId;
      }

      id = R.id.tvRemindTextTwo;
      TextView tvRemindTextTwo = (TextView) rootView.findViewById(id);
      if (tvRemindTextTwo == null) {
        break missingId;
      }

      id = R.id.tvTimeMedicalOne;
      TextView tvTimeMedicalOne = (TextView) rootView.findViewById(id);
      if (tvTimeMedicalOne == null) {
        break missingId;
      }

      id = R.id.tvTimeMedicalTwo;
      TextView tvTimeMedicalTwo = (TextView) rootView.findViewById(id);
      if (tvTimeMedicalTwo == null) {
        break missingId;
      }

      id = R.id.tvTimeOne;
      TextView tvTimeOne = (TextView) rootView.findViewById(id);
      if (tvTimeOne == null) {
        break missingId;
      }

      id = R.id.tvTimeTwo;
      TextView tvTimeTwo = (TextView) rootView.findViewById(id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // The root is cast once more here. It is the same object as registerFllayout, so two fields
      // end up pointing at one view.
      return new ActivitySetRemindBinding((LinearLayout) rootView, analyseCL, medicalAdd,
          medicalOneCL, registerFllayout, remindAdd, remindMedicalRv, remindMedicalTwoCL,
          remindOneCL, remindRv, remindTwoCL, titleMedical, titleOne, binding_topLL, tvDelete,
          tvDeleteMedicalTwo, tvDeleteTwo, tvEdit, tvEditMedicalTwo, tvEditTwo, tvEveryDay,
          tvEveryDayMedicalTwo, tvEveryDayTwo, tvMedicalDelete, tvMedicalEdit, tvMedicalEveryDay,
          tvMedicalTextOne, tvMedicalTextTwo, tvRemindTextOne, tvRemindTextTwo, tvTimeMedicalOne,
          tvTimeMedicalTwo, tvTimeOne, tvTimeTwo);
    }
    // getResourceName turns the stored ID into its package:type/entry name. For example, a missing
    // tvEdit gives "Missing required view with ID: " followed by a name ending in id/tvEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
