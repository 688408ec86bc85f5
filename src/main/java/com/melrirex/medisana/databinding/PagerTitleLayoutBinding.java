/*
 * Binds the pager_title_layout layout: a LinearLayout root holding a required ImageView
 * (title_img) and TextView (title_text). It is shaped exactly like PagerTitleLayout2Binding,
 * differing only in the layout resource inflated. bind checks the image and then the text, and
 * throws NullPointerException naming the first one missing.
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

public final class PagerTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and assigned once by the private constructor; every read returns the view found by bind.
   */
  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleText;

  private PagerTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleImg,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleImg = titleImg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root keeps no container-specific layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the separate addView below does that only when requested, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.pager_title_layout, parent, false);
    // Calling with attachToParent true and a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // Lookup order is fixed: title_img first, so it is the id reported when both views are
      // absent.
      id = R.id.title_img;
      ImageView titleImg = rootView.findViewById(R.id.title_img);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PagerTitleLayoutBinding((LinearLayout) rootView, titleImg, titleText);
    }
    // A missing title_text produces a message ending in ":id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
