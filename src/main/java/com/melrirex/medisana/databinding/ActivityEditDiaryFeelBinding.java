/*
 * Binds the views of the activity_edit_diary_feel layout, rooted in a ConstraintLayout, to typed
 * fields. Both inflate overloads build the tree and pass it to bind, which finds ten views by id.
 * Six of them (setFeelLL, topLL and the four user…LL views) are handed on to their own binding
 * classes, while the other four are kept as plain views. The private constructor runs only once
 * all ten are found, and getRoot returns the root ConstraintLayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class ActivityEditDiaryFeelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView bpDiaryRV;

  public final TextView btnSave;

  /**
   * setFeelLL and the four user…LL fields hold nested bindings, not the views themselves. Each is
   * built by its class's bind from the view found under that id.
   */
  public final LayoutSetFeelingBinding setFeelLL;

  /**
   * Typed as VerticalSwipeRefreshLayout, so the view under this id must be that class or a
   * subclass for the cast in bind to pass.
   */
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  public final TitleViewBinding topLL;

  public final TextView tvDiaryTitle;

  public final LayoutUserBpBinding userBPLL;

  public final LayoutUserBsBinding userBSLL;

  public final LayoutUserTempBinding userTempLL;

  public final LayoutUserWeightBinding userWGLL;

  /**
   * Private; bind is the only caller and passes only non-null values.
   */
  private ActivityEditDiaryFeelBinding(ConstraintLayout rootView,
      RecyclerView bpDiaryRV, TextView btnSave,
      LayoutSetFeelingBinding setFeelLL,
      VerticalSwipeRefreshLayout smartRefreshLayout, TitleViewBinding topLL,
      TextView tvDiaryTitle, LayoutUserBpBinding userBPLL,
      LayoutUserBsBinding userBSLL, LayoutUserTempBinding userTempLL,
      LayoutUserWeightBinding userWGLL) {
    this.rootView = rootView;
    this.bpDiaryRV = bpDiaryRV;
    this.btnSave = btnSave;
    this.setFeelLL = setFeelLL;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topLL = topLL;
    this.tvDiaryTitle = tvDiaryTitle;
    this.userBPLL = userBPLL;
    this.userBSLL = userBSLL;
    this.userTempLL = userTempLL;
    this.userWGLL = userWGLL;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityEditDiaryFeelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditDiaryFeelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root the inflated layout; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_edit_diary_feel, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. Lookups search rootView and its descendants in
   * the order the fields are declared.
   */
  public static ActivityEditDiaryFeelBinding bind(View rootView) {
    // Any missing view breaks out of the block to the error below.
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

      id = R.id.setFeelLL;
      View setFeelLL = rootView.findViewById(id);
      if (setFeelLL == null) {
        break missingId;
      }
      // Each nested binding is made right after its view is found, so it runs before any later
      // lookup can fail.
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

      id = R.id.tvDiaryTitle;
      TextView tvDiaryTitle = (TextView) rootView.findViewById(id);
      if (tvDiaryTitle == null) {
        break missingId;
      }

      id = R.id.userBPLL;
      View userBPLL = rootView.findViewById(id);
      if (userBPLL == null) {
        break missingId;
      }
      LayoutUserBpBinding binding_userBPLL = LayoutUserBpBinding.bind(userBPLL);

      id = R.id.userBSLL;
      View userBSLL = rootView.findViewById(id);
      if (userBSLL == null) {
        break missingId;
      }
      LayoutUserBsBinding binding_userBSLL = LayoutUserBsBinding.bind(userBSLL);

      id = R.id.userTempLL;
      View userTempLL = rootView.findViewById(id);
      if (userTempLL == null) {
        break missingId;
      }
      LayoutUserTempBinding binding_userTempLL = LayoutUserTempBinding.bind(userTempLL);

      id = R.id.userWGLL;
      View userWGLL = rootView.findViewById(id);
      if (userWGLL == null) {
        break missingId;
      }
      LayoutUserWeightBinding binding_userWGLL = LayoutUserWeightBinding.bind(userWGLL);

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type fails with ClassCastException even when all views exist.
      return new ActivityEditDiaryFeelBinding((ConstraintLayout) rootView, bpDiaryRV, btnSave,
          binding_setFeelLL, smartRefreshLayout, binding_topLL, tvDiaryTitle, binding_userBPLL,
          binding_userBSLL, binding_userTempLL, binding_userWGLL);
    }
    // Only the first missing id in lookup order is named, e.g. "com.melrirex.medisana:id/userBPLL".
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
