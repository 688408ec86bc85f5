/*
 * Gives typed, non-null references to the item_medical_reports layout's ConstraintLayout root and
 * its five child views, so callers can set them without repeated findViewById calls. Both inflate
 * overloads funnel into bind, which checks every required child and either returns a fully
 * populated binding or throws. The fields never change after the private constructor sets them.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemMedicalReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReadReport;

  @NonNull
  public final ImageView ivMRPic;

  @NonNull
  public final TextView tvMRTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimes;

  private ItemMedicalReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReadReport, @NonNull ImageView ivMRPic, @NonNull TextView tvMRTitle,
      @NonNull TextView tvName, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.btnReadReport = btnReadReport;
    this.ivMRPic = ivMRPic;
    this.tvMRTitle = tvMRTitle;
    this.tvName = tvName;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicalReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicalReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the layout's
    // own top view rather than the parent. If attachToParent is true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_medical_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicalReportsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.btnReadReport;
      TextView btnReadReport = (TextView) rootView.findViewById(id);
      if (btnReadReport == null) {
        break missingId;
      }

      id = R.id.ivMRPic;
      ImageView ivMRPic = (ImageView) rootView.findViewById(id);
      if (ivMRPic == null) {
        break missingId;
      }

      id = R.id.tvMRTitle;
      TextView tvMRTitle = (TextView) rootView.findViewById(id);
      if (tvMRTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = (TextView) rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      // The cast assumes the bound view is this layout's ConstraintLayout root; any other view
      // type raises ClassCastException here.
      return new ItemMedicalReportsBinding((ConstraintLayout) rootView, btnReadReport, ivMRPic,
          tvMRTitle, tvName, tvTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
