/*
 * Exposes the views of the bind_success_dialog layout, a ConstraintLayout root with three text
 * views and one image view. bind checks the four children in a fixed order and throws at the first
 * absent one, naming its resource. The inflate overloads inflate the layout and then call bind.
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

public final class BindSuccessDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvAlertDialogMessage;
    public final TextView tvAlertDialogName;
    public final TextView tvAlertDialogSuccess;
    /**
     * This field is an ImageView, unlike the other three, so the layout must place an ImageView
     * under tv_alert_dialog_title or the cast in bind throws ClassCastException.
     */
    public final ImageView tvAlertDialogTitle;

    private BindSuccessDialogBinding(ConstraintLayout rootView, TextView tvAlertDialogMessage, TextView tvAlertDialogName, TextView tvAlertDialogSuccess, ImageView tvAlertDialogTitle) {
        this.rootView = rootView;
        this.tvAlertDialogMessage = tvAlertDialogMessage;
        this.tvAlertDialogName = tvAlertDialogName;
        this.tvAlertDialogSuccess = tvAlertDialogSuccess;
        this.tvAlertDialogTitle = tvAlertDialogTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BindSuccessDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BindSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.bind_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BindSuccessDialogBinding bind(View rootView) {
        // Lookups run message, name, success, title; when several views are missing, the exception
        // names whichever comes first in that order.
        int i = R.id.tv_alert_dialog_message;
        TextView tvAlertDialogMessage = (TextView) rootView.findViewById(i);
        if (tvAlertDialogMessage != null) {
            i = R.id.tv_alert_dialog_name;
            TextView tvAlertDialogName = (TextView) rootView.findViewById(i);
            if (tvAlertDialogName != null) {
                i = R.id.tv_alert_dialog_success;
                TextView tvAlertDialogSuccess = (TextView) rootView.findViewById(i);
                if (tvAlertDialogSuccess != null) {
                    i = R.id.tv_alert_dialog_title;
                    ImageView tvAlertDialogTitle = (ImageView) rootView.findViewById(i);
                    if (tvAlertDialogTitle != null) {
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return new BindSuccessDialogBinding((ConstraintLayout) rootView, tvAlertDialogMessage, tvAlertDialogName, tvAlertDialogSuccess, tvAlertDialogTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
