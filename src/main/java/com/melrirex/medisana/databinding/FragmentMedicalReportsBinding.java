/*
 * Wraps the fragment_medical_reports layout, exposing its list, its refresh container and the root
 * itself as typed fields. The inflate overloads inflate the layout and then bind it. bind looks up
 * the two children by id and throws on the first one missing. The root must be a ConstraintLayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class FragmentMedicalReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView medicalReportsRV;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  private FragmentMedicalReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView medicalReportsRV, @NonNull ConstraintLayout registerFllayout,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.medicalReportsRV = medicalReportsRV;
    this.registerFllayout = registerFllayout;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicalReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicalReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; attaching, if requested,
    // is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_medical_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicalReportsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // id is set before each check, so after a break it names the view that was missing; if
    // medicalReportsRV is absent, smartRefreshLayout is never searched.
    missingId: {
      id = R.id.medicalReportsRV;
      RecyclerView medicalReportsRV = rootView.findViewById(id);
      if (medicalReportsRV == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so registerFllayout and getRoot return the same
      // object; a root of another type throws ClassCastException here.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMedicalReportsBinding((ConstraintLayout) rootView, medicalReportsRV,
          registerFllayout, smartRefreshLayout);
    }
    // Converts the int id to its resource name so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
