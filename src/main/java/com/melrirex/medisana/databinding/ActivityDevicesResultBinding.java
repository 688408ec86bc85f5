/*
 * Binds the views of the activity_devices_result layout to typed fields, so callers can reach them
 * without their own lookups. A caller gets an instance from inflate, which builds the layout and
 * then passes its root to bind, or by calling bind directly on a view tree that already exists.
 * bind looks up each required ID under the root and wraps the topLL subtree in a TitleViewBinding.
 * It then passes every result to the private constructor, which only stores them. If any ID is
 * absent, bind throws instead of returning, so every public field of a returned instance is
 * non-null.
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
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.seeker.luckychart.charts.ECGChartView;

/**
 * Holds one reference per required view of the layout. All fields are final and set once in the
 * constructor, so an instance stays tied to the one view tree it was bound to. A fresh inflation
 * of the layout needs a new instance from inflate or bind.
 */
public final class ActivityDevicesResultBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object that registerFllayout
     * refers to, because bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout HRCL;

    @NonNull
    public final LinearLayout bloodoxgenLL;

    @NonNull
    public final LinearLayout bloodpressureLL;

    @NonNull
    public final LinearLayout bloodsugarLL;

    @NonNull
    public final LinearLayout bpUserProposell;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ImageView btnSuggestion;

    @NonNull
    public final LinearLayout deviceImgLL;

    /**
     * bind assigns the result of findViewById to this ECGChartView type, so the view with ID
     * ecgChart in the layout must be of that class or a subclass, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final ECGChartView ecgChart;

    @NonNull
    public final LinearLayout ecgLL;

    @NonNull
    public final LinearLayout hrMoreLL;

    @NonNull
    public final ImageView ivDevicePic;

    @NonNull
    public final ImageView ivHRPic;

    @NonNull
    public final ImageView ivTest;

    /**
     * Not a child found by ID: bind stores the root view itself here, so this field and getRoot
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout registerFllayout;

    @NonNull
    public final ImageView resultStatus;

    @NonNull
    public final ConstraintLayout secondCL;

    /**
     * A nested binding rather than a view. bind finds the view with ID topLL and passes it to
     * TitleViewBinding.bind, so the title's own child views are reached through this object.
     */
    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final TextView tvAvgHR;

    @NonNull
    public final TextView tvAvgHRhelp;

    @NonNull
    public final TextView tvAvgRR;

    @NonNull
    public final TextView tvAvgRRhelp;

    @NonNull
    public final TextView tvBMI;

    @NonNull
    public final TextView tvBS;

    @NonNull
    public final TextView tvBasalMetabolism;

    @NonNull
    public final TextView tvBone;

    @NonNull
    public final TextView tvBpm;

    @NonNull
    public final TextView tvDanwei;

    @NonNull
    public final TextView tvExplain;

    @NonNull
    public final TextView tvFastHr;

    @NonNull
    public final TextView tvFat;

    @NonNull
    public final TextView tvHRTitleText;

    @NonNull
    public final TextView tvHrBottom;

    @NonNull
    public final TextView tvHrTitle;

    @NonNull
    public final TextView tvMaxRR;

    @NonNull
    public final TextView tvMinRR;

    @NonNull
    public final TextView tvMuscle;

    @NonNull
    public final TextView tvPropose;

    @NonNull
    public final TextView tvSDNN;

    @NonNull
    public final TextView tvSDNNhelp;

    @NonNull
    public final TextView tvSlowHr;

    @NonNull
    public final TextView tvSpo;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTestTime;

    @NonNull
    public final TextView tvTitleOne;

    @NonNull
    public final TextView tvVqi;

    @NonNull
    public final TextView tvWater;

    @NonNull
    public final TextView tvWeights;

    @NonNull
    public final TextView tvWenDuHigh;

    @NonNull
    public final TextView tvWenDuLow;

    @NonNull
    public final TextView tvWenDuNew;

    @NonNull
    public final LinearLayout wgLL;

    /**
     * Private and called only from bind after every lookup has succeeded, so it does no checks of
     * its own. The argument order must match the call in bind exactly: many parameters share a
     * type, so a swapped pair would still compile but would store the wrong views in the fields.
     */
    private ActivityDevicesResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout HRCL, @NonNull LinearLayout bloodoxgenLL,
            @NonNull LinearLayout bloodpressureLL, @NonNull LinearLayout bloodsugarLL,
            @NonNull LinearLayout bpUserProposell, @NonNull TextView btnNext,
            @NonNull ImageView btnSuggestion, @NonNull LinearLayout deviceImgLL,
            @NonNull ECGChartView ecgChart, @NonNull LinearLayout ecgLL,
            @NonNull LinearLayout hrMoreLL, @NonNull ImageView ivDevicePic,
            @NonNull ImageView ivHRPic, @NonNull ImageView ivTest,
            @NonNull ConstraintLayout registerFllayout, @NonNull ImageView resultStatus,
            @NonNull ConstraintLayout secondCL, @NonNull TitleViewBinding topLL,
            @NonNull TextView tvAvgHR, @NonNull TextView tvAvgHRhelp, @NonNull TextView tvAvgRR,
            @NonNull TextView tvAvgRRhelp, @NonNull TextView tvBMI, @NonNull TextView tvBS,
            @NonNull TextView tvBasalMetabolism, @NonNull TextView tvBone,
            @NonNull TextView tvBpm, @NonNull TextView tvDanwei, @NonNull TextView tvExplain,
            @NonNull TextView tvFastHr, @NonNull TextView tvFat, @NonNull TextView tvHRTitleText,
            @NonNull TextView tvHrBottom, @NonNull TextView tvHrTitle, @NonNull TextView tvMaxRR,
            @NonNull TextView tvMinRR, @NonNull TextView tvMuscle, @NonNull TextView tvPropose,
            @NonNull TextView tvSDNN, @NonNull TextView tvSDNNhelp, @NonNull TextView tvSlowHr,
            @NonNull TextView tvSpo, @NonNull TextView tvTemp, @NonNull TextView tvTestTime,
            @NonNull TextView tvTitleOne, @NonNull TextView tvVqi, @NonNull TextView tvWater,
            @NonNull TextView tvWeights, @NonNull TextView tvWenDuHigh,
            @NonNull TextView tvWenDuLow, @NonNull TextView tvWenDuNew,
            @NonNull LinearLayout wgLL) {
        this.rootView = rootView;
        this.HRCL = HRCL;
        this.bloodoxgenLL = bloodoxgenLL;
        this.bloodpressureLL = bloodpressureLL;
        this.bloodsugarLL = bloodsugarLL;
        this.bpUserProposell = bpUserProposell;
        this.btnNext = btnNext;
        this.btnSuggestion = btnSuggestion;
        this.deviceImgLL = deviceImgLL;
        this.ecgChart = ecgChart;
        this.ecgLL = ecgLL;
        this.hrMoreLL = hrMoreLL;
        this.ivDevicePic = ivDevicePic;
        this.ivHRPic = ivHRPic;
        this.ivTest = ivTest;
        this.registerFllayout = registerFllayout;
        this.resultStatus = resultStatus;
        this.secondCL = secondCL;
        this.topLL = topLL;
        this.tvAvgHR = tvAvgHR;
        this.tvAvgHRhelp = tvAvgHRhelp;
        this.tvAvgRR = tvAvgRR;
        this.tvAvgRRhelp = tvAvgRRhelp;
        this.tvBMI = tvBMI;
        this.tvBS = tvBS;
        this.tvBasalMetabolism = tvBasalMetabolism;
        this.tvBone = tvBone;
        this.tvBpm = tvBpm;
        this.tvDanwei = tvDanwei;
        this.tvExplain = tvExplain;
        this.tvFastHr = tvFastHr;
        this.tvFat = tvFat;
        this.tvHRTitleText = tvHRTitleText;
        this.tvHrBottom = tvHrBottom;
        this.tvHrTitle = tvHrTitle;
        this.tvMaxRR = tvMaxRR;
        this.tvMinRR = tvMinRR;
        this.tvMuscle = tvMuscle;
        this.tvPropose = tvPropose;
        this.tvSDNN = tvSDNN;
        this.tvSDNNhelp = tvSDNNhelp;
        this.tvSlowHr = tvSlowHr;
        this.tvSpo = tvSpo;
        this.tvTemp = tvTemp;
        this.tvTestTime = tvTestTime;
        this.tvTitleOne = tvTitleOne;
        this.tvVqi = tvVqi;
        this.tvWater = tvWater;
        this.tvWeights = tvWeights;
        this.tvWenDuHigh = tvWenDuHigh;
        this.tvWenDuLow = tvWenDuLow;
        this.tvWenDuNew = tvWenDuNew;
        this.wgLL = wgLL;
    }

    /**
     * Returns the ConstraintLayout root that bind received, which is also the object held in
     * registerFllayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevicesResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has no container to build LayoutParams from, so the
        // root's layout attributes in the XML are not turned into LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevicesResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. LayoutInflater.inflate then
        // returns the inflated root itself, whereas with true it would return parent, and bind
        // needs the layout's own root. Passing parent still lets the inflater build LayoutParams
        // that fit it.
        View root = inflater.inflate(R.layout.activity_devices_result, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null, or the addView call has no object to act on.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any required ID makes bind throw, so the failure shows up here at
        // inflation time rather than later, when a field is used.
        return bind(root);
    }

    /**
     * Works on any view tree that contains the required IDs, not only one built by inflate.
     * findViewById searches the root and all its descendants, so the views may be nested at any
     * depth. Returns a new instance on every call.
     */
    @NonNull
    public static ActivityDevicesResultBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. Each step assigns it before its lookup, so after
        // a break it names exactly the view that was not found.
        int id;
        // A labeled block used as an early exit: any failed lookup breaks out of it, skipping the
        // constructor call and falling through to the throw below. Lookups run in a fixed order
        // and stop at the first absence. For example, if HRCL is found but bloodoxgenLL is not, id
        // is R.id.bloodoxgenLL, and only that name is reported even if later views are also
        // absent.
        missingId: {
            id = R.id.HRCL;
            LinearLayout HRCL = rootView.findViewById(id);
            if (HRCL == null) {
                break missingId;
            }

            id = R.id.bloodoxgenLL;
            LinearLayout bloodoxgenLL = rootView.findViewById(id);
            if (bloodoxgenLL == null) {
                break missingId;
            }

            id = R.id.bloodpressureLL;
            LinearLayout bloodpressureLL = rootView.findViewById(id);
            if (bloodpressureLL == null) {
                break missingId;
            }

            id = R.id.bloodsugarLL;
            LinearLayout bloodsugarLL = rootView.findViewById(id);
            if (bloodsugarLL == null) {
                break missingId;
            }

            id = R.id.bpUserProposell;
            LinearLayout bpUserProposell = rootView.findViewById(id);
            if (bpUserProposell == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnSuggestion;
            ImageView btnSuggestion = rootView.findViewById(id);
            if (btnSuggestion == null) {
                break missingId;
            }

            id = R.id.deviceImgLL;
            LinearLayout deviceImgLL = rootView.findViewById(id);
            if (deviceImgLL == null) {
                break missingId;
            }

            id = R.id.ecgChart;
            ECGChartView ecgChart = rootView.findViewById(id);
            if (ecgChart == null) {
                break missingId;
            }

            id = R.id.ecgLL;
            LinearLayout ecgLL = rootView.findViewById(id);
            if (ecgLL == null) {
                break missingId;
            }

            id = R.id.hrMoreLL;
            LinearLayout hrMoreLL = rootView.findViewById(id);
            if (hrMoreLL == null) {
                break missingId;
            }

            id = R.id.ivDevicePic;
            ImageView ivDevicePic = rootView.findViewById(id);
            if (ivDevicePic == null) {
                break missingId;
            }

            id = R.id.ivHRPic;
            ImageView ivHRPic = rootView.findViewById(id);
            if (ivHRPic == null) {
                break missingId;
            }

            id = R.id.ivTest;
            ImageView ivTest = rootView.findViewById(id);
            if (ivTest == null) {
                break missingId;
            }

            // No lookup here: the root itself is used, so no ID check can fail for this field. The
            // cast throws ClassCastException if the root is not a ConstraintLayout, and that
            // happens before any later lookup runs.
            ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

            // The field is named resultStatus but the layout ID is result_status. Renaming either
            // side means this line must change to match.
            id = R.id.result_status;
            ImageView resultStatus = rootView.findViewById(id);
            if (resultStatus == null) {
                break missingId;
            }

            id = R.id.secondCL;
            ConstraintLayout secondCL = rootView.findViewById(id);
            if (secondCL == null) {
                break missingId;
            }

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // Only the container was checked for null above. Its inner views are handled by
            // TitleViewBinding.bind, which receives the topLL view as its root.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvAvgHR;
            TextView tvAvgHR = rootView.findViewById(id);
            if (tvAvgHR == null) {
                break missingId;
            }

            id = R.id.tvAvgHRhelp;
            TextView tvAvgHRhelp = rootView.findViewById(id);
            if (tvAvgHRhelp == null) {
                break missingId;
            }

            id = R.id.tvAvgRR;
            TextView tvAvgRR = rootView.findViewById(id);
            if (tvAvgRR == null) {
                break missingId;
            }

            id = R.id.tvAvgRRhelp;
            TextView tvAvgRRhelp = rootView.findViewById(id);
            if (tvAvgRRhelp == null) {
                break missingId;
            }

            id = R.id.tvBMI;
            TextView tvBMI = rootView.findViewById(id);
            if (tvBMI == null) {
                break missingId;
            }

            id = R.id.tvBS;
            TextView tvBS = rootView.findViewById(id);
            if (tvBS == null) {
                break missingId;
            }

            id = R.id.tvBasalMetabolism;
            TextView tvBasalMetabolism = rootView.findViewById(id);
            if (tvBasalMetabolism == null) {
                break missingId;
            }

            id = R.id.tvBone;
            TextView tvBone = rootView.findViewById(id);
            if (tvBone == null) {
                break missingId;
            }

            id = R.id.tvBpm;
            TextView tvBpm = rootView.findViewById(id);
            if (tvBpm == null) {
                break missingId;
            }

            id = R.id.tvDanwei;
            TextView tvDanwei = rootView.findViewById(id);
            if (tvDanwei == null) {
                break missingId;
            }

            id = R.id.tvExplain;
            TextView tvExplain = rootView.findViewById(id);
            if (tvExplain == null) {
                break missingId;
            }

            id = R.id.tvFastHr;
            TextView tvFastHr = rootView.findViewById(id);
            if (tvFastHr == null) {
                break missingId;
            }

            id = R.id.tvFat;
            TextView tvFat = rootView.findViewById(id);
            if (tvFat == null) {
                break missingId;
            }

            id = R.id.tvHRTitleText;
            TextView tvHRTitleText = rootView.findViewById(id);
            if (tvHRTitleText == null) {
                break missingId;
            }

            id = R.id.tvHrBottom;
            TextView tvHrBottom = rootView.findViewById(id);
            if (tvHrBottom == null) {
                break missingId;
            }

            id = R.id.tvHrTitle;
            TextView tvHrTitle = rootView.findViewById(id);
            if (tvHrTitle == null) {
                break missingId;
            }

            id = R.id.tvMaxRR;
            TextView tvMaxRR = rootView.findViewById(id);
            if (tvMaxRR == null) {
                break missingId;
            }

            id = R.id.tvMinRR;
            TextView tvMinRR = rootView.findViewById(id);
            if (tvMinRR == null) {
                break missingId;
            }

            id = R.id.tvMuscle;
            TextView tvMuscle = rootView.findViewById(id);
            if (tvMuscle == null) {
                break missingId;
            }

            id = R.id.tvPropose;
            TextView tvPropose = rootView.findViewById(id);
            if (tvPropose == null) {
                break missingId;
            }

            id = R.id.tvSDNN;
            TextView tvSDNN = rootView.findViewById(id);
            if (tvSDNN == null) {
                break missingId;
            }

            id = R.id.tvSDNNhelp;
            TextView tvSDNNhelp = rootView.findViewById(id);
            if (tvSDNNhelp == null) {
                break missingId;
            }

            id = R.id.tvSlowHr;
            TextView tvSlowHr = rootView.findViewById(id);
            if (tvSlowHr == null) {
                break missingId;
            }

            id = R.id.tvSpo;
            TextView tvSpo = rootView.findViewById(id);
            if (tvSpo == null) {
                break missingId;
            }

            id = R.id.tvTemp;
            TextView tvTemp = rootView.findViewById(id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tvTestTime;
            TextView tvTestTime = rootView.findViewById(id);
            if (tvTestTime == null) {
                break missingId;
            }

            id = R.id.tvTitleOne;
            TextView tvTitleOne = rootView.findViewById(id);
            if (tvTitleOne == null) {
                break missingId;
            }

            id = R.id.tvVqi;
            TextView tvVqi = rootView.findViewById(id);
            if (tvVqi == null) {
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

            id = R.id.tvWenDuHigh;
            TextView tvWenDuHigh = rootView.findViewById(id);
            if (tvWenDuHigh == null) {
                break missingId;
            }

            id = R.id.tvWenDuLow;
            TextView tvWenDuLow = rootView.findViewById(id);
            if (tvWenDuLow == null) {
                break missingId;
            }

            id = R.id.tvWenDuNew;
            TextView tvWenDuNew = rootView.findViewById(id);
            if (tvWenDuNew == null) {
                break missingId;
            }

            // Last required lookup. Reaching the return below means every lookup before it found a
            // view.
            id = R.id.wgLL;
            LinearLayout wgLL = rootView.findViewById(id);
            if (wgLL == null) {
                break missingId;
            }

            // Passes the original rootView twice, once as the root and once as registerFllayout.
            // It passes binding_topLL in place of the raw topLL view. The argument order mirrors
            // the constructor's parameter order.
            return new ActivityDevicesResultBinding((ConstraintLayout) rootView, HRCL,
                bloodoxgenLL, bloodpressureLL, bloodsugarLL, bpUserProposell, btnNext,
                btnSuggestion, deviceImgLL, ecgChart, ecgLL, hrMoreLL, ivDevicePic, ivHRPic,
                ivTest, registerFllayout, resultStatus, secondCL, binding_topLL, tvAvgHR,
                tvAvgHRhelp, tvAvgRR, tvAvgRRhelp, tvBMI, tvBS, tvBasalMetabolism, tvBone, tvBpm,
                tvDanwei, tvExplain, tvFastHr, tvFat, tvHRTitleText, tvHrBottom, tvHrTitle, tvMaxRR,
                tvMinRR, tvMuscle, tvPropose, tvSDNN, tvSDNNhelp, tvSlowHr, tvSpo, tvTemp,
                tvTestTime, tvTitleOne, tvVqi, tvWater, tvWeights, tvWenDuHigh, tvWenDuLow,
                tvWenDuNew, wgLL);
        }
        // Reached only by a break, so id holds the missing view's ID.
        // getResources().getResourceName turns it into a readable package:type/entry name, so the
        // message shows which view is absent. The local variable shares the label's name, which
        // Java allows because labels live in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller of inflate or bind gets this unchecked exception rather than a null result or
        // a partly filled instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
