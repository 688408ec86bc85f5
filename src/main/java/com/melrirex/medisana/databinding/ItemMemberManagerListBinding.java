/*
 * Binds the item_member_manager_list layout, exposing its ConstraintLayout root plus the btnClose
 * image, the headersFl FrameLayout, the member picture and the member name text. Callers either
 * use one of the two inflate overloads or hand an existing view to bind. Both routes verify all
 * four children and fail fast if one is absent.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemMemberManagerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as FrameLayout here, while ItemMemberSelectedBinding types its headersFl as a
   * LinearLayout, so the same ID name maps to different view types in different layouts.
   */
  @NonNull
  public final FrameLayout headersFl;

  @NonNull
  public final ImageView ivMemberPic;

  @NonNull
  public final TextView tvMemberName;

  private ItemMemberManagerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull FrameLayout headersFl, @NonNull ImageView ivMemberPic,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.headersFl = headersFl;
    this.ivMemberPic = ivMemberPic;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, which lets the inflater build layout params
    // for the root from the parent's type.
    View root = inflater.inflate(R.layout.item_member_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberManagerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.headersFl;
      // The cast requires the view with this ID to be a FrameLayout in this layout; a different
      // type throws ClassCastException instead of the missing-view error.
      FrameLayout headersFl = (FrameLayout) rootView.findViewById(id);
      if (headersFl == null) {
        break missingId;
      }

      id = R.id.ivMemberPic;
      ImageView ivMemberPic = (ImageView) rootView.findViewById(id);
      if (ivMemberPic == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = (TextView) rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new ItemMemberManagerListBinding((ConstraintLayout) rootView, btnClose, headersFl,
          ivMemberPic, tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
