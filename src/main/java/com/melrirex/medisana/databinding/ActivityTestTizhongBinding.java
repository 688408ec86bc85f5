/*
 * Binds fifteen required views of activity_test_tizhong to typed fields under a FrameLayout root:
 * six buttons, three text inputs, two charts, a RecyclerView and three text views. Either inflate
 * overload inflates the layout detached, attaches it only on request, and calls bind. bind
 * searches the views in a fixed order and keeps the current ID so a failed search can be reported.
 * It calls the private constructor only when every view exists. A missing view surfaces as a
 * NullPointerException with its resource name; a root of the wrong type surfaces as a
 * ClassCastException.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.melrirex.medisana.R;
import com.seeker.luckychart.charts.ECGChartView;

public final class ActivityTestTizhongBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSend2;

  @NonNull
  public final Button btnTiWen;

  /**
   * Typed as ECGChartView so callers can use the chart without casting.
   */
  @NonNull
  public final ECGChartView ecgChart;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edCode1;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final TextView logTextView;

  @NonNull
  public final LineChart mLineChart;

  @NonNull
  public final RecyclerView tizhongRV;

  @NonNull
  public final TextView tvBssid;

  @NonNull
  public final TextView tvConnecting;

  /**
   * Private: instances come only from bind, which checks every argument for null first.
   */
  private ActivityTestTizhongBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConnected, @NonNull Button btnLink, @NonNull Button btnSend,
      @NonNull Button btnSend2, @NonNull Button btnTiWen, @NonNull ECGChartView ecgChart,
      @NonNull EditText edCode, @NonNull EditText edCode1, @NonNull EditText edPassWord,
      @NonNull TextView logTextView, @NonNull LineChart mLineChart,
      @NonNull RecyclerView tizhongRV, @NonNull TextView tvBssid, @NonNull TextView tvConnecting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnected = btnConnected;
    this.btnLink = btnLink;
    this.btnSend = btnSend;
    this.btnSend2 = btnSend2;
    this.btnTiWen = btnTiWen;
    this.ecgChart = ecgChart;
    this.edCode = edCode;
    this.edCode1 = edCode1;
    this.edPassWord = edPassWord;
    this.logTextView = logTextView;
    this.mLineChart = mLineChart;
    this.tizhongRV = tizhongRV;
    this.tvBssid = tvBssid;
    this.tvConnecting = tvConnecting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestTizhongBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTizhongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so attachment happens only in the branch
    // below.
    View root = inflater.inflate(R.layout.activity_test_tizhong, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestTizhongBinding bind(@NonNull View rootView) {
    int id;
    // Every view is required: the first null result breaks out of this block with id still set to
    // that view's ID, skipping the remaining lookups.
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

      id = R.id.btnLink;
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSend2;
      Button btnSend2 = rootView.findViewById(id);
      if (btnSend2 == null) {
        break missingId;
      }

      id = R.id.btnTiWen;
      Button btnTiWen = rootView.findViewById(id);
      if (btnTiWen == null) {
        break missingId;
      }

      // The result is typed by the local variable, so a view with this ID but another class fails
      // with ClassCastException rather than yielding null.
      id = R.id.ecgChart;
      ECGChartView ecgChart = rootView.findViewById(id);
      if (ecgChart == null) {
        break missingId;
      }

      id = R.id.edCode;
      EditText edCode = rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.edCode1;
      EditText edCode1 = rootView.findViewById(id);
      if (edCode1 == null) {
        break missingId;
      }

      id = R.id.edPassWord;
      EditText edPassWord = rootView.findViewById(id);
      if (edPassWord == null) {
        break missingId;
      }

      id = R.id.logTextView;
      TextView logTextView = rootView.findViewById(id);
      if (logTextView == null) {
        break missingId;
      }

      id = R.id.mLineChart;
      LineChart mLineChart = rootView.findViewById(id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.tizhongRV;
      RecyclerView tizhongRV = rootView.findViewById(id);
      if (tizhongRV == null) {
        break missingId;
      }

      id = R.id.tvBssid;
      TextView tvBssid = rootView.findViewById(id);
      if (tvBssid == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      TextView tvConnecting = rootView.findViewById(id);
      if (tvConnecting == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups return non-null; the root cast fails with
      // ClassCastException if the layout's top view is not a FrameLayout.
      return new ActivityTestTizhongBinding((FrameLayout) rootView, btnCancel, btnConnected,
          btnLink, btnSend, btnSend2, btnTiWen, ecgChart, edCode, edCode1, edPassWord, logTextView,
          mLineChart, tizhongRV, tvBssid, tvConnecting);
    }
    // For example, a missing tizhongRV leaves id at R.id.tizhongRV, so the message reads "Missing
    // required view with ID: " followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
