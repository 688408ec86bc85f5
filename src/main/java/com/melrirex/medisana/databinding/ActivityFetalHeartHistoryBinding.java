/*
 * Wraps the fetal heart history layout, whose root is a LinearLayout, in an object holding that
 * root twice, once as registerFllayout and once behind getRoot. It also holds a RecyclerView, a
 * SmartRefreshLayout and the title bar binding. Only three ids are looked up, because
 * registerFllayout is the root itself. bind throws a NullPointerException naming the first id it
 * cannot find, so a returned instance has every field set.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFetalHeartHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout registerFllayout;

    @NonNull
    public final RecyclerView rvFetalHeart;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TitleViewBinding topLL;

    /**
     * rootView and registerFllayout always receive the same object from bind.
     */
    private ActivityFetalHeartHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout registerFllayout, @NonNull RecyclerView rvFetalHeart,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleViewBinding topLL) {
        this.rootView = rootView;
        this.registerFllayout = registerFllayout;
        this.rvFetalHeart = rvFetalHeart;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topLL = topLL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and leaves the root detached for the caller.
     */
    @NonNull
    public static ActivityFetalHeartHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ActivityFetalHeartHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fetal_heart_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFetalHeartHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // No lookup is done here. The root itself serves as registerFllayout, so a root that
            // is not a LinearLayout fails this cast before any id is checked.
            LinearLayout registerFllayout = (LinearLayout) rootView;

            // The first real lookup. If it fails, id holds R.id.rvFetalHeart and the error names
            // that id.
            id = R.id.rvFetalHeart;
            RecyclerView rvFetalHeart = (RecyclerView) rootView.findViewById(id);
            if (rvFetalHeart == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // Fetched as a plain View and wrapped; an exception from TitleViewBinding.bind
            // propagates directly.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            return new ActivityFetalHeartHistoryBinding((LinearLayout) rootView, registerFllayout,
                    rvFetalHeart, smartRefreshLayout, binding_topLL);
        }
        // Reached only through a break. id holds the first of the three ids that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
