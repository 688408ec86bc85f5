/*
 * Binds the set_danwei_dialog layout, a ConstraintLayout root holding an inner ConstraintLayout,
 * the RecyclerView danweiRv and three TextViews for cancel, title and yes. The inflate overloads
 * build the tree and delegate to bind. bind looks up the five ids in order and throws
 * NullPointerException naming the first one missing. This class sets no adapter or layout manager
 * on danweiRv; that is left to the code using the binding.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class SetDanweiDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Only its presence and type are checked here; its contents and how it lays them out are
   * configured by the caller.
   */
  @NonNull
  public final RecyclerView danweiRv;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final TextView tvAlertDialogYes;

  private SetDanweiDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView danweiRv,
      @NonNull TextView tvAlertDialogCancel, @NonNull TextView tvAlertDialogTitle,
      @NonNull TextView tvAlertDialogYes) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.danweiRv = danweiRv;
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
  public static SetDanweiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetDanweiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; attachment happens once, below, when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.set_danwei_dialog, parent, false);
    // A null parent with attachToParent true makes addView throw, so these arguments must be
    // consistent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDanweiDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // The id is updated before each lookup, so after a break it holds exactly the view that
      // failed; lookups stop at the first failure.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.danweiRv;
      // A view under this id that is not a RecyclerView causes a ClassCastException at this
      // assignment rather than the missing-view error.
      RecyclerView danweiRv = rootView.findViewById(R.id.danweiRv);
      if (danweiRv == null) {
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

      // rootView must be the ConstraintLayout root of the layout, or this cast throws
      // ClassCastException.
      return new SetDanweiDialogBinding((ConstraintLayout) rootView, constraintLayout, danweiRv,
          tvAlertDialogCancel, tvAlertDialogTitle, tvAlertDialogYes);
    }
    // For a missing danweiRv the message ends in ":id/danweiRv", the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
