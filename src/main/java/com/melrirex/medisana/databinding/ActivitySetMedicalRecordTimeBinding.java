/*
 * Binds the activity_set_medical_record_time layout to the same set of fields that
 * ActivitySetExportTimeBinding declares: date and time text views, a save button, two containers
 * and the included title bar. inflate creates the tree, and bind walks the ids in order, throwing
 * on the first that is absent. The root is kept both in rootView and in the public
 * registerFllayout field.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivitySetMedicalRecordTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView edSetDate;

  @NonNull
  public final TextView edSetTime;

  @NonNull
  public final LinearLayout furtherConsultationLL;

  @NonNull
  public final ConstraintLayout infoLL;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final TitleViewBinding topLL;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private ActivitySetMedicalRecordTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull TextView edSetDate, @NonNull TextView edSetTime,
      @NonNull LinearLayout furtherConsultationLL, @NonNull ConstraintLayout infoLL,
      @NonNull ConstraintLayout registerFllayout, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edSetDate = edSetDate;
    this.edSetTime = edSetTime;
    this.furtherConsultationLL = furtherConsultationLL;
    this.infoLL = infoLL;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetMedicalRecordTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetMedicalRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false and a parent, the inflater takes layout params from parent but returns the
    // layout's own root for bind. addView attaches it afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_medical_record_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetMedicalRecordTimeBinding bind(@NonNull View rootView) {
    // After a break from the block, this holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = (TextView) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edSetDate;
      TextView edSetDate = (TextView) rootView.findViewById(id);
      if (edSetDate == null) {
        break missingId;
      }

      id = R.id.edSetTime;
      TextView edSetTime = (TextView) rootView.findViewById(id);
      if (edSetTime == null) {
        break missingId;
      }

      id = R.id.furtherConsultationLL;
      LinearLayout furtherConsultationLL = (LinearLayout) rootView.findViewById(id);
      if (furtherConsultationLL == null) {
        break missingId;
      }

      id = R.id.infoLL;
      ConstraintLayout infoLL = (ConstraintLayout) rootView.findViewById(id);
      if (infoLL == null) {
        break missingId;
      }

      // The root is this field, so there is no lookup or null check; a non-ConstraintLayout root
      // throws ClassCastException.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // rootView and registerFllayout are passed the same object.
      return new ActivitySetMedicalRecordTimeBinding((ConstraintLayout) rootView, btnSave, edSetDate,
          edSetTime, furtherConsultationLL, infoLL, registerFllayout, binding_topLL);
    }
    // Only a failed lookup reaches this line. If edSetTime is missing, the message ends with a
    // name ending in id/edSetTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
