/*
 * Binds the activity_test layout to typed fields for four buttons, a password field and two text
 * views. inflate creates the view tree and delegates to bind, which resolves each view by id in
 * declaration order. The first id it cannot find aborts binding with a NullPointerException naming
 * that id. After a successful bind every public field is final and non-null, and getRoot returns
 * the layout's root FrameLayout.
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

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnJieKou;

  @NonNull
  public final Button btnWeb;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final TextView tvBssid;

  @NonNull
  public final TextView tvConnecting;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it calls the
   * constructor only after every lookup has succeeded.
   */
  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConnected, @NonNull Button btnJieKou, @NonNull Button btnWeb,
      @NonNull EditText edPassWord, @NonNull TextView tvBssid, @NonNull TextView tvConnecting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnected = btnConnected;
    this.btnJieKou = btnJieKou;
    this.btnWeb = btnWeb;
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
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent is applied separately so that
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one, so a break leaves id
    // pointing at the first view that is absent.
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

      id = R.id.btnJieKou;
      Button btnJieKou = rootView.findViewById(id);
      if (btnJieKou == null) {
        break missingId;
      }

      id = R.id.btnWeb;
      Button btnWeb = rootView.findViewById(id);
      if (btnWeb == null) {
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

      // Reached only when all seven lookups returned non-null views; the root must be a
      // FrameLayout or the cast throws.
      return new ActivityTestBinding((FrameLayout) rootView, btnCancel, btnConnected, btnJieKou,
          btnWeb, edPassWord, tvBssid, tvConnecting);
    }
    // Example: if btnCancel through edPassWord are found but tvBssid is not, id still equals
    // R.id.tvBssid and the message ends with its resource name, for instance one ending in
    // id/tvBssid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
