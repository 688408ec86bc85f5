/*
 * Wraps R.layout.item_wlecg_history, a LinearLayout root with four required descendants:
 * tvHeartRate, tvTime, tvTitle and a plain View named view. bind checks them in that order and
 * throws NullPointerException naming the first one absent. llRoot needs no check because it is the
 * root itself. The found views are fixed at construction and exposed as public final fields.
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

public final class ItemWlecgHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so its lookup in bind needs no cast and accepts any widget carrying that
   * ID.
   */
  @NonNull
  public final View view;

  private ItemWlecgHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvHeartRate, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvHeartRate = tvHeartRate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWlecgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWlecgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wlecg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWlecgHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-ID error.
      LinearLayout llRoot = (LinearLayout) rootView;
      id = R.id.tvHeartRate;
      TextView tvHeartRate = (TextView) rootView.findViewById(id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemWlecgHistoryBinding((LinearLayout) rootView, llRoot, tvHeartRate, tvTime,
          tvTitle, view);
    }
    // Only a break reaches here; id is the last one assigned, for example R.id.view if that alone
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
