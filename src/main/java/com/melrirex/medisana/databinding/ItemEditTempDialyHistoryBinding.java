/*
 * Binds the item_edit_temp_dialy_history layout to 18 typed, non-null view fields. The two inflate
 * methods create the view tree and send it to bind. bind resolves each required id under the root
 * and either constructs the binding or throws with the name of the first absent id. This set has
 * tvSuggestion but neither ivFeel nor tvMeasureTime, so its lookup list and constructor differ
 * from the T31 binding even though many field names match.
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

public final class ItemEditTempDialyHistoryBinding implements ViewBinding {
    /**
     * Private root reference handed out by getRoot; it is the same view bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields are final and all checked by bind before construction, so none can be null
     * once a binding exists.
     */
    @NonNull
    public final ConstraintLayout addDiary;

    @NonNull
    public final ImageView btnAddDiary;

    @NonNull
    public final LinearLayout dataLL;

    /**
     * bind only finds this RecyclerView; whoever uses it must supply its adapter.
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
    public final TextView tvBindTwo;

    @NonNull
    public final TextView tvFeel;

    @NonNull
    public final TextView tvLocation;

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

    /**
     * Present in this binding but not in the T31 one, so code shared between the two cannot rely
     * on this field.
     */
    @NonNull
    public final TextView tvSuggestion;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTime;

    /**
     * Reachable only through bind. The long positional list is mostly TextView, so arguments
     * placed in the wrong order would compile and silently mismatch fields and views.
     */
    private ItemEditTempDialyHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addDiary, @NonNull ImageView btnAddDiary,
            @NonNull LinearLayout dataLL, @NonNull RecyclerView dialyInfoRV,
            @NonNull ImageView editDiary, @NonNull ConstraintLayout haveData,
            @NonNull ConstraintLayout noData, @NonNull TextView tvBindTwo,
            @NonNull TextView tvFeel, @NonNull TextView tvLocation, @NonNull TextView tvNoDataTitle,
            @NonNull TextView tvRemarks, @NonNull TextView tvRemarksText,
            @NonNull TextView tvScene, @NonNull TextView tvStatus, @NonNull TextView tvSuggestion,
            @NonNull TextView tvTemp, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.addDiary = addDiary;
        this.btnAddDiary = btnAddDiary;
        this.dataLL = dataLL;
        this.dialyInfoRV = dialyInfoRV;
        this.editDiary = editDiary;
        this.haveData = haveData;
        this.noData = noData;
        this.tvBindTwo = tvBindTwo;
        this.tvFeel = tvFeel;
        this.tvLocation = tvLocation;
        this.tvNoDataTitle = tvNoDataTitle;
        this.tvRemarks = tvRemarks;
        this.tvRemarksText = tvRemarksText;
        this.tvScene = tvScene;
        this.tvStatus = tvStatus;
        this.tvSuggestion = tvSuggestion;
        this.tvTemp = tvTemp;
        this.tvTime = tvTime;
    }

    /**
     * Returns the root as a ConstraintLayout, the type bind casts it to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root's layout_ attributes have no
     * container to resolve against.
     */
    @NonNull
    public static ItemEditTempDialyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false and adds the root to parent afterwards only when asked; a
     * true flag needs a non-null parent. The new view then goes through bind, so a missing id
     * surfaces as an exception from inflate.
     */
    @NonNull
    public static ItemEditTempDialyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_temp_dialy_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id before searching, and the first failure jumps out of the labelled
     * block with that id kept. With 18 lookups in a fixed order, a layout missing both noData and
     * tvStatus would be reported as missing noData only.
     */
    @NonNull
    public static ItemEditTempDialyHistoryBinding bind(@NonNull View rootView) {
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

            // Runs only after every lookup succeeded; the cast is unchecked and throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemEditTempDialyHistoryBinding((ConstraintLayout) rootView, addDiary,
                    btnAddDiary, dataLL, dialyInfoRV, editDiary, haveData, noData, tvBindTwo,
                    tvFeel, tvLocation, tvNoDataTitle, tvRemarks, tvRemarksText, tvScene, tvStatus,
                    tvSuggestion, tvTemp, tvTime);
        }
        // Converts the numeric id kept from the failed lookup into its qualified resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers never receive a binding with null fields; an incomplete layout ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
