/*
 * Binds the item_clerk_face_view layout, whose root is a FocusBorderView from the wldlibrary
 * widget package, and exposes two TextViews for a title and a detail line. inflate creates the
 * tree without attaching it and hands it to bind; bind finds both TextViews by ID and throws a
 * NullPointerException naming whichever one is missing.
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

public final class ItemClerkFaceViewBinding implements ViewBinding {
  @NonNull
  private final FocusBorderView rootView;

  @NonNull
  public final TextView tvClerkFaceDetial;

  @NonNull
  public final TextView tvClerkFaceTitle;

  private ItemClerkFaceViewBinding(@NonNull FocusBorderView rootView,
      @NonNull TextView tvClerkFaceDetial, @NonNull TextView tvClerkFaceTitle) {
    this.rootView = rootView;
    this.tvClerkFaceDetial = tvClerkFaceDetial;
    this.tvClerkFaceTitle = tvClerkFaceTitle;
  }

  @Override
  @NonNull
  public FocusBorderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClerkFaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClerkFaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent true then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_clerk_face_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClerkFaceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs are snake_case while the fields are camelCase, so tvClerkFaceDetial is found
      // through R.id.tv_clerk_face_detial; searching the layout for the field name finds nothing.
      id = R.id.tv_clerk_face_detial;
      TextView tvClerkFaceDetial = rootView.findViewById(id);
      if (tvClerkFaceDetial == null) {
        break missingId;
      }

      id = R.id.tv_clerk_face_title;
      TextView tvClerkFaceTitle = rootView.findViewById(id);
      if (tvClerkFaceTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be FocusBorderView or a subclass, otherwise it throws
      // ClassCastException.
      return new ItemClerkFaceViewBinding((FocusBorderView) rootView, tvClerkFaceDetial,
          tvClerkFaceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
