/*
 * Binds the activity_wlecg_detail layout into one holder of typed references: one TextView named
 * btnNext, four ImageViews, a nested TitleViewBinding for the view with id topLL and twelve more
 * TextViews. inflate builds the view tree and forwards the root to bind. bind resolves eighteen
 * ids in a fixed order and either returns the holder or throws a NullPointerException naming the
 * first id it did not find. The holder keeps no other state, so it can be rebuilt from the same
 * root by calling bind again.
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
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/**
 * Each field type must equal the class the layout declares for that id, because findViewById's
 * generic result is cast on assignment in bind; a mismatch throws ClassCastException there.
 */
public final class ActivityWlecgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivAIAnalysis;

  @NonNull
  public final ImageView ivECG;

  @NonNull
  public final ImageView ivStressIndexAnalysis;

  @NonNull
  public final ImageView ivTypeAnalysis;

  /**
   * Holds the nested binding built from the view with id topLL, not the view itself; reach its
   * children through this binding.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvANS;

  @NonNull
  public final TextView tvANSMore;

  @NonNull
  public final TextView tvANSRisk;

  @NonNull
  public final TextView tvHVMore;

  @NonNull
  public final TextView tvHeartMore;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvRMSSD;

  @NonNull
  public final TextView tvRMSSDMore;

  @NonNull
  public final TextView tvRMSSDRisk;

  @NonNull
  public final TextView tvRisk;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind after every argument has been null-checked. Thirteen
   * parameters are TextViews and four are ImageViews, so the argument order in bind must match
   * this list exactly; swapping two of the same type would compile and silently bind the wrong
   * views.
   */
  private ActivityWlecgDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivAIAnalysis, @NonNull ImageView ivECG,
      @NonNull ImageView ivStressIndexAnalysis, @NonNull ImageView ivTypeAnalysis,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvANS, @NonNull TextView tvANSMore,
      @NonNull TextView tvANSRisk, @NonNull TextView tvHVMore, @NonNull TextView tvHeartMore,
      @NonNull TextView tvHeartRate, @NonNull TextView tvLook, @NonNull TextView tvRMSSD,
      @NonNull TextView tvRMSSDMore, @NonNull TextView tvRMSSDRisk, @NonNull TextView tvRisk,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivAIAnalysis = ivAIAnalysis;
    this.ivECG = ivECG;
    this.ivStressIndexAnalysis = ivStressIndexAnalysis;
    this.ivTypeAnalysis = ivTypeAnalysis;
    this.topLL = topLL;
    this.tvANS = tvANS;
    this.tvANSMore = tvANSMore;
    this.tvANSRisk = tvANSRisk;
    this.tvHVMore = tvHVMore;
    this.tvHeartMore = tvHeartMore;
    this.tvHeartRate = tvHeartRate;
    this.tvLook = tvLook;
    this.tvRMSSD = tvRMSSD;
    this.tvRMSSDMore = tvRMSSDMore;
    this.tvRMSSDRisk = tvRMSSDRisk;
    this.tvRisk = tvRisk;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWlecgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWlecgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching LayoutParams for the root, but attaching is left
    // to the addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wlecg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWlecgDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the missing view's id
    // and the exception names it. Order decides which view is reported: with tvRMSSD and tvTime
    // both absent, the message names tvRMSSD, because it is searched first.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivAIAnalysis;
      ImageView ivAIAnalysis = rootView.findViewById(id);
      if (ivAIAnalysis == null) {
        break missingId;
      }

      id = R.id.ivECG;
      ImageView ivECG = rootView.findViewById(id);
      if (ivECG == null) {
        break missingId;
      }

      id = R.id.ivStressIndexAnalysis;
      ImageView ivStressIndexAnalysis = rootView.findViewById(id);
      if (ivStressIndexAnalysis == null) {
        break missingId;
      }

      id = R.id.ivTypeAnalysis;
      ImageView ivTypeAnalysis = rootView.findViewById(id);
      if (ivTypeAnalysis == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Fetched as a plain View and null-checked before TitleViewBinding.bind, so a missing topLL
      // is reported by its id below.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvANS;
      TextView tvANS = rootView.findViewById(id);
      if (tvANS == null) {
        break missingId;
      }

      id = R.id.tvANSMore;
      TextView tvANSMore = rootView.findViewById(id);
      if (tvANSMore == null) {
        break missingId;
      }

      id = R.id.tvANSRisk;
      TextView tvANSRisk = rootView.findViewById(id);
      if (tvANSRisk == null) {
        break missingId;
      }

      id = R.id.tvHVMore;
      TextView tvHVMore = rootView.findViewById(id);
      if (tvHVMore == null) {
        break missingId;
      }

      id = R.id.tvHeartMore;
      TextView tvHeartMore = rootView.findViewById(id);
      if (tvHeartMore == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = rootView.findViewById(id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvRMSSD;
      TextView tvRMSSD = rootView.findViewById(id);
      if (tvRMSSD == null) {
        break missingId;
      }

      id = R.id.tvRMSSDMore;
      TextView tvRMSSDMore = rootView.findViewById(id);
      if (tvRMSSDMore == null) {
        break missingId;
      }

      id = R.id.tvRMSSDRisk;
      TextView tvRMSSDRisk = rootView.findViewById(id);
      if (tvRMSSDRisk == null) {
        break missingId;
      }

      id = R.id.tvRisk;
      TextView tvRisk = rootView.findViewById(id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all eighteen lookups have succeeded.
      return new ActivityWlecgDetailBinding((LinearLayout) rootView, btnNext, ivAIAnalysis, ivECG,
          ivStressIndexAnalysis, ivTypeAnalysis, binding_topLL, tvANS, tvANSMore, tvANSRisk,
          tvHVMore, tvHeartMore, tvHeartRate, tvLook, tvRMSSD, tvRMSSDMore, tvRMSSDRisk, tvRisk,
          tvTime);
    }
    // getResourceName turns the numeric id into its resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
