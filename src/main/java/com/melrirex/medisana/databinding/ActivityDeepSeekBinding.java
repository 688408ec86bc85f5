/*
 * Binds a layout with a scroll area, a progress bar, two text views and a nested title binding to
 * typed fields. inflate builds the layout and passes its root to bind, which looks up each view in
 * turn. bind constructs the binding only when all of them are found; otherwise it throws with the
 * resource name of the missing ID.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDeepSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pb;

  /**
   * Wraps the view at R.id.topLL in its own binding, so that view's child views are reached
   * through this field.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReasonContent;

  private ActivityDeepSeekBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar pb,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvContent,
      @NonNull TextView tvReasonContent) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.pb = pb;
    this.topLL = topLL;
    this.tvContent = tvContent;
    this.tvReasonContent = tvReasonContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, comes back for bind;
    // attaching follows only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_deep_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepSeekBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If this first lookup fails, id stays R.id.nestedScrollView and the exception names it; the
      // progress bar and text views are then never searched.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReasonContent;
      TextView tvReasonContent = rootView.findViewById(id);
      if (tvReasonContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw even after every
      // view has been found.
      return new ActivityDeepSeekBinding((LinearLayout) rootView, nestedScrollView, pb,
          binding_topLL, tvContent, tvReasonContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
