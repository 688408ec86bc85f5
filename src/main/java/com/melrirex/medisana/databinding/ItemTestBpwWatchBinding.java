/*
 * Binds the item_test_bpw_watch layout, a LinearLayout root holding address and name TextViews and
 * a selectId CheckBox, to typed public fields. bind looks the three views up in the order address,
 * name, selectId and throws for the first that is missing; both inflate methods route through it.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemTestBpwWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView name;

  /**
   * Unlike the other two children this is a CheckBox, so its checked state is read and set through
   * this field.
   */
  @NonNull
  public final CheckBox selectId;

  private ItemTestBpwWatchBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView name, @NonNull CheckBox selectId) {
    this.rootView = rootView;
    this.address = address;
    this.name = name;
    this.selectId = selectId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBpwWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBpwWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    View root = inflater.inflate(R.layout.item_test_bpw_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestBpwWatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Example: if address and name are found but selectId is not, id is R.id.selectId at the
      // break, and the exception message names selectId.
      id = R.id.selectId;
      CheckBox selectId = rootView.findViewById(id);
      if (selectId == null) {
        break missingId;
      }

      return new ItemTestBpwWatchBinding((LinearLayout) rootView, address, name, selectId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
