/*
 * Binds the three required views of fragment_current_affairs_news (a focus-listening container, a
 * FocusKeepRecyclerView and a title TextView) under a LinearLayout root. Both inflate overloads
 * end in bind, which finds the views by ID in a fixed order. bind builds the binding only when all
 * three exist; otherwise it throws a NullPointerException naming the first missing resource.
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

public final class FragmentCurrentAffairsNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusListenerLinearLayout currentAffairsNewsFllayout;

  @NonNull
  public final FocusKeepRecyclerView currentAffairsNewsRecyclerview;

  @NonNull
  public final TextView tvPartyBuildTitle;

  /**
   * Private; instances are created only by bind, after every view has been found.
   */
  private FragmentCurrentAffairsNewsBinding(@NonNull LinearLayout rootView,
      @NonNull FocusListenerLinearLayout currentAffairsNewsFllayout,
      @NonNull FocusKeepRecyclerView currentAffairsNewsRecyclerview,
      @NonNull TextView tvPartyBuildTitle) {
    this.rootView = rootView;
    this.currentAffairsNewsFllayout = currentAffairsNewsFllayout;
    this.currentAffairsNewsRecyclerview = currentAffairsNewsRecyclerview;
    this.tvPartyBuildTitle = tvPartyBuildTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentAffairsNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentAffairsNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the parent, when given, only provides layout params for the root.
    View root = inflater.inflate(R.layout.fragment_current_affairs_news, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentAffairsNewsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the searched ID, so breaking out of this block leaves
    // exactly the missing view's ID for the message below.
    missingId: {
      id = R.id.current_affairs_news_fllayout;
      FocusListenerLinearLayout currentAffairsNewsFllayout = rootView.findViewById(id);
      if (currentAffairsNewsFllayout == null) {
        break missingId;
      }

      id = R.id.current_affairs_news_recyclerview;
      FocusKeepRecyclerView currentAffairsNewsRecyclerview = rootView.findViewById(id);
      if (currentAffairsNewsRecyclerview == null) {
        break missingId;
      }

      // This title uses the same ID as the title in the other fragment bindings, so the lookup
      // stays within this root's own tree.
      id = R.id.tv_party_build_title;
      TextView tvPartyBuildTitle = rootView.findViewById(id);
      if (tvPartyBuildTitle == null) {
        break missingId;
      }

      // Reached only after all three views are found; the root cast throws ClassCastException if
      // it is not a LinearLayout.
      return new FragmentCurrentAffairsNewsBinding((LinearLayout) rootView,
          currentAffairsNewsFllayout, currentAffairsNewsRecyclerview, tvPartyBuildTitle);
    }
    // For example, a missing recycler view yields a message ending with the full resource name of
    // R.id.current_affairs_news_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
