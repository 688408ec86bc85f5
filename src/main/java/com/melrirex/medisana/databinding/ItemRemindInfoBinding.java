/*
 * Binds the item_remind_info layout, a ConstraintLayout holding the tvDelete, tvEdit, tvEveryDay,
 * tvRemindText and tvTime text views. The remindCL field is not looked up by ID but is the root
 * view itself, as with registerFllayout in ItemSetFeelingBinding, so getRoot() and remindCL return
 * the same object. A binding is created through inflate or bind. bind checks the five text views
 * and throws if any is absent.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemRemindInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changing properties through either field changes the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout remindCL;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEveryDay;

  @NonNull
  public final TextView tvRemindText;

  @NonNull
  public final TextView tvTime;

  private ItemRemindInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout remindCL, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvEveryDay, @NonNull TextView tvRemindText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.remindCL = remindCL;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvEveryDay = tvEveryDay;
    this.tvRemindText = tvRemindText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remind_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as remindCL.
      ConstraintLayout remindCL = (ConstraintLayout) rootView;

      // The root needs no lookup, so the first ID check is tvDelete. The cast of rootView just
      // above has already thrown ClassCastException if the root is not a ConstraintLayout, before
      // any ID is checked.
      id = R.id.tvDelete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEveryDay;
      TextView tvEveryDay = (TextView) rootView.findViewById(id);
      if (tvEveryDay == null) {
        break missingId;
      }

      id = R.id.tvRemindText;
      TextView tvRemindText = (TextView) rootView.findViewById(id);
      if (tvRemindText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and remindCL are passed as the same reference, filling both the private root and
      // the public remindCL field.
      return new ItemRemindInfoBinding((ConstraintLayout) rootView, remindCL, tvDelete, tvEdit,
          tvEveryDay, tvRemindText, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
