/*
 * Binds the activity_test_http layout to typed fields for eight buttons, three edit fields and two
 * text views. The inflate overloads create the view tree and always finish in bind, which checks
 * each id in declaration order. bind returns a binding only when all thirteen views are present;
 * otherwise it throws a NullPointerException that carries the resource name of the first missing
 * one. The fields are final and set once, so a binding always reflects the view tree it was made
 * from.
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

/**
 * Instances hold direct references to views, so a binding should live no longer than the view tree
 * it was bound to.
 */
public final class ActivityTestHttpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginByCode;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSend2;

  @NonNull
  public final Button btnSetPwd;

  @NonNull
  public final Button btnUserInfo;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvText;

  /**
   * Reached only from bind after every lookup has succeeded, so none of the thirteen view
   * arguments can be null.
   */
  private ActivityTestHttpBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnLoginByCode, @NonNull Button btnLogout, @NonNull Button btnRegister,
      @NonNull Button btnSend, @NonNull Button btnSend2, @NonNull Button btnSetPwd,
      @NonNull Button btnUserInfo, @NonNull EditText edCode, @NonNull EditText edPassWord,
      @NonNull EditText edPhone, @NonNull TextView tvConnecting, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginByCode = btnLoginByCode;
    this.btnLogout = btnLogout;
    this.btnRegister = btnRegister;
    this.btnSend = btnSend;
    this.btnSend2 = btnSend2;
    this.btnSetPwd = btnSetPwd;
    this.btnUserInfo = btnUserInfo;
    this.edCode = edCode;
    this.edPassWord = edPassWord;
    this.edPhone = edPhone;
    this.tvConnecting = tvConnecting;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestHttpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; because no parent is given, the root's layout_ attributes have
    // nothing to resolve against until the root is attached later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestHttpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout root; with true it
    // would return the parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_test_http, parent, false);
    // When the flag is true, the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestHttpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails and breaks out of this block, id
    // still names that view for the error message.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginByCode;
      Button btnLoginByCode = rootView.findViewById(id);
      if (btnLoginByCode == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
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

      id = R.id.btnSetPwd;
      Button btnSetPwd = rootView.findViewById(id);
      if (btnSetPwd == null) {
        break missingId;
      }

      id = R.id.btnUserInfo;
      Button btnUserInfo = rootView.findViewById(id);
      if (btnUserInfo == null) {
        break missingId;
      }

      // Lookup order matters only for error reporting: if both edCode and tvText are missing, the
      // error names edCode, because it is checked first.
      id = R.id.edCode;
      EditText edCode = rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.edPassWord;
      EditText edPassWord = rootView.findViewById(id);
      if (edPassWord == null) {
        break missingId;
      }

      id = R.id.edPhone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      TextView tvConnecting = rootView.findViewById(id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // All thirteen views were found; the cast requires the layout's root element to be a
      // FrameLayout, or ClassCastException is thrown here.
      return new ActivityTestHttpBinding((FrameLayout) rootView, btnLogin, btnLoginByCode, btnLogout,
          btnRegister, btnSend, btnSend2, btnSetPwd, btnUserInfo, edCode, edPassWord, edPhone,
          tvConnecting, tvText);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message points to
    // the exact resource even when several packages define the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
