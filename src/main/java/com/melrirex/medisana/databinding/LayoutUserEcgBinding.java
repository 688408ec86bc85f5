/*
 * Gives final, typed references to the views of R.layout.layout_user_ecg so callers can read and
 * fill them without their own lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required view by ID in a fixed order, then either builds the binding
 * through the private constructor or throws on the first view it cannot find. Fields never change
 * after construction, and getRoot returns the same ConstraintLayout that registerFllayout holds.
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

/**
 * Every field is final and set once in the constructor, so a binding reflects only the tree it was
 * bound to and must be rebuilt if that tree is inflated again.
 */
public final class LayoutUserEcgBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object here and as
   * registerFllayout, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout RHCL;

  @NonNull
  public final LinearLayout completeReportLL;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout dataLL;

  @NonNull
  public final LinearLayout ecgDataLL;

  @NonNull
  public final View greenLine;

  @NonNull
  public final ImageView ivHRPic;

  @NonNull
  public final ImageView ivHRPicDetial;

  @NonNull
  public final ImageView ivHead;

  /**
   * Not found by ID: bind takes it from the root by a cast, so this field can never cause the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final TextView tvAlertDialogName;

  @NonNull
  public final TextView tvAlertDialogSex;

  @NonNull
  public final TextView tvAvgHR;

  @NonNull
  public final TextView tvAvgHRhelp;

  @NonNull
  public final TextView tvAvgRR;

  @NonNull
  public final TextView tvAvgRRhelp;

  @NonNull
  public final TextView tvFastHr;

  @NonNull
  public final TextView tvHRAge;

  @NonNull
  public final TextView tvHRheight;

  @NonNull
  public final TextView tvHrBottom;

  @NonNull
  public final TextView tvHrTimes;

  @NonNull
  public final TextView tvHrTitle;

  @NonNull
  public final TextView tvHrTitleTop;

  @NonNull
  public final TextView tvMaxRR;

  @NonNull
  public final TextView tvMinRR;

  @NonNull
  public final TextView tvSDNN;

  @NonNull
  public final TextView tvSDNNhelp;

  @NonNull
  public final TextView tvSlowHr;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance; the arguments are stored without checks
   * because bind has already rejected every null lookup before calling this.
   */
  private LayoutUserEcgBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout RHCL,
      @NonNull LinearLayout completeReportLL, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout dataLL, @NonNull LinearLayout ecgDataLL, @NonNull View greenLine,
      @NonNull ImageView ivHRPic, @NonNull ImageView ivHRPicDetial, @NonNull ImageView ivHead,
      @NonNull ConstraintLayout registerFllayout, @NonNull TextView tvAlertDialogName,
      @NonNull TextView tvAlertDialogSex, @NonNull TextView tvAvgHR, @NonNull TextView tvAvgHRhelp,
      @NonNull TextView tvAvgRR, @NonNull TextView tvAvgRRhelp, @NonNull TextView tvFastHr,
      @NonNull TextView tvHRAge, @NonNull TextView tvHRheight, @NonNull TextView tvHrBottom,
      @NonNull TextView tvHrTimes, @NonNull TextView tvHrTitle, @NonNull TextView tvHrTitleTop,
      @NonNull TextView tvMaxRR, @NonNull TextView tvMinRR, @NonNull TextView tvSDNN,
      @NonNull TextView tvSDNNhelp, @NonNull TextView tvSlowHr, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.RHCL = RHCL;
    this.completeReportLL = completeReportLL;
    this.constraintLayout = constraintLayout;
    this.dataLL = dataLL;
    this.ecgDataLL = ecgDataLL;
    this.greenLine = greenLine;
    this.ivHRPic = ivHRPic;
    this.ivHRPicDetial = ivHRPicDetial;
    this.ivHead = ivHead;
    this.registerFllayout = registerFllayout;
    this.tvAlertDialogName = tvAlertDialogName;
    this.tvAlertDialogSex = tvAlertDialogSex;
    this.tvAvgHR = tvAvgHR;
    this.tvAvgHRhelp = tvAvgHRhelp;
    this.tvAvgRR = tvAvgRR;
    this.tvAvgRRhelp = tvAvgRRhelp;
    this.tvFastHr = tvFastHr;
    this.tvHRAge = tvHRAge;
    this.tvHRheight = tvHRheight;
    this.tvHrBottom = tvHrBottom;
    this.tvHrTimes = tvHrTimes;
    this.tvHrTitle = tvHrTitle;
    this.tvHrTitleTop = tvHrTitleTop;
    this.tvMaxRR = tvMaxRR;
    this.tvMinRR = tvMinRR;
    this.tvSDNN = tvSDNN;
    this.tvSDNNhelp = tvSDNNhelp;
    this.tvSlowHr = tvSlowHr;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the object bind received, cast to ConstraintLayout; callers attach or show this view,
   * not any of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent from which to build layout params for
   * the root, and the caller must attach getRoot itself.
   */
  @NonNull
  public static LayoutUserEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is always inflated unattached and then added by hand when asked. Passing parent still
   * lets the inflater build fitting layout params. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static LayoutUserEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, which is the view bind
    // needs to cast and search.
    View root = inflater.inflate(R.layout.layout_user_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs under rootView one at a time. Each step writes the ID into id before
   * the lookup, so when a lookup returns null the break leaves id naming exactly that view.
   * Example: if every view down to ivHead exists but tv_alert_dialog_name does not, id holds
   * R.id.tv_alert_dialog_name and the exception names that resource.
   */
  @NonNull
  public static LayoutUserEcgBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labeled block, skips the constructor call and falls through to the
    // error path; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.RHCL;
      // findViewById returns null when no view in the tree has the ID, the only case handled here;
      // a view of another class would instead fail the implicit cast to the declared type.
      ConstraintLayout RHCL = rootView.findViewById(id);
      if (RHCL == null) {
        break missingId;
      }

      id = R.id.completeReportLL;
      LinearLayout completeReportLL = rootView.findViewById(id);
      if (completeReportLL == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dataLL;
      LinearLayout dataLL = rootView.findViewById(id);
      if (dataLL == null) {
        break missingId;
      }

      id = R.id.ecgDataLL;
      LinearLayout ecgDataLL = rootView.findViewById(id);
      if (ecgDataLL == null) {
        break missingId;
      }

      id = R.id.greenLine;
      View greenLine = rootView.findViewById(id);
      if (greenLine == null) {
        break missingId;
      }

      id = R.id.ivHRPic;
      ImageView ivHRPic = rootView.findViewById(id);
      if (ivHRPic == null) {
        break missingId;
      }

      id = R.id.ivHRPicDetial;
      ImageView ivHRPicDetial = rootView.findViewById(id);
      if (ivHRPicDetial == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // A ClassCastException, not the missing-view exception, is thrown here if the view passed in
      // is not a ConstraintLayout. id is left unchanged, still holding R.id.ivHead, which was
      // found.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.tv_alert_dialog_name;
      TextView tvAlertDialogName = rootView.findViewById(id);
      if (tvAlertDialogName == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_sex;
      TextView tvAlertDialogSex = rootView.findViewById(id);
      if (tvAlertDialogSex == null) {
        break missingId;
      }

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

      id = R.id.tvFastHr;
      TextView tvFastHr = rootView.findViewById(id);
      if (tvFastHr == null) {
        break missingId;
      }

      id = R.id.tvHRAge;
      TextView tvHRAge = rootView.findViewById(id);
      if (tvHRAge == null) {
        break missingId;
      }

      id = R.id.tvHRheight;
      TextView tvHRheight = rootView.findViewById(id);
      if (tvHRheight == null) {
        break missingId;
      }

      id = R.id.tvHrBottom;
      TextView tvHrBottom = rootView.findViewById(id);
      if (tvHrBottom == null) {
        break missingId;
      }

      id = R.id.tvHrTimes;
      TextView tvHrTimes = rootView.findViewById(id);
      if (tvHrTimes == null) {
        break missingId;
      }

      id = R.id.tvHrTitle;
      TextView tvHrTitle = rootView.findViewById(id);
      if (tvHrTitle == null) {
        break missingId;
      }

      id = R.id.tvHrTitleTop;
      TextView tvHrTitleTop = rootView.findViewById(id);
      if (tvHrTitleTop == null) {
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

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // registerFllayout is passed twice, first as the binding's root and then as its own field.
      return new LayoutUserEcgBinding(registerFllayout, RHCL, completeReportLL, constraintLayout,
          dataLL, ecgDataLL, greenLine, ivHRPic, ivHRPicDetial, ivHead, registerFllayout,
          tvAlertDialogName, tvAlertDialogSex, tvAvgHR, tvAvgHRhelp, tvAvgRR, tvAvgRRhelp,
          tvFastHr, tvHRAge, tvHRheight, tvHrBottom, tvHrTimes, tvHrTitle, tvHrTitleTop, tvMaxRR,
          tvMinRR, tvSDNN, tvSDNNhelp, tvSlowHr, tvTime, tvTitle);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces before any binding exists, as a NullPointerException with the resource
    // name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
