/*
 * Binds the item_commons_news_view layout, whose root is a FocusBorderView holding three
 * TextViews. The class keeps those views in final fields; the private constructor is reachable
 * only through bind, which both inflate overloads call after creating the tree.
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

public final class ItemCommonsNewsViewBinding implements ViewBinding {
  @NonNull
  private final FocusBorderView rootView;

  @NonNull
  public final TextView tvCommonsNewsDetial;

  @NonNull
  public final TextView tvCommonsNewsFrom;

  @NonNull
  public final TextView tvCommonsNewsTitle;

  private ItemCommonsNewsViewBinding(@NonNull FocusBorderView rootView,
      @NonNull TextView tvCommonsNewsDetial, @NonNull TextView tvCommonsNewsFrom,
      @NonNull TextView tvCommonsNewsTitle) {
    this.rootView = rootView;
    this.tvCommonsNewsDetial = tvCommonsNewsDetial;
    this.tvCommonsNewsFrom = tvCommonsNewsFrom;
    this.tvCommonsNewsTitle = tvCommonsNewsTitle;
  }

  @Override
  @NonNull
  public FocusBorderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonsNewsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is detached and lacks parent LayoutParams; callers must attach it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonsNewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commons_news_view, parent, false);
    // Attaching is done here with addView rather than through inflate, so the view passed on to
    // bind is always the FocusBorderView root; a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonsNewsViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // tv_commons_news_detial is checked first, then tv_commons_news_from and
      // tv_commons_news_title; the first null decides which id the error names.
      id = R.id.tv_commons_news_detial;
      TextView tvCommonsNewsDetial = rootView.findViewById(id);
      if (tvCommonsNewsDetial == null) {
        break missingId;
      }

      id = R.id.tv_commons_news_from;
      TextView tvCommonsNewsFrom = rootView.findViewById(id);
      if (tvCommonsNewsFrom == null) {
        break missingId;
      }

      id = R.id.tv_commons_news_title;
      TextView tvCommonsNewsTitle = rootView.findViewById(id);
      if (tvCommonsNewsTitle == null) {
        break missingId;
      }

      // Requires the layout's root element to be a FocusBorderView; any other type fails the cast.
      return new ItemCommonsNewsViewBinding((FocusBorderView) rootView, tvCommonsNewsDetial,
          tvCommonsNewsFrom, tvCommonsNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
