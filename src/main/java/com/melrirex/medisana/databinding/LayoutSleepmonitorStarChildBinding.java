/*
 * Gives typed access to the layout_sleepmonitor_star_child tree. Its CoordinatorLayout root holds
 * a CircleImageView, two text views, an image, a progress bar and a CoordinatorLayout found by id.
 * inflate creates the tree from the resource and passes it to bind. bind resolves every child by
 * id and either returns a binding with all fields set or throws, naming the first id it could not
 * find. No field is the root itself, so the root's type is checked only by the cast when the
 * binding is built.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.CircleImageView;

public final class LayoutSleepmonitorStarChildBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CircleImageView appCompatImageView;

    @NonNull
    public final TextView button;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView imgOpen;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView;

    private LayoutSleepmonitorStarChildBinding(@NonNull CoordinatorLayout rootView,
                                               @NonNull CircleImageView appCompatImageView, @NonNull TextView button,
                                               @NonNull CoordinatorLayout coordinatorLayout,
                                               @NonNull ImageView imgOpen, @NonNull ProgressBar progressBar,
                                               @NonNull TextView textView) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.button = button;
        this.coordinatorLayout = coordinatorLayout;
        this.imgOpen = imgOpen;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSleepmonitorStarChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSleepmonitorStarChildBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the tree detached while still using parent for
        // layout parameters. addView then attaches it only if attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_sleepmonitor_star_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSleepmonitorStarChildBinding bind(@NonNull View rootView) {
        // The labeled block missingId lets each failed lookup jump straight to the error path with
        // id holding the offending resource. The success path returns from inside the block, so
        // reaching the code after it always means some view was absent.
        int id;
        missingId: {
            // Checks run in field order, from appCompatImageView down to textView. If both button
            // and progressBar were missing, the exception would name button, because its check
            // comes first.
            CircleImageView appCompatImageView = rootView.findViewById(R.id.appCompatImageView);
            if (appCompatImageView == null) {
                id = R.id.appCompatImageView;
                break missingId;
            }

            TextView button = rootView.findViewById(R.id.button);
            if (button == null) {
                id = R.id.button;
                break missingId;
            }

            CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
            if (coordinatorLayout == null) {
                id = R.id.coordinatorLayout;
                break missingId;
            }

            ImageView imgOpen = rootView.findViewById(R.id.imgOpen);
            if (imgOpen == null) {
                id = R.id.imgOpen;
                break missingId;
            }

            ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }

            TextView textView = rootView.findViewById(R.id.textView);
            if (textView == null) {
                id = R.id.textView;
                break missingId;
            }

            // The root is cast only here, after all six lookups pass. A root that is not a
            // CoordinatorLayout therefore throws ClassCastException rather than the missing-view
            // exception.
            return new LayoutSleepmonitorStarChildBinding((CoordinatorLayout) rootView, appCompatImageView,
                    button, coordinatorLayout, imgOpen, progressBar, textView);
        }
        // getResourceName expands the stored integer into its package:type/entry name. The thrown
        // message then reads "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
