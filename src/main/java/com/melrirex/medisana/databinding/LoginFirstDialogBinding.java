/*
 * Wraps a login_first_dialog view tree so callers get typed, non-null references to its twelve
 * child views and its ConstraintLayout root instead of calling findViewById themselves. Both
 * inflate methods build the tree and end in bind, and callers that already have the tree can call
 * bind directly. bind looks up every required id in a fixed order. It either builds the holder or
 * throws, naming the first id it could not find. Every field is final and set only by the private
 * constructor, so a holder never changes once bind returns it.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class LoginFirstDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertDialogCL;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final TextView tvAlertDialogBottom;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final TextView tvAlertDialogTop;

  @NonNull
  public final TextView tvAlertDialogYes;

  @NonNull
  public final TextView tvFwxy;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvYszc;

  private LoginFirstDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertDialogCL, @NonNull LinearLayout contentLL,
      @NonNull TextView tvAlertDialogBottom, @NonNull TextView tvAlertDialogCancel,
      @NonNull TextView tvAlertDialogTitle, @NonNull TextView tvAlertDialogTop,
      @NonNull TextView tvAlertDialogYes, @NonNull TextView tvFwxy, @NonNull TextView tvOne,
      @NonNull TextView tvThree, @NonNull TextView tvTwo, @NonNull TextView tvYszc) {
    this.rootView = rootView;
    this.alertDialogCL = alertDialogCL;
    this.contentLL = contentLL;
    this.tvAlertDialogBottom = tvAlertDialogBottom;
    this.tvAlertDialogCancel = tvAlertDialogCancel;
    this.tvAlertDialogTitle = tvAlertDialogTitle;
    this.tvAlertDialogTop = tvAlertDialogTop;
    this.tvAlertDialogYes = tvAlertDialogYes;
    this.tvFwxy = tvFwxy;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvYszc = tvYszc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFirstDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing;
    // the caller places it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFirstDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params of the parent's type,
    // but false keeps the inflater from adding it; the addView below does that, so the view is
    // added once.
    View root = inflater.inflate(R.layout.login_first_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFirstDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw below only
    // when a lookup came back null.
    missingId: {
      // The id is set before each lookup, so it still names this view if the lookup fails. Lookup
      // order decides which id is reported: if both contentLL and tv_one are absent, contentLL is
      // named, because it is checked first.
      id = R.id.alert_dialogCL;
      ConstraintLayout alertDialogCL = rootView.findViewById(R.id.alert_dialogCL);
      if (alertDialogCL == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLL = rootView.findViewById(R.id.contentLL);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_bottom;
      TextView tvAlertDialogBottom = rootView.findViewById(R.id.tv_alert_dialog_bottom);
      if (tvAlertDialogBottom == null) {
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

      id = R.id.tv_alert_dialog_top;
      TextView tvAlertDialogTop = rootView.findViewById(R.id.tv_alert_dialog_top);
      if (tvAlertDialogTop == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_yes;
      TextView tvAlertDialogYes = rootView.findViewById(R.id.tv_alert_dialog_yes);
      if (tvAlertDialogYes == null) {
        break missingId;
      }

      id = R.id.tv_fwxy;
      TextView tvFwxy = rootView.findViewById(R.id.tv_fwxy);
      if (tvFwxy == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(R.id.tv_one);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = rootView.findViewById(R.id.tv_three);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(R.id.tv_two);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      TextView tvYszc = rootView.findViewById(R.id.tv_yszc);
      if (tvYszc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must be
      // given the layout's own root, not a child or a wrapper.
      return new LoginFirstDialogBinding((ConstraintLayout) rootView, alertDialogCL, contentLL,
          tvAlertDialogBottom, tvAlertDialogCancel, tvAlertDialogTitle, tvAlertDialogTop,
          tvAlertDialogYes, tvFwxy, tvOne, tvThree, tvTwo, tvYszc);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing tv_one yields a
    // message ending in ":id/tv_one".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception, never a null binding, so any caller that wants to
    // recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
