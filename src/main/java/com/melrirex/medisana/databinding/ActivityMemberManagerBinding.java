/*
 * Binds the member-management screen under a ConstraintLayout root. It holds the buttons btnNext
 * and edit, a RecyclerView membersRV and the title block topLL. Both inflate overloads inflate
 * R.layout.activity_member_manager and delegate to bind. bind resolves the children by ID and
 * throws for the first one missing. registerFllayout is not looked up; it is the root, so it and
 * getRoot() are the same object.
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

/**
 * 成员管理
 */
public final class ActivityMemberManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView edit;

  @NonNull
  public final RecyclerView membersRV;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final TitleViewBinding topLL;

  private ActivityMemberManagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView edit, @NonNull RecyclerView membersRV,
      @NonNull ConstraintLayout registerFllayout, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edit = edit;
    this.membersRV = membersRV;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only when attachToParent is true. That case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberManagerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being sought at each step, so a break reaches the error path naming the
    // first missing view. For example, a missing membersRV yields a message naming R.id.membersRV.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.membersRV;
      RecyclerView membersRV = rootView.findViewById(id);
      if (membersRV == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it cannot be missing. The cast requires the root to
      // be a ConstraintLayout.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The included title view is wrapped in a TitleViewBinding, and topLL stores that wrapper.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      return new ActivityMemberManagerBinding((ConstraintLayout) rootView, btnNext, edit, membersRV,
          registerFllayout, binding_topLL);
    }
    // Converts the last attempted ID into its resource name so the thrown message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
