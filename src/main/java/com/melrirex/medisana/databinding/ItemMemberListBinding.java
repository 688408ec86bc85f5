/*
 * Holds typed references to the item_member_list layout's ConstraintLayout root, its ivMemberPic
 * image and the tvCurrentUser and tvMemberName text views. A binding is built either by inflating
 * the layout or by binding an already inflated view. Every path ends in bind, which succeeds only
 * when all three children are found.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMemberPic;

  @NonNull
  public final TextView tvCurrentUser;

  @NonNull
  public final TextView tvMemberName;

  private ItemMemberListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMemberPic,
      @NonNull TextView tvCurrentUser, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivMemberPic = ivMemberPic;
    this.tvCurrentUser = tvCurrentUser;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back unattached, and the caller is responsible for adding it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null one breaks out, so a layout missing both
    // ivMemberPic and tvMemberName reports only ivMemberPic.
    missingId: {
      id = R.id.ivMemberPic;
      ImageView ivMemberPic = (ImageView) rootView.findViewById(id);
      if (ivMemberPic == null) {
        break missingId;
      }

      id = R.id.tvCurrentUser;
      TextView tvCurrentUser = (TextView) rootView.findViewById(id);
      if (tvCurrentUser == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = (TextView) rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new ItemMemberListBinding((ConstraintLayout) rootView, ivMemberPic, tvCurrentUser,
          tvMemberName);
    }
    // getResourceName turns the int ID into the package:id/entry form for the message; the thrown
    // type is NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
