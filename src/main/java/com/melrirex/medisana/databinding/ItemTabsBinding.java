/*
 * Binds the item_tabs layout, whose root is a LinearLayout, to typed fields for the tabLine image,
 * the tvText label and tabsCL. tabsCL is not looked up: bind assigns it the root itself, so tabsCL
 * and getRoot return the same object. bind checks tabLine before tvText, and the first id found
 * missing is the one named in the exception.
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

public final class ItemTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabLine;

  /**
   * Same object as rootView; changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout tabsCL;

  @NonNull
  public final TextView tvText;

  private ItemTabsBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabLine,
      @NonNull LinearLayout tabsCL, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tabLine = tabLine;
    this.tabsCL = tabsCL;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tabLine;
      ImageView tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      // No lookup is made for tabsCL, so it cannot cause the exception; the cast requires the root
      // to be a LinearLayout.
      LinearLayout tabsCL = (LinearLayout) rootView;

      // Example: if tabLine is found but tvText is absent, id now holds R.id.tvText and the
      // message names tvText.
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemTabsBinding((LinearLayout) rootView, tabLine, tabsCL, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
