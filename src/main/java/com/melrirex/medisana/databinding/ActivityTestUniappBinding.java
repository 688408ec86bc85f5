/*
 * Holds typed references to the two buttons of the activity_test_uniapp layout, whose root is a
 * NestedScrollView. Callers get an instance from inflate, which builds the view tree and then
 * calls bind, or from bind on a tree that already exists. bind looks each button up by ID and
 * throws if one is absent, so a returned binding never has null fields.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityTestUniappBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNewsContent;

  @NonNull
  public final Button btnNewsSearch;

  private ActivityTestUniappBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnNewsContent, @NonNull Button btnNewsSearch) {
    this.rootView = rootView;
    this.btnNewsContent = btnNewsContent;
    this.btnNewsSearch = btnNewsSearch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestUniappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestUniappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens on the next lines, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_uniapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestUniappBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    missingId: {
      id = R.id.btnNewsContent;
      Button btnNewsContent = rootView.findViewById(id);
      if (btnNewsContent == null) {
        break missingId;
      }

      id = R.id.btnNewsSearch;
      Button btnNewsSearch = rootView.findViewById(id);
      if (btnNewsSearch == null) {
        break missingId;
      }

      return new ActivityTestUniappBinding((NestedScrollView) rootView, btnNewsContent,
          btnNewsSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
