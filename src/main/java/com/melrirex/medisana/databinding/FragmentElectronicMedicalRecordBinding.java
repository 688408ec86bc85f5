/*
 * Binds the views of the medical record fragment layout into final fields. inflate builds the tree
 * from R.layout.fragment_electronic_medical_record and passes the root to bind. bind resolves ten
 * children by ID, reuses the root as registerFllayout, then calls the private constructor. Any
 * absent ID stops binding with an exception naming that ID, so a returned binding has every field
 * filled.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/**
 * 电子病历
 */
public final class FragmentElectronicMedicalRecordBinding implements ViewBinding {
    /**
     * Same object as registerFllayout; returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout dateEditLL;

    @NonNull
    public final LinearLayout headLL;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivHealthBtn;

    @NonNull
    public final RecyclerView medicalRecordRV;

    @NonNull
    public final TextView nextTimeRemind;

    @NonNull
    public final ConstraintLayout registerFllayout;

    @NonNull
    public final VerticalSwipeRefreshLayout smartRefreshLayout;

    /**
     * A nested ConstraintLayout located by ID, unlike registerFllayout, which is the root itself.
     */
    @NonNull
    public final ConstraintLayout topCL;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final LinearLayout uploadLL;

    private FragmentElectronicMedicalRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout dateEditLL, @NonNull LinearLayout headLL,
            @NonNull ImageView ivHead, @NonNull ImageView ivHealthBtn,
            @NonNull RecyclerView medicalRecordRV, @NonNull TextView nextTimeRemind,
            @NonNull ConstraintLayout registerFllayout,
            @NonNull VerticalSwipeRefreshLayout smartRefreshLayout,
            @NonNull ConstraintLayout topCL, @NonNull TextView tvName,
            @NonNull LinearLayout uploadLL) {
        this.rootView = rootView;
        this.dateEditLL = dateEditLL;
        this.headLL = headLL;
        this.ivHead = ivHead;
        this.ivHealthBtn = ivHealthBtn;
        this.medicalRecordRV = medicalRecordRV;
        this.nextTimeRemind = nextTimeRemind;
        this.registerFllayout = registerFllayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topCL = topCL;
        this.tvName = tvName;
        this.uploadLL = uploadLL;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentElectronicMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false needs no container; the root then carries no layout
        // params generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentElectronicMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind receives the layout root, not the parent. Here the parent
        // only supplies layout params, and the addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.fragment_electronic_medical_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentElectronicMedicalRecordBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, on a break, it identifies the first missing view in
        // field order; the views after it are not looked up at all.
        int id;
        missingId: {
            id = R.id.dateEditLL;
            LinearLayout dateEditLL = rootView.findViewById(id);
            if (dateEditLL == null) {
                break missingId;
            }

            id = R.id.headLL;
            LinearLayout headLL = rootView.findViewById(id);
            if (headLL == null) {
                break missingId;
            }

            id = R.id.ivHead;
            ImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ivHealthBtn;
            ImageView ivHealthBtn = rootView.findViewById(id);
            if (ivHealthBtn == null) {
                break missingId;
            }

            id = R.id.medicalRecordRV;
            RecyclerView medicalRecordRV = rootView.findViewById(id);
            if (medicalRecordRV == null) {
                break missingId;
            }

            id = R.id.nextTimeRemind;
            TextView nextTimeRemind = rootView.findViewById(id);
            if (nextTimeRemind == null) {
                break missingId;
            }

            // A cast, not a lookup: the root doubles as registerFllayout, and a layout whose root
            // is another type fails here with a ClassCastException.
            ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

            id = R.id.smartRefreshLayout;
            VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.topCL;
            ConstraintLayout topCL = rootView.findViewById(id);
            if (topCL == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.uploadLL;
            LinearLayout uploadLL = rootView.findViewById(id);
            if (uploadLL == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the root cast is repeated to
            // fill the private rootView field.
            return new FragmentElectronicMedicalRecordBinding((ConstraintLayout) rootView, dateEditLL,
                    headLL, ivHead, ivHealthBtn, medicalRecordRV, nextTimeRemind,
                    registerFllayout, smartRefreshLayout, topCL, tvName, uploadLL);
        }
        // Reached only through a break. getResourceName gives a readable name for the message, so
        // a missing tvName is reported by its resource name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
