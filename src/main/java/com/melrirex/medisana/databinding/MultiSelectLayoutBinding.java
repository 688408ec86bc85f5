/*
 * Holds the multi_select_layout tree: a LinearLayout root and one required child, multi_list. The
 * inflate methods build the tree and pass it to bind. bind checks that multi_list exists and
 * throws NullPointerException with its resource name if it does not.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class MultiSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id; casting it to a concrete
   * type is left to the code using the binding.
   */
  @NonNull
  public final View multiList;

  private MultiSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull View multiList) {
    this.rootView = rootView;
    this.multiList = multiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done separately below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_select_layout, parent, false);
    // A non-null parent is required when this is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.multi_list;
      View multiList = rootView.findViewById(R.id.multi_list);
      if (multiList == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though
      // multi_list was found.
      return new MultiSelectLayoutBinding((LinearLayout) rootView, multiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
