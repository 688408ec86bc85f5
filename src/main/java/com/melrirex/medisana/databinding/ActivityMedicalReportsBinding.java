/*
 * Binds the medical-reports screen under a LinearLayout root. It holds a RecyclerView
 * medicalReportsRV, a ConstraintLayout registerFllayout, a VerticalSwipeRefreshLayout
 * smartRefreshLayout and the title block topLL. inflate builds the tree from
 * R.layout.activity_medical_reports and routes it through bind. bind looks up each child by ID in
 * a fixed order, wraps topLL in a TitleViewBinding, and throws for the first view it cannot find.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/**
 * 医疗报告
 */
public final class ActivityMedicalReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView medicalReportsRV;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleViewBinding topLL;

  private ActivityMedicalReportsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView medicalReportsRV, @NonNull ConstraintLayout registerFllayout,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.medicalReportsRV = medicalReportsRV;
    this.registerFllayout = registerFllayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true. A null parent with
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_medical_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalReportsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order medicalReportsRV, register_fllayout, smartRefreshLayout, topLL. If
    // several views are missing, the exception names the first one in that order.
    missingId: {
      id = R.id.medicalReportsRV;
      RecyclerView medicalReportsRV = rootView.findViewById(id);
      if (medicalReportsRV == null) {
        break missingId;
      }

      id = R.id.register_fllayout;
      // Here register_fllayout is a child found by ID and must be a ConstraintLayout. In
      // ActivityMemberManagerBinding the field of the same name is the root itself.
      ConstraintLayout registerFllayout = rootView.findViewById(id);
      if (registerFllayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // topLL holds the TitleViewBinding wrapper built from the included view, not the raw view.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityMedicalReportsBinding((LinearLayout) rootView, medicalReportsRV,
          registerFllayout, smartRefreshLayout, binding_topLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
