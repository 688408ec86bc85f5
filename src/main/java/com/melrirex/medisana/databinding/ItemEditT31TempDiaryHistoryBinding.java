/*
 * Gives direct access to the views of the item_edit_t31_temp_diary_history layout, so callers need
 * no findViewById calls of their own. Both inflate overloads inflate that layout and pass the
 * result to bind. bind looks up all 19 required ids under the root and then either builds the
 * object or throws, naming the first id it could not find. Apart from these final view references
 * the object keeps no state, so one instance serves for as long as its view tree lives.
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

public final class ItemEditT31TempDiaryHistoryBinding implements ViewBinding {
    /**
     * The root of the tree, kept private and exposed through getRoot; bind stores the very view it
     * was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once by the constructor, and bind builds nothing unless
     * each lookup succeeded, so callers can use these fields without null checks.
     */
    @NonNull
    public final ConstraintLayout addDiary;

    @NonNull
    public final ImageView btnAddDiary;

    @NonNull
    public final LinearLayout dataLL;

    /**
     * The only RecyclerView in this binding; bind does nothing with it beyond the lookup, so any
     * adapter has to be attached by the caller.
     */
    @NonNull
    public final RecyclerView dialyInfoRV;

    @NonNull
    public final ImageView editDiary;

    @NonNull
    public final ConstraintLayout haveData;

    @NonNull
    public final ImageView ivFeel;

    @NonNull
    public final ConstraintLayout noData;

    @NonNull
    public final TextView tvBindTwo;

    @NonNull
    public final TextView tvFeel;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMeasureTime;

    @NonNull
    public final TextView tvNoDataTitle;

    @NonNull
    public final TextView tvRemarks;

    @NonNull
    public final TextView tvRemarksText;

    @NonNull
    public final TextView tvScene;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come only from bind, which has already checked every argument. Most
     * parameters share the TextView type, so swapping two of them here or in bind's call would
     * still compile but point fields at the wrong views.
     */
    private ItemEditT31TempDiaryHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addDiary, @NonNull ImageView btnAddDiary,
            @NonNull LinearLayout dataLL, @NonNull RecyclerView dialyInfoRV,
            @NonNull ImageView editDiary, @NonNull ConstraintLayout haveData,
            @NonNull ImageView ivFeel, @NonNull ConstraintLayout noData,
            @NonNull TextView tvBindTwo, @NonNull TextView tvFeel, @NonNull TextView tvLocation,
            @NonNull TextView tvMeasureTime, @NonNull TextView tvNoDataTitle,
            @NonNull TextView tvRemarks, @NonNull TextView tvRemarksText, @NonNull TextView tvScene,
            @NonNull TextView tvStatus, @NonNull TextView tvTemp, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.addDiary = addDiary;
        this.btnAddDiary = btnAddDiary;
        this.dataLL = dataLL;
        this.dialyInfoRV = dialyInfoRV;
        this.editDiary = editDiary;
        this.haveData = haveData;
        this.ivFeel = ivFeel;
        this.noData = noData;
        this.tvBindTwo = tvBindTwo;
        this.tvFeel = tvFeel;
        this.tvLocation = tvLocation;
        this.tvMeasureTime = tvMeasureTime;
        this.tvNoDataTitle = tvNoDataTitle;
        this.tvRemarks = tvRemarks;
        this.tvRemarksText = tvRemarksText;
        this.tvScene = tvScene;
        this.tvStatus = tvStatus;
        this.tvTemp = tvTemp;
        this.tvTime = tvTime;
    }

    /**
     * Meets the ViewBinding contract with the narrower ConstraintLayout type, returning the root
     * that inflate created or that was handed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container; use the three-argument form when the parent is known.
     */
    @NonNull
    public static ItemEditT31TempDiaryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets matching layout parameters, with
     * attach always false; the view is added by hand when attachToParent is true, which therefore
     * needs a non-null parent or addView fails. In every case the view goes through bind, so a
     * layout missing a required id throws here.
     */
    @NonNull
    public static ItemEditT31TempDiaryHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_t31_temp_diary_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups in a fixed order inside the labelled block, and the first null breaks out
     * with id still holding that lookup's id. Only the earliest missing view is reported: if both
     * tvFeel and tvTime were absent, the message would name tvFeel because it is checked first.
     */
    @NonNull
    public static ItemEditT31TempDiaryHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.addDiary;
            ConstraintLayout addDiary = rootView.findViewById(id);
            if (addDiary == null) {
                break missingId;
            }

            id = R.id.btnAddDiary;
            ImageView btnAddDiary = rootView.findViewById(id);
            if (btnAddDiary == null) {
                break missingId;
            }

            id = R.id.dataLL;
            LinearLayout dataLL = rootView.findViewById(id);
            if (dataLL == null) {
                break missingId;
            }

            id = R.id.dialyInfoRV;
            RecyclerView dialyInfoRV = rootView.findViewById(id);
            if (dialyInfoRV == null) {
                break missingId;
            }

            id = R.id.editDiary;
            ImageView editDiary = rootView.findViewById(id);
            if (editDiary == null) {
                break missingId;
            }

            id = R.id.haveData;
            ConstraintLayout haveData = rootView.findViewById(id);
            if (haveData == null) {
                break missingId;
            }

            id = R.id.ivFeel;
            ImageView ivFeel = rootView.findViewById(id);
            if (ivFeel == null) {
                break missingId;
            }

            id = R.id.noData;
            ConstraintLayout noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.tvBindTwo;
            TextView tvBindTwo = rootView.findViewById(id);
            if (tvBindTwo == null) {
                break missingId;
            }

            id = R.id.tvFeel;
            TextView tvFeel = rootView.findViewById(id);
            if (tvFeel == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvMeasureTime;
            TextView tvMeasureTime = rootView.findViewById(id);
            if (tvMeasureTime == null) {
                break missingId;
            }

            id = R.id.tvNoDataTitle;
            TextView tvNoDataTitle = rootView.findViewById(id);
            if (tvNoDataTitle == null) {
                break missingId;
            }

            id = R.id.tvRemarks;
            TextView tvRemarks = rootView.findViewById(id);
            if (tvRemarks == null) {
                break missingId;
            }

            id = R.id.tvRemarksText;
            TextView tvRemarksText = rootView.findViewById(id);
            if (tvRemarksText == null) {
                break missingId;
            }

            id = R.id.tvScene;
            TextView tvScene = rootView.findViewById(id);
            if (tvScene == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTemp;
            TextView tvTemp = rootView.findViewById(id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when every lookup found its view. The cast is not checked beforehand,
            // so a root of any other view type throws ClassCastException here.
            return new ItemEditT31TempDiaryHistoryBinding((ConstraintLayout) rootView, addDiary,
                    btnAddDiary, dataLL, dialyInfoRV, editDiary, haveData, ivFeel, noData,
                    tvBindTwo, tvFeel, tvLocation, tvMeasureTime, tvNoDataTitle, tvRemarks,
                    tvRemarksText, tvScene, tvStatus, tvTemp, tvTime);
        }
        // getResourceName turns the integer id into its qualified package:type/entry form, so the
        // message names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means neither bind nor inflate ever hands back a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
