/*
 * Exposes the views of the close_dialog layout, a ConstraintLayout root with four text views:
 * title, message, cancel and yes. The inflate overloads inflate the layout and pass the tree to
 * bind, which checks the four IDs in order and throws at the first one missing.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class CloseDialogBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView tvAlertDialogCancel;
    public final TextView tvAlertDialogMessage;
    public final TextView tvAlertDialogTitle;
    public final TextView tvAlertDialogYes;

    private CloseDialogBinding(ConstraintLayout rootView, TextView tvAlertDialogCancel, TextView tvAlertDialogMessage, TextView tvAlertDialogTitle, TextView tvAlertDialogYes) {
        this.rootView = rootView;
        this.tvAlertDialogCancel = tvAlertDialogCancel;
        this.tvAlertDialogMessage = tvAlertDialogMessage;
        this.tvAlertDialogTitle = tvAlertDialogTitle;
        this.tvAlertDialogYes = tvAlertDialogYes;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CloseDialogBinding inflate(LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    public static CloseDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent supplies layout params only; addView
        // attaches when requested and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.close_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CloseDialogBinding bind(View rootView) {
        // Lookup order is cancel, message, title, yes, and i holds the ID under test, so with both
        // cancel and yes absent the exception names tv_alert_dialog_cancel.
        int i = R.id.tv_alert_dialog_cancel;
        TextView tvAlertDialogCancel = (TextView) rootView.findViewById(i);
        if (tvAlertDialogCancel != null) {
            i = R.id.tv_alert_dialog_message;
            TextView tvAlertDialogMessage = (TextView) rootView.findViewById(i);
            if (tvAlertDialogMessage != null) {
                i = R.id.tv_alert_dialog_title;
                TextView tvAlertDialogTitle = (TextView) rootView.findViewById(i);
                if (tvAlertDialogTitle != null) {
                    i = R.id.tv_alert_dialog_yes;
                    TextView tvAlertDialogYes = (TextView) rootView.findViewById(i);
                    if (tvAlertDialogYes != null) {
                        // All four TextView casts have succeeded at this point; the root must be a
                        // ConstraintLayout or this cast throws ClassCastException.
                        return new CloseDialogBinding((ConstraintLayout) rootView, tvAlertDialogCancel, tvAlertDialogMessage, tvAlertDialogTitle, tvAlertDialogYes);
                    }
                }
            }
        }
        // For example, a layout lacking tv_alert_dialog_yes gives "Missing required view with ID:
        // com.melrirex.medisana:id/tv_alert_dialog_yes".
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
