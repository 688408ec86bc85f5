/*
 * Wraps the fragment_mine layout, holding its text rows, images and frame as typed final fields.
 * The inflate overloads inflate that layout, optionally add it to a parent, and pass the root to
 * bind. bind resolves each child by id in field order and throws for the first one absent.
 * Otherwise it gives all views to the private constructor. The root must be a ConstraintLayout,
 * since it is returned by getRoot and also stored as mainLayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The inflated root; mainLayout refers to this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final FrameLayout headersFl;

  @NonNull
  public final ImageView ivHead;

  /**
   * Filled from the root in bind rather than by lookup, so it always exists once a binding does.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvApplyDestory;

  @NonNull
  public final TextView tvDestoryStatus;

  @NonNull
  public final TextView tvDeviceAlert;

  @NonNull
  public final TextView tvDeviceManager;

  @NonNull
  public final TextView tvMedicalReports;

  @NonNull
  public final TextView tvMineTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPersnalManager;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  /**
   * Declared as an ImageView despite its name; bind casts whatever view carries R.id.tvSex to
   * ImageView, so the layout must hold an image view under that id.
   */
  @NonNull
  public final ImageView tvSex;

  /**
   * Only bind calls this, after every lookup has produced a non-null view; the constructor just
   * stores references.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogout,
      @NonNull FrameLayout headersFl, @NonNull ImageView ivHead,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView tvAbout,
      @NonNull TextView tvApplyDestory, @NonNull TextView tvDestoryStatus,
      @NonNull TextView tvDeviceAlert, @NonNull TextView tvDeviceManager,
      @NonNull TextView tvMedicalReports, @NonNull TextView tvMineTitle, @NonNull TextView tvName,
      @NonNull TextView tvPermission, @NonNull TextView tvPersnalManager, @NonNull TextView tvPhone,
      @NonNull TextView tvPwd, @NonNull ImageView tvSex) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.headersFl = headersFl;
    this.ivHead = ivHead;
    this.mainLayout = mainLayout;
    this.tvAbout = tvAbout;
    this.tvApplyDestory = tvApplyDestory;
    this.tvDestoryStatus = tvDestoryStatus;
    this.tvDeviceAlert = tvDeviceAlert;
    this.tvDeviceManager = tvDeviceManager;
    this.tvMedicalReports = tvMedicalReports;
    this.tvMineTitle = tvMineTitle;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
    this.tvPersnalManager = tvPersnalManager;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Leaving this block by break is the single failure path; id always holds the last id tried,
    // so the error names exactly the first missing view.
    missingId: {
      // The id name differs in style from the field name; the lookup follows the id, not the
      // field.
      id = R.id.btn_logout;
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.headersFl;
      FrameLayout headersFl = rootView.findViewById(id);
      if (headersFl == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // The cast cannot return null, so no check follows; a root of another type throws
      // ClassCastException before any later lookup runs.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tvAbout;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvApplyDestory;
      TextView tvApplyDestory = rootView.findViewById(id);
      if (tvApplyDestory == null) {
        break missingId;
      }

      id = R.id.tvDestoryStatus;
      TextView tvDestoryStatus = rootView.findViewById(id);
      if (tvDestoryStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceAlert;
      TextView tvDeviceAlert = rootView.findViewById(id);
      if (tvDeviceAlert == null) {
        break missingId;
      }

      id = R.id.tvDeviceManager;
      TextView tvDeviceManager = rootView.findViewById(id);
      if (tvDeviceManager == null) {
        break missingId;
      }

      id = R.id.tvMedicalReports;
      TextView tvMedicalReports = rootView.findViewById(id);
      if (tvMedicalReports == null) {
        break missingId;
      }

      id = R.id.tvMineTitle;
      TextView tvMineTitle = rootView.findViewById(id);
      if (tvMineTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPersnalManager;
      TextView tvPersnalManager = rootView.findViewById(id);
      if (tvPersnalManager == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvSex;
      ImageView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Runs only when all 16 lookups succeeded; arguments must keep the constructor's order,
      // since most are TextView and a swap would still compile.
      return new FragmentMineBinding((ConstraintLayout) rootView, btnLogout, headersFl, ivHead,
          mainLayout, tvAbout, tvApplyDestory, tvDestoryStatus, tvDeviceAlert, tvDeviceManager,
          tvMedicalReports, tvMineTitle, tvName, tvPermission, tvPersnalManager, tvPhone, tvPwd,
          tvSex);
    }
    // For example, if tvPwd is the first view not found, id still holds R.id.tvPwd and
    // getResourceName yields its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
