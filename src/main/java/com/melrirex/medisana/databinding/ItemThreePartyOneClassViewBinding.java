/*
 * Gives typed access to the item_three_party_one_class_view layout. inflate creates the view tree,
 * adds it to the parent only when asked, and passes it to bind. bind resolves the icon, background
 * and title children by id and fails with a NullPointerException that names the first one it
 * cannot find. Callers then use getRoot and the public fields instead of repeated findViewById
 * calls.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.FocusBorderView;

public final class ItemThreePartyOneClassViewBinding implements ViewBinding {
  @NonNull
  private final FocusBorderView rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final LinearLayout llItemBg;

  @NonNull
  public final TextView tvItemTitle;

  private ItemThreePartyOneClassViewBinding(@NonNull FocusBorderView rootView,
      @NonNull ImageView ivItemIcon, @NonNull LinearLayout llItemBg, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.llItemBg = llItemBg;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public FocusBorderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreePartyOneClassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreePartyOneClassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root pointing at the inflated layout itself; the parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.item_three_party_one_class_view, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires the caller to pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreePartyOneClassViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.iv_item_icon;
      ImageView ivItemIcon = rootView.findViewById(id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_bg;
      LinearLayout llItemBg = rootView.findViewById(id);
      if (llItemBg == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FocusBorderView.
      return new ItemThreePartyOneClassViewBinding((FocusBorderView) rootView, ivItemIcon, llItemBg,
          tvItemTitle);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name, for
    // example the tv_item_title entry when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
