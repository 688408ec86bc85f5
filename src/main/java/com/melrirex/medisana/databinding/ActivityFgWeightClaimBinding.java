/*
 * Holds typed references to the views of the activity_fg_weight_claim layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and hands the root to bind. bind looks
 * up each child by id in a fixed order, wraps the topLL child in its own TitleViewBinding, and
 * builds the holder with final fields. A view that is not found stops the build with a
 * NullPointerException naming its id.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityFgWeightClaimBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; bind casts it, so a root that is not a
   * LinearLayout fails with a ClassCastException.
   */
  @NonNull
private final LinearLayout rootView;

  @NonNull
public final ImageView ivHint;

  @NonNull
public final LinearLayout llClaim;

  @NonNull
public final LinearLayout llDelete;

  @NonNull
public final LinearLayout llSelect;

  @NonNull
public final ProgressBar pb;

  @NonNull
public final RecyclerView rvClaim;

  /**
   * A nested binding for the title block rather than a raw View, built in bind from the view found
   * under topLL.
   */
  @NonNull
public final TitleViewBinding topLL;

  @NonNull
public final TextView tvHint;

  @NonNull
public final TextView tvSelect;

  private ActivityFgWeightClaimBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHint,
      @NonNull LinearLayout llClaim, @NonNull LinearLayout llDelete, @NonNull LinearLayout llSelect,
      @NonNull ProgressBar pb, @NonNull RecyclerView rvClaim, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvHint, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.llClaim = llClaim;
    this.llDelete = llDelete;
    this.llSelect = llSelect;
    this.pb = pb;
    this.rvClaim = rvClaim;
    this.topLL = topLL;
    this.tvHint = tvHint;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgWeightClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgWeightClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but passing false lets the parent supply layout params without
    // attaching. Attaching is done by hand only when asked, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fg_weight_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgWeightClaimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first missing view. For
    // example, with ivHint present and llClaim absent, id is R.id.llClaim and the message names
    // that resource.
    missingId: {
      id = R.id.ivHint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.llClaim;
      LinearLayout llClaim = rootView.findViewById(id);
      if (llClaim == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvClaim;
      RecyclerView rvClaim = rootView.findViewById(id);
      if (rvClaim == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Reached only once topLL was found; the title block's own children are bound by
      // TitleViewBinding.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point, so every field of the holder is non-null.
      return new ActivityFgWeightClaimBinding((LinearLayout) rootView, ivHint, llClaim, llDelete,
          llSelect, pb, rvClaim, binding_topLL, tvHint, tvSelect);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/llClaim rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
