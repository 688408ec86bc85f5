/*
 * Binds the item_party_manager_view layout, keeping its FocusBorderView root, an ImageView and a
 * TextView. Both inflate overloads call bind on the new tree; bind checks the two ids and throws
 * naming the first missing one, so a returned binding never has a null view.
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

public final class ItemPartyManagerViewBinding implements ViewBinding {
  @NonNull
  private final FocusBorderView rootView;

  @NonNull
  public final ImageView ivPartyManagerPersonPic;

  @NonNull
  public final TextView tvPartyManagerName;

  private ItemPartyManagerViewBinding(@NonNull FocusBorderView rootView,
      @NonNull ImageView ivPartyManagerPersonPic, @NonNull TextView tvPartyManagerName) {
    this.rootView = rootView;
    this.ivPartyManagerPersonPic = ivPartyManagerPersonPic;
    this.tvPartyManagerName = tvPartyManagerName;
  }

  @Override
  @NonNull
  public FocusBorderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result for bind; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_party_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyManagerViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_party_manager_person_pic;
      // If this image is missing the name lookup is skipped, and the error reports
      // iv_party_manager_person_pic whatever the state of the name view.
      ImageView ivPartyManagerPersonPic = rootView.findViewById(id);
      if (ivPartyManagerPersonPic == null) {
        break missingId;
      }

      id = R.id.tv_party_manager_name;
      TextView tvPartyManagerName = rootView.findViewById(id);
      if (tvPartyManagerName == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a FocusBorderView.
      return new ItemPartyManagerViewBinding((FocusBorderView) rootView, ivPartyManagerPersonPic,
          tvPartyManagerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
