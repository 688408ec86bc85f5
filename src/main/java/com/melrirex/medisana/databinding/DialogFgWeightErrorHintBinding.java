/*
 * Binds the dialog_fg_weight_error_hint layout, which has a Banner view, a title, a hint, a
 * confirm label and an inner ConstraintLayout. The inflate methods create the layout and forward
 * its root to bind. bind checks each required child by id and throws with the resource name of the
 * first one that is absent.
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
import com.youth.banner.Banner;

public final class DialogFgWeightErrorHintBinding implements ViewBinding {
  /**
   * Top view passed to bind, available through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Banner from the com.youth.banner library. Like the TextViews, it must be present in the
   * layout or bind fails.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogFgWeightErrorHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView tvHint, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.constraintLayout = constraintLayout;
    this.tvHint = tvHint;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFgWeightErrorHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFgWeightErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the root is added at most once, by hand. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fg_weight_error_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFgWeightErrorHintBinding bind(@NonNull View rootView) {
    int id;
    // The search order is banner, constraintLayout, tvHint, tvOk, tvTitle. The first miss breaks
    // out with id still holding that view's id, and no later lookup runs.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five references are non-null here. Casting the root requires it to be a
      // ConstraintLayout.
      return new DialogFgWeightErrorHintBinding((ConstraintLayout) rootView, banner,
          constraintLayout, tvHint, tvOk, tvTitle);
    }
    // Builds the message from the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
