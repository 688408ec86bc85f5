/*
 * Binds the item_tpoc_list_view layout, whose root is a FocusBorderView holding a time text and a
 * title text. inflate creates and optionally attaches the tree, then delegates to bind. bind
 * checks the time view first and the title view second, and fails on whichever is missing first.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.FocusBorderView;

public final class ItemTpocListViewBinding implements ViewBinding {
  @NonNull
  private final FocusBorderView rootView;

  @NonNull
  public final TextView tvTpocListItemTime;

  @NonNull
  public final TextView tvTpocListItemTitle;

  private ItemTpocListViewBinding(@NonNull FocusBorderView rootView,
      @NonNull TextView tvTpocListItemTime, @NonNull TextView tvTpocListItemTitle) {
    this.rootView = rootView;
    this.tvTpocListItemTime = tvTpocListItemTime;
    this.tvTpocListItemTitle = tvTpocListItemTitle;
  }

  @Override
  @NonNull
  public FocusBorderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTpocListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTpocListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes root the inflated view, which bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.item_tpoc_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTpocListViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The id variable records each lookup before it runs, so a break leaves it naming the view
    // that was not found.
    missingId: {
      id = R.id.tv_tpoc_list_item_time;
      TextView tvTpocListItemTime = rootView.findViewById(id);
      if (tvTpocListItemTime == null) {
        break missingId;
      }

      id = R.id.tv_tpoc_list_item_title;
      TextView tvTpocListItemTitle = rootView.findViewById(id);
      if (tvTpocListItemTitle == null) {
        break missingId;
      }

      // Any root type other than FocusBorderView fails this cast with ClassCastException.
      return new ItemTpocListViewBinding((FocusBorderView) rootView, tvTpocListItemTime,
          tvTpocListItemTitle);
    }
    // If the time view is present but the title is not, id is R.id.tv_tpoc_list_item_title and the
    // message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
