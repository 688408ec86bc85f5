/*
 * Binds the fragment_deep_seek layout, whose root is a NestedScrollView. The root is cast, not
 * searched for, and stored both as the private root and as nestedScrollView. pb, tvContent and
 * tvReasonContent are looked up by id, and the first one absent makes bind throw a
 * NullPointerException naming that resource.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class FragmentDeepSeekBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReasonContent;

  private FragmentDeepSeekBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar pb,
      @NonNull TextView tvContent, @NonNull TextView tvReasonContent) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.pb = pb;
    this.tvContent = tvContent;
    this.tvReasonContent = tvReasonContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deep_seek, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepSeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException, before any id is recorded.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(R.id.pb);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReasonContent;
      TextView tvReasonContent = rootView.findViewById(R.id.tvReasonContent);
      if (tvReasonContent == null) {
        break missingId;
      }

      // The same root object fills both the rootView slot and the nestedScrollView field, so
      // getRoot and nestedScrollView refer to the same view.
      return new FragmentDeepSeekBinding((NestedScrollView) rootView, nestedScrollView, pb,
          tvContent, tvReasonContent);
    }
    // id holds whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
