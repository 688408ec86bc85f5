/*
 * Holds the set_high_dialog layout: a ConstraintLayout root, an inner ConstraintLayout, a
 * NumberPickerView and three TextViews for cancel, title and yes. Callers inflate the layout or
 * pass an existing tree to bind. bind checks the five ids in a fixed order and either returns a
 * binding with all of them set or throws NullPointerException naming the first missing one.
 * Nothing here configures the picker's values; the binding only hands out the views.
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
import com.qualatia.wldlibrary.widget.NumberPickerView;

/**
 * Holds the views of set_high_dialog. pickerViewOther is a NumberPickerView from
 * com.qualatia.wldlibrary.widget, not the platform NumberPicker.
 */
public final class SetHighDialogBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final NumberPickerView pickerViewOther;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final TextView tvAlertDialogYes;

  /**
   * Reached only from bind once all five lookups succeed, so no field is ever left null.
   */
  private SetHighDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull NumberPickerView pickerViewOther,
      @NonNull TextView tvAlertDialogCancel, @NonNull TextView tvAlertDialogTitle,
      @NonNull TextView tvAlertDialogYes) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.pickerViewOther = pickerViewOther;
    this.tvAlertDialogCancel = tvAlertDialogCancel;
    this.tvAlertDialogTitle = tvAlertDialogTitle;
    this.tvAlertDialogYes = tvAlertDialogYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetHighDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params; the caller sets it as dialog
    // content or adds it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetHighDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; the manual addView below is the single place the root
    // can be attached.
    View root = inflater.inflate(R.layout.set_high_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetHighDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null stops the chain and fixes
      // the reported id.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.picker_view_other;
      // If the view under picker_view_other is of another class, this assignment throws
      // ClassCastException instead of reaching the missing-view error.
      NumberPickerView pickerViewOther = rootView.findViewById(R.id.picker_view_other);
      if (pickerViewOther == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_cancel;
      TextView tvAlertDialogCancel = rootView.findViewById(R.id.tv_alert_dialog_cancel);
      if (tvAlertDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_title;
      TextView tvAlertDialogTitle = rootView.findViewById(R.id.tv_alert_dialog_title);
      if (tvAlertDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_yes;
      TextView tvAlertDialogYes = rootView.findViewById(R.id.tv_alert_dialog_yes);
      if (tvAlertDialogYes == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws if bind was given a view of another type.
      return new SetHighDialogBinding((ConstraintLayout) rootView, constraintLayout, pickerViewOther,
          tvAlertDialogCancel, tvAlertDialogTitle, tvAlertDialogYes);
    }
    // A missing picker_view_other yields a message ending in ":id/picker_view_other".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
