/*
 * Exposes the views of the binding_dialog layout: a ConstraintLayout root with two text views and
 * an image view. It matches BindSuccessDialogBinding without tv_alert_dialog_success, with the
 * same lookup order and the same fail-fast check in bind.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class BindingDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvAlertDialogMessage;
    public final TextView tvAlertDialogName;
    /**
     * Bound as an ImageView; a layout that gives this ID to a TextView makes the cast in bind
     * throw ClassCastException.
     */
    public final ImageView tvAlertDialogTitle;

    private BindingDialogBinding(ConstraintLayout rootView, TextView tvAlertDialogMessage, TextView tvAlertDialogName, ImageView tvAlertDialogTitle) {
        this.rootView = rootView;
        this.tvAlertDialogMessage = tvAlertDialogMessage;
        this.tvAlertDialogName = tvAlertDialogName;
        this.tvAlertDialogTitle = tvAlertDialogTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BindingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BindingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching, if requested, happens through
        // addView.
        View root = inflater.inflate(R.layout.binding_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BindingDialogBinding bind(View rootView) {
        // i is reassigned before each lookup, so the exception after the nested checks reports the
        // first missing ID.
        int i = R.id.tv_alert_dialog_message;
        TextView tvAlertDialogMessage = (TextView) rootView.findViewById(i);
        if (tvAlertDialogMessage != null) {
            i = R.id.tv_alert_dialog_name;
            TextView tvAlertDialogName = (TextView) rootView.findViewById(i);
            if (tvAlertDialogName != null) {
                i = R.id.tv_alert_dialog_title;
                ImageView tvAlertDialogTitle = (ImageView) rootView.findViewById(i);
                if (tvAlertDialogTitle != null) {
                    // Only reached when all three lookups returned a view.
                    return new BindingDialogBinding((ConstraintLayout) rootView, tvAlertDialogMessage, tvAlertDialogName, tvAlertDialogTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
