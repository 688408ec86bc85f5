/*
 * Binds the activity_test_ble layout to typed references for six buttons, three edit fields and
 * three text views. inflate builds the view tree and passes its root to bind. bind finds each
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * resolve. Only a fully resolved set of twelve views becomes a binding object, so every field can
 * be used without a null check. getRoot hands back the FrameLayout that all of the views were
 * found under.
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

public final class ActivityTestBleBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; the child fields below are all descendants of this
   * view, since findViewById searches only the root and its subtree.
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

  @NonNull
  public final TextView content;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edCode1;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final TextView tvBssid;

  @NonNull
  public final TextView tvConnecting;

  /**
   * Private so that instances come only from bind, which guarantees that each argument is non-null
   * before this runs.
   */
  private ActivityTestBleBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConnected, @NonNull Button btnLink, @NonNull Button btnSend,
      @NonNull Button btnSend2, @NonNull Button btnTiWen, @NonNull TextView content,
      @NonNull EditText edCode, @NonNull EditText edCode1, @NonNull EditText edPassWord,
      @NonNull TextView tvBssid, @NonNull TextView tvConnecting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnected = btnConnected;
    this.btnLink = btnLink;
    this.btnSend = btnSend;
    this.btnSend2 = btnSend2;
    this.btnTiWen = btnTiWen;
    this.content = content;
    this.edCode = edCode;
    this.edCode1 = edCode1;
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
  public static ActivityTestBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: a null parent and no attach, leaving the root free for the caller to
    // place, as with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the flag is handled by the explicit addView
    // below so the returned binding wraps the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_test_ble, parent, false);
    // attachToParent=true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit: each null check breaks to the same error
    // code, which reads the last id that was assigned.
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

      // A view whose id is simply content is still found under this root, because findViewById
      // searches only within rootView.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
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

      // All twelve lookups succeeded at this point; the FrameLayout cast sets the rule that the
      // layout's root element must be a FrameLayout.
      return new ActivityTestBleBinding((FrameLayout) rootView, btnCancel, btnConnected, btnLink,
          btnSend, btnSend2, btnTiWen, content, edCode, edCode1, edPassWord, tvBssid, tvConnecting);
    }
    // Example: with every view present except edCode1, the ten earlier lookups pass, id is set to
    // R.id.edCode1 and the break lands here, so the message names edCode1 and not any later view
    // such as edPassWord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
