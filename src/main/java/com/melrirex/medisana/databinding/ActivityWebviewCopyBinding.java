/*
 * Holds typed references to the views of the activity_webview_copy layout. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up each required child by id and
 * returns an immutable holder, or throws a NullPointerException that names the first id it could
 * not find. Callers use getRoot() as the content view and the public fields to reach the children.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityWebviewCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tpocBackLlayout;

  @NonNull
  public final WebView webview;

  private ActivityWebviewCopyBinding(@NonNull LinearLayout rootView, @NonNull TextView copy,
      @NonNull TextView title, @NonNull LinearLayout tpocBackLlayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.copy = copy;
    this.title = title;
    this.tpocBackLlayout = tpocBackLlayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams are applied to the root, while attachment
    // waits for the explicit addView below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_webview_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewCopyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view.
    // Lookups run copy, title, tpoc_back_llayout, webview; if title and webview were both absent,
    // the message would name title.
    missingId: {
      id = R.id.copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tpoc_back_llayout;
      LinearLayout tpocBackLlayout = rootView.findViewById(id);
      if (tpocBackLlayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException instead of
      // the missing-view exception.
      return new ActivityWebviewCopyBinding((LinearLayout) rootView, copy, title, tpocBackLlayout,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
