/*
 * Wraps R.layout.layout_ecg_data_empty, a RelativeLayout root with three required descendants
 * found by the IDs iv_collect, ll_nodata and tv_no_data and stored as ivCollect, llNodata and
 * tvNoData. bind checks them in that order and throws NullPointerException naming the first one
 * absent. emptyLL is simply the root and is never looked up.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class LayoutEcgDataEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Aliases rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final RelativeLayout emptyLL;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final TextView tvNoData;

  private LayoutEcgDataEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLL, @NonNull ImageView ivCollect,
      @NonNull LinearLayout llNodata, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.emptyLL = emptyLL;
    this.ivCollect = ivCollect;
    this.llNodata = llNodata;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcgDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcgDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the layout root; attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ecg_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcgDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs first, so a root that is not a RelativeLayout throws ClassCastException
      // before any lookup.
      RelativeLayout emptyLL = (RelativeLayout) rootView;

      id = R.id.iv_collect;
      ImageView ivCollect = (ImageView) rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = (LinearLayout) rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new LayoutEcgDataEmptyBinding((RelativeLayout) rootView, emptyLL, ivCollect, llNodata,
          tvNoData);
    }
    // Only a break reaches this; for a missing tv_no_data, the first two lookups succeeded and id
    // is R.id.tv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
