/*
 * Binds the activity_exception_data_list layout to typed final fields, with inflate creating the
 * tree and bind pulling each view out of it. registerFllayout is not searched for: bind treats the
 * root itself as that view, so the field and getRoot return the same object. The other views are
 * required in a fixed order, including a SmartRefreshLayout from a library and a nested
 * TitleViewBinding for topLL. The first absent id is named in a NullPointerException.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityExceptionDataListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView dataExceptionListRV;

  public final ConstraintLayout numsCL;

  /**
   * Always the same object as rootView, since bind casts the root to fill it instead of looking up
   * an id.
   */
  public final LinearLayout registerFllayout;

  /**
   * Typed as the library's SmartRefreshLayout, so the view under id smartRefreshLayout must be of
   * that class.
   */
  public final SmartRefreshLayout smartRefreshLayout;

  public final TitleViewBinding topLL;

  public final TextView tvDataTime;

  public final TextView tvExceptionTimes;

  public final TextView tvExceptionTitle;

  public final TextView tvHighData;

  public final TextView tvLowData;

  public final TextView tvTempData;

  private ActivityExceptionDataListBinding(LinearLayout rootView,
      RecyclerView dataExceptionListRV, ConstraintLayout numsCL,
      LinearLayout registerFllayout, SmartRefreshLayout smartRefreshLayout,
      TitleViewBinding topLL, TextView tvDataTime,
      TextView tvExceptionTimes, TextView tvExceptionTitle,
      TextView tvHighData, TextView tvLowData, TextView tvTempData) {
    this.rootView = rootView;
    this.dataExceptionListRV = dataExceptionListRV;
    this.numsCL = numsCL;
    this.registerFllayout = registerFllayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topLL = topLL;
    this.tvDataTime = tvDataTime;
    this.tvExceptionTimes = tvExceptionTimes;
    this.tvExceptionTitle = tvExceptionTitle;
    this.tvHighData = tvHighData;
    this.tvLowData = tvLowData;
    this.tvTempData = tvTempData;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent to build layout params against.
   */
  public static ActivityExceptionDataListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityExceptionDataListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; parent only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.activity_exception_data_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityExceptionDataListBinding bind(View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so a break carries the id of the view that was null. If
    // tvHighData is absent, the message names tvHighData, and tvLowData and tvTempData are never
    // looked up.
    missingId: {
      id = R.id.dataExceptionListRV;
      RecyclerView dataExceptionListRV = rootView.findViewById(id);
      if (dataExceptionListRV == null) {
        break missingId;
      }

      id = R.id.numsCL;
      ConstraintLayout numsCL = rootView.findViewById(id);
      if (numsCL == null) {
        break missingId;
      }

      // No lookup and no change to id here; the cast throws ClassCastException at once if the root
      // is not a LinearLayout, before the views after it are checked.
      LinearLayout registerFllayout = (LinearLayout) rootView;

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The TitleViewBinding, not the View, is what the topLL field keeps.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvDataTime;
      TextView tvDataTime = rootView.findViewById(id);
      if (tvDataTime == null) {
        break missingId;
      }

      id = R.id.tvExceptionTimes;
      TextView tvExceptionTimes = rootView.findViewById(id);
      if (tvExceptionTimes == null) {
        break missingId;
      }

      id = R.id.tvExceptionTitle;
      TextView tvExceptionTitle = rootView.findViewById(id);
      if (tvExceptionTitle == null) {
        break missingId;
      }

      id = R.id.tvHighData;
      TextView tvHighData = rootView.findViewById(id);
      if (tvHighData == null) {
        break missingId;
      }

      id = R.id.tvLowData;
      TextView tvLowData = rootView.findViewById(id);
      if (tvLowData == null) {
        break missingId;
      }

      id = R.id.tvTempData;
      TextView tvTempData = rootView.findViewById(id);
      if (tvTempData == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object already stored in
      // registerFllayout.
      return new ActivityExceptionDataListBinding((LinearLayout) rootView, dataExceptionListRV,
          numsCL, registerFllayout, smartRefreshLayout, binding_topLL, tvDataTime, tvExceptionTimes,
          tvExceptionTitle, tvHighData, tvLowData, tvTempData);
    }
    // Converts the last id set into its resource name so the exception text identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
