/*
 * Binds the item_tpoc_tab_recycler_view layout, whose root is a LinearLayout exposed both through
 * getRoot and as itemView. inflate creates the tree, attaches it only on request and passes it to
 * bind. bind needs only one child lookup.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemTpocTabRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tvItemTitle;

  private ItemTpocTabRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemView, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTpocTabRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTpocTabRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root and not the parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.item_tpoc_tab_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTpocTabRecyclerViewBinding bind(@NonNull View rootView) {
    // itemView is the root itself, not a looked-up child, so it and getRoot refer to the same
    // object.
    LinearLayout itemView = (LinearLayout) rootView;

    TextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
    // The title is the only child looked up, so this check alone covers missing views; a
    // non-LinearLayout root fails the casts instead.
    if (tvItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_item_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTpocTabRecyclerViewBinding((LinearLayout) rootView, itemView, tvItemTitle);
  }
}
