/*
 * Binds the item_member_selected layout: a ConstraintLayout root with btnClose, headersFl,
 * ivMemberPic, ivSelected and tvMemberName children, each held in a final public field. The two
 * inflate overloads load the layout and pass its root to bind. bind resolves the five children in
 * order and constructs the binding only when every one is present; otherwise it throws with the
 * name of the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemMemberSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the btnClose ID name with ItemMemberManagerListBinding, but here it is a TextView
   * rather than an ImageView.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout headersFl;

  @NonNull
  public final ImageView ivMemberPic;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvMemberName;

  private ItemMemberSelectedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull LinearLayout headersFl, @NonNull ImageView ivMemberPic,
      @NonNull ImageView ivSelected, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.headersFl = headersFl;
    this.ivMemberPic = ivMemberPic;
    this.ivSelected = ivSelected;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_selected, parent, false);
    // Attaching before bind does not change the lookups, because findViewById searches only root
    // and its descendants.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = (TextView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.headersFl;
      LinearLayout headersFl = (LinearLayout) rootView.findViewById(id);
      if (headersFl == null) {
        break missingId;
      }

      id = R.id.ivMemberPic;
      ImageView ivMemberPic = (ImageView) rootView.findViewById(id);
      if (ivMemberPic == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = (ImageView) rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = (TextView) rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // At this point all five locals are non-null, which is what lets every field carry @NonNull.
      return new ItemMemberSelectedBinding((ConstraintLayout) rootView, btnClose, headersFl,
          ivMemberPic, ivSelected, tvMemberName);
    }
    // Reachable only through a break, so id always holds the R.id value whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
