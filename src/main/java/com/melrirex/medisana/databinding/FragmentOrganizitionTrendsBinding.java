/*
 * Binds the three required views of fragment_organizition_trends (a FocusListenerLinearLayout, a
 * FocusKeepRecyclerView and a title TextView) to fields under a LinearLayout root. inflate builds
 * the tree detached, attaches it on request, and passes it to bind. bind checks the views one by
 * one, in a fixed order. Success returns a binding holding all three; the first absent view raises
 * a NullPointerException carrying its resource name.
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

public final class FragmentOrganizitionTrendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusListenerLinearLayout organizitionTrendsFllayout;

  @NonNull
  public final FocusKeepRecyclerView organizitionTrendsRecyclerview;

  @NonNull
  public final TextView tvPartyBuildTitle;

  /**
   * Private, so bind is the only way to obtain an instance and every field is non-null.
   */
  private FragmentOrganizitionTrendsBinding(@NonNull LinearLayout rootView,
      @NonNull FocusListenerLinearLayout organizitionTrendsFllayout,
      @NonNull FocusKeepRecyclerView organizitionTrendsRecyclerview,
      @NonNull TextView tvPartyBuildTitle) {
    this.rootView = rootView;
    this.organizitionTrendsFllayout = organizitionTrendsFllayout;
    this.organizitionTrendsRecyclerview = organizitionTrendsRecyclerview;
    this.tvPartyBuildTitle = tvPartyBuildTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizitionTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizitionTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view; the parent, if present, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_organizition_trends, parent, false);
    // When this flag is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizitionTrendsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out here with id still holding that view's ID, skipping every
    // later lookup.
    missingId: {
      id = R.id.organizition_trends_fllayout;
      FocusListenerLinearLayout organizitionTrendsFllayout = rootView.findViewById(id);
      if (organizitionTrendsFllayout == null) {
        break missingId;
      }

      id = R.id.organizition_trends_recyclerview;
      FocusKeepRecyclerView organizitionTrendsRecyclerview = rootView.findViewById(id);
      if (organizitionTrendsRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_party_build_title;
      TextView tvPartyBuildTitle = rootView.findViewById(id);
      if (tvPartyBuildTitle == null) {
        break missingId;
      }

      // All three views exist at this point; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new FragmentOrganizitionTrendsBinding((LinearLayout) rootView,
          organizitionTrendsFllayout, organizitionTrendsRecyclerview, tvPartyBuildTitle);
    }
    // getResourceName maps the numeric ID to its full resource name, so the exception states which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
