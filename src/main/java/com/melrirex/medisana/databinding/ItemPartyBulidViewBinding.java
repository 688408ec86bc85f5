/*
 * Binds the item_party_bulid_view layout, a FocusBorderView root with one ImageView and two
 * TextViews. inflate builds the tree and passes it on, and bind is the only path to the private
 * constructor, so every instance holds three non-null child views.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.FocusBorderView;

public final class ItemPartyBulidViewBinding implements ViewBinding {
  @NonNull
  private final FocusBorderView rootView;

  @NonNull
  public final ImageView ivPartyBuildItemPic;

  @NonNull
  public final TextView tvPartyBuildDetial;

  @NonNull
  public final TextView tvPartyBuildTitle;

  private ItemPartyBulidViewBinding(@NonNull FocusBorderView rootView,
      @NonNull ImageView ivPartyBuildItemPic, @NonNull TextView tvPartyBuildDetial,
      @NonNull TextView tvPartyBuildTitle) {
    this.rootView = rootView;
    this.ivPartyBuildItemPic = ivPartyBuildItemPic;
    this.tvPartyBuildDetial = tvPartyBuildDetial;
    this.tvPartyBuildTitle = tvPartyBuildTitle;
  }

  @Override
  @NonNull
  public FocusBorderView getRoot() {
    // Typed as FocusBorderView, so callers use the root without casting.
    return rootView;
  }

  @NonNull
  public static ItemPartyBulidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyBulidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root; attaching to parent follows
    // separately, only when requested, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_party_bulid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyBulidViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_party_build_item_pic;
      // Each failed lookup leaves the labeled block at once, so later ids are not checked.
      ImageView ivPartyBuildItemPic = rootView.findViewById(id);
      if (ivPartyBuildItemPic == null) {
        break missingId;
      }

      id = R.id.tv_party_build_detial;
      TextView tvPartyBuildDetial = rootView.findViewById(id);
      if (tvPartyBuildDetial == null) {
        break missingId;
      }

      id = R.id.tv_party_build_title;
      TextView tvPartyBuildTitle = rootView.findViewById(id);
      if (tvPartyBuildTitle == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the cast needs the root element to be a
      // FocusBorderView.
      return new ItemPartyBulidViewBinding((FocusBorderView) rootView, ivPartyBuildItemPic,
          tvPartyBuildDetial, tvPartyBuildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the missing id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
