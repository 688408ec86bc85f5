/*
 * Binds the views of the activity_edit_blood_press_target layout to typed fields: six
 * ConstraintLayouts, nine TextViews, and the topLL title view wrapped in a TitleViewBinding. Both
 * inflate overloads build the tree and pass it to bind. bind looks up all sixteen views by id in
 * the order the fields are declared. It calls the private constructor only after the last one is
 * found, and getRoot returns the outer LinearLayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/**
 * 血压目标设置页面
 */
public final class ActivityEditBloodPressTargetBinding implements ViewBinding {
  /**
   * Set from the view handed to bind, cast to LinearLayout, so getRoot gives back exactly the tree
   * that inflate built or bind received.
   */
  private final LinearLayout rootView;

  /**
   * The six ConstraintLayout fields hold the containers found by id. Any of them missing makes
   * bind throw before the TextViews are looked up.
   */
  public final ConstraintLayout clHigh;

  public final ConstraintLayout clLastHigh;

  public final ConstraintLayout clLastLow;

  public final ConstraintLayout clLow;

  public final ConstraintLayout clStubHigh;

  public final ConstraintLayout clStubLow;

  /**
   * Nested binding built by TitleViewBinding.bind from the view with id topLL, which is looked up
   * after the six containers.
   */
  public final TitleViewBinding topLL;

  public final TextView tvCompleteTime;

  public final TextView tvEdit;

  public final TextView tvHigh;

  public final TextView tvLastHigh;

  public final TextView tvLastLow;

  public final TextView tvLow;

  public final TextView tvSPOTitle;

  public final TextView tvStubHigh;

  public final TextView tvStubLow;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private ActivityEditBloodPressTargetBinding(LinearLayout rootView,
      ConstraintLayout clHigh, ConstraintLayout clLastHigh,
      ConstraintLayout clLastLow, ConstraintLayout clLow,
      ConstraintLayout clStubHigh, ConstraintLayout clStubLow,
      TitleViewBinding topLL, TextView tvCompleteTime, TextView tvEdit,
      TextView tvHigh, TextView tvLastHigh, TextView tvLastLow,
      TextView tvLow, TextView tvSPOTitle, TextView tvStubHigh,
      TextView tvStubLow) {
    this.rootView = rootView;
    this.clHigh = clHigh;
    this.clLastHigh = clLastHigh;
    this.clLastLow = clLastLow;
    this.clLow = clLow;
    this.clStubHigh = clStubHigh;
    this.clStubLow = clStubLow;
    this.topLL = topLL;
    this.tvCompleteTime = tvCompleteTime;
    this.tvEdit = tvEdit;
    this.tvHigh = tvHigh;
    this.tvLastHigh = tvLastHigh;
    this.tvLastLow = tvLastLow;
    this.tvLow = tvLow;
    this.tvSPOTitle = tvSPOTitle;
    this.tvStubHigh = tvStubHigh;
    this.tvStubLow = tvStubLow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEditBloodPressTargetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditBloodPressTargetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the inflated layout itself. With true it
    // would return parent instead, which bind would then treat as this layout's root.
    View root = inflater.inflate(R.layout.activity_edit_blood_press_target, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout. findViewById searches rootView itself and all
   * its descendants, so the sixteen views may sit at any depth.
   */
  public static ActivityEditBloodPressTargetBinding bind(View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.clHigh;
      // A view with this id but another type fails this cast with ClassCastException, not with the
      // missing-view error below.
      ConstraintLayout clHigh = (ConstraintLayout) rootView.findViewById(id);
      if (clHigh == null) {
        break missingId;
      }

      id = R.id.clLastHigh;
      ConstraintLayout clLastHigh = (ConstraintLayout) rootView.findViewById(id);
      if (clLastHigh == null) {
        break missingId;
      }

      id = R.id.clLastLow;
      ConstraintLayout clLastLow = (ConstraintLayout) rootView.findViewById(id);
      if (clLastLow == null) {
        break missingId;
      }

      id = R.id.clLow;
      ConstraintLayout clLow = (ConstraintLayout) rootView.findViewById(id);
      if (clLow == null) {
        break missingId;
      }

      id = R.id.clStubHigh;
      ConstraintLayout clStubHigh = (ConstraintLayout) rootView.findViewById(id);
      if (clStubHigh == null) {
        break missingId;
      }

      id = R.id.clStubLow;
      ConstraintLayout clStubLow = (ConstraintLayout) rootView.findViewById(id);
      if (clStubLow == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The title binding is made as soon as topLL is found, before the TextView lookups.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvCompleteTime;
      TextView tvCompleteTime = (TextView) rootView.findViewById(id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = (TextView) rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvLastHigh;
      TextView tvLastHigh = (TextView) rootView.findViewById(id);
      if (tvLastHigh == null) {
        break missingId;
      }

      id = R.id.tvLastLow;
      TextView tvLastLow = (TextView) rootView.findViewById(id);
      if (tvLastLow == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = (TextView) rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvSPOTitle;
      TextView tvSPOTitle = (TextView) rootView.findViewById(id);
      if (tvSPOTitle == null) {
        break missingId;
      }

      id = R.id.tvStubHigh;
      TextView tvStubHigh = (TextView) rootView.findViewById(id);
      if (tvStubHigh == null) {
        break missingId;
      }

      id = R.id.tvStubLow;
      TextView tvStubLow = (TextView) rootView.findViewById(id);
      if (tvStubLow == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Since most arguments share a
      // type, a swap would still compile.
      return new ActivityEditBloodPressTargetBinding((LinearLayout) rootView, clHigh, clLastHigh,
          clLastLow, clLow, clStubHigh, clStubLow, binding_topLL, tvCompleteTime, tvEdit, tvHigh,
          tvLastHigh, tvLastLow, tvLow, tvSPOTitle, tvStubHigh, tvStubLow);
    }
    // id holds whichever lookup broke out of the block, turned into a name like
    // "com.melrirex.medisana:id/clLow".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the view's resource name; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
