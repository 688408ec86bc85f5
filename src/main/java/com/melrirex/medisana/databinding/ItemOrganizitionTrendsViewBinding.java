/*
 * Binds the item_organizition_trends_view layout, whose root is a FocusBorderView rather than a
 * ConstraintLayout, and exposes its single title text view. Inflating and binding an existing view
 * both end in bind. bind needs only tv_organizition_trends_title to be present.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.FocusBorderView;

public final class ItemOrganizitionTrendsViewBinding implements ViewBinding {
  @NonNull
  private final FocusBorderView rootView;

  @NonNull
  public final TextView tvOrganizitionTrendsTitle;

  private ItemOrganizitionTrendsViewBinding(@NonNull FocusBorderView rootView,
      @NonNull TextView tvOrganizitionTrendsTitle) {
    this.rootView = rootView;
    this.tvOrganizitionTrendsTitle = tvOrganizitionTrendsTitle;
  }

  @Override
  @NonNull
  public FocusBorderView getRoot() {
    // Returns the narrower FocusBorderView type, so callers can use its methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemOrganizitionTrendsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizitionTrendsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_organizition_trends_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizitionTrendsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other IDs looked up here, this one is snake_case; a missing view is reported
      // under that name, for example ending in id/tv_organizition_trends_title.
      id = R.id.tv_organizition_trends_title;
      TextView tvOrganizitionTrendsTitle = (TextView) rootView.findViewById(id);
      if (tvOrganizitionTrendsTitle == null) {
        break missingId;
      }

      // Casting rootView requires the bound view to be a FocusBorderView; passing a view from
      // another layout fails with ClassCastException.
      return new ItemOrganizitionTrendsViewBinding((FocusBorderView) rootView,
          tvOrganizitionTrendsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
