/*
 * Wraps the item_tab_recycler_view layout, a LinearLayout root with a single title text view. bind
 * exposes the root twice, through getRoot and as the public itemView field, and looks up only the
 * title by id. Both inflate overloads create the view and end in bind.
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

public final class ItemTabRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final LinearLayout itemView;

    @NonNull
    public final TextView tvItemTitle;

    private ItemTabRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
            @NonNull TextView tvItemTitle) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params here; addView attaches the view, runs only when
        // attachToParent is true, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tab_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabRecyclerViewBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
        // before the title lookup and never produces the missing-id message.
        LinearLayout itemView = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.tv_item_title;
            TextView tvItemTitle = (TextView) rootView.findViewById(id);
            if (tvItemTitle == null) {
                break missingId;
            }

            return new ItemTabRecyclerViewBinding((LinearLayout) rootView, itemView, tvItemTitle);
        }
        // Reached only when tv_item_title is absent, since it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
