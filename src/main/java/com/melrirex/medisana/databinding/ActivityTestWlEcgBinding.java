/*
 * Gives typed access to the seven buttons, the scatter chart and the four text views of the
 * activity_test_wl_ecg layout, under a NestedScrollView root. inflate builds the tree and hands it
 * to bind. bind looks up each of the twelve views by ID in a fixed order and builds the holder
 * only when all of them are found. Every public field is final and set once in the private
 * constructor, so the view references cannot be swapped after binding.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.ScatterChart;
import com.melrirex.medisana.R;

public final class ActivityTestWlEcgBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCloseLog;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnCutTime;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSend;

  /**
   * Chart widget from the MPAndroidChart library; like the other fields, it is the instance that
   * lives inside this view tree.
   */
  @NonNull
  public final ScatterChart scChart;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTranContent;

  private ActivityTestWlEcgBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnCloseLog, @NonNull Button btnConnected,
      @NonNull Button btnCutTime, @NonNull Button btnLink, @NonNull Button btnSearch,
      @NonNull Button btnSend, @NonNull ScatterChart scChart, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvContent, @NonNull TextView tvDeviceName,
      @NonNull TextView tvTranContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCloseLog = btnCloseLog;
    this.btnConnected = btnConnected;
    this.btnCutTime = btnCutTime;
    this.btnLink = btnLink;
    this.btnSearch = btnSearch;
    this.btnSend = btnSend;
    this.scChart = scChart;
    this.tvConnectStatus = tvConnectStatus;
    this.tvContent = tvContent;
    this.tvDeviceName = tvDeviceName;
    this.tvTranContent = tvTranContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestWlEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestWlEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
    // params on the root while letting this method decide on attaching; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_test_wl_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestWlEcgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: each lookup stores its ID in id before
    // searching, so a break leaves id pointing at the first view, in the order below, that the
    // tree lacks. If btnCancel and tvContent are both absent, the error names btnCancel's ID.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCloseLog;
      Button btnCloseLog = rootView.findViewById(id);
      if (btnCloseLog == null) {
        break missingId;
      }

      id = R.id.btnConnected;
      Button btnConnected = rootView.findViewById(id);
      if (btnConnected == null) {
        break missingId;
      }

      id = R.id.btnCutTime;
      Button btnCutTime = rootView.findViewById(id);
      if (btnCutTime == null) {
        break missingId;
      }

      id = R.id.btnLink;
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.scChart;
      ScatterChart scChart = rootView.findViewById(id);
      if (scChart == null) {
        break missingId;
      }

      // From here on the IDs use underscores, for example tv_connect_status, while the fields are
      // camel case, so a renamed ID in the layout must be matched here.
      id = R.id.tv_connect_status;
      TextView tvConnectStatus = rootView.findViewById(id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_tran_content;
      TextView tvTranContent = rootView.findViewById(id);
      if (tvTranContent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root of the tree to
      // be a NestedScrollView.
      return new ActivityTestWlEcgBinding((NestedScrollView) rootView, btnCancel, btnCloseLog,
          btnConnected, btnCutTime, btnLink, btnSearch, btnSend, scChart, tvConnectStatus,
          tvContent, tvDeviceName, tvTranContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
