/*
 * Binds the activity_set_diary_feeling layout to typed view fields. The inflate methods build the
 * view tree and pass its root to bind. bind looks up each required child by id, hands the three
 * included sub-layouts to their own binding classes and builds the immutable holder. A missing
 * view ends binding with an exception naming its id, so a caller gets either a full binding or
 * none. The root is stored twice: as rootView behind getRoot, and as the public registerFllayout
 * field.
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

public final class ActivitySetDiaryFeelingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bpDiaryRV;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final LayoutSetFeelingBinding setFeelLL;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final LayoutUserBpBinding userBPLL;

  /**
   * Private so that every instance comes from bind, which has already null-checked each argument.
   */
  private ActivitySetDiaryFeelingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bpDiaryRV, @NonNull TextView btnSave,
      @NonNull ConstraintLayout registerFllayout, @NonNull LayoutSetFeelingBinding setFeelLL,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull TitleViewBinding topLL,
      @NonNull LayoutUserBpBinding userBPLL) {
    this.rootView = rootView;
    this.bpDiaryRV = bpDiaryRV;
    this.btnSave = btnSave;
    this.registerFllayout = registerFllayout;
    this.setFeelLL = setFeelLL;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topLL = topLL;
    this.userBPLL = userBPLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDiaryFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDiaryFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the layout's own root, which bind needs; with true it would return parent
    // instead. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_set_diary_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDiaryFeelingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.bpDiaryRV;
      RecyclerView bpDiaryRV = (RecyclerView) rootView.findViewById(id);
      if (bpDiaryRV == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = (TextView) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // This field is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.setFeelLL;
      View setFeelLL = rootView.findViewById(id);
      if (setFeelLL == null) {
        break missingId;
      }
      // An included layout is found as a plain View, and that View is passed to its own binding's
      // bind.
      LayoutSetFeelingBinding binding_setFeelLL = LayoutSetFeelingBinding.bind(setFeelLL);

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.userBPLL;
      View userBPLL = rootView.findViewById(id);
      if (userBPLL == null) {
        break missingId;
      }
      LayoutUserBpBinding binding_userBPLL = LayoutUserBpBinding.bind(userBPLL);

      return new ActivitySetDiaryFeelingBinding((ConstraintLayout) rootView, bpDiaryRV, btnSave,
          registerFllayout, binding_setFeelLL, smartRefreshLayout, binding_topLL, binding_userBPLL);
    }
    // Reached only by a break. For example, if btnSave is absent, id is R.id.btnSave and the
    // message ends with its resource name in package:type/entry form, ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
