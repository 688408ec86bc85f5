/*
 * Collects the views of the dialog_deepseek_invite layout: an editable invite field, a hint, a
 * title, a next action and an inner ConstraintLayout. The inflate overloads create the layout, and
 * bind resolves each child by id before building the holder. A missing child stops binding with an
 * exception that names its resource.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class DialogDeepseekInviteBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The only editable view in the holder. Text typed by the user is read from here.
   */
  @NonNull
  public final EditText etInvite;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private DialogDeepseekInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText etInvite, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.constraintLayout = constraintLayout;
    this.etInvite = etInvite;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeepseekInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached. The caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeepseekInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, and parent is used only for layout params. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_deepseek_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeepseekInviteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: btnNext, constraintLayout, etInvite, tvHint, tvTitle. If
    // several are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.etInvite;
      EditText etInvite = rootView.findViewById(id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every reference is non-null at this point. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new DialogDeepseekInviteBinding((ConstraintLayout) rootView, btnNext,
          constraintLayout, etInvite, tvHint, tvTitle);
    }
    // The message carries the full resource name of the id that failed, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
