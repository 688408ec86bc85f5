/*
 * Holds the views of the layout_set_feeling tree: a remark field, a RecyclerView, several text
 * views and container layouts, plus the root. inflate builds the tree from the resource and
 * delegates to bind. bind either fills every field or throws, so callers never receive a partly
 * built binding. registerFllayout is the root itself rather than a looked-up child, which makes it
 * and getRoot the same object.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.MyEditText;

public final class LayoutSetFeelingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout edLL;

    @NonNull
    public final MyEditText edRemark;

    @NonNull
    public final RecyclerView feelRV;

    @NonNull
    public final TextView maxLength;

    @NonNull
    public final ConstraintLayout registerFllayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvEdtLength;

    private LayoutSetFeelingBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout edLL,
                                    @NonNull MyEditText edRemark, @NonNull RecyclerView feelRV,
                                    @NonNull TextView maxLength, @NonNull ConstraintLayout registerFllayout,
                                    @NonNull TextView title, @NonNull TextView tvEdtLength) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.edLL = edLL;
        this.edRemark = edRemark;
        this.feelRV = feelRV;
        this.maxLength = maxLength;
        this.registerFllayout = registerFllayout;
        this.title = title;
        this.tvEdtLength = tvEdtLength;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSetFeelingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetFeelingBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached so parent only provides layout parameters. It is attached
        // by addView when attachToParent is true, so a null parent is allowed only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.layout_set_feeling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetFeelingBinding bind(@NonNull View rootView) {
        // id is assigned only on a path that breaks out of missingId, so it is always set when the
        // code after the block reads it. The successful path returns from inside the block and
        // never reaches that code.
        int id;
        missingId: {
            // Lookups run in a fixed order and the first null wins. If edLL and title were both
            // absent, the exception names edLL because its check comes earlier.
            ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
            if (constraintLayout == null) {
                id = R.id.constraintLayout;
                break missingId;
            }

            LinearLayout edLL = rootView.findViewById(R.id.edLL);
            if (edLL == null) {
                id = R.id.edLL;
                break missingId;
            }

            MyEditText edRemark = rootView.findViewById(R.id.edRemark);
            if (edRemark == null) {
                id = R.id.edRemark;
                break missingId;
            }

            RecyclerView feelRV = rootView.findViewById(R.id.feelRV);
            if (feelRV == null) {
                id = R.id.feelRV;
                break missingId;
            }

            TextView maxLength = rootView.findViewById(R.id.max_length);
            if (maxLength == null) {
                id = R.id.max_length;
                break missingId;
            }

            // No lookup is made here; the root itself is taken as registerFllayout. A root of
            // another type throws ClassCastException at this cast, and only after the lookups
            // above have succeeded.
            ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            TextView tvEdtLength = rootView.findViewById(R.id.tv_edt_length);
            if (tvEdtLength == null) {
                id = R.id.tv_edt_length;
                break missingId;
            }

            return new LayoutSetFeelingBinding((ConstraintLayout) rootView, constraintLayout, edLL,
                    edRemark, feelRV, maxLength, registerFllayout, title, tvEdtLength);
        }
        // The integer id is turned into its full resource name so the NullPointerException message
        // names the absent view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
