/*
 * Binds a layout with a LinearLayout root and two TextViews, tvContent and tvReasonContent.
 * inflate builds the tree unattached and passes it to bind, which looks up both by ID in that
 * order and throws a NullPointerException naming the first one missing.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemDeepSeekHistoryDetailReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReasonContent;

  private ItemDeepSeekHistoryDetailReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvReasonContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvReasonContent = tvReasonContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepSeekHistoryDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepSeekHistoryDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_deep_seek_history_detail_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepSeekHistoryDetailReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when tvContent was found, so a failure from here on reports
      // R.id.tvReasonContent.
      id = R.id.tvReasonContent;
      TextView tvReasonContent = rootView.findViewById(id);
      if (tvReasonContent == null) {
        break missingId;
      }

      return new ItemDeepSeekHistoryDetailReplyBinding((LinearLayout) rootView, tvContent,
          tvReasonContent);
    }
    // getResourceName turns the saved int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
