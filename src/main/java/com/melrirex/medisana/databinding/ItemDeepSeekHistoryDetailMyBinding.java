/*
 * Binds a layout with a LinearLayout root and one TextView, tvMyQuest. inflate builds the tree
 * unattached and passes it to bind, which finds the TextView by ID or throws a
 * NullPointerException that names the ID.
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

public final class ItemDeepSeekHistoryDetailMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMyQuest;

  private ItemDeepSeekHistoryDetailMyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMyQuest) {
    this.rootView = rootView;
    this.tvMyQuest = tvMyQuest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepSeekHistoryDetailMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepSeekHistoryDetailMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deep_seek_history_detail_my, parent, false);
    // attachToParent true with a null parent throws here, because inflation above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepSeekHistoryDetailMyBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if takes the place of a labelled block; a missing view
    // throws at once with its full resource name.
    int id = R.id.tvMyQuest;
    TextView tvMyQuest = rootView.findViewById(id);
    if (tvMyQuest == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
    // thrown.
    return new ItemDeepSeekHistoryDetailMyBinding((LinearLayout) rootView, tvMyQuest);
  }
}
