/*
 * Binds the activity_t31_temperature_year_report layout, a LinearLayout root with an included
 * title header and one WebView. inflate builds the views and hands the root to bind, which
 * resolves the title include first and then the WebView. It throws on the first one that is
 * missing, so the caller gets either a complete binding or an exception.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityT31TemperatureYearReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final WebView webview;

  private ActivityT31TemperatureYearReportBinding(@NonNull LinearLayout rootView,
      @NonNull TitleViewBinding topLL, @NonNull WebView webview) {
    this.rootView = rootView;
    this.topLL = topLL;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityT31TemperatureYearReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT31TemperatureYearReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_t31_temperature_year_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT31TemperatureYearReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The title include is checked before the WebView, so if both are absent the error names
      // topLL.
      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The title include is bound before the WebView lookup, so a fault inside the include
      // surfaces first.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityT31TemperatureYearReportBinding((LinearLayout) rootView, binding_topLL,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
