/*
 * Binds the function_list layout, whose root must be a LinearLayout, to typed fields for that root
 * and its expandable list. inflate builds the layout and passes it to bind, which looks up the
 * list by id and throws with the id's name if it is absent.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/** ViewBinding for function_list.xml. */
public final class FunctionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView deviceFunctionsList;

  @NonNull
  public final LinearLayout functionsListLayout;

  private FunctionListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView deviceFunctionsList,
      @NonNull LinearLayout functionsListLayout) {
    this.rootView = rootView;
    this.deviceFunctionsList = deviceFunctionsList;
    this.functionsListLayout = functionsListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This list is the only view found by id; if it is missing, the break leaves id set to
      // device_functions_list for the message below.
      id = R.id.device_functions_list;
      ExpandableListView deviceFunctionsList = rootView.findViewById(id);
      if (deviceFunctionsList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so functionsListLayout and getRoot() are the same
      // object; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout functionsListLayout = (LinearLayout) rootView;

      return new FunctionListBinding((LinearLayout) rootView, deviceFunctionsList,
          functionsListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
