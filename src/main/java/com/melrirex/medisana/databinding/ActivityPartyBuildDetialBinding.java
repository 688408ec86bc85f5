/*
 * Binds the activity_party_build_detial layout to typed view references. inflate builds the view
 * tree and passes its root to bind, which looks up the recycler view and the title text by id and
 * stops at the first one it cannot find. A binding object exists only once both views are found,
 * so callers can use its fields without null checks.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.tvrecycle.FocusKeepRecyclerView;

public final class ActivityPartyBuildDetialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocusKeepRecyclerView partyBuildDetialRecyclerview;

  @NonNull
  public final TextView tvPartyBuildDetialTitle;

  private ActivityPartyBuildDetialBinding(@NonNull FrameLayout rootView,
      @NonNull FocusKeepRecyclerView partyBuildDetialRecyclerview,
      @NonNull TextView tvPartyBuildDetialTitle) {
    this.rootView = rootView;
    this.partyBuildDetialRecyclerview = partyBuildDetialRecyclerview;
    this.tvPartyBuildDetialTitle = tvPartyBuildDetialTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyBuildDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyBuildDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching, if requested, is done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_party_build_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyBuildDetialBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that was
    // searched for, so the code after the block reports exactly that view.
    missingId: {
      id = R.id.party_build_detial_recyclerview;
      FocusKeepRecyclerView partyBuildDetialRecyclerview = rootView.findViewById(id);
      if (partyBuildDetialRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_party_build_detial_title;
      TextView tvPartyBuildDetialTitle = rootView.findViewById(id);
      if (tvPartyBuildDetialTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of a missing-view error.
      return new ActivityPartyBuildDetialBinding((FrameLayout) rootView,
          partyBuildDetialRecyclerview, tvPartyBuildDetialTitle);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
