/*
 * Wraps the item_sleepmonitor_more layout, a ConstraintLayout row made of four AppCompat image
 * views, one plain view and two AppCompat text views. bind looks up those seven children by id and
 * also exposes the root twice: privately through getRoot and publicly as the rootView field, both
 * holding the same object. Both inflate overloads create the view and end in bind, which either
 * returns a complete object or throws on the first missing child.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/**
 * 智能睡眠检测仪更多页面的item
 */
public final class ItemSleepmonitorMoreBinding implements ViewBinding {
    /**
     * Returned by getRoot; the public rootView field holds this same instance.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivRedDot;

    @NonNull
    public final AppCompatImageView ivRight;

    /**
     * Typed as a plain View, so bind checks only that the id exists, not which widget class
     * carries it.
     */
    @NonNull
    public final View line;

    /**
     * Not looked up by id: bind fills it by casting the root, so it is always the same object as
     * root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The first and seventh parameters receive the same view; the seven child arguments must keep
     * this order, since several share a type.
     */
    private ItemSleepmonitorMoreBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivArrow,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivRedDot,
            @NonNull AppCompatImageView ivRight, @NonNull View line, @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.ivRedDot = ivRedDot;
        this.ivRight = ivRight;
        this.line = line;
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSleepmonitorMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSleepmonitorMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params here; attachment happens through addView, which
        // runs only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sleepmonitor_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSleepmonitorMoreBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        // Order is ivArrow, ivIcon, ivRedDot, ivRight, line, tvContent, tvTitle; with ivRedDot and
        // tvTitle both absent, only ivRedDot is reported.
        missingId: {
            id = R.id.ivArrow;
            AppCompatImageView ivArrow = (AppCompatImageView) rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivRedDot;
            AppCompatImageView ivRedDot = (AppCompatImageView) rootView.findViewById(id);
            if (ivRedDot == null) {
                break missingId;
            }

            id = R.id.ivRight;
            AppCompatImageView ivRight = (AppCompatImageView) rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // The cast comes before the tvContent and tvTitle lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException here even if those two views are absent,
            // and that case never reaches the missing-id message.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.tvContent;
            AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The first argument and rootView_ are casts of the same view, filling both root and
            // rootView.
            return new ItemSleepmonitorMoreBinding((ConstraintLayout) rootView, ivArrow, ivIcon, ivRedDot, ivRight,
                    line, rootView_, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
