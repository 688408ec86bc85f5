/*
 * Binds the activity_three_party_one_class_list layout to the same four view ids used by
 * ActivityThreePartyOneClassBinding, but read from a separate layout resource. inflate builds the
 * tree and passes it to bind, which resolves each id in order and throws a NullPointerException
 * for the first one that is missing. A binding exists only when all four views are found under a
 * FrameLayout root.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.tvrecycle.FocusKeepRecyclerView;

public final class ActivityThreePartyOneClassListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout tpocBackLlayout;

  @NonNull
  public final FrameLayout tpocListFllayout;

  @NonNull
  public final LinearLayout tpocLlayout;

  @NonNull
  public final FocusKeepRecyclerView tpocTabRecyclerview;

  /**
   * Instances come only from bind, which checks every argument for null before calling this
   * constructor.
   */
  private ActivityThreePartyOneClassListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout tpocBackLlayout, @NonNull FrameLayout tpocListFllayout,
      @NonNull LinearLayout tpocLlayout, @NonNull FocusKeepRecyclerView tpocTabRecyclerview) {
    this.rootView = rootView;
    this.tpocBackLlayout = tpocBackLlayout;
    this.tpocListFllayout = tpocListFllayout;
    this.tpocLlayout = tpocLlayout;
    this.tpocTabRecyclerview = tpocTabRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreePartyOneClassListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes cannot be turned into layout params at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreePartyOneClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from ActivityThreePartyOneClassBinding; the attach flag is
    // kept off here so that the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_three_party_one_class_list, parent, false);
    // With attachToParent set to true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreePartyOneClassListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block early with id set to the view that was missing.
    missingId: {
      id = R.id.tpoc_back_llayout;
      LinearLayout tpocBackLlayout = rootView.findViewById(id);
      if (tpocBackLlayout == null) {
        break missingId;
      }

      id = R.id.tpoc_list_fllayout;
      FrameLayout tpocListFllayout = rootView.findViewById(id);
      if (tpocListFllayout == null) {
        break missingId;
      }

      id = R.id.tpoc_llayout;
      LinearLayout tpocLlayout = rootView.findViewById(id);
      if (tpocLlayout == null) {
        break missingId;
      }

      id = R.id.tpoc_tab_recyclerview;
      FocusKeepRecyclerView tpocTabRecyclerview = rootView.findViewById(id);
      if (tpocTabRecyclerview == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root element of this layout must also be
      // a FrameLayout for the cast to succeed.
      return new ActivityThreePartyOneClassListBinding((FrameLayout) rootView, tpocBackLlayout,
          tpocListFllayout, tpocLlayout, tpocTabRecyclerview);
    }
    // Example: if tpoc_back_llayout is absent, the very first lookup fails and the message names
    // that id, even if the other three ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
