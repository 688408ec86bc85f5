/*
 * Binds the activity_sleepmonitor_report_description layout to typed fields: the LinearLayout
 * root, fourteen plain child views, and one nested TitleViewBinding. The root is also exposed a
 * second time as clInfoLayout. bind takes the root itself as clInfoLayout first, then resolves
 * each other child by id in a fixed order. It stops at the first absent view with a
 * NullPointerException naming its resource. The inflate overloads produce the root and feed it to
 * bind, so getRoot and clInfoLayout return the same LinearLayout instance.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivitySleepmonitorReportDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here without any lookup, so changes made
   * through either reference affect one view.
   */
  @NonNull
  public final LinearLayout clInfoLayout;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final LinearLayout llBottom1;

  @NonNull
  public final LinearLayout llBottom2;

  @NonNull
  public final LinearLayout llReferences;

  /**
   * A nested binding built from the view with id topLL, not that view itself.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHH;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMM;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvReferenceValue;

  @NonNull
  public final TextView tvUnit;

  private ActivitySleepmonitorReportDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clInfoLayout, @NonNull LinearLayout layoutItem1,
      @NonNull LinearLayout layoutItem2, @NonNull LinearLayout llBottom1,
      @NonNull LinearLayout llBottom2, @NonNull LinearLayout llReferences,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvContent, @NonNull TextView tvDescription,
      @NonNull TextView tvHH, @NonNull TextView tvHour, @NonNull TextView tvMM,
      @NonNull TextView tvMinute, @NonNull TextView tvOther, @NonNull TextView tvReferenceValue,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clInfoLayout = clInfoLayout;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.llBottom1 = llBottom1;
    this.llBottom2 = llBottom2;
    this.llReferences = llReferences;
    this.topLL = topLL;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
    this.tvHH = tvHH;
    this.tvHour = tvHour;
    this.tvMM = tvMM;
    this.tvMinute = tvMinute;
    this.tvOther = tvOther;
    this.tvReferenceValue = tvReferenceValue;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepmonitorReportDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepmonitorReportDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching separately keeps the returned view as the
    // layout root, which bind needs for its casts. attachToParent true also requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sleepmonitor_report_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepmonitorReportDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout therefore fails here
      // with ClassCastException, and no id is ever reported as missing.
      LinearLayout clInfoLayout = (LinearLayout) rootView;

      // Field names do not always match ids; for example, ll_bottom1 fills llBottom1 and tv_hour
      // fills tvHour. An id renamed in the layout must be renamed here as well.
      id = R.id.layoutItem1;
      LinearLayout layoutItem1 = rootView.findViewById(id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = R.id.layoutItem2;
      LinearLayout layoutItem2 = rootView.findViewById(id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom1;
      LinearLayout llBottom1 = rootView.findViewById(id);
      if (llBottom1 == null) {
        break missingId;
      }

      id = R.id.ll_bottom2;
      LinearLayout llBottom2 = rootView.findViewById(id);
      if (llBottom2 == null) {
        break missingId;
      }

      id = R.id.ll_references;
      LinearLayout llReferences = rootView.findViewById(id);
      if (llReferences == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Looked up as a plain View because only TitleViewBinding.bind needs its type. A null result
      // still reports R.id.topLL.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Any exception raised by TitleViewBinding.bind propagates from here. In that case the eight
      // TextViews after it are never looked up.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHH;
      TextView tvHH = rootView.findViewById(id);
      if (tvHH == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMM;
      TextView tvMM = rootView.findViewById(id);
      if (tvMM == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvReferenceValue;
      TextView tvReferenceValue = rootView.findViewById(id);
      if (tvReferenceValue == null) {
        break missingId;
      }

      // This is the last lookup: if only tvUnit is absent, all fourteen earlier lookups succeeded
      // and the message names tvUnit.
      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clInfoLayout, matching the
      // assignment at the top of the block.
      return new ActivitySleepmonitorReportDescriptionBinding((LinearLayout) rootView, clInfoLayout,
          layoutItem1, layoutItem2, llBottom1, llBottom2, llReferences, binding_topLL, tvContent,
          tvDescription, tvHH, tvHour, tvMM, tvMinute, tvOther, tvReferenceValue, tvUnit);
    }
    // getResourceName gives the package:type/name form of whichever id was current at the break,
    // so the message points at exactly one resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
