/*
 * Finds fifteen widgets in one inflated layout by their IDs and keeps them in final fields,
 * together with the root scroll container. Callers either use an inflate overload, which inflates
 * the layout resource and then calls bind, or call bind on a view tree they already hold. Every
 * path ends in the private constructor, which only stores what bind found. bind checks the IDs in
 * a fixed order and throws on the first one absent, so a returned instance never carries a null
 * widget.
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

import com.melrirex.medisana.R;

/**
 * A view binding class for the view layout activity_test_bpw_watch.xml.
 */
public final class ActivityTestBpwWatchBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, kept so getRoot can return it. bind casts it, so
   * the layout's top element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnBattery;

  @NonNull
  public final Button btnBo;

  @NonNull
  public final Button btnBp;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnHR;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSleep;

  @NonNull
  public final Button btnStep;

  @NonNull
  public final Button btnTime;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTranContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTestBpwWatchBinding(@NonNull NestedScrollView rootView, @NonNull Button btnBattery,
      @NonNull Button btnBo, @NonNull Button btnBp, @NonNull Button btnCancel,
      @NonNull Button btnConnected, @NonNull Button btnHR, @NonNull Button btnLink,
      @NonNull Button btnSearch, @NonNull Button btnSleep, @NonNull Button btnStep,
      @NonNull Button btnTime, @NonNull TextView tvConnectStatus, @NonNull TextView tvContent,
      @NonNull TextView tvDeviceName, @NonNull TextView tvTranContent) {
    this.rootView = rootView;
    this.btnBattery = btnBattery;
    this.btnBo = btnBo;
    this.btnBp = btnBp;
    this.btnCancel = btnCancel;
    this.btnConnected = btnConnected;
    this.btnHR = btnHR;
    this.btnLink = btnLink;
    this.btnSearch = btnSearch;
    this.btnSleep = btnSleep;
    this.btnStep = btnStep;
    this.btnTime = btnTime;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTestBpwWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBpwWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater uses parent only to build layout params. Attaching
    // happens below through addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_test_bpw_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a freshly inflated root or one set up elsewhere, as long as it is the top of this
   * layout. findViewById searches rootView itself and all its descendants.
   */
  @NonNull
  public static ActivityTestBpwWatchBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming exactly the view that failed. Reaching the return means all fifteen were found.
    missingId: {
      id = R.id.btnBattery;
      Button btnBattery = rootView.findViewById(id);
      if (btnBattery == null) {
        break missingId;
      }

      // For example, if btnBattery is found but btnBo is not, id is R.id.btnBo at the break and
      // the error names btnBo. Later IDs are never checked, so only the first missing view is
      // reported.
      id = R.id.btnBo;
      Button btnBo = rootView.findViewById(id);
      if (btnBo == null) {
        break missingId;
      }

      id = R.id.btnBp;
      Button btnBp = rootView.findViewById(id);
      if (btnBp == null) {
        break missingId;
      }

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

      id = R.id.btnHR;
      Button btnHR = rootView.findViewById(id);
      if (btnHR == null) {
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

      id = R.id.btnSleep;
      Button btnSleep = rootView.findViewById(id);
      if (btnSleep == null) {
        break missingId;
      }

      id = R.id.btnStep;
      Button btnStep = rootView.findViewById(id);
      if (btnStep == null) {
        break missingId;
      }

      id = R.id.btnTime;
      Button btnTime = rootView.findViewById(id);
      if (btnTime == null) {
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

      id = R.id.tv_tran_content;
      TextView tvTranContent = rootView.findViewById(id);
      if (tvTranContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, even when every
      // child was found.
      return new ActivityTestBpwWatchBinding((NestedScrollView) rootView, btnBattery, btnBo, btnBp,
          btnCancel, btnConnected, btnHR, btnLink, btnSearch, btnSleep, btnStep, btnTime,
          tvConnectStatus, tvContent, tvDeviceName, tvTranContent);
    }
    // getResourceName turns the integer ID back into its full resource name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
