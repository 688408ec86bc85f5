/*
 * Wraps R.layout.layout_data_empty, whose RelativeLayout root contains three required views:
 * ivCollect, llNodata and tvNoData, taken from the IDs iv_collect, ll_nodata and tv_no_data.
 * Inflating always goes through bind, which resolves those IDs in that order and throws
 * NullPointerException for the first one missing. emptyLL is not looked up; it is the root, which
 * getRoot also returns.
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

public final class LayoutDataEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly.
   */
  @NonNull
  public final RelativeLayout emptyLL;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final TextView tvNoData;

  private LayoutDataEmptyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout emptyLL,
      @NonNull ImageView ivCollect, @NonNull LinearLayout llNodata, @NonNull TextView tvNoData) {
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
  public static LayoutDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root; parent, if non-null, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.layout_data_empty, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a non-RelativeLayout root fails with ClassCastException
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

      return new LayoutDataEmptyBinding((RelativeLayout) rootView, emptyLL, ivCollect, llNodata,
          tvNoData);
    }
    // id names the failed lookup; for example, if ll_nodata is missing, iv_collect was found and
    // id equals R.id.ll_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
