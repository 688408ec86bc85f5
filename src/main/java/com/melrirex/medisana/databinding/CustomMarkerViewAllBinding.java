/*
 * Wraps an inflated custom_marker_view_all layout whose root is a LinearLayout and exposes
 * twenty-four child views as final fields, so callers reach them without their own lookups. The
 * static inflate overloads build the view tree and hand its root to bind. bind finds each child by
 * resource ID in a fixed order and only then calls the private constructor, so every instance
 * holds non-null references. The children form three parallel sets (unsuffixed, Second and Third),
 * and each set has one ConstraintLayout, one RecyclerView, one ImageView and five TextViews.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class CustomMarkerViewAllBinding implements ViewBinding {
  /**
   * The layout's root is private and reached only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Start of the first of the three sets. The fields are public and final, so callers read views
   * directly but cannot point them at another tree.
   */
  @NonNull
  public final ConstraintLayout CLOne;

  @NonNull
  public final ConstraintLayout CLSecond;

  @NonNull
  public final ConstraintLayout CLThird;

  @NonNull
  public final RecyclerView dialyInfoRV;

  @NonNull
  public final RecyclerView dialyInfoRVSecond;

  @NonNull
  public final RecyclerView dialyInfoRVThird;

  @NonNull
  public final ImageView ivFeel;

  @NonNull
  public final ImageView ivFeelSecond;

  @NonNull
  public final ImageView ivFeelThird;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDate;

  @NonNull
  public final TextView tvContentDateSecond;

  @NonNull
  public final TextView tvContentDateThird;

  @NonNull
  public final TextView tvContentRemark;

  @NonNull
  public final TextView tvContentRemarkSecond;

  @NonNull
  public final TextView tvContentRemarkThird;

  @NonNull
  public final TextView tvContentSecond;

  @NonNull
  public final TextView tvContentThird;

  @NonNull
  public final TextView tvContentThree;

  @NonNull
  public final TextView tvContentThreeSecond;

  @NonNull
  public final TextView tvContentThreeThird;

  @NonNull
  public final TextView tvContentTwo;

  @NonNull
  public final TextView tvContentTwoSecond;

  @NonNull
  public final TextView tvContentTwoThird;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The parameter order must match the argument order in bind's final call: many parameters
   * share a type, and a swap would still compile.
   */
  private CustomMarkerViewAllBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout CLOne, @NonNull ConstraintLayout CLSecond,
      @NonNull ConstraintLayout CLThird, @NonNull RecyclerView dialyInfoRV,
      @NonNull RecyclerView dialyInfoRVSecond, @NonNull RecyclerView dialyInfoRVThird,
      @NonNull ImageView ivFeel, @NonNull ImageView ivFeelSecond, @NonNull ImageView ivFeelThird,
      @NonNull TextView tvContent, @NonNull TextView tvContentDate,
      @NonNull TextView tvContentDateSecond, @NonNull TextView tvContentDateThird,
      @NonNull TextView tvContentRemark, @NonNull TextView tvContentRemarkSecond,
      @NonNull TextView tvContentRemarkThird, @NonNull TextView tvContentSecond,
      @NonNull TextView tvContentThird, @NonNull TextView tvContentThree,
      @NonNull TextView tvContentThreeSecond, @NonNull TextView tvContentThreeThird,
      @NonNull TextView tvContentTwo, @NonNull TextView tvContentTwoSecond,
      @NonNull TextView tvContentTwoThird) {
    this.rootView = rootView;
    this.CLOne = CLOne;
    this.CLSecond = CLSecond;
    this.CLThird = CLThird;
    this.dialyInfoRV = dialyInfoRV;
    this.dialyInfoRVSecond = dialyInfoRVSecond;
    this.dialyInfoRVThird = dialyInfoRVThird;
    this.ivFeel = ivFeel;
    this.ivFeelSecond = ivFeelSecond;
    this.ivFeelThird = ivFeelThird;
    this.tvContent = tvContent;
    this.tvContentDate = tvContentDate;
    this.tvContentDateSecond = tvContentDateSecond;
    this.tvContentDateThird = tvContentDateThird;
    this.tvContentRemark = tvContentRemark;
    this.tvContentRemarkSecond = tvContentRemarkSecond;
    this.tvContentRemarkThird = tvContentRemarkThird;
    this.tvContentSecond = tvContentSecond;
    this.tvContentThird = tvContentThird;
    this.tvContentThree = tvContentThree;
    this.tvContentThreeSecond = tvContentThreeSecond;
    this.tvContentThreeThird = tvContentThreeThird;
    this.tvContentTwo = tvContentTwo;
    this.tvContentTwoSecond = tvContentTwoSecond;
    this.tvContentTwoThird = tvContentTwoThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static CustomMarkerViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while still returning the layout's own root. Inflating with attach set to true
    // would return parent instead, and bind would then receive parent rather than this layout's
    // root.
    View root = inflater.inflate(R.layout.custom_marker_view_all, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Attaching happens before binding, so a missing ID throws only after the tree is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewAllBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that came back
    // null, so the error message below can report it.
    int id;
    // Labeled block that gives every missing view a single exit. Each failed lookup breaks out
    // here instead of repeating the throw, and a full run returns from inside the block.
    missingId: {
      // Lookups run in this fixed order, and only the first missing ID is reported. For example,
      // if ivFeelSecond is absent, the first seven lookups succeed, id is left at
      // R.id.ivFeelSecond, and the message ends with that entry's resource name. A view that has
      // the ID but is of another class fails its cast with ClassCastException, not with this
      // error.
      id = R.id.CLOne;
      ConstraintLayout CLOne = (ConstraintLayout) rootView.findViewById(id);
      if (CLOne == null) {
        break missingId;
      }

      id = R.id.CLSecond;
      ConstraintLayout CLSecond = (ConstraintLayout) rootView.findViewById(id);
      if (CLSecond == null) {
        break missingId;
      }

      id = R.id.CLThird;
      ConstraintLayout CLThird = (ConstraintLayout) rootView.findViewById(id);
      if (CLThird == null) {
        break missingId;
      }

      id = R.id.dialyInfoRV;
      RecyclerView dialyInfoRV = (RecyclerView) rootView.findViewById(id);
      if (dialyInfoRV == null) {
        break missingId;
      }

      id = R.id.dialyInfoRVSecond;
      RecyclerView dialyInfoRVSecond = (RecyclerView) rootView.findViewById(id);
      if (dialyInfoRVSecond == null) {
        break missingId;
      }

      id = R.id.dialyInfoRVThird;
      RecyclerView dialyInfoRVThird = (RecyclerView) rootView.findViewById(id);
      if (dialyInfoRVThird == null) {
        break missingId;
      }

      id = R.id.ivFeel;
      ImageView ivFeel = (ImageView) rootView.findViewById(id);
      if (ivFeel == null) {
        break missingId;
      }

      id = R.id.ivFeelSecond;
      ImageView ivFeelSecond = (ImageView) rootView.findViewById(id);
      if (ivFeelSecond == null) {
        break missingId;
      }

      id = R.id.ivFeelThird;
      ImageView ivFeelThird = (ImageView) rootView.findViewById(id);
      if (ivFeelThird == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentDate;
      TextView tvContentDate = (TextView) rootView.findViewById(id);
      if (tvContentDate == null) {
        break missingId;
      }

      id = R.id.tvContentDateSecond;
      TextView tvContentDateSecond = (TextView) rootView.findViewById(id);
      if (tvContentDateSecond == null) {
        break missingId;
      }

      id = R.id.tvContentDateThird;
      TextView tvContentDateThird = (TextView) rootView.findViewById(id);
      if (tvContentDateThird == null) {
        break missingId;
      }

      id = R.id.tvContentRemark;
      TextView tvContentRemark = (TextView) rootView.findViewById(id);
      if (tvContentRemark == null) {
        break missingId;
      }

      id = R.id.tvContentRemarkSecond;
      TextView tvContentRemarkSecond = (TextView) rootView.findViewById(id);
      if (tvContentRemarkSecond == null) {
        break missingId;
      }

      id = R.id.tvContentRemarkThird;
      TextView tvContentRemarkThird = (TextView) rootView.findViewById(id);
      if (tvContentRemarkThird == null) {
        break missingId;
      }

      id = R.id.tvContentSecond;
      TextView tvContentSecond = (TextView) rootView.findViewById(id);
      if (tvContentSecond == null) {
        break missingId;
      }

      id = R.id.tvContentThird;
      TextView tvContentThird = (TextView) rootView.findViewById(id);
      if (tvContentThird == null) {
        break missingId;
      }

      id = R.id.tvContentThree;
      TextView tvContentThree = (TextView) rootView.findViewById(id);
      if (tvContentThree == null) {
        break missingId;
      }

      id = R.id.tvContentThreeSecond;
      TextView tvContentThreeSecond = (TextView) rootView.findViewById(id);
      if (tvContentThreeSecond == null) {
        break missingId;
      }

      id = R.id.tvContentThreeThird;
      TextView tvContentThreeThird = (TextView) rootView.findViewById(id);
      if (tvContentThreeThird == null) {
        break missingId;
      }

      id = R.id.tvContentTwo;
      TextView tvContentTwo = (TextView) rootView.findViewById(id);
      if (tvContentTwo == null) {
        break missingId;
      }

      id = R.id.tvContentTwoSecond;
      TextView tvContentTwoSecond = (TextView) rootView.findViewById(id);
      if (tvContentTwoSecond == null) {
        break missingId;
      }

      id = R.id.tvContentTwoThird;
      TextView tvContentTwoThird = (TextView) rootView.findViewById(id);
      if (tvContentTwoThird == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children were found, so a root of
      // another type fails with ClassCastException rather than the missing-ID error.
      return new CustomMarkerViewAllBinding((LinearLayout) rootView, CLOne, CLSecond, CLThird,
          dialyInfoRV, dialyInfoRVSecond, dialyInfoRVThird, ivFeel, ivFeelSecond, ivFeelThird,
          tvContent, tvContentDate, tvContentDateSecond, tvContentDateThird, tvContentRemark,
          tvContentRemarkSecond, tvContentRemarkThird, tvContentSecond, tvContentThird,
          tvContentThree, tvContentThreeSecond, tvContentThreeThird, tvContentTwo,
          tvContentTwoSecond, tvContentTwoThird);
    }
    // getResourceName gives the full package:type/entry name, which is clearer in a crash report
    // than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
