/*
 * Binds the activity_bo_history_data_list layout: a list inside a SmartRefreshLayout, the included
 * title bar and six text views, all under a LinearLayout root. inflate builds the tree and calls
 * bind. bind checks each required child in order and throws a NullPointerException naming the
 * first one it cannot find. The registerFllayout field is not looked up by ID; bind fills it with
 * the root view, so it and rootView refer to the same LinearLayout.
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

public final class ActivityBoHistoryDataListBinding implements ViewBinding {
    public final RecyclerView dataExceptionListRV;
    private final LinearLayout rootView;
    /**
     * This always holds the same object as rootView, because bind passes the root for both
     * constructor arguments.
     */
    public final LinearLayout registerFllayout;
    public final SmartRefreshLayout smartRefreshLayout;
    public final TitleViewBinding topLL;
    public final TextView tvDataTime;
    public final TextView tvExceptionTimes;
    public final TextView tvExceptionTitle;
    public final TextView tvHighData;
    public final TextView tvLowData;
    public final TextView tvTempData;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityBoHistoryDataListBinding(LinearLayout linearLayout, RecyclerView dataExceptionListRV, LinearLayout registerFllayout, SmartRefreshLayout smartRefreshLayout, TitleViewBinding topLL, TextView tvDataTime, TextView tvExceptionTimes, TextView tvExceptionTitle, TextView tvHighData, TextView tvLowData, TextView tvTempData) {
        this.rootView = linearLayout;
        this.dataExceptionListRV = dataExceptionListRV;
        this.registerFllayout = registerFllayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topLL = topLL;
        this.tvDataTime = tvDataTime;
        this.tvExceptionTimes = tvExceptionTimes;
        this.tvExceptionTitle = tvExceptionTitle;
        this.tvHighData = tvHighData;
        this.tvLowData = tvLowData;
        this.tvTempData = tvTempData;
    }

    public static ActivityBoHistoryDataListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBoHistoryDataListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to the parent only when attachToParent is
        // true. That case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_bo_history_data_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBoHistoryDataListBinding bind(View rootView) {
        // rootId tracks the ID currently being checked. After a failed lookup it identifies the
        // missing view for the message at the end.
        int rootId = R.id.dataExceptionListRV;
        RecyclerView dataExceptionListRV = (RecyclerView) rootView.findViewById(rootId);
        if (dataExceptionListRV != null) {
            // The root is cast directly instead of being found by ID, so no null check follows.
            // Because of this, rootId is not changed here and can never name registerFllayout in
            // the exception.
            LinearLayout registerFllayout = (LinearLayout) rootView;
            rootId = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(rootId);
            if (smartRefreshLayout != null) {
                rootId = R.id.topLL;
                View topLLView = rootView.findViewById(rootId);
                if (topLLView != null) {
                    // Title bar children are resolved by TitleViewBinding before the six text
                    // views below are checked.
                    TitleViewBinding topLL = TitleViewBinding.bind(topLLView);
                    // The six text views are checked strictly in order. If tvDataTime through
                    // tvHighData exist but tvLowData is missing, the lookup for tvTempData never
                    // runs and the message names tvLowData.
                    rootId = R.id.tvDataTime;
                    TextView tvDataTime = (TextView) rootView.findViewById(rootId);
                    if (tvDataTime != null) {
                        rootId = R.id.tvExceptionTimes;
                        TextView tvExceptionTimes = (TextView) rootView.findViewById(rootId);
                        if (tvExceptionTimes != null) {
                            rootId = R.id.tvExceptionTitle;
                            TextView tvExceptionTitle = (TextView) rootView.findViewById(rootId);
                            if (tvExceptionTitle != null) {
                                rootId = R.id.tvHighData;
                                TextView tvHighData = (TextView) rootView.findViewById(rootId);
                                if (tvHighData != null) {
                                    rootId = R.id.tvLowData;
                                    TextView tvLowData = (TextView) rootView.findViewById(rootId);
                                    if (tvLowData != null) {
                                        rootId = R.id.tvTempData;
                                        TextView tvTempData = (TextView) rootView.findViewById(rootId);
                                        if (tvTempData != null) {
                                            // registerFllayout is passed twice, once as the root
                                            // and once as its own field, which is why rootView and
                                            // registerFllayout are identical.
                                            return new ActivityBoHistoryDataListBinding(registerFllayout, dataExceptionListRV, registerFllayout, smartRefreshLayout, topLL, tvDataTime, tvExceptionTimes, tvExceptionTitle, tvHighData, tvLowData, tvTempData);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only after a failed lookup. The message uses the readable resource
        // name of rootId, in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
