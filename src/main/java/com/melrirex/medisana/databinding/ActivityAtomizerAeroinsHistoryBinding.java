/*
 * Binds the activity_atomizer_aeroins_history layout to typed fields: a LinearLayout root, a
 * RecyclerView, the SmartRefreshLayout that contains it and the included title bar. inflate
 * creates the tree and passes it to bind. bind resolves the three children in a fixed order and
 * refuses to build the object unless all are present. Every field is final and public except the
 * root, which is exposed through getRoot.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAtomizerAeroinsHistoryBinding implements ViewBinding {
    public final RecyclerView rvAeroins;
    private final LinearLayout rootView;
    public final SmartRefreshLayout smartRefreshLayout;
    public final TitleViewBinding topLL;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityAtomizerAeroinsHistoryBinding(LinearLayout linearLayout, RecyclerView rvAeroins, SmartRefreshLayout smartRefreshLayout, TitleViewBinding topLL) {
        this.rootView = linearLayout;
        this.rvAeroins = rvAeroins;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topLL = topLL;
    }

    public static ActivityAtomizerAeroinsHistoryBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is returned detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityAtomizerAeroinsHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the addView call below does it. A true
        // attachToParent with a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.activity_atomizer_aeroins_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order rvAeroins, smartRefreshLayout, topLL, and the first null stops the
     * search. id then holds that view's ID, so the exception message names it, for example
     * id/smartRefreshLayout.
     */
    public static ActivityAtomizerAeroinsHistoryBinding bind(View rootView) {
        int id = R.id.rvAeroins;
        RecyclerView rvAeroins = (RecyclerView) rootView.findViewById(id);
        if (rvAeroins != null) {
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (smartRefreshLayout != null) {
                id = R.id.topLL;
                View topLLView = rootView.findViewById(id);
                if (topLLView != null) {
                    // The included title layout gets its own binding object, so its inner views
                    // are reached through topLL rather than through fields on this class.
                    TitleViewBinding topLL = TitleViewBinding.bind(topLLView);
                    return new ActivityAtomizerAeroinsHistoryBinding((LinearLayout) rootView, rvAeroins, smartRefreshLayout, topLL);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
