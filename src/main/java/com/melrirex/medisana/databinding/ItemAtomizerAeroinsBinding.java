/*
 * Binds item_atomizer_aeroins, a LinearLayout root with three text views, to final fields. inflate
 * creates the layout, and bind resolves tvHistoryTime, tvHistoryUseTime and tvModel in that order,
 * throwing with the resource name of the first id it cannot find.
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

/** ViewBinding for item_atomizer_aeroins.xml. */
public final class ItemAtomizerAeroinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryTime;

  @NonNull
  public final TextView tvHistoryUseTime;

  @NonNull
  public final TextView tvModel;

  private ItemAtomizerAeroinsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHistoryTime, @NonNull TextView tvHistoryUseTime,
      @NonNull TextView tvModel) {
    this.rootView = rootView;
    this.tvHistoryTime = tvHistoryTime;
    this.tvHistoryUseTime = tvHistoryUseTime;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAtomizerAeroinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtomizerAeroinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the root stays detached and the caller must add getRoot()
    // itself; passing parent still lets the inflater build layout params that suit the parent's
    // type.
    View root = inflater.inflate(R.layout.item_atomizer_aeroins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtomizerAeroinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHistoryTime;
      TextView tvHistoryTime = rootView.findViewById(id);
      if (tvHistoryTime == null) {
        break missingId;
      }

      id = R.id.tvHistoryUseTime;
      TextView tvHistoryUseTime = rootView.findViewById(id);
      if (tvHistoryUseTime == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups, so a root of another class is
      // rejected only once every id is present.
      return new ItemAtomizerAeroinsBinding((LinearLayout) rootView, tvHistoryTime,
          tvHistoryUseTime, tvModel);
    }
    // For a missing tvModel the message ends with that id's resource name, in the form
    // package:id/tvModel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
