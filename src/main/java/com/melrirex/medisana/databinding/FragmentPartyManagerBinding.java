/*
 * Binds the fragment_party_manager layout: a FrameLayout root holding three CustomRecycleViewTv
 * views and one FocusListenerLinearLayout, each exposed as a final field. inflate creates the tree
 * and passes it to bind, which checks the four ids in a fixed order and builds the binding only if
 * all resolve, so a binding never holds a null view.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.CustomRecycleViewTv;
import com.qualatia.wldlibrary.widget.FocusListenerLinearLayout;

public final class FragmentPartyManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRecycleViewTv partyManagerContentRecyclerview;

  @NonNull
  public final FocusListenerLinearLayout partyManagerFllayout;

  @NonNull
  public final CustomRecycleViewTv partyManagerListRecyclerview;

  @NonNull
  public final CustomRecycleViewTv partyManagerTopRecyclerview;

  private FragmentPartyManagerBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecycleViewTv partyManagerContentRecyclerview,
      @NonNull FocusListenerLinearLayout partyManagerFllayout,
      @NonNull CustomRecycleViewTv partyManagerListRecyclerview,
      @NonNull CustomRecycleViewTv partyManagerTopRecyclerview) {
    this.rootView = rootView;
    this.partyManagerContentRecyclerview = partyManagerContentRecyclerview;
    this.partyManagerFllayout = partyManagerFllayout;
    this.partyManagerListRecyclerview = partyManagerListRecyclerview;
    this.partyManagerTopRecyclerview = partyManagerTopRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // the parent, when given, still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_party_manager, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyManagerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.party_manager_content_recyclerview;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth in the layout.
      CustomRecycleViewTv partyManagerContentRecyclerview = rootView.findViewById(id);
      if (partyManagerContentRecyclerview == null) {
        break missingId;
      }

      id = R.id.party_manager_fllayout;
      FocusListenerLinearLayout partyManagerFllayout = rootView.findViewById(id);
      if (partyManagerFllayout == null) {
        break missingId;
      }

      id = R.id.party_manager_list_recyclerview;
      CustomRecycleViewTv partyManagerListRecyclerview = rootView.findViewById(id);
      if (partyManagerListRecyclerview == null) {
        break missingId;
      }

      id = R.id.party_manager_top_recyclerview;
      CustomRecycleViewTv partyManagerTopRecyclerview = rootView.findViewById(id);
      if (partyManagerTopRecyclerview == null) {
        break missingId;
      }

      return new FragmentPartyManagerBinding((FrameLayout) rootView,
          partyManagerContentRecyclerview, partyManagerFllayout, partyManagerListRecyclerview,
          partyManagerTopRecyclerview);
    }
    // Example: if party_manager_list_recyclerview is absent, the first two lookups succeed, id is
    // left at that view's id when the block is left, and the message ends with its full resource
    // name in the package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
