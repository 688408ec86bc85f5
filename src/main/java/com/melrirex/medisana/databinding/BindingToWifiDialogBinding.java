/*
 * Collects the fifteen child views of the binding_to_wifi_dialog layout under its ConstraintLayout
 * root: two LinearLayouts, three progress bars paired by name with three image views, a GIF view,
 * four text views, a title image and a FrameLayout. The inflate overloads inflate that layout and
 * pass it to bind. bind looks up every child in a fixed order and throws at the first absent one,
 * so any binding it returns has all fields non-null and typed as declared.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

import pl.droidsonroids.gif.GifImageView;

public final class BindingToWifiDialogBinding implements ViewBinding {
    public final LinearLayout OneLLL;
    public final LinearLayout TwoLL;
    /**
     * One of three ProgressBar fields, mLoadingOne, mLoadingTwo and mLoadingThree, each sharing
     * its suffix with one of the mLoadingSuc image views; the binding itself never changes their
     * visibility.
     */
    public final ProgressBar mLoadingOne;
    public final ImageView mLoadingSucOne;
    public final ImageView mLoadingSucThree;
    public final ImageView mLoadingSucTwo;
    public final ProgressBar mLoadingThree;
    public final ProgressBar mLoadingTwo;
    /**
     * A GifImageView from the pl.droidsonroids.gif library, so the layout must use that class
     * under peiwangBG for the cast in bind to succeed.
     */
    public final GifImageView peiwangBG;
    private final ConstraintLayout rootView;
    public final TextView tvAlertDialogBinding;
    public final TextView tvAlertDialogMessage;
    public final TextView tvAlertDialogName;
    /**
     * Typed ImageView, unlike the TextView fields around it.
     */
    public final ImageView tvAlertDialogTitle;
    public final TextView tvCancel;
    public final FrameLayout wifiFl;

    /**
     * Several parameters share a type (three ProgressBars, four ImageViews, four TextViews), so
     * swapping two of them in the call from bind would still compile but store views in the wrong
     * fields. The argument order there must match this list.
     */
    private BindingToWifiDialogBinding(ConstraintLayout rootView, LinearLayout OneLLL, LinearLayout TwoLL, ProgressBar mLoadingOne, ImageView mLoadingSucOne, ImageView mLoadingSucThree, ImageView mLoadingSucTwo, ProgressBar mLoadingThree, ProgressBar mLoadingTwo, GifImageView peiwangBG, TextView tvAlertDialogBinding, TextView tvAlertDialogMessage, TextView tvAlertDialogName, ImageView tvAlertDialogTitle, TextView tvCancel, FrameLayout wifiFl) {
        this.rootView = rootView;
        this.OneLLL = OneLLL;
        this.TwoLL = TwoLL;
        this.mLoadingOne = mLoadingOne;
        this.mLoadingSucOne = mLoadingSucOne;
        this.mLoadingSucThree = mLoadingSucThree;
        this.mLoadingSucTwo = mLoadingSucTwo;
        this.mLoadingThree = mLoadingThree;
        this.mLoadingTwo = mLoadingTwo;
        this.peiwangBG = peiwangBG;
        this.tvAlertDialogBinding = tvAlertDialogBinding;
        this.tvAlertDialogMessage = tvAlertDialogMessage;
        this.tvAlertDialogName = tvAlertDialogName;
        this.tvAlertDialogTitle = tvAlertDialogTitle;
        this.tvCancel = tvCancel;
        this.wifiFl = wifiFl;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BindingToWifiDialogBinding inflate(LayoutInflater inflater) {
        // A null parent and no attachment, so the caller places getRoot() in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static BindingToWifiDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, so the parent only lends layout
        // params and the explicit addView does the attaching; that step needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_to_wifi_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BindingToWifiDialogBinding bind(View rootView) {
        // i is set to each ID just before its lookup, so after any failed check it identifies the
        // view that was missing.
        int i = R.id.OneLLL;
        LinearLayout OneLLL = (LinearLayout) rootView.findViewById(i);
        if (OneLLL != null) {
            i = R.id.TwoLL;
            LinearLayout TwoLL = (LinearLayout) rootView.findViewById(i);
            if (TwoLL != null) {
                i = R.id.mLoadingOne;
                ProgressBar mLoadingOne = (ProgressBar) rootView.findViewById(i);
                if (mLoadingOne != null) {
                    i = R.id.mLoadingSucOne;
                    ImageView mLoadingSucOne = (ImageView) rootView.findViewById(i);
                    if (mLoadingSucOne != null) {
                        // mLoadingSucThree is checked before mLoadingSucTwo, so if both are
                        // missing the exception names mLoadingSucThree.
                        i = R.id.mLoadingSucThree;
                        ImageView mLoadingSucThree = (ImageView) rootView.findViewById(i);
                        if (mLoadingSucThree != null) {
                            i = R.id.mLoadingSucTwo;
                            ImageView mLoadingSucTwo = (ImageView) rootView.findViewById(i);
                            if (mLoadingSucTwo != null) {
                                i = R.id.mLoadingThree;
                                ProgressBar mLoadingThree = (ProgressBar) rootView.findViewById(i);
                                if (mLoadingThree != null) {
                                    i = R.id.mLoadingTwo;
                                    ProgressBar mLoadingTwo = (ProgressBar) rootView.findViewById(i);
                                    if (mLoadingTwo != null) {
                                        i = R.id.peiwangBG;
                                        GifImageView peiwangBG = (GifImageView) rootView.findViewById(i);
                                        if (peiwangBG != null) {
                                            // IDs written with underscores, such as
                                            // tv_alert_dialog_binding, are stored in camel-case
                                            // fields; the lookup uses the ID name, not the field
                                            // name.
                                            i = R.id.tv_alert_dialog_binding;
                                            TextView tvAlertDialogBinding = (TextView) rootView.findViewById(i);
                                            if (tvAlertDialogBinding != null) {
                                                i = R.id.tv_alert_dialog_message;
                                                TextView tvAlertDialogMessage = (TextView) rootView.findViewById(i);
                                                if (tvAlertDialogMessage != null) {
                                                    i = R.id.tv_alert_dialog_name;
                                                    TextView tvAlertDialogName = (TextView) rootView.findViewById(i);
                                                    if (tvAlertDialogName != null) {
                                                        i = R.id.tv_alert_dialog_title;
                                                        ImageView tvAlertDialogTitle = (ImageView) rootView.findViewById(i);
                                                        if (tvAlertDialogTitle != null) {
                                                            i = R.id.tvCancel;
                                                            TextView tvCancel = (TextView) rootView.findViewById(i);
                                                            if (tvCancel != null) {
                                                                i = R.id.wifiFl;
                                                                FrameLayout wifiFl = (FrameLayout) rootView.findViewById(i);
                                                                if (wifiFl != null) {
                                                                    // Reached only when all fifteen lookups found a
                                                                    // view; the root cast throws ClassCastException if
                                                                    // the layout's root is not a ConstraintLayout.
                                                                    return new BindingToWifiDialogBinding((ConstraintLayout) rootView, OneLLL, TwoLL, mLoadingOne, mLoadingSucOne, mLoadingSucThree, mLoadingSucTwo, mLoadingThree, mLoadingTwo, peiwangBG, tvAlertDialogBinding, tvAlertDialogMessage, tvAlertDialogName, tvAlertDialogTitle, tvCancel, wifiFl);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form. A missing wifiFl gives "Missing
        // required view with ID: com.melrirex.medisana:id/wifiFl".
        String missingId = rootView.getResources().getResourceName(i);
        // The missing view is reported as a NullPointerException, which is unchecked, so bind
        // declares no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
