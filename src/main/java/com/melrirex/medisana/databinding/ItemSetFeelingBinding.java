/*
 * Binds the item_set_feeling layout, exposing a constraintLayout view, the feelRV RecyclerView,
 * the title text and registerFllayout. registerFllayout is the root ConstraintLayout itself rather
 * than a child found by ID. inflate loads the layout and calls bind, which finds the three
 * children by ID and builds the binding, or throws naming the first one missing.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemSetFeelingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The binding sets up nothing on feelRV; it only holds the reference found by ID.
   */
  @NonNull
  public final RecyclerView feelRV;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final TextView title;

  private ItemSetFeelingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView feelRV,
      @NonNull ConstraintLayout registerFllayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.feelRV = feelRV;
    this.registerFllayout = registerFllayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_set_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetFeelingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // constraintLayout is resolved by an ID search, while the root is exposed through getRoot
      // and registerFllayout without any lookup.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.feelRV;
      RecyclerView feelRV = (RecyclerView) rootView.findViewById(id);
      if (feelRV == null) {
        break missingId;
      }

      // The root view itself serves as registerFllayout.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as registerFllayout, so both
      // refer to the same view.
      return new ItemSetFeelingBinding((ConstraintLayout) rootView, constraintLayout, feelRV,
          registerFllayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
