/*
 * Binds the activity_fg_weight_share layout, whose LinearLayout root holds a title view and a
 * WebView. inflate creates the tree and hands its root to bind. bind finds topLL, wraps it in a
 * TitleViewBinding, then finds webview. The first id that finds nothing is named in a
 * NullPointerException.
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

public final class ActivityFgWeightShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleViewBinding topLL;
    /**
     * Reference to the layout's WebView; this class does nothing with it beyond holding it.
     */
    @NonNull
    public final WebView webview;

    private ActivityFgWeightShareBinding(@NonNull LinearLayout rootView, @NonNull TitleViewBinding topLL,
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
    public static ActivityFgWeightShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFgWeightShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_fg_weight_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFgWeightShareBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure message names the view that was not found.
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

            return new ActivityFgWeightShareBinding((LinearLayout) rootView, binding_topLL, webview);
        }
        // The name comes from the resources of the root's context. A missing topLL is reported
        // before webview is even looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
