/*
 * Binds the activity_upload_pic layout, a RelativeLayout root, to typed fields: text views, linear
 * layouts, an image, a recycler view and an included layout at topLL held as a nested
 * TitleView2Binding. inflate builds the tree and passes it to bind. bind checks twelve IDs in
 * field order and either returns a fully populated holder or throws NullPointerException naming
 * the first ID not found. Its fields match the medical record upload binding minus the progress
 * bar, so the two layouts share IDs such as uploadMedicalRecordRV.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityUploadPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so code using it sees only TextView methods, whatever subclass the layout
   * declares.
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

  @NonNull
  public final TitleView2Binding topLL;

  @NonNull
  public final TextView tvAlertDialogName;

  @NonNull
  public final TextView tvAlertDialogSex;

  @NonNull
  public final TextView tvDeleteText;

  /**
   * Found under the same ID as in the medical record upload layout; the lookup searches only this
   * tree, so each screen binds its own recycler view.
   */
  @NonNull
  public final RecyclerView uploadMedicalRecordRV;

  @NonNull
  public final LinearLayout uploadTitle;

  @NonNull
  public final LinearLayout userLL;

  private ActivityUploadPicBinding(@NonNull RelativeLayout rootView, @NonNull TextView edSetDate,
      @NonNull TextView edSetTime, @NonNull LinearLayout furtherConsultationLL,
      @NonNull ImageView ivHead, @NonNull RelativeLayout rlTitle, @NonNull TitleView2Binding topLL,
      @NonNull TextView tvAlertDialogName, @NonNull TextView tvAlertDialogSex,
      @NonNull TextView tvDeleteText, @NonNull RecyclerView uploadMedicalRecordRV,
      @NonNull LinearLayout uploadTitle, @NonNull LinearLayout userLL) {
    this.rootView = rootView;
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

  /**
   * Equivalent to inflate with a null parent and no attaching, so the root's layout params are not
   * derived from any container.
   */
  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here and done by hand so the root is fully inflated before it is
    // added; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_upload_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadPicBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById, so on a break it still holds the ID that returned
    // null, and the IDs after it are never looked up.
    missingId: {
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
      // Fetched as a plain View because it is an included layout's root, then wrapped; the wrapped
      // binding is built before the remaining checks run.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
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

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityUploadPicBinding((RelativeLayout) rootView, edSetDate, edSetTime,
          furtherConsultationLL, ivHead, rlTitle, binding_topLL, tvAlertDialogName,
          tvAlertDialogSex, tvDeleteText, uploadMedicalRecordRV, uploadTitle, userLL);
    }
    // For example, a layout without tv_delete_text yields "Missing required view with ID:
    // com.melrirex.medisana:id/tv_delete_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
