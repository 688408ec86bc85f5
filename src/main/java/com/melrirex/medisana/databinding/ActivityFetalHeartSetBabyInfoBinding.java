/*
 * Holds typed references to the views of the activity_fetal_heart_set_baby_info layout. Both
 * inflate methods end in bind, which looks up each required view by id, wraps topLL in a
 * TitleViewBinding and builds the holder only if nothing is missing. If a view is absent, bind
 * throws a NullPointerException naming the first absent id. Unlike the other fields,
 * registerFllayout is not looked up; it is the root itself.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityFetalHeartSetBabyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final LinearLayout furtherConsultationLL;

  @NonNull
  public final ConstraintLayout infoLL;

  /**
   * Refers to the same object as rootView: bind fills it from a cast of the root rather than from
   * a lookup, so no id is ever checked for it.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvBirthDay;

  private ActivityFetalHeartSetBabyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText etNickname,
      @NonNull LinearLayout furtherConsultationLL, @NonNull ConstraintLayout infoLL,
      @NonNull ConstraintLayout registerFllayout, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvBirthDay) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNickname = etNickname;
    this.furtherConsultationLL = furtherConsultationLL;
    this.infoLL = infoLL;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
    this.tvBirthDay = tvBirthDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetalHeartSetBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalHeartSetBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the inflater returns the new root, not the parent.
    // When attachment is requested, addView does it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fetal_heart_set_baby_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetalHeartSetBabyInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = rootView.findViewById(R.id.btnSave);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = rootView.findViewById(R.id.etNickname);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.furtherConsultationLL;
      LinearLayout furtherConsultationLL = rootView.findViewById(R.id.furtherConsultationLL);
      if (furtherConsultationLL == null) {
        break missingId;
      }

      id = R.id.infoLL;
      ConstraintLayout infoLL = rootView.findViewById(R.id.infoLL);
      if (infoLL == null) {
        break missingId;
      }

      // No lookup and no update of id here, because the root is cast directly. This runs before
      // topLL and tvBirthDay are checked, so a root of another type throws ClassCastException even
      // when those views are also missing.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(R.id.topLL);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvBirthDay;
      TextView tvBirthDay = rootView.findViewById(R.id.tvBirthDay);
      if (tvBirthDay == null) {
        break missingId;
      }

      return new ActivityFetalHeartSetBabyInfoBinding((ConstraintLayout) rootView, btnSave,
          etNickname, furtherConsultationLL, infoLL, registerFllayout, binding_topLL, tvBirthDay);
    }
    // id still holds the value set just before the failed lookup, so the message names the missing
    // view; registerFllayout can never be the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
