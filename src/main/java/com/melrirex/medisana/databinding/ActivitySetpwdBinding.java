/*
 * Gives typed, non-null access to the views of activity_setpwd, whose root is a FrameLayout.
 * inflate builds the tree and passes its root to bind. bind finds each child by ID, aliases the
 * root as registerFllayout, and calls the private constructor only once all lookups succeed;
 * otherwise it throws a NullPointerException that names the missing view.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivitySetpwdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View: bind does no cast, so any view class with ID LineOne satisfies it. The
   * same applies to lineTwo.
   */
  @NonNull
  public final View LineOne;

  @NonNull
  public final TextView btnSetPwd;

  @NonNull
  public final EditText etSetNewAgainPwd;

  @NonNull
  public final EditText etSetNewPwd;

  @NonNull
  public final EditText etSetOldPwd;

  @NonNull
  public final View lineTwo;

  /**
   * Not looked up: bind assigns the root FrameLayout itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final FrameLayout registerFllayout;

  @NonNull
  public final LinearLayout tpocBackLlayout;

  @NonNull
  public final TextView tvAgainpw;

  @NonNull
  public final TextView tvNewpw;

  @NonNull
  public final TextView tvOldpw;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, with views already checked for null. Keep the order in step with bind,
   * because three EditText and several TextView parameters could be swapped without a compile
   * error.
   */
  private ActivitySetpwdBinding(@NonNull FrameLayout rootView, @NonNull View LineOne,
      @NonNull TextView btnSetPwd, @NonNull EditText etSetNewAgainPwd, @NonNull EditText etSetNewPwd,
      @NonNull EditText etSetOldPwd, @NonNull View lineTwo, @NonNull FrameLayout registerFllayout,
      @NonNull LinearLayout tpocBackLlayout, @NonNull TextView tvAgainpw, @NonNull TextView tvNewpw,
      @NonNull TextView tvOldpw, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LineOne = LineOne;
    this.btnSetPwd = btnSetPwd;
    this.etSetNewAgainPwd = etSetNewAgainPwd;
    this.etSetNewPwd = etSetNewPwd;
    this.etSetOldPwd = etSetOldPwd;
    this.lineTwo = lineTwo;
    this.registerFllayout = registerFllayout;
    this.tpocBackLlayout = tpocBackLlayout;
    this.tvAgainpw = tvAgainpw;
    this.tvNewpw = tvNewpw;
    this.tvOldpw = tvOldpw;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root. Attachment follows only
    // when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast at the registerFllayout step throws a
   * ClassCastException before the remaining lookups run.
   */
  @NonNull
  public static ActivitySetpwdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.LineOne;
      View LineOne = rootView.findViewById(id);
      if (LineOne == null) {
        break missingId;
      }

      // The XML ID is btn_set_pwd, while the field uses the camel-case form btnSetPwd. Several IDs
      // below follow the same underscore-to-camel-case pattern.
      id = R.id.btn_set_pwd;
      TextView btnSetPwd = (TextView) rootView.findViewById(id);
      if (btnSetPwd == null) {
        break missingId;
      }

      id = R.id.et_set_new_again_pwd;
      EditText etSetNewAgainPwd = (EditText) rootView.findViewById(id);
      if (etSetNewAgainPwd == null) {
        break missingId;
      }

      id = R.id.et_set_new_pwd;
      EditText etSetNewPwd = (EditText) rootView.findViewById(id);
      if (etSetNewPwd == null) {
        break missingId;
      }

      id = R.id.et_set_old_pwd;
      EditText etSetOldPwd = (EditText) rootView.findViewById(id);
      if (etSetOldPwd == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      // No lookup and no break here, since the root is always present. The cast still checks its
      // type.
      FrameLayout registerFllayout = (FrameLayout) rootView;

      id = R.id.tpoc_back_llayout;
      LinearLayout tpocBackLlayout = (LinearLayout) rootView.findViewById(id);
      if (tpocBackLlayout == null) {
        break missingId;
      }

      id = R.id.tvAgainpw;
      TextView tvAgainpw = (TextView) rootView.findViewById(id);
      if (tvAgainpw == null) {
        break missingId;
      }

      id = R.id.tvNewpw;
      TextView tvNewpw = (TextView) rootView.findViewById(id);
      if (tvNewpw == null) {
        break missingId;
      }

      id = R.id.tvOldpw;
      TextView tvOldpw = (TextView) rootView.findViewById(id);
      if (tvOldpw == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again and is the same object as registerFllayout.
      return new ActivitySetpwdBinding((FrameLayout) rootView, LineOne, btnSetPwd, etSetNewAgainPwd,
          etSetNewPwd, etSetOldPwd, lineTwo, registerFllayout, tpocBackLlayout, tvAgainpw, tvNewpw,
          tvOldpw, tvTitle);
    }
    // The name comes from the stored ID, so it uses the XML form. For example, a missing
    // old-password field is reported with a name ending in id/et_set_old_pwd, not etSetOldPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
