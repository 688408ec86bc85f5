/*
 * Binds the pager_title_layout2 layout: a LinearLayout root holding a required ImageView
 * (title_img) and TextView (title_text). It is shaped exactly like PagerTitleLayoutBinding, with
 * the same ids, field types and checks. Only the layout resource it inflates differs. bind checks
 * the image first and then the text, and throws on the first one missing.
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

public final class PagerTitleLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set once in the constructor, so the same ImageView instance is returned for the life
   * of this binding.
   */
  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleText;

  private PagerTitleLayout2Binding(@NonNull LinearLayout rootView, @NonNull ImageView titleImg,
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
  public static PagerTitleLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTitleLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource is the only point where this class differs from PagerTitleLayoutBinding; bind
    // would accept either layout's tree, since both use title_img and title_text.
    View root = inflater.inflate(R.layout.pager_title_layout2, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTitleLayout2Binding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // title_img is looked up before title_text, so if both are absent the error names title_img.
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

      // Throws ClassCastException if the given root is not a LinearLayout, even when both children
      // exist.
      return new PagerTitleLayout2Binding((LinearLayout) rootView, titleImg, titleText);
    }
    // getResourceName turns the stored id into "package:id/title_text"-style text, so the thrown
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
