/*
 * Wraps the item_tabs_type layout, whose LinearLayout root is exposed both through getRoot and as
 * tabsCL, plus one tvText child. Only tvText is searched for in bind, so it is the only id the
 * exception can name.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemTabsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabsCL;

  @NonNull
  public final TextView tvText;

  private ItemTabsTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabsCL,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tabsCL = tabsCL;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters; attachment, when requested, happens only
    // through addView.
    View root = inflater.inflate(R.layout.item_tabs_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // tabsCL is the root cast to LinearLayout rather than a looked-up child, and id is not yet
      // set here; the throw below is reached only after id has been assigned for tvText.
      LinearLayout tabsCL = (LinearLayout) rootView;

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemTabsTypeBinding((LinearLayout) rootView, tabsCL, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
