/*
 * Binds a layout holding a list and a nested title binding to typed fields. inflate creates the
 * layout without attaching and passes its root to bind. bind looks up the list first and the title
 * view second, so when both are missing only rvHistory is reported.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDeepSeekHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * The binding built over the view at R.id.topLL, through which that view's children are reached.
   */
  @NonNull
  public final TitleViewBinding topLL;

  private ActivityDeepSeekHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHistory, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepSeekHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepSeekHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent with a null parent fails at addView, so callers that attach
    // must supply a parent.
    View root = inflater.inflate(R.layout.activity_deep_seek_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepSeekHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rvHistory;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // Runs only when both lookups succeeded; the root must be a LinearLayout, or this cast
      // throws.
      return new ActivityDeepSeekHistoryBinding((LinearLayout) rootView, rvHistory,
          binding_topLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
