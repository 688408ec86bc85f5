/*
 * Binds the activity_devices_bind_to_wifi layout to typed, non-null fields. The layout is a
 * ScrollView tree with two EditTexts, two RadioButtons, an ImageView, five TextViews and a nested
 * TitleViewBinding. Calls to either inflate method create the tree and hand it to bind, which can
 * also take a tree inflated elsewhere. bind resolves children by ID one after another, throws at
 * the first absent one, and only when none is absent constructs the instance through the private
 * constructor. The root must be a ScrollView, since bind casts it.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDevicesBindToWifiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edWifiName;

  @NonNull
  public final EditText edWifiPwd;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final RadioButton rbGB;

  @NonNull
  public final RadioButton rbZB;

  /**
   * Always the root ScrollView itself, because bind fills it by a cast rather than a lookup.
   */
  @NonNull
  public final ScrollView registerFllayout;

  /**
   * Nested binding created by TitleViewBinding.bind from the view found under the topLL ID.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvTopOne;

  @NonNull
  public final TextView tvTopOneText;

  @NonNull
  public final TextView tvTopTwo;

  @NonNull
  public final TextView tvWifiName;

  private ActivityDevicesBindToWifiBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnNext, @NonNull EditText edWifiName, @NonNull EditText edWifiPwd,
      @NonNull ImageView ivOne, @NonNull RadioButton rbGB, @NonNull RadioButton rbZB,
      @NonNull ScrollView registerFllayout, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvTopOne, @NonNull TextView tvTopOneText, @NonNull TextView tvTopTwo,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edWifiName = edWifiName;
    this.edWifiPwd = edWifiPwd;
    this.ivOne = ivOne;
    this.rbGB = rbGB;
    this.rbZB = rbZB;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
    this.tvTopOne = tvTopOne;
    this.tvTopOneText = tvTopOneText;
    this.tvTopTwo = tvTopTwo;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBindToWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBindToWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent to build layout parameters, and the addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_devices_bind_to_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBindToWifiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edWifiName;
      EditText edWifiName = rootView.findViewById(id);
      if (edWifiName == null) {
        break missingId;
      }

      id = R.id.edWifiPwd;
      EditText edWifiPwd = rootView.findViewById(id);
      if (edWifiPwd == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.rbGB;
      RadioButton rbGB = rootView.findViewById(id);
      if (rbGB == null) {
        break missingId;
      }

      id = R.id.rbZB;
      RadioButton rbZB = rootView.findViewById(id);
      if (rbZB == null) {
        break missingId;
      }

      // Taken by casting the root, so id keeps R.id.rbZB and nothing needs a null check. A root of
      // another type throws ClassCastException here.
      ScrollView registerFllayout = (ScrollView) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvTopOne;
      TextView tvTopOne = rootView.findViewById(id);
      if (tvTopOne == null) {
        break missingId;
      }

      id = R.id.tvTopOneText;
      TextView tvTopOneText = rootView.findViewById(id);
      if (tvTopOneText == null) {
        break missingId;
      }

      id = R.id.tvTopTwo;
      TextView tvTopTwo = rootView.findViewById(id);
      if (tvTopTwo == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. rootView goes in twice, as the root and
      // as registerFllayout.
      return new ActivityDevicesBindToWifiBinding((ScrollView) rootView, btnNext, edWifiName,
          edWifiPwd, ivOne, rbGB, rbZB, registerFllayout, binding_topLL, tvTopOne, tvTopOneText,
          tvTopTwo, tvWifiName);
    }
    // Only a break gets here, with id naming the view that was not found. For instance, if both
    // EditTexts are present but ivOne is not, id is R.id.ivOne and the message ends with its
    // package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
