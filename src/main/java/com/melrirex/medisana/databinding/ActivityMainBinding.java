/*
 * Binds the main screen under a ConstraintLayout root. It holds a BottomNavigationView, an
 * ImageView btnConnected and a NoScrollViewPager vp. inflate builds the tree from
 * R.layout.activity_main and passes it to bind. bind finds the three children by ID and throws for
 * the first one missing. mainLayout is not looked up; it is the root view itself, so it and
 * getRoot() return the same object.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNvBar;

  @NonNull
  public final ImageView btnConnected;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NoScrollViewPager vp;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNvBar, @NonNull ImageView btnConnected,
      @NonNull ConstraintLayout mainLayout, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.bottomNvBar = bottomNvBar;
    this.btnConnected = btnConnected;
    this.mainLayout = mainLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true. In
    // that case the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being sought. A null result breaks to the error path with that
    // ID; for example, a missing vp produces a message naming R.id.vp.
    missingId: {
      id = R.id.bottomNvBar;
      BottomNavigationView bottomNvBar = rootView.findViewById(id);
      if (bottomNvBar == null) {
        break missingId;
      }

      id = R.id.btnConnected;
      ImageView btnConnected = rootView.findViewById(id);
      if (btnConnected == null) {
        break missingId;
      }

      // Taken from the root instead of by ID, so no null check applies. The cast requires the root
      // to be a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.vp;
      NoScrollViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNvBar, btnConnected,
          mainLayout, vp);
    }
    // Resolves the last attempted ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
