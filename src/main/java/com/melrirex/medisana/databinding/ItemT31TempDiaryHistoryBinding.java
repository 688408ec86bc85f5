/*
 * Wraps the item_t31_temp_diary_history layout, a ConstraintLayout root with nineteen id-bearing
 * children: nested ConstraintLayouts, a LinearLayout, a RecyclerView, image views and many text
 * views. bind resolves each child by id in a fixed order and constructs the object only when all
 * nineteen are present, so every public field is non-null after construction. Both inflate
 * overloads create the view from the layout and end in bind; the single-argument one passes no
 * parent. The class sets no state on the views and only holds references to them.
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

public final class ItemT31TempDiaryHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout addDiary;

    @NonNull
    public final ImageView btnAddDiary;

    @NonNull
    public final LinearLayout dataLL;

    /**
     * The RecyclerView gets no adapter or layout manager here, so it shows no items until a caller
     * sets both.
     */
    @NonNull
    public final RecyclerView dialyInfoRV;

    @NonNull
    public final ImageView editDiary;

    /**
     * Declared as ConstraintLayout, so the view with this id must be one, or a subclass of one, or
     * the cast in bind throws ClassCastException.
     */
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
     * Parameters follow the lookup order in bind; fourteen of them share a view type with another,
     * so swapping two would still compile but wire the wrong views.
     */
    private ItemT31TempDiaryHistoryBinding(@NonNull ConstraintLayout rootView,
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemT31TempDiaryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemT31TempDiaryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params here; addView attaches the view, runs only when
        // attachToParent is true, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_t31_temp_diary_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemT31TempDiaryHistoryBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        // Lookups run in alphabetical order of id name, from addDiary to tvTime. With both
        // addDiary and tvTime absent, the search stops at addDiary and only that name is reported,
        // so adding one missing view can reveal the next on the following run.
        missingId:
        {
            id = R.id.addDiary;
            ConstraintLayout addDiary = (ConstraintLayout) rootView.findViewById(id);
            if (addDiary == null) {
                break missingId;
            }

            id = R.id.btnAddDiary;
            ImageView btnAddDiary = (ImageView) rootView.findViewById(id);
            if (btnAddDiary == null) {
                break missingId;
            }

            id = R.id.dataLL;
            LinearLayout dataLL = (LinearLayout) rootView.findViewById(id);
            if (dataLL == null) {
                break missingId;
            }

            id = R.id.dialyInfoRV;
            // findViewById searches the whole subtree, so this id may sit inside a nested
            // container; only its presence somewhere under the root is checked.
            RecyclerView dialyInfoRV = (RecyclerView) rootView.findViewById(id);
            if (dialyInfoRV == null) {
                break missingId;
            }

            id = R.id.editDiary;
            ImageView editDiary = (ImageView) rootView.findViewById(id);
            if (editDiary == null) {
                break missingId;
            }

            id = R.id.haveData;
            ConstraintLayout haveData = (ConstraintLayout) rootView.findViewById(id);
            if (haveData == null) {
                break missingId;
            }

            id = R.id.ivFeel;
            ImageView ivFeel = (ImageView) rootView.findViewById(id);
            if (ivFeel == null) {
                break missingId;
            }

            id = R.id.noData;
            ConstraintLayout noData = (ConstraintLayout) rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.tvBindTwo;
            TextView tvBindTwo = (TextView) rootView.findViewById(id);
            if (tvBindTwo == null) {
                break missingId;
            }

            id = R.id.tvFeel;
            TextView tvFeel = (TextView) rootView.findViewById(id);
            if (tvFeel == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = (TextView) rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvMeasureTime;
            TextView tvMeasureTime = (TextView) rootView.findViewById(id);
            if (tvMeasureTime == null) {
                break missingId;
            }

            id = R.id.tvNoDataTitle;
            TextView tvNoDataTitle = (TextView) rootView.findViewById(id);
            if (tvNoDataTitle == null) {
                break missingId;
            }

            id = R.id.tvRemarks;
            TextView tvRemarks = (TextView) rootView.findViewById(id);
            if (tvRemarks == null) {
                break missingId;
            }

            id = R.id.tvRemarksText;
            TextView tvRemarksText = (TextView) rootView.findViewById(id);
            if (tvRemarksText == null) {
                break missingId;
            }

            id = R.id.tvScene;
            TextView tvScene = (TextView) rootView.findViewById(id);
            if (tvScene == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = (TextView) rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTemp;
            TextView tvTemp = (TextView) rootView.findViewById(id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast happens only after all nineteen lookups succeed, so a root that is not
            // a ConstraintLayout fails with ClassCastException instead of the missing-view
            // exception.
            return new ItemT31TempDiaryHistoryBinding((ConstraintLayout) rootView, addDiary, btnAddDiary,
                    dataLL, dialyInfoRV, editDiary, haveData, ivFeel, noData, tvBindTwo,
                    tvFeel, tvLocation, tvMeasureTime, tvNoDataTitle, tvRemarks, tvRemarksText,
                    tvScene, tvStatus, tvTemp, tvTime);
        }
        // getResourceName gives the full package:type/entry name of the id that stopped the
        // search, so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
