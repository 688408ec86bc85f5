/*
 * Binds gv_filter_image, whose root is a SquareRelativeLayout, to typed fields for that root, a
 * RoundImageView, an ImageView and a TextView. inflate builds the layout and passes it to bind.
 * bind looks up fiv, iv_del and tv_duration in that order and throws naming the first id it cannot
 * find.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.RoundImageView;

/** ViewBinding for gv_filter_image.xml. */
public final class GvFilterImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final RoundImageView fiv;

  @NonNull
  public final ImageView ivDel;

  /**
   * The root view itself, cast rather than looked up, so picItem is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final SquareRelativeLayout picItem;

  @NonNull
  public final TextView tvDuration;

  private GvFilterImageBinding(@NonNull SquareRelativeLayout rootView, @NonNull RoundImageView fiv,
      @NonNull ImageView ivDel, @NonNull SquareRelativeLayout picItem,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.ivDel = ivDel;
    this.picItem = picItem;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gv_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvFilterImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fiv;
      // The view under this id must be a RoundImageView or a subclass; a plain ImageView here
      // fails the assignment with ClassCastException.
      RoundImageView fiv = rootView.findViewById(id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      // The root is cast between the iv_del and tv_duration lookups. A root of another class that
      // has fiv and iv_del throws ClassCastException here, before tv_duration is checked.
      SquareRelativeLayout picItem = (SquareRelativeLayout) rootView;

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      return new GvFilterImageBinding((SquareRelativeLayout) rootView, fiv, ivDel, picItem,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
