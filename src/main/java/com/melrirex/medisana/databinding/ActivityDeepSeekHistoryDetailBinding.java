/*
 * Binds a layout holding a detail list and a nested title binding to typed fields. inflate creates
 * the layout detached, attaches it only on request, and hands the root to bind. bind searches for
 * rvHistoryDetail and then topLL, throwing with the resource name of the first ID that is absent.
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

public final class ActivityDeepSeekHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistoryDetail;

  /**
   * Wraps the view found at R.id.topLL in its own binding rather than exposing the raw view.
   */
  @NonNull
  public final TitleViewBinding topLL;

  private ActivityDeepSeekHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHistoryDetail, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.rvHistoryDetail = rvHistoryDetail;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepSeekHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepSeekHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, which bind needs; a non-null
    // parent still lends layout parameters and is required when attaching.
    View root = inflater.inflate(R.layout.activity_deep_seek_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepSeekHistoryDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If this lookup fails, id stays R.id.rvHistoryDetail, so the message names it and topLL is
      // never searched.
      id = R.id.rvHistoryDetail;
      RecyclerView rvHistoryDetail = rootView.findViewById(id);
      if (rvHistoryDetail == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // The cast requires a LinearLayout root; another root type throws even though both views
      // exist.
      return new ActivityDeepSeekHistoryDetailBinding((LinearLayout) rootView, rvHistoryDetail,
          binding_topLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
