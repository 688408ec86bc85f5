/*
 * Binds R.layout.list_image_item, whose root is a LinearLayout, to a title TextView and an
 * ImageView. inflate builds the tree and bind checks both IDs in turn, throwing a
 * NullPointerException that names the first one missing.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ListImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageTitleView;

  @NonNull
  public final ImageView imageView;

  private ListImageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView imageTitleView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageTitleView = imageTitleView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the item's own root, which bind casts;
    // addView adds it only when asked.
    View root = inflater.inflate(R.layout.list_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListImageItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on a break, it names the view that was absent, such as
    // R.id.image_view when only the title exists.
    int id;
    missingId: {
      id = R.id.image_title_view;
      TextView imageTitleView = rootView.findViewById(id);
      if (imageTitleView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another class throws ClassCastException
      // here, after both children were found.
      return new ListImageItemBinding((LinearLayout) rootView, imageTitleView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
