/*
 * Binds the activity_wlecg_history layout into a holder with a RecyclerView, a SmartRefreshLayout,
 * a nested TitleViewBinding for the view with id topLL, and the root LinearLayout exposed both
 * through getRoot() and through registerFllayout. inflate builds the tree and passes the root to
 * bind. bind either returns the holder or throws a NullPointerException naming the first id it
 * could not find.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWlecgHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root: bind assigns the root itself here rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout registerFllayout;

  @NonNull
  public final RecyclerView rvWLECG;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleViewBinding topLL;

  private ActivityWlecgHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout registerFllayout, @NonNull RecyclerView rvWLECG,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.registerFllayout = registerFllayout;
    this.rvWLECG = rvWLECG;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWlecgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams for the root; attachment happens through addView, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityWlecgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wlecg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWlecgHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First step, with no lookup: a root that is not a LinearLayout throws ClassCastException
      // here before any id is checked.
      LinearLayout registerFllayout = (LinearLayout) rootView;

      // From here each step stores its id before searching the whole subtree, so a break leaves id
      // naming the missing view. If both rvWLECG and topLL were absent, the message would name
      // rvWLECG, because it is searched first.
      id = R.id.rvWLECG;
      RecyclerView rvWLECG = rootView.findViewById(id);
      if (rvWLECG == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Kept as a plain View only for the null check, then wrapped by TitleViewBinding.bind; the
      // holder stores the nested binding.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      return new ActivityWlecgHistoryBinding((LinearLayout) rootView, registerFllayout, rvWLECG,
          smartRefreshLayout, binding_topLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
