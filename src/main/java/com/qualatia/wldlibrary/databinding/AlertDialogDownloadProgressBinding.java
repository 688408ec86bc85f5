/*
 * Wraps the alert_dialog_download_progress layout: a LinearLayout root holding a ProgressBar and a
 * TextView, exposed as final fields. inflate creates the hierarchy and passes its root to bind,
 * which looks both children up by id and throws if either is absent; bind can also be called
 * directly on a view inflated elsewhere.
 */
package com.qualatia.wldlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualatia.wldlibrary.R;

public final class AlertDialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar dProgressBar;

  @NonNull
  public final TextView dTitle;

  private AlertDialogDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dProgressBar, @NonNull TextView dTitle) {
    this.rootView = rootView;
    this.dProgressBar = dProgressBar;
    this.dTitle = dTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogDownloadProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.d_progress_bar;
      ProgressBar dProgressBar = rootView.findViewById(id);
      if (dProgressBar == null) {
        break missingId;
      }

      id = R.id.d_title;
      TextView dTitle = rootView.findViewById(id);
      if (dTitle == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout; binding a view of another type
      // whose children match both ids fails here with a ClassCastException instead of the
      // NullPointerException below.
      return new AlertDialogDownloadProgressBinding((LinearLayout) rootView, dProgressBar, dTitle);
    }
    // getResourceName converts the numeric id left by the failed lookup into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
