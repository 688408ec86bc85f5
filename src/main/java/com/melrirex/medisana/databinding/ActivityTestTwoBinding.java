/*
 * Binds six required views of activity_test_two (three buttons, a password field and two text
 * views) under a FrameLayout root. inflate produces the tree and delegates to bind, which looks
 * each view up by ID in order. bind throws a NullPointerException naming the first absent view;
 * otherwise it returns a binding holding all six.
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
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityTestTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnTiWen;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final TextView tvBssid;

  @NonNull
  public final TextView tvConnecting;

  /**
   * Private so that the only instances are those bind builds after checking every view.
   */
  private ActivityTestTwoBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConnected, @NonNull Button btnTiWen, @NonNull EditText edPassWord,
      @NonNull TextView tvBssid, @NonNull TextView tvConnecting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnected = btnConnected;
    this.btnTiWen = btnTiWen;
    this.edPassWord = edPassWord;
    this.tvBssid = tvBssid;
    this.tvConnecting = tvConnecting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created without a parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_test_two, parent, false);
    // The caller must supply a non-null parent when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestTwoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the unfound view's ID behind for the
    // error message.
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

      id = R.id.btnTiWen;
      Button btnTiWen = rootView.findViewById(id);
      if (btnTiWen == null) {
        break missingId;
      }

      id = R.id.edPassWord;
      EditText edPassWord = rootView.findViewById(id);
      if (edPassWord == null) {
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

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityTestTwoBinding((FrameLayout) rootView, btnCancel, btnConnected, btnTiWen,
          edPassWord, tvBssid, tvConnecting);
    }
    // Converts the ID back to its resource name; for example, a missing tvConnecting yields a
    // message naming that ID's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
