/*
 * Binds the activity_three_party_one_class layout to two LinearLayouts, a FrameLayout and a
 * FocusKeepRecyclerView, all found under a FrameLayout root. inflate creates the tree and defers
 * to bind, which resolves the four ids in a fixed order. Binding fails with a NullPointerException
 * at the first id that is absent. ActivityThreePartyOneClassListBinding looks up the same four
 * ids, so the two layouts share these names even though they are separate resources.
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

public final class ActivityThreePartyOneClassBinding implements ViewBinding {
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
   * Private; bind calls it only after every view below has been found, so none of the fields is
   * ever null.
   */
  private ActivityThreePartyOneClassBinding(@NonNull FrameLayout rootView,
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
  public static ActivityThreePartyOneClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreePartyOneClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent is applied by the addView call
    // below so that bind always sees the inflated root.
    View root = inflater.inflate(R.layout.activity_three_party_one_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreePartyOneClassBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks to the shared failure code with id still holding the view that was not
    // found.
    missingId: {
      id = R.id.tpoc_back_llayout;
      LinearLayout tpocBackLlayout = rootView.findViewById(id);
      if (tpocBackLlayout == null) {
        break missingId;
      }

      // tpocListFllayout is a FrameLayout inside the root FrameLayout, and it is a separate view
      // from the root returned by getRoot.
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

      // The root must be a FrameLayout for this cast to succeed; a different root element would
      // throw ClassCastException even when all four ids exist.
      return new ActivityThreePartyOneClassBinding((FrameLayout) rootView, tpocBackLlayout,
          tpocListFllayout, tpocLlayout, tpocTabRecyclerview);
    }
    // Example: if tpoc_llayout is missing, the first two lookups pass, id is set to
    // R.id.tpoc_llayout and the message carries that resource name; tpoc_tab_recyclerview is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
