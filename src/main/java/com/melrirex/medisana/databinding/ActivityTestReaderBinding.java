/*
 * Binds nine required views of activity_test_reader (five buttons, a password field, an image and
 * two text views) to public final fields under a FrameLayout root. inflate builds the tree with
 * LayoutInflater and passes the root to bind. bind looks the views up in declaration order and
 * constructs the binding only after all nine are found. The first missing view stops binding with
 * a NullPointerException carrying its resource name.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityTestReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnDisConnected;

  @NonNull
  public final Button btnGetIdCard;

  @NonNull
  public final Button btnJieKou;

  @NonNull
  public final Button btnWeb;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final ImageView mImgview;

  @NonNull
  public final TextView tvBssid;

  @NonNull
  public final TextView tvInfo;

  private ActivityTestReaderBinding(@NonNull FrameLayout rootView, @NonNull Button btnConnected,
      @NonNull Button btnDisConnected, @NonNull Button btnGetIdCard, @NonNull Button btnJieKou,
      @NonNull Button btnWeb, @NonNull EditText edPassWord, @NonNull ImageView mImgview,
      @NonNull TextView tvBssid, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnConnected = btnConnected;
    this.btnDisConnected = btnDisConnected;
    this.btnGetIdCard = btnGetIdCard;
    this.btnJieKou = btnJieKou;
    this.btnWeb = btnWeb;
    this.edPassWord = edPassWord;
    this.mImgview = mImgview;
    this.tvBssid = tvBssid;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout params here, since attachment is false.
    View root = inflater.inflate(R.layout.activity_test_reader, parent, false);
    // Requires a non-null parent when true; the inflated root is appended as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestReaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.btnConnected;
      Button btnConnected = rootView.findViewById(id);
      if (btnConnected == null) {
        break missingId;
      }

      id = R.id.btnDisConnected;
      Button btnDisConnected = rootView.findViewById(id);
      if (btnDisConnected == null) {
        break missingId;
      }

      id = R.id.btnGetIdCard;
      Button btnGetIdCard = rootView.findViewById(id);
      if (btnGetIdCard == null) {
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

      id = R.id.m_imgview;
      ImageView mImgview = rootView.findViewById(id);
      if (mImgview == null) {
        break missingId;
      }

      id = R.id.tvBssid;
      TextView tvBssid = rootView.findViewById(id);
      if (tvBssid == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityTestReaderBinding((FrameLayout) rootView, btnConnected, btnDisConnected,
          btnGetIdCard, btnJieKou, btnWeb, edPassWord, mImgview, tvBssid, tvInfo);
    }
    // For example, if tvInfo is missing, id still holds R.id.tvInfo and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
