/*
 * Binds the activity_t31_temperature_trust layout, a LinearLayout root holding a RecyclerView and
 * an included title header. inflate builds the views and passes the root to bind, which checks
 * rvWX first and then the title include, wraps the include in a TitleViewBinding, and only then
 * builds the binding.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityT31TemperatureTrustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWX;

  @NonNull
  public final TitleViewBinding topLL;

  private ActivityT31TemperatureTrustBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWX, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.rvWX = rvWX;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityT31TemperatureTrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT31TemperatureTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root; when
    // attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_t31_temperature_trust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT31TemperatureTrustBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rvWX;
      RecyclerView rvWX = rootView.findViewById(id);
      if (rvWX == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Any lookup failure inside the title include throws from TitleViewBinding.bind, not from
      // the block below.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityT31TemperatureTrustBinding((LinearLayout) rootView, rvWX, binding_topLL);
    }
    // id still holds the first id that was not found, because each lookup set it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
