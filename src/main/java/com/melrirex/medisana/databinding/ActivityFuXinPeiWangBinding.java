/*
 * Gives typed access to the activity_fu_xin_pei_wang layout, whose root is a LinearLayout. inflate
 * creates the tree and calls bind, which resolves five children in a fixed order, wraps the title
 * bar in TitleViewBinding and builds the object only when all five are present; otherwise it
 * throws, naming the first missing id.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/**
 * Binds the activity_fu_xin_pei_wang layout: the title bar, the device name, the Wi-Fi name and
 * password fields and the button that starts provisioning.
 */
public final class ActivityFuXinPeiWangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edWifiName;

  @NonNull
  public final EditText edWifiPwd;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvDeviceName;

  private ActivityFuXinPeiWangBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull EditText edWifiName, @NonNull EditText edWifiPwd,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edWifiName = edWifiName;
    this.edWifiPwd = edWifiPwd;
    this.topLL = topLL;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuXinPeiWangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuXinPeiWangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must not be null,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_fu_xin_pei_wang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuXinPeiWangBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findViewById is generic, so the cast to TextView is implicit: a view with this id but of
      // another class throws ClassCastException rather than the missing-view exception.
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edWifiName;
      EditText edWifiName = rootView.findViewById(id);
      if (edWifiName == null) {
        break missingId;
      }

      // Ids are checked in ASCII order of their names, so when both edWifiPwd and tvDeviceName are
      // absent, the message names edWifiPwd.
      id = R.id.edWifiPwd;
      EditText edWifiPwd = rootView.findViewById(id);
      if (edWifiPwd == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The title bar is kept as its own binding rather than as a raw view, so callers reach its
      // inner views through binding_topLL.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ActivityFuXinPeiWangBinding((LinearLayout) rootView, btnNext, edWifiName,
          edWifiPwd, binding_topLL, tvDeviceName);
    }
    // getResourceName turns the int id into its qualified name, of the form
    // package:id/tvDeviceName, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
