/*
 * Holds fourteen views found by ID in one layout: six buttons, a scatter chart, a Spinner, a
 * TemperatureGaugeView and five text views, plus the root scroll container. Both inflate overloads
 * inflate the layout resource and pass the result to bind, which a caller may also use on a tree
 * it already has. bind searches each ID in a fixed order and throws at the first one missing, so
 * every field of a returned instance is set. The private constructor only assigns fields, and
 * getRoot returns the same root that bind received.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.ScatterChart;
import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.TemperatureGaugeView;

/**
 * A view binding class for the view layout activity_test_temperature_t31.xml.
 */
public final class ActivityTestTemperatureT31Binding implements ViewBinding {
  /**
   * bind casts the view it is given to NestedScrollView before storing it, so a layout with
   * another root type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnMqtt;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSendMqtt;

  @NonNull
  public final Button btnUpload;

  /**
   * Typed as MPAndroidChart's ScatterChart, so the view with ID chart must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScatterChart chart;

  @NonNull
  public final Spinner spinnerMin;

  /**
   * bind assigns the view with ID temperature_gauge to this type, so the view in the layout must
   * be a TemperatureGaugeView or a subclass.
   */
  @NonNull
  public final TemperatureGaugeView temperatureGauge;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMqttConnect;

  @NonNull
  public final TextView tvMqttContent;

  /**
   * Private and called only from bind once all lookups have succeeded, so none of these references
   * is null.
   */
  private ActivityTestTemperatureT31Binding(@NonNull NestedScrollView rootView,
      @NonNull Button btnConnected, @NonNull Button btnLink, @NonNull Button btnMqtt,
      @NonNull Button btnSearch, @NonNull Button btnSendMqtt, @NonNull Button btnUpload,
      @NonNull ScatterChart chart, @NonNull Spinner spinnerMin,
      @NonNull TemperatureGaugeView temperatureGauge, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvContent, @NonNull TextView tvDeviceName, @NonNull TextView tvMqttConnect,
      @NonNull TextView tvMqttContent) {
    this.rootView = rootView;
    this.btnConnected = btnConnected;
    this.btnLink = btnLink;
    this.btnMqtt = btnMqtt;
    this.btnSearch = btnSearch;
    this.btnSendMqtt = btnSendMqtt;
    this.btnUpload = btnUpload;
    this.chart = chart;
    this.spinnerMin = spinnerMin;
    this.temperatureGauge = temperatureGauge;
    this.tvConnectStatus = tvConnectStatus;
    this.tvContent = tvContent;
    this.tvDeviceName = tvDeviceName;
    this.tvMqttConnect = tvMqttConnect;
    this.tvMqttContent = tvMqttContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestTemperatureT31Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTemperatureT31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false tells the inflater not to attach the root, while a non-null parent still shapes its
    // layout params. The root is added with addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_temperature_t31, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so the widgets may sit at any depth
   * under the root.
   */
  @NonNull
  public static ActivityTestTemperatureT31Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // id is updated before every lookup and left unchanged on a break, so code after this block
    // always knows which ID was not found.
    missingId: {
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

      id = R.id.btnMqtt;
      Button btnMqtt = rootView.findViewById(id);
      if (btnMqtt == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSendMqtt;
      Button btnSendMqtt = rootView.findViewById(id);
      if (btnSendMqtt == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.chart;
      ScatterChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.spinnerMin;
      Spinner spinnerMin = rootView.findViewById(id);
      if (spinnerMin == null) {
        break missingId;
      }

      // The ID here is temperature_gauge, while the field is temperatureGauge. The error message
      // uses the ID's form, not the field name.
      id = R.id.temperature_gauge;
      TemperatureGaugeView temperatureGauge = rootView.findViewById(id);
      if (temperatureGauge == null) {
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

      // For example, if every view up to tvDeviceName is found but tv_mqtt_connect is not, the
      // break leaves id at R.id.tv_mqtt_connect and tv_mqtt_content is never searched.
      id = R.id.tv_mqtt_connect;
      TextView tvMqttConnect = rootView.findViewById(id);
      if (tvMqttConnect == null) {
        break missingId;
      }

      id = R.id.tv_mqtt_content;
      TextView tvMqttContent = rootView.findViewById(id);
      if (tvMqttContent == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matters because many share
      // the Button or TextView type and a swap would still compile.
      return new ActivityTestTemperatureT31Binding((NestedScrollView) rootView, btnConnected,
          btnLink, btnMqtt, btnSearch, btnSendMqtt, btnUpload, chart, spinnerMin, temperatureGauge,
          tvConnectStatus, tvContent, tvDeviceName, tvMqttConnect, tvMqttContent);
    }
    // The integer ID is turned back into its full resource name so the exception names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
