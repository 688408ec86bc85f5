/*
 * Binds the login screen under a FrameLayout root. It holds user and password EditText fields, a
 * CheckBox, the login button and five TextViews. Both inflate overloads inflate
 * R.layout.activity_login and delegate to bind. bind resolves the children by ID in a fixed order
 * and throws for the first one missing. loginFllayout is not looked up at all: it is the root
 * itself.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/**
 * 登录
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final EditText etLoginUser;

  /**
   * Refers to the same object as rootView, because bind sets both from the root view.
   */
  @NonNull
  public final FrameLayout loginFllayout;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUserXy;

  @NonNull
  public final TextView tvUserYinSi;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogin,
      @NonNull CheckBox cbCheck, @NonNull EditText etLoginPwd, @NonNull EditText etLoginUser,
      @NonNull FrameLayout loginFllayout, @NonNull TextView tvBottomText, @NonNull TextView tvCode,
      @NonNull TextView tvRegister, @NonNull TextView tvUserXy, @NonNull TextView tvUserYinSi) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbCheck = cbCheck;
    this.etLoginPwd = etLoginPwd;
    this.etLoginUser = etLoginUser;
    this.loginFllayout = loginFllayout;
    this.tvBottomText = tvBottomText;
    this.tvCode = tvCode;
    this.tvRegister = tvRegister;
    this.tvUserXy = tvUserXy;
    this.tvUserYinSi = tvUserYinSi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true. That
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Before each findViewById, id is set so that a break from any check reaches the error path
    // with the failing ID. For example, a missing et_login_pwd yields a message naming
    // R.id.et_login_pwd.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbCheck;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_login_pwd;
      EditText etLoginPwd = rootView.findViewById(id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = R.id.et_login_user;
      EditText etLoginUser = rootView.findViewById(id);
      if (etLoginUser == null) {
        break missingId;
      }

      // No lookup or null check is made here, because the root view passed in cannot be absent.
      // The cast requires the root to be a FrameLayout, and id keeps its previous value.
      FrameLayout loginFllayout = (FrameLayout) rootView;

      id = R.id.tvBottomText;
      TextView tvBottomText = rootView.findViewById(id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvUserXy;
      TextView tvUserXy = rootView.findViewById(id);
      if (tvUserXy == null) {
        break missingId;
      }

      id = R.id.tvUserYinSi;
      TextView tvUserYinSi = rootView.findViewById(id);
      if (tvUserYinSi == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and loginFllayout end up as the
      // same FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, btnLogin, cbCheck, etLoginPwd,
          etLoginUser, loginFllayout, tvBottomText, tvCode, tvRegister, tvUserXy, tvUserYinSi);
    }
    // getResourceName turns the integer ID into its full resource name, so the message identifies
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
