/*
 * Binds the item_party_build_detial layout: a FocusBorderView root with two ImageViews and two
 * TextViews kept in final fields. Both inflate overloads create the tree and hand it to bind,
 * which resolves the four ids in order and either returns a complete binding or throws a
 * NullPointerException carrying the resource name of the first id it could not find.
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

public final class ItemPartyBuildDetialBinding implements ViewBinding {
  @NonNull
  private final FocusBorderView rootView;

  @NonNull
  public final ImageView ivPartyBuildDetial;

  @NonNull
  public final ImageView ivPartyBuildDetialIcon;

  @NonNull
  public final TextView tvPartyBuildDetialDate;

  @NonNull
  public final TextView tvPartyBuildDetialText;

  private ItemPartyBuildDetialBinding(@NonNull FocusBorderView rootView,
      @NonNull ImageView ivPartyBuildDetial, @NonNull ImageView ivPartyBuildDetialIcon,
      @NonNull TextView tvPartyBuildDetialDate, @NonNull TextView tvPartyBuildDetialText) {
    this.rootView = rootView;
    this.ivPartyBuildDetial = ivPartyBuildDetial;
    this.ivPartyBuildDetialIcon = ivPartyBuildDetialIcon;
    this.tvPartyBuildDetialDate = tvPartyBuildDetialDate;
    this.tvPartyBuildDetialText = tvPartyBuildDetialText;
  }

  @Override
  @NonNull
  public FocusBorderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyBuildDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyBuildDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the FocusBorderView root itself; with true it
    // would return the parent.
    View root = inflater.inflate(R.layout.item_party_build_detial, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyBuildDetialBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_party_build_detial;
      // The generic result of findViewById is cast to ImageView on assignment, so a view of
      // another type under this id throws a ClassCastException.
      ImageView ivPartyBuildDetial = rootView.findViewById(id);
      if (ivPartyBuildDetial == null) {
        break missingId;
      }

      id = R.id.iv_party_build_detial_icon;
      ImageView ivPartyBuildDetialIcon = rootView.findViewById(id);
      if (ivPartyBuildDetialIcon == null) {
        break missingId;
      }

      id = R.id.tv_party_build_detial_date;
      TextView tvPartyBuildDetialDate = rootView.findViewById(id);
      if (tvPartyBuildDetialDate == null) {
        break missingId;
      }

      id = R.id.tv_party_build_detial_text;
      TextView tvPartyBuildDetialText = rootView.findViewById(id);
      if (tvPartyBuildDetialText == null) {
        break missingId;
      }

      return new ItemPartyBuildDetialBinding((FocusBorderView) rootView, ivPartyBuildDetial,
          ivPartyBuildDetialIcon, tvPartyBuildDetialDate, tvPartyBuildDetialText);
    }
    // Example: with both images present but tv_party_build_detial_date absent, id holds that date
    // id at the break and the message names it, even if tv_party_build_detial_text is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
