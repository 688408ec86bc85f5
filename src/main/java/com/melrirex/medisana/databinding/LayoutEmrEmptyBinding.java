/*
 * Wraps R.layout.layout_emr_empty: a RelativeLayout root, exposed both through getRoot and as
 * emptyLL, plus three required views ivCollect, llNodata and tvNoData resolved from iv_collect,
 * ll_nodata and tv_no_data. The inflate overloads create the tree and delegate to bind. bind
 * builds the binding only when every lookup succeeds and otherwise throws NullPointerException
 * naming the first missing ID.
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

public final class LayoutEmrEmptyBinding implements ViewBinding {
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

  /**
   * Private so instances exist only after bind has found every view.
   */
  private LayoutEmrEmptyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout emptyLL,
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
  public static LayoutEmrEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmrEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's layout params without attaching;
    // a true attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_emr_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmrEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout emptyLL = (RelativeLayout) rootView;

      // Lookups run iv_collect, ll_nodata, tv_no_data in that order; if all three are missing, the
      // message names iv_collect.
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

      return new LayoutEmrEmptyBinding((RelativeLayout) rootView, emptyLL, ivCollect, llNodata,
          tvNoData);
    }
    // getResourceName converts the failed numeric ID into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
