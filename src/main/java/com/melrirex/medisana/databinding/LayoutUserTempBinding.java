/*
 * Binds the root of R.layout.layout_user_temp and the views inside it to final, typed fields.
 * inflate creates the tree and hands it to bind. bind checks each required ID in turn and throws
 * on the first one absent; otherwise it calls the private constructor, the only place the fields
 * are set. getRoot and registerFllayout return the same view.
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

public final class LayoutUserTempBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout dataLL;

  @NonNull
  public final ImageView ivHead;

  /**
   * Same object as rootView; bind takes it from the root by a cast rather than an ID lookup.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final TextView tvAlertDialogName;

  @NonNull
  public final TextView tvAlertDialogSex;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields need no checks
   * of their own.
   */
  private LayoutUserTempBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout dataLL,
      @NonNull ImageView ivHead, @NonNull ConstraintLayout registerFllayout,
      @NonNull TextView tvAlertDialogName, @NonNull TextView tvAlertDialogSex,
      @NonNull TextView tvDanwei, @NonNull TextView tvTemp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dataLL = dataLL;
    this.ivHead = ivHead;
    this.registerFllayout = registerFllayout;
    this.tvAlertDialogName = tvAlertDialogName;
    this.tvAlertDialogSex = tvAlertDialogSex;
    this.tvDanwei = tvDanwei;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the caller must place getRoot itself.
   */
  @NonNull
  public static LayoutUserTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached and added here only on request; asking to attach with a null
   * parent fails at addView.
   */
  @NonNull
  public static LayoutUserTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup so the error path can name the view that was absent. Example:
   * a tree that has tv_alert_dialog_sex but lacks tvDanwei breaks out with id equal to
   * R.id.tvDanwei.
   */
  @NonNull
  public static LayoutUserTempBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dataLL;
      LinearLayout dataLL = rootView.findViewById(id);
      if (dataLL == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another class fails here with
      // ClassCastException, and id still holds R.id.ivHead.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.tv_alert_dialog_name;
      TextView tvAlertDialogName = rootView.findViewById(id);
      if (tvAlertDialogName == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_sex;
      TextView tvAlertDialogSex = rootView.findViewById(id);
      if (tvAlertDialogSex == null) {
        break missingId;
      }

      id = R.id.tvDanwei;
      TextView tvDanwei = rootView.findViewById(id);
      if (tvDanwei == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // registerFllayout fills both the root argument and its own field, so the two always match.
      return new LayoutUserTempBinding(registerFllayout, constraintLayout, dataLL, ivHead,
          registerFllayout, tvAlertDialogName, tvAlertDialogSex, tvDanwei, tvTemp, tvTime);
    }
    // Reached only through a break, with id holding the first ID that findViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
