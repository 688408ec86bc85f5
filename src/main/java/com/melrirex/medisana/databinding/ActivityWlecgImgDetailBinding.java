/*
 * Gives typed access to the views of the activity_wlecg_img_detail layout: a LinearLayout root
 * with an ECG image, a detail container, a nested title bar and eight text views. The two inflate
 * overloads build the view tree and hand it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up every required view in a fixed order and throws at the first
 * one that is absent, so a binding it returns never has a null field.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityWlecgImgDetailBinding implements ViewBinding {
    public final ImageView ivDetailECG;
    public final LinearLayout llDetail;
    /**
     * Kept private and handed out only through getRoot, typed as the LinearLayout that the
     * layout's root must be.
     */
    private final LinearLayout rootView;
    /**
     * A nested binding built over the title subview rather than a plain View; the title's children
     * are reached through its own fields.
     */
    public final TitleViewBinding topLL;
    public final TextView tvAge;
    public final TextView tvBaseLine;
    public final TextView tvEmg;
    public final TextView tvMeanHR;
    public final TextView tvName;
    public final TextView tvPowerFrequency;
    public final TextView tvSex;
    public final TextView tvTime;

    private ActivityWlecgImgDetailBinding(LinearLayout rootView, ImageView ivDetailECG, LinearLayout llDetail, TitleViewBinding topLL, TextView tvAge, TextView tvBaseLine, TextView tvEmg, TextView tvMeanHR, TextView tvName, TextView tvPowerFrequency, TextView tvSex, TextView tvTime) {
        this.rootView = rootView;
        this.ivDetailECG = ivDetailECG;
        this.llDetail = llDetail;
        this.topLL = topLL;
        this.tvAge = tvAge;
        this.tvBaseLine = tvBaseLine;
        this.tvEmg = tvEmg;
        this.tvMeanHR = tvMeanHR;
        this.tvName = tvName;
        this.tvPowerFrequency = tvPowerFrequency;
        this.tvSex = tvSex;
        this.tvTime = tvTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWlecgImgDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent-derived layout params and stays detached, so
        // the caller must put getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityWlecgImgDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // explicit addView below does the attaching. Passing attachToParent true with a null
        // parent fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_wlecg_img_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWlecgImgDetailBinding bind(View rootView) {
        View topLLView;
        // i always holds the ID currently being looked up, so when a check fails and control drops
        // to the end, i names the view that was missing.
        int i = R.id.ivDetailECG;
        ImageView ivDetailECG = (ImageView) rootView.findViewById(i);
        if (ivDetailECG != null) {
            i = R.id.llDetail;
            LinearLayout llDetail = (LinearLayout) rootView.findViewById(i);
            // The assignment to i sits inside the condition, after the llDetail test. If llDetail
            // is null, the && short-circuits and i still names llDetail; if llDetail is found but
            // topLL is not, i names topLL.
            if (llDetail != null && (topLLView = rootView.findViewById((i = R.id.topLL))) != null) {
                TitleViewBinding topLL = TitleViewBinding.bind(topLLView);
                i = R.id.tvAge;
                TextView tvAge = (TextView) rootView.findViewById(i);
                if (tvAge != null) {
                    i = R.id.tvBaseLine;
                    TextView tvBaseLine = (TextView) rootView.findViewById(i);
                    if (tvBaseLine != null) {
                        i = R.id.tvEmg;
                        TextView tvEmg = (TextView) rootView.findViewById(i);
                        if (tvEmg != null) {
                            i = R.id.tvMeanHR;
                            TextView tvMeanHR = (TextView) rootView.findViewById(i);
                            if (tvMeanHR != null) {
                                i = R.id.tvName;
                                TextView tvName = (TextView) rootView.findViewById(i);
                                if (tvName != null) {
                                    i = R.id.tvPowerFrequency;
                                    TextView tvPowerFrequency = (TextView) rootView.findViewById(i);
                                    if (tvPowerFrequency != null) {
                                        i = R.id.tvSex;
                                        TextView tvSex = (TextView) rootView.findViewById(i);
                                        if (tvSex != null) {
                                            i = R.id.tvTime;
                                            TextView tvTime = (TextView) rootView.findViewById(i);
                                            if (tvTime != null) {
                                                // Reached only when every lookup found a view; the
                                                // root cast throws ClassCastException if the
                                                // layout's root is not a LinearLayout.
                                                return new ActivityWlecgImgDetailBinding((LinearLayout) rootView, ivDetailECG, llDetail, topLL, tvAge, tvBaseLine, tvEmg, tvMeanHR, tvName, tvPowerFrequency, tvSex, tvTime);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
