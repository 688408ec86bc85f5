/*
 * Binds the activity_bp_exception_data_list layout: a RecyclerView inside a SmartRefreshLayout,
 * the included title bar and two text views, all under a LinearLayout root. inflate builds the
 * view tree and passes it to bind. bind checks the ID-based children in order and stops with a
 * NullPointerException naming the first one absent. registerFllayout is the root view itself, cast
 * rather than looked up, so it and rootView are the same object.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBpExceptionDataListBinding implements ViewBinding {
    public final RecyclerView dataExceptionListRV;
    private final LinearLayout rootView;
    /**
     * This always equals rootView, since bind supplies the root for both constructor parameters.
     */
    public final LinearLayout registerFllayout;
    public final SmartRefreshLayout smartRefreshLayout;
    public final TitleViewBinding topLL;
    public final TextView tvExceptionTimes;
    public final TextView tvExceptionTitle;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityBpExceptionDataListBinding(LinearLayout linearLayout, RecyclerView dataExceptionListRV, LinearLayout registerFllayout, SmartRefreshLayout smartRefreshLayout, TitleViewBinding topLL, TextView tvExceptionTimes, TextView tvExceptionTitle) {
        this.rootView = linearLayout;
        this.dataExceptionListRV = dataExceptionListRV;
        this.registerFllayout = registerFllayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topLL = topLL;
        this.tvExceptionTimes = tvExceptionTimes;
        this.tvExceptionTitle = tvExceptionTitle;
    }

    public static ActivityBpExceptionDataListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBpExceptionDataListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; the root is attached by addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bp_exception_data_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBpExceptionDataListBinding bind(View rootView) {
        // rootId follows each lookup, so a missing view is reported by its own ID. If only
        // tvExceptionTitle is absent, the message ends with id/tvExceptionTitle.
        int rootId = R.id.dataExceptionListRV;
        RecyclerView dataExceptionListRV = (RecyclerView) rootView.findViewById(rootId);
        if (dataExceptionListRV != null) {
            // Casting the root needs no null check and leaves rootId unchanged. The cast itself
            // fails if the layout's top element is not a LinearLayout.
            LinearLayout registerFllayout = (LinearLayout) rootView;
            rootId = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(rootId);
            if (smartRefreshLayout != null) {
                rootId = R.id.topLL;
                View topLLView = rootView.findViewById(rootId);
                if (topLLView != null) {
                    // The title bar's own children are resolved inside TitleViewBinding.bind
                    // before the two text views are checked.
                    TitleViewBinding topLL = TitleViewBinding.bind(topLLView);
                    rootId = R.id.tvExceptionTimes;
                    TextView tvExceptionTimes = (TextView) rootView.findViewById(rootId);
                    if (tvExceptionTimes != null) {
                        rootId = R.id.tvExceptionTitle;
                        TextView tvExceptionTitle = (TextView) rootView.findViewById(rootId);
                        if (tvExceptionTitle != null) {
                            // The root is passed twice, as rootView and as registerFllayout.
                            return new ActivityBpExceptionDataListBinding(registerFllayout, dataExceptionListRV, registerFllayout, smartRefreshLayout, topLL, tvExceptionTimes, tvExceptionTitle);
                        }
                    }
                }
            }
        }
        // Only failed lookups reach this point. The readable resource name, in package:id/entry
        // form, is appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
