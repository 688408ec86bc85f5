/*
 * Binds the two views of the activity_fg_weight_report layout: a title view wrapped as a
 * TitleViewBinding, and a WebView. inflate creates the tree and passes it to bind. bind checks
 * topLL first and webview second, and throws a NullPointerException naming whichever of them is
 * missing first. The root must be a LinearLayout.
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

public final class ActivityFgWeightReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleViewBinding topLL;
    /**
     * Plain reference to the layout's WebView; this class does no setup on it.
     */
    @NonNull
    public final WebView webview;

    private ActivityFgWeightReportBinding(@NonNull LinearLayout rootView, @NonNull TitleViewBinding topLL,
            @NonNull WebView webview) {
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
    public static ActivityFgWeightReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFgWeightReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. addView does the attaching, so attachToParent true
        // with a null parent fails on that call.
        View root = inflater.inflate(R.layout.activity_fg_weight_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFgWeightReportBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error after the block names the right view.
        int id;
        missingId: {
            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.webview;
            WebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            return new ActivityFgWeightReportBinding((LinearLayout) rootView, binding_topLL, webview);
        }
        // If both ids are missing, only topLL is reported, because the lookups stop at the first
        // failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
