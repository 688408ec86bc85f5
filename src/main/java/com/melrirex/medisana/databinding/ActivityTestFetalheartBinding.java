/*
 * Looks up fourteen views of one layout by ID, among them nine buttons, a chart, a SeekBar and
 * three text views, and holds them with the root scroll container. inflate builds the view tree
 * from the layout resource and passes it to bind; bind can also be called on a tree inflated
 * elsewhere. bind verifies each ID in turn and hands the results to the private constructor, which
 * only stores them. Several IDs use underscores while their fields use camel case, so the field
 * name does not always match the ID in the layout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;

/**
 * A view binding class for the view layout activity_test_fetalheart.xml.
 */
public final class ActivityTestFetalheartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to NestedScrollView before storing it
   * here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnEndMeasure;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnPermission;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnStartMeasure;

  @NonNull
  public final Button btnTiWen;

  /**
   * bind assigns the found view to this type, so the view with ID chart must be a
   * LineChartInViewPager or a subclass, otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final LineChartInViewPager chart;

  @NonNull
  public final SeekBar sk;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of these fields is ever null.
   */
  private ActivityTestFetalheartBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnConnected, @NonNull Button btnDownload,
      @NonNull Button btnEndMeasure, @NonNull Button btnLink, @NonNull Button btnPermission,
      @NonNull Button btnSend, @NonNull Button btnStartMeasure, @NonNull Button btnTiWen,
      @NonNull LineChartInViewPager chart, @NonNull SeekBar sk, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvContent, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnected = btnConnected;
    this.btnDownload = btnDownload;
    this.btnEndMeasure = btnEndMeasure;
    this.btnLink = btnLink;
    this.btnPermission = btnPermission;
    this.btnSend = btnSend;
    this.btnStartMeasure = btnStartMeasure;
    this.btnTiWen = btnTiWen;
    this.chart = chart;
    this.sk = sk;
    this.tvConnectStatus = tvConnectStatus;
    this.tvContent = tvContent;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestFetalheartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestFetalheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout params; the following addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_fetalheart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required ID, in the order the fields are
   * declared.
   */
  @NonNull
  public static ActivityTestFetalheartBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // The labelled block gives every failed lookup one shared exit: break skips the return and
    // falls through to the throw, with id still holding the last ID tried.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConnected;
      Button btnConnected = rootView.findViewById(id);
      if (btnConnected == null) {
        break missingId;
      }

      // The ID is btn_download, while the field is btnDownload. A missing view here is reported
      // under btn_download, the ID's own name.
      id = R.id.btn_download;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnEndMeasure;
      Button btnEndMeasure = rootView.findViewById(id);
      if (btnEndMeasure == null) {
        break missingId;
      }

      id = R.id.btnLink;
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btnPermission;
      Button btnPermission = rootView.findViewById(id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnStartMeasure;
      Button btnStartMeasure = rootView.findViewById(id);
      if (btnStartMeasure == null) {
        break missingId;
      }

      id = R.id.btnTiWen;
      Button btnTiWen = rootView.findViewById(id);
      if (btnTiWen == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChartInViewPager chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.sk;
      SeekBar sk = rootView.findViewById(id);
      if (sk == null) {
        break missingId;
      }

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

      // The order of arguments must match the constructor's parameter order exactly, because
      // several share the Button type and a swap would still compile.
      return new ActivityTestFetalheartBinding((NestedScrollView) rootView, btnCancel, btnConnected,
          btnDownload, btnEndMeasure, btnLink, btnPermission, btnSend, btnStartMeasure, btnTiWen,
          chart, sk, tvConnectStatus, tvContent, tvDeviceName);
    }
    // For example, if every button is found but the SeekBar is not, id is R.id.sk here and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
