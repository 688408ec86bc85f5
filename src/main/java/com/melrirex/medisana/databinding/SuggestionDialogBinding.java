/*
 * Gives typed access to sixteen views of the suggestion dialog layout plus its ConstraintLayout
 * root, so dialog code reads and sets them through final fields instead of searching the tree.
 * Every inflate path ends in bind, which looks up each view by ID in a fixed order and stops at
 * the first absent one. The class holds no static state, and each inflate or bind call builds a
 * new binding over the tree it receives.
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
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class SuggestionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under the root, so it is a different object from rootView unless the root itself
   * carries this ID, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout dataLL;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvAdvText;

  @NonNull
  public final TextView tvAlertDialogAdv;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogName;

  @NonNull
  public final TextView tvAlertDialogSex;

  @NonNull
  public final TextView tvAlertDialogSug;

  @NonNull
  public final TextView tvAlertDialogYes;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSugText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWenDuHigh;

  @NonNull
  public final TextView tvWenDuLow;

  @NonNull
  public final TextView tvWenDuNew;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SuggestionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout dataLL,
      @NonNull ImageView ivHead, @NonNull TextView tvAdvText, @NonNull TextView tvAlertDialogAdv,
      @NonNull TextView tvAlertDialogCancel, @NonNull TextView tvAlertDialogName,
      @NonNull TextView tvAlertDialogSex, @NonNull TextView tvAlertDialogSug,
      @NonNull TextView tvAlertDialogYes, @NonNull TextView tvStatus, @NonNull TextView tvSugText,
      @NonNull TextView tvTime, @NonNull TextView tvWenDuHigh, @NonNull TextView tvWenDuLow,
      @NonNull TextView tvWenDuNew) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dataLL = dataLL;
    this.ivHead = ivHead;
    this.tvAdvText = tvAdvText;
    this.tvAlertDialogAdv = tvAlertDialogAdv;
    this.tvAlertDialogCancel = tvAlertDialogCancel;
    this.tvAlertDialogName = tvAlertDialogName;
    this.tvAlertDialogSex = tvAlertDialogSex;
    this.tvAlertDialogSug = tvAlertDialogSug;
    this.tvAlertDialogYes = tvAlertDialogYes;
    this.tvStatus = tvStatus;
    this.tvSugText = tvSugText;
    this.tvTime = tvTime;
    this.tvWenDuHigh = tvWenDuHigh;
    this.tvWenDuLow = tvWenDuLow;
    this.tvWenDuNew = tvWenDuNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. Adding happens explicitly
    // afterwards, so attachToParent true needs a non-null parent, and the root is added before
    // bind runs.
    View root = inflater.inflate(R.layout.suggestion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup reassigns id before calling findViewById, so after a break id still holds the
   * missing view's ID, and later views are never searched. For example, if tvStatus is absent, the
   * ten lookups before it succeed and id equals R.id.tvStatus. The thrown message then ends with
   * that ID's full resource name, in package:id/tvStatus form.
   */
  @NonNull
  public static SuggestionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dataLL;
      LinearLayout dataLL = rootView.findViewById(id);
      if (dataLL == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvAdvText;
      TextView tvAdvText = rootView.findViewById(id);
      if (tvAdvText == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_adv;
      TextView tvAlertDialogAdv = rootView.findViewById(id);
      if (tvAlertDialogAdv == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_cancel;
      TextView tvAlertDialogCancel = rootView.findViewById(id);
      if (tvAlertDialogCancel == null) {
        break missingId;
      }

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

      id = R.id.tv_alert_dialog_sug;
      TextView tvAlertDialogSug = rootView.findViewById(id);
      if (tvAlertDialogSug == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_yes;
      TextView tvAlertDialogYes = rootView.findViewById(id);
      if (tvAlertDialogYes == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSugText;
      TextView tvSugText = rootView.findViewById(id);
      if (tvSugText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWenDuHigh;
      TextView tvWenDuHigh = rootView.findViewById(id);
      if (tvWenDuHigh == null) {
        break missingId;
      }

      id = R.id.tvWenDuLow;
      TextView tvWenDuLow = rootView.findViewById(id);
      if (tvWenDuLow == null) {
        break missingId;
      }

      id = R.id.tvWenDuNew;
      TextView tvWenDuNew = rootView.findViewById(id);
      if (tvWenDuNew == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The cast requires a ConstraintLayout
      // root; otherwise a ClassCastException is thrown instead of the missing-view error.
      return new SuggestionDialogBinding((ConstraintLayout) rootView, constraintLayout, dataLL,
          ivHead, tvAdvText, tvAlertDialogAdv, tvAlertDialogCancel, tvAlertDialogName, tvAlertDialogSex,
          tvAlertDialogSug, tvAlertDialogYes, tvStatus, tvSugText, tvTime, tvWenDuHigh, tvWenDuLow,
          tvWenDuNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a layout
    // missing one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
