/*
 * Binds the activity_upload_medical_record layout, a RelativeLayout root, to typed fields for its
 * progress bar, text views, linear layouts, image, recycler view and an included layout at topLL.
 * Callers get it from inflate, which builds the tree and then calls bind, or from bind directly on
 * an existing tree. bind looks up thirteen IDs in field order and stops at the first absent one.
 * The included layout is wrapped in its own TitleView2Binding, so topLL is a nested binding rather
 * than a View.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityUploadMedicalRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bar;

  /**
   * Typed as TextView, so any TextView subclass at this ID binds, but only TextView methods are
   * reachable without a cast.
   */
  @NonNull
  public final TextView edSetDate;

  @NonNull
  public final TextView edSetTime;

  @NonNull
  public final LinearLayout furtherConsultationLL;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Nested binding for the included layout; its views are reached through topLL's own fields.
   */
  @NonNull
  public final TitleView2Binding topLL;

  @NonNull
  public final TextView tvAlertDialogName;

  @NonNull
  public final TextView tvAlertDialogSex;

  @NonNull
  public final TextView tvDeleteText;

  @NonNull
  public final RecyclerView uploadMedicalRecordRV;

  @NonNull
  public final LinearLayout uploadTitle;

  @NonNull
  public final LinearLayout userLL;

  private ActivityUploadMedicalRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bar, @NonNull TextView edSetDate, @NonNull TextView edSetTime,
      @NonNull LinearLayout furtherConsultationLL, @NonNull ImageView ivHead,
      @NonNull RelativeLayout rlTitle, @NonNull TitleView2Binding topLL,
      @NonNull TextView tvAlertDialogName, @NonNull TextView tvAlertDialogSex,
      @NonNull TextView tvDeleteText, @NonNull RecyclerView uploadMedicalRecordRV,
      @NonNull LinearLayout uploadTitle, @NonNull LinearLayout userLL) {
    this.rootView = rootView;
    this.bar = bar;
    this.edSetDate = edSetDate;
    this.edSetTime = edSetTime;
    this.furtherConsultationLL = furtherConsultationLL;
    this.ivHead = ivHead;
    this.rlTitle = rlTitle;
    this.topLL = topLL;
    this.tvAlertDialogName = tvAlertDialogName;
    this.tvAlertDialogSex = tvAlertDialogSex;
    this.tvDeleteText = tvDeleteText;
    this.uploadMedicalRecordRV = uploadMedicalRecordRV;
    this.uploadTitle = uploadTitle;
    this.userLL = userLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params; attaching is done
    // below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_medical_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadMedicalRecordBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before calling findViewById, so any break leaves id holding the ID that
    // was not found; the checks run in the order shown, and the first absent view is the one
    // reported.
    missingId: {
      id = R.id.bar;
      ProgressBar bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.edSetDate;
      TextView edSetDate = rootView.findViewById(id);
      if (edSetDate == null) {
        break missingId;
      }

      id = R.id.edSetTime;
      TextView edSetTime = rootView.findViewById(id);
      if (edSetTime == null) {
        break missingId;
      }

      id = R.id.furtherConsultationLL;
      LinearLayout furtherConsultationLL = rootView.findViewById(id);
      if (furtherConsultationLL == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Looked up as a plain View because it is the root of an included layout; it only gets a
      // type once it is wrapped.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Wrapped before the next lookup, so the nested binding is built even when a later view
      // turns out to be missing and the whole bind then throws.
      TitleView2Binding binding_topLL = TitleView2Binding.bind(topLL);

      id = R.id.tv_alert_dialog_name;
      TextView tvAlertDialogName = rootView.findViewById(id);
      if (tvAlertDialogName == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_sex;
      TextView tvAlertDialogSex = rootView.findViewById(id);
      if (tvAlertDialogSex == null) {
        break missingId;
      }

      id = R.id.tv_delete_text;
      TextView tvDeleteText = rootView.findViewById(id);
      if (tvDeleteText == null) {
        break missingId;
      }

      id = R.id.uploadMedicalRecordRV;
      RecyclerView uploadMedicalRecordRV = rootView.findViewById(id);
      if (uploadMedicalRecordRV == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      LinearLayout uploadTitle = rootView.findViewById(id);
      if (uploadTitle == null) {
        break missingId;
      }

      id = R.id.userLL;
      LinearLayout userLL = rootView.findViewById(id);
      if (userLL == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; the constructor receives the
      // nested binding, not the raw topLL view.
      return new ActivityUploadMedicalRecordBinding((RelativeLayout) rootView, bar, edSetDate,
          edSetTime, furtherConsultationLL, ivHead, rlTitle, binding_topLL, tvAlertDialogName,
          tvAlertDialogSex, tvDeleteText, uploadMedicalRecordRV, uploadTitle, userLL);
    }
    // Reached only via break. The message carries the full resource name, e.g.
    // "com.melrirex.medisana:id/bar" when bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
