/*
 * Binds the activity_backgrounder_permission layout, whose root is a NestedScrollView rather than
 * a LinearLayout. The layout holds an image, a Spinner, the included title bar and three text
 * views. inflate creates the view tree and delegates to bind. bind requires all six children and
 * builds the binding only when each is found. The private constructor just stores what bind found,
 * so the shape of the layout is fixed by the lookups in bind.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityBackgrounderPermissionBinding implements ViewBinding {
    public final ImageView ivExplain;
    public final Spinner sp;
    /**
     * getRoot returns this NestedScrollView. bind obtains it by casting, so the layout's top
     * element must be a NestedScrollView.
     */
    private final NestedScrollView rootView;
    public final TitleViewBinding topLL;
    public final TextView tvBackgroundLocation;
    public final TextView tvBattery;
    public final TextView tvNotify;

    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    private ActivityBackgrounderPermissionBinding(NestedScrollView nestedScrollView, ImageView ivExplain, Spinner sp, TitleViewBinding topLL, TextView tvBackgroundLocation, TextView tvBattery, TextView tvNotify) {
        this.rootView = nestedScrollView;
        this.ivExplain = ivExplain;
        this.sp = sp;
        this.topLL = topLL;
        this.tvBackgroundLocation = tvBackgroundLocation;
        this.tvBattery = tvBattery;
        this.tvNotify = tvNotify;
    }

    public static ActivityBackgrounderPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBackgrounderPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens through addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_backgrounder_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBackgrounderPermissionBinding bind(View rootView) {
        // Six IDs are checked in a fixed order, from ivExplain to tvNotify, and rootId is updated
        // before each one. If, say, sp and topLL exist but tvBattery does not, rootId ends as
        // R.id.tvBattery and the exception names that ID.
        int rootId = R.id.ivExplain;
        ImageView ivExplain = (ImageView) rootView.findViewById(rootId);
        if (ivExplain != null) {
            rootId = R.id.sp;
            Spinner sp = (Spinner) rootView.findViewById(rootId);
            if (sp != null) {
                rootId = R.id.topLL;
                View topLLView = rootView.findViewById(rootId);
                if (topLLView != null) {
                    // TitleViewBinding.bind runs on the included view before the remaining text
                    // views are checked. Any requirement that binding has is met or fails at this
                    // point.
                    TitleViewBinding topLL = TitleViewBinding.bind(topLLView);
                    rootId = R.id.tvBackgroundLocation;
                    TextView tvBackgroundLocation = (TextView) rootView.findViewById(rootId);
                    if (tvBackgroundLocation != null) {
                        rootId = R.id.tvBattery;
                        TextView tvBattery = (TextView) rootView.findViewById(rootId);
                        if (tvBattery != null) {
                            rootId = R.id.tvNotify;
                            TextView tvNotify = (TextView) rootView.findViewById(rootId);
                            if (tvNotify != null) {
                                // The cast succeeds only because the layout's top element is a
                                // NestedScrollView. A layout with a different top element would
                                // throw here, even though every child was found.
                                return new ActivityBackgrounderPermissionBinding((NestedScrollView) rootView, ivExplain, sp, topLL, tvBackgroundLocation, tvBattery, tvNotify);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable name in the form package:id/entry,
        // which is then appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
