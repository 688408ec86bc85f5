/*
 * Binds the fragment_health layout into final fields: the root and three views found by id.
 * inflate builds the layout and passes its root to bind. bind looks up healthVp,
 * mTabMagicIndicator and tabLL in that order and throws with the resource name of the first one
 * missing. The root is cast to ConstraintLayout and kept both as the root and as healthFllayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the root view itself, not a view looked up by id, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout healthFllayout;

  @NonNull
  public final NoScrollViewPager healthVp;

  @NonNull
  public final MagicIndicator mTabMagicIndicator;

  @NonNull
  public final LinearLayout tabLL;

  private FragmentHealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout healthFllayout, @NonNull NoScrollViewPager healthVp,
      @NonNull MagicIndicator mTabMagicIndicator, @NonNull LinearLayout tabLL) {
    this.rootView = rootView;
    this.healthFllayout = healthFllayout;
    this.healthVp = healthVp;
    this.mTabMagicIndicator = mTabMagicIndicator;
    this.tabLL = tabLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent without attaching it.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast comes before any assignment to id. No break may be placed ahead of the first id
      // assignment, or id would not be definitely assigned at the throw.
      ConstraintLayout healthFllayout = (ConstraintLayout) rootView;

      id = R.id.healthVp;
      NoScrollViewPager healthVp = rootView.findViewById(id);
      if (healthVp == null) {
        break missingId;
      }

      id = R.id.mTabMagicIndicator;
      MagicIndicator mTabMagicIndicator = rootView.findViewById(id);
      if (mTabMagicIndicator == null) {
        break missingId;
      }

      id = R.id.tabLL;
      LinearLayout tabLL = rootView.findViewById(id);
      if (tabLL == null) {
        break missingId;
      }

      return new FragmentHealthBinding((ConstraintLayout) rootView, healthFllayout, healthVp,
          mTabMagicIndicator, tabLL);
    }
    // The message carries the resource name of the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
