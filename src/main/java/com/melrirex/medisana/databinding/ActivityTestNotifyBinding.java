/*
 * Binds a small layout whose root is a scroll container holding four buttons, exposing each as a
 * final field. Either inflate overload inflates the layout and forwards it to bind, which finds
 * the four buttons by ID and throws naming the first one it cannot find.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/**
 * A view binding class for the view layout activity_test_notify.xml.
 */
public final class ActivityTestNotifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a NestedScrollView, or the cast in bind throws.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNotify;

  @NonNull
  public final Button btnNotifyRing;

  @NonNull
  public final Button btnNotifySetting;

  @NonNull
  public final Button btnNotifyVabirtor;

  private ActivityTestNotifyBinding(@NonNull NestedScrollView rootView, @NonNull Button btnNotify,
      @NonNull Button btnNotifyRing, @NonNull Button btnNotifySetting,
      @NonNull Button btnNotifyVabirtor) {
    this.rootView = rootView;
    this.btnNotify = btnNotify;
    this.btnNotifyRing = btnNotifyRing;
    this.btnNotifySetting = btnNotifySetting;
    this.btnNotifyVabirtor = btnNotifyVabirtor;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root to parent; the next lines add it only
    // on request.
    View root = inflater.inflate(R.layout.activity_test_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestNotifyBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // id always holds the ID most recently searched, so after a break it names the missing view.
    // If btnNotify and btnNotifyRing exist but btnNotifySetting does not, the message names
    // btnNotifySetting and btnNotifyVabirtor is never looked up.
    missingId: {
      id = R.id.btnNotify;
      Button btnNotify = rootView.findViewById(id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.btnNotifyRing;
      Button btnNotifyRing = rootView.findViewById(id);
      if (btnNotifyRing == null) {
        break missingId;
      }

      id = R.id.btnNotifySetting;
      Button btnNotifySetting = rootView.findViewById(id);
      if (btnNotifySetting == null) {
        break missingId;
      }

      id = R.id.btnNotifyVabirtor;
      Button btnNotifyVabirtor = rootView.findViewById(id);
      if (btnNotifyVabirtor == null) {
        break missingId;
      }

      return new ActivityTestNotifyBinding((NestedScrollView) rootView, btnNotify, btnNotifyRing,
          btnNotifySetting, btnNotifyVabirtor);
    }
    // Converts the integer ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
