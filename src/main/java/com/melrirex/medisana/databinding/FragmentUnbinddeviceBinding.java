/*
 * Wraps a view tree inflated from fragment_unbinddevice in an object holding direct references to
 * its views. The inflate overloads build the tree and pass it to bind. bind looks up each required
 * view by id in order and either returns a binding or throws NullPointerException naming the first
 * id not found. The root must be a ConstraintLayout and is also stored as mainLayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class FragmentUnbinddeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id and distinct from the root. Only its type and presence are checked, not its
   * children.
   */
  @NonNull
  public final ConstraintLayout btnBind;

  /**
   * The same object as the root, because bind casts the root instead of looking this field up.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recommonedRV;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindTwo;

  @NonNull
  public final TextView tvDateTitle;

  private FragmentUnbinddeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBind, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView recommonedRV,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull TextView tvBind,
      @NonNull TextView tvBindTwo, @NonNull TextView tvDateTitle) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.mainLayout = mainLayout;
    this.recommonedRV = recommonedRV;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBind = tvBind;
    this.tvBindTwo = tvBindTwo;
    this.tvDateTitle = tvDateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnbinddeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnbinddeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than the
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_unbinddevice, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnbinddeviceBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the exception.
    int id;
    // The return at the end is the only normal exit, so the code after this block runs only when a
    // lookup failed.
    missingId: {
      id = R.id.btnBind;
      ConstraintLayout btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      // Cast before any other lookup but btnBind. A non-ConstraintLayout root throws
      // ClassCastException here once btnBind has been found.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.recommonedRV;
      RecyclerView recommonedRV = rootView.findViewById(id);
      if (recommonedRV == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvBindTwo;
      TextView tvBindTwo = rootView.findViewById(id);
      if (tvBindTwo == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor exactly. Three TextViews sit side by side, and
      // swapping them would still compile.
      return new FragmentUnbinddeviceBinding((ConstraintLayout) rootView, btnBind, mainLayout,
          recommonedRV, smartRefreshLayout, tvBind, tvBindTwo, tvDateTitle);
    }
    // id holds the value of the lookup that returned null. For example, a missing tvBind leaves
    // R.id.tvBind here, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
