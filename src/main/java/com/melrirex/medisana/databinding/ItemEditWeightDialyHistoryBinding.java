/*
 * Maps the item_edit_weight_dialy_history layout onto 26 typed, non-null view fields, the largest
 * set of the three bindings. The inflate overloads build the view tree and hand it to bind. bind
 * checks every required id under the root in a fixed order and either constructs the binding or
 * throws, naming the first id it could not find. This binding has btnSuggestion, a second
 * LinearLayout wgLL and several extra TextViews but no tvTemp, so callers written for the two
 * temperature bindings cannot use it in their place.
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

public final class ItemEditWeightDialyHistoryBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; it is the exact view bind was given, after a cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and is assigned only after bind has confirmed the view exists, so
     * callers may skip null checks.
     */
    @NonNull
    public final ConstraintLayout addDiary;

    @NonNull
    public final ImageView btnAddDiary;

    /**
     * Only this binding has two ImageView buttons besides editDiary, btnAddDiary and
     * btnSuggestion, and both must be present or bind throws.
     */
    @NonNull
    public final ImageView btnSuggestion;

    @NonNull
    public final LinearLayout dataLL;

    /**
     * bind just looks up this RecyclerView; attaching an adapter is left to the caller.
     */
    @NonNull
    public final RecyclerView dialyInfoRV;

    @NonNull
    public final ImageView editDiary;

    @NonNull
    public final ConstraintLayout haveData;

    @NonNull
    public final ConstraintLayout noData;

    @NonNull
    public final TextView tvBMI;

    @NonNull
    public final TextView tvBasalMetabolism;

    @NonNull
    public final TextView tvBindTwo;

    @NonNull
    public final TextView tvBone;

    @NonNull
    public final TextView tvFat;

    @NonNull
    public final TextView tvFeel;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMuscle;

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
    public final TextView tvSuggestion;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWater;

    @NonNull
    public final TextView tvWeights;

    /**
     * The second LinearLayout next to dataLL, also required; because both share a type, mixing up
     * their order in the constructor call would compile unnoticed.
     */
    @NonNull
    public final LinearLayout wgLL;

    /**
     * Private, so only bind creates instances, after checking all 26 views. Most of the 27
     * parameters are TextView, so a misordered argument in bind's call would compile and quietly
     * wire a field to the wrong view.
     */
    private ItemEditWeightDialyHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addDiary, @NonNull ImageView btnAddDiary,
            @NonNull ImageView btnSuggestion, @NonNull LinearLayout dataLL,
            @NonNull RecyclerView dialyInfoRV, @NonNull ImageView editDiary,
            @NonNull ConstraintLayout haveData, @NonNull ConstraintLayout noData,
            @NonNull TextView tvBMI, @NonNull TextView tvBasalMetabolism,
            @NonNull TextView tvBindTwo, @NonNull TextView tvBone, @NonNull TextView tvFat,
            @NonNull TextView tvFeel, @NonNull TextView tvLocation, @NonNull TextView tvMuscle,
            @NonNull TextView tvNoDataTitle, @NonNull TextView tvRemarks,
            @NonNull TextView tvRemarksText, @NonNull TextView tvScene,
            @NonNull TextView tvStatus, @NonNull TextView tvSuggestion, @NonNull TextView tvTime,
            @NonNull TextView tvWater, @NonNull TextView tvWeights, @NonNull LinearLayout wgLL) {
        this.rootView = rootView;
        this.addDiary = addDiary;
        this.btnAddDiary = btnAddDiary;
        this.btnSuggestion = btnSuggestion;
        this.dataLL = dataLL;
        this.dialyInfoRV = dialyInfoRV;
        this.editDiary = editDiary;
        this.haveData = haveData;
        this.noData = noData;
        this.tvBMI = tvBMI;
        this.tvBasalMetabolism = tvBasalMetabolism;
        this.tvBindTwo = tvBindTwo;
        this.tvBone = tvBone;
        this.tvFat = tvFat;
        this.tvFeel = tvFeel;
        this.tvLocation = tvLocation;
        this.tvMuscle = tvMuscle;
        this.tvNoDataTitle = tvNoDataTitle;
        this.tvRemarks = tvRemarks;
        this.tvRemarksText = tvRemarksText;
        this.tvScene = tvScene;
        this.tvStatus = tvStatus;
        this.tvSuggestion = tvSuggestion;
        this.tvTime = tvTime;
        this.tvWater = tvWater;
        this.tvWeights = tvWeights;
        this.wgLL = wgLL;
    }

    /**
     * Returns the stored root, typed as ConstraintLayout to match the cast in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflated root's layout attributes are not resolved against a
     * container.
     */
    @NonNull
    public static ItemEditWeightDialyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation, because attach is always passed
     * as false. Adding the view happens here when attachToParent is true, so a true flag with a
     * null parent fails at addView. The result always goes through bind, so inflate throws if the
     * layout lacks any required id.
     */
    @NonNull
    public static ItemEditWeightDialyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_weight_dialy_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the 26 lookups in a fixed order inside the labelled block, keeping the current id so a
     * failure can break out with it. If the layout lacked only wgLL, all 25 earlier lookups would
     * succeed and the message would name wgLL; if several views were missing, only the first in
     * this order would be reported.
     */
    @NonNull
    public static ItemEditWeightDialyHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // findViewById searches rootView and its descendants, so each required view must sit
            // inside the tree passed in.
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

            id = R.id.btnSuggestion;
            ImageView btnSuggestion = rootView.findViewById(id);
            if (btnSuggestion == null) {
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

            id = R.id.noData;
            ConstraintLayout noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.tvBMI;
            TextView tvBMI = rootView.findViewById(id);
            if (tvBMI == null) {
                break missingId;
            }

            id = R.id.tvBasalMetabolism;
            TextView tvBasalMetabolism = rootView.findViewById(id);
            if (tvBasalMetabolism == null) {
                break missingId;
            }

            id = R.id.tvBindTwo;
            TextView tvBindTwo = rootView.findViewById(id);
            if (tvBindTwo == null) {
                break missingId;
            }

            id = R.id.tvBone;
            TextView tvBone = rootView.findViewById(id);
            if (tvBone == null) {
                break missingId;
            }

            id = R.id.tvFat;
            TextView tvFat = rootView.findViewById(id);
            if (tvFat == null) {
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

            id = R.id.tvMuscle;
            TextView tvMuscle = rootView.findViewById(id);
            if (tvMuscle == null) {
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

            id = R.id.tvSuggestion;
            TextView tvSuggestion = rootView.findViewById(id);
            if (tvSuggestion == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvWater;
            TextView tvWater = rootView.findViewById(id);
            if (tvWater == null) {
                break missingId;
            }

            id = R.id.tvWeights;
            TextView tvWeights = rootView.findViewById(id);
            if (tvWeights == null) {
                break missingId;
            }

            id = R.id.wgLL;
            LinearLayout wgLL = rootView.findViewById(id);
            if (wgLL == null) {
                break missingId;
            }

            // Reached only when no lookup came back null. The unchecked cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemEditWeightDialyHistoryBinding((ConstraintLayout) rootView, addDiary,
                    btnAddDiary, btnSuggestion, dataLL, dialyInfoRV, editDiary, haveData, noData,
                    tvBMI, tvBasalMetabolism, tvBindTwo, tvBone, tvFat, tvFeel, tvLocation,
                    tvMuscle, tvNoDataTitle, tvRemarks, tvRemarksText, tvScene, tvStatus,
                    tvSuggestion, tvTime, tvWater, tvWeights, wgLL);
        }
        // Turns the id kept from the failed lookup into its package:type/entry name, so the
        // message identifies the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Ends bind without a result, so neither bind nor inflate returns a partly populated
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
