/*
 * Binds the activity_electronic_mediacal_record layout to typed final fields: inflate builds the
 * view tree, and bind looks up each required id under its root in a fixed order before calling the
 * private constructor. The views include a RecyclerView and a VerticalSwipeRefreshLayout, and the
 * view under topLL is exposed through a nested TitleViewBinding. The first missing id stops the
 * lookups and is reported by name in a NullPointerException, so none of the views looked up here
 * is null in a returned binding.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class ActivityElectronicMediacalRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout dateEditLL;

  public final LinearLayout headLL;

  public final ImageView ivHead;

  public final ImageView ivHealthBtn;

  public final RecyclerView medicalRecordRV;

  public final TextView nextTimeRemind;

  public final ConstraintLayout registerFllayout;

  /**
   * Typed as the library's VerticalSwipeRefreshLayout, so the layout must use that class under id
   * smartRefreshLayout or bind fails with ClassCastException.
   */
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  public final ConstraintLayout topCL;

  /**
   * Holds the binding made from the view with id topLL, not that view itself.
   */
  public final TitleViewBinding topLL;

  public final TextView tvName;

  public final LinearLayout uploadLL;

  private ActivityElectronicMediacalRecordBinding(LinearLayout rootView,
      LinearLayout dateEditLL, LinearLayout headLL, ImageView ivHead,
      ImageView ivHealthBtn, RecyclerView medicalRecordRV,
      TextView nextTimeRemind, ConstraintLayout registerFllayout,
      VerticalSwipeRefreshLayout smartRefreshLayout, ConstraintLayout topCL,
      TitleViewBinding topLL, TextView tvName, LinearLayout uploadLL) {
    this.rootView = rootView;
    this.dateEditLL = dateEditLL;
    this.headLL = headLL;
    this.ivHead = ivHead;
    this.ivHealthBtn = ivHealthBtn;
    this.medicalRecordRV = medicalRecordRV;
    this.nextTimeRemind = nextTimeRemind;
    this.registerFllayout = registerFllayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topCL = topCL;
    this.topLL = topLL;
    this.tvName = tvName;
    this.uploadLL = uploadLL;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityElectronicMediacalRecordBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityElectronicMediacalRecordBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent here only lets the root get layout params that
    // fit it.
    View root = inflater.inflate(R.layout.activity_electronic_mediacal_record, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityElectronicMediacalRecordBinding bind(View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // The lookup order below decides which id is reported when several are missing: if both ivHead
    // and tvName are absent, ivHead is checked first, so its name is the one in the message.
    missingId: {
      id = R.id.dateEditLL;
      LinearLayout dateEditLL = rootView.findViewById(id);
      if (dateEditLL == null) {
        break missingId;
      }

      id = R.id.headLL;
      LinearLayout headLL = rootView.findViewById(id);
      if (headLL == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHealthBtn;
      ImageView ivHealthBtn = rootView.findViewById(id);
      if (ivHealthBtn == null) {
        break missingId;
      }

      id = R.id.medicalRecordRV;
      RecyclerView medicalRecordRV = rootView.findViewById(id);
      if (medicalRecordRV == null) {
        break missingId;
      }

      id = R.id.nextTimeRemind;
      TextView nextTimeRemind = rootView.findViewById(id);
      if (nextTimeRemind == null) {
        break missingId;
      }

      // The resource id spelled register_fllayout must stay in the layout for bind to succeed,
      // though the field uses a different spelling.
      id = R.id.register_fllayout;
      ConstraintLayout registerFllayout = rootView.findViewById(id);
      if (registerFllayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topCL;
      ConstraintLayout topCL = rootView.findViewById(id);
      if (topCL == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Built only after topLL was found non-null, so TitleViewBinding.bind never receives null
      // from here.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.uploadLL;
      LinearLayout uploadLL = rootView.findViewById(id);
      if (uploadLL == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup passed, so a root that is not a
      // LinearLayout surfaces as ClassCastException, not as a missing id.
      return new ActivityElectronicMediacalRecordBinding((LinearLayout) rootView, dateEditLL,
          headLL, ivHead, ivHealthBtn, medicalRecordRV, nextTimeRemind, registerFllayout,
          smartRefreshLayout, topCL, binding_topLL, tvName, uploadLL);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
