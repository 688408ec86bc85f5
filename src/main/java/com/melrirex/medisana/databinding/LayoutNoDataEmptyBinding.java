/*
 * Wraps R.layout.layout_no_data_empty, a RelativeLayout root containing three required views
 * stored as ivCollect, llNodata and tvNoData. Either inflate overload produces a detached tree,
 * optionally adds it to parent, and passes it to bind. bind resolves the IDs in order and throws
 * NullPointerException for the first one not found. emptyLL and rootView hold the same root
 * object.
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

public final class LayoutNoDataEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyLL;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final TextView tvNoData;

  private LayoutNoDataEmptyBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutNoDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, which bind expects; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than looked up, so it can never trigger the missing-ID path; a
      // non-RelativeLayout root throws ClassCastException here.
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

      return new LayoutNoDataEmptyBinding((RelativeLayout) rootView, emptyLL, ivCollect, llNodata,
          tvNoData);
    }
    // id was last set to the lookup that failed, for example R.id.tv_no_data when only that view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
