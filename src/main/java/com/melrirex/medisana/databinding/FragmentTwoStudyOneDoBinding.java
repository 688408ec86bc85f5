/*
 * Binds the fragment_two_study_one_do layout: a LinearLayout root with a TextView, a
 * FocusListenerLinearLayout and a FocusKeepRecyclerView. inflate builds the tree and routes it
 * through bind, which resolves the three ids in declaration order and stops at the first that is
 * missing, so the error names only that one even when several are absent.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.tvrecycle.FocusKeepRecyclerView;
import com.qualatia.wldlibrary.widget.FocusListenerLinearLayout;

public final class FragmentTwoStudyOneDoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPartyBuildTitle;

  @NonNull
  public final FocusListenerLinearLayout twoStudyOneDoFllayout;

  @NonNull
  public final FocusKeepRecyclerView twoStudyOneDoRecyclerview;

  private FragmentTwoStudyOneDoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPartyBuildTitle,
      @NonNull FocusListenerLinearLayout twoStudyOneDoFllayout,
      @NonNull FocusKeepRecyclerView twoStudyOneDoRecyclerview) {
    this.rootView = rootView;
    this.tvPartyBuildTitle = tvPartyBuildTitle;
    this.twoStudyOneDoFllayout = twoStudyOneDoFllayout;
    this.twoStudyOneDoRecyclerview = twoStudyOneDoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoStudyOneDoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoStudyOneDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root's layout_ attributes be read against
    // it, yet still returns the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_two_study_one_do, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoStudyOneDoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_party_build_title;
      // The title is checked first, so if both it and the recycler view are missing, the message
      // names tv_party_build_title.
      TextView tvPartyBuildTitle = rootView.findViewById(id);
      if (tvPartyBuildTitle == null) {
        break missingId;
      }

      id = R.id.two_study_one_do_fllayout;
      FocusListenerLinearLayout twoStudyOneDoFllayout = rootView.findViewById(id);
      if (twoStudyOneDoFllayout == null) {
        break missingId;
      }

      id = R.id.two_study_one_do_recyclerview;
      FocusKeepRecyclerView twoStudyOneDoRecyclerview = rootView.findViewById(id);
      if (twoStudyOneDoRecyclerview == null) {
        break missingId;
      }

      return new FragmentTwoStudyOneDoBinding((LinearLayout) rootView, tvPartyBuildTitle,
          twoStudyOneDoFllayout, twoStudyOneDoRecyclerview);
    }
    // getResourceName turns the int id back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
