/*
 * Binds the dialog_wlecg_ans layout, whose root LinearLayout is itself the llRoot view, so no
 * child lookups happen and bind can fail only on a null or non-LinearLayout root.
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

public final class DialogWlecgAnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  private DialogWlecgAnsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWlecgAnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWlecgAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wlecg_ans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWlecgAnsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the casts below
    // and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llRoot and rootView refer to the same object; the second field exposes that root under its
    // own id.
    LinearLayout llRoot = (LinearLayout) rootView;

    return new DialogWlecgAnsBinding((LinearLayout) rootView, llRoot);
  }
}
