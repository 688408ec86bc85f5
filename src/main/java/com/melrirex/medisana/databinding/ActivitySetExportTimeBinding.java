/*
 * Binds the activity_set_export_time layout to typed fields: two text views for date and time, a
 * save button, two containers and the included title bar. Inflation hands the new root to bind,
 * which checks the ids in field order and throws on the first one absent, naming it. The root view
 * also serves as registerFllayout, so both fields refer to one object.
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

public final class ActivitySetExportTimeBinding implements ViewBinding {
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
   * Only bind calls this, after every lookup has succeeded, which is why each parameter is
   * non-null.
   */
  private ActivitySetExportTimeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySetExportTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetExportTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent without attaching, so it returns the layout
    // root rather than parent; attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_export_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetExportTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block can report which view was
    // missing.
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

      // This needs no lookup because it is the root; a root of another type throws
      // ClassCastException here.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // The first and sixth arguments are the same root object under two fields.
      return new ActivitySetExportTimeBinding((ConstraintLayout) rootView, btnSave, edSetDate,
          edSetTime, furtherConsultationLL, infoLL, registerFllayout, binding_topLL);
    }
    // Only a break gets here; getResourceName turns the stored int id into a readable name, such
    // as one ending in id/infoLL when infoLL was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
