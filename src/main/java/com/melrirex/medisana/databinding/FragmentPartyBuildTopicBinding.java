/*
 * Binds the fragment_party_build_topic layout, keeping its LinearLayout root and typed references
 * to three child views. Both inflate overloads end in bind, which looks up every child by id under
 * the root and builds the binding only when all are found; otherwise it throws, naming the first
 * missing id.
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

public final class FragmentPartyBuildTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusListenerLinearLayout partyBuildFllayout;

  @NonNull
  public final FocusKeepRecyclerView partyBuildRecyclerview;

  @NonNull
  public final TextView tvPartyBuildTitle;

  private FragmentPartyBuildTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FocusListenerLinearLayout partyBuildFllayout,
      @NonNull FocusKeepRecyclerView partyBuildRecyclerview, @NonNull TextView tvPartyBuildTitle) {
    this.rootView = rootView;
    this.partyBuildFllayout = partyBuildFllayout;
    this.partyBuildRecyclerview = partyBuildRecyclerview;
    this.tvPartyBuildTitle = tvPartyBuildTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyBuildTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent, so its layout_ attributes in
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyBuildTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose: with true, LayoutInflater would return the
    // parent instead of the layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_party_build_topic, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyBuildTopicBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.party_build_fllayout;
      FocusListenerLinearLayout partyBuildFllayout = rootView.findViewById(id);
      if (partyBuildFllayout == null) {
        break missingId;
      }

      id = R.id.party_build_recyclerview;
      FocusKeepRecyclerView partyBuildRecyclerview = rootView.findViewById(id);
      if (partyBuildRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_party_build_title;
      TextView tvPartyBuildTitle = rootView.findViewById(id);
      if (tvPartyBuildTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentPartyBuildTopicBinding((LinearLayout) rootView, partyBuildFllayout,
          partyBuildRecyclerview, tvPartyBuildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
