/*
 * Binds the views of the activity_main_tab layout to typed public fields. Either inflate overload
 * builds the view tree detached, adds it to the given parent only on request, and hands the root
 * to bind. bind finds each required child by ID and builds the binding through the private
 * constructor. The root serves both as the binding root and as mainTabFlLayout. A required view
 * that is absent stops binding with a NullPointerException naming its resource.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.tvrecycle.FocusKeepRecyclerView;

public final class ActivityMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMainLogo;

  @NonNull
  public final LinearLayout mainTabFlLayout;

  @NonNull
  public final FrameLayout mainTabFllayout;

  @NonNull
  public final FocusKeepRecyclerView maintabRecyclerview;

  @NonNull
  public final TextView tvMainBottomTitle;

  @NonNull
  public final TextView tvMainTitle;

  private ActivityMainTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMainLogo,
      @NonNull LinearLayout mainTabFlLayout, @NonNull FrameLayout mainTabFllayout,
      @NonNull FocusKeepRecyclerView maintabRecyclerview, @NonNull TextView tvMainBottomTitle,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.ivMainLogo = ivMainLogo;
    this.mainTabFlLayout = mainTabFlLayout;
    this.mainTabFllayout = mainTabFllayout;
    this.maintabRecyclerview = maintabRecyclerview;
    this.tvMainBottomTitle = tvMainBottomTitle;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the tree gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent is used only for layout
    // params; attaching happens below when asked.
    View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view, which the code after the block reports.
    missingId: {
      id = R.id.iv_main_logo;
      ImageView ivMainLogo = rootView.findViewById(id);
      if (ivMainLogo == null) {
        break missingId;
      }

      // There is no lookup here: the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      LinearLayout mainTabFlLayout = (LinearLayout) rootView;

      id = R.id.main_tab_fllayout;
      FrameLayout mainTabFllayout = rootView.findViewById(id);
      if (mainTabFllayout == null) {
        break missingId;
      }

      id = R.id.maintab_recyclerview;
      FocusKeepRecyclerView maintabRecyclerview = rootView.findViewById(id);
      if (maintabRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_main_bottom_title;
      TextView tvMainBottomTitle = rootView.findViewById(id);
      if (tvMainBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new ActivityMainTabBinding((LinearLayout) rootView, ivMainLogo, mainTabFlLayout,
          mainTabFllayout, maintabRecyclerview, tvMainBottomTitle, tvMainTitle);
    }
    // Turns the numeric ID back into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
