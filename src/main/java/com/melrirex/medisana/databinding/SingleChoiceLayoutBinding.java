/*
 * Wraps the inflated single-choice layout, whose root must be a LinearLayout, and keeps a direct
 * reference to its RadioGroup so callers need no repeated lookups. Both inflate overloads end in
 * bind, which resolves the group by ID once and throws if the group is absent.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class SingleChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup singleChoiceGroup;

  private SingleChoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup singleChoiceGroup) {
    this.rootView = rootView;
    this.singleChoiceGroup = singleChoiceGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters generated from it. Attaching is
    // always done separately below, so calling with attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.single_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.single_choice_group;
      RadioGroup singleChoiceGroup = rootView.findViewById(id);
      if (singleChoiceGroup == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type raises
      // ClassCastException here, even though the group was found.
      return new SingleChoiceLayoutBinding((LinearLayout) rootView, singleChoiceGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
