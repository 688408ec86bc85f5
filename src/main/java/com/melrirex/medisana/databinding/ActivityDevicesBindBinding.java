/*
 * Holds typed, non-null references to the views of the activity_devices_bind layout, so callers
 * need no repeated lookups or casts. Both inflate methods build the view tree and then call bind,
 * which can also take a tree that already exists. bind resolves each child by ID and passes them
 * all to the private constructor, so an instance exists only after every lookup has succeeded. The
 * root must be a ConstraintLayout because bind casts it. The title area is kept as a nested
 * TitleViewBinding rather than as a plain view.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDevicesBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  /**
   * Refers to the same object as the root, because bind fills it by casting the root rather than
   * by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  /**
   * Nested binding built by TitleViewBinding.bind from the view found under the topLL ID.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final LinearLayout topOneLL;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTopOne;

  @NonNull
  public final TextView tvTopOneText;

  @NonNull
  public final TextView tvTopTwo;

  @NonNull
  public final LinearLayout twoLL;

  private ActivityDevicesBindBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivOne, @NonNull ImageView ivTwo,
      @NonNull ConstraintLayout registerFllayout, @NonNull TitleViewBinding topLL,
      @NonNull LinearLayout topOneLL, @NonNull TextView tvDeviceName, @NonNull TextView tvTopOne,
      @NonNull TextView tvTopOneText, @NonNull TextView tvTopTwo, @NonNull LinearLayout twoLL) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
    this.topOneLL = topOneLL;
    this.tvDeviceName = tvDeviceName;
    this.tvTopOne = tvTopOne;
    this.tvTopOneText = tvTopOneText;
    this.tvTopTwo = tvTopTwo;
    this.twoLL = twoLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is left detached and the inflater has no container to
    // derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters from it, while
    // attaching is left to the addView below. When attachToParent is true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_devices_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so id keeps its previous value and no null check
      // applies. A root of another type fails here with ClassCastException.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.topOneLL;
      LinearLayout topOneLL = rootView.findViewById(id);
      if (topOneLL == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvTopOne;
      TextView tvTopOne = rootView.findViewById(id);
      if (tvTopOne == null) {
        break missingId;
      }

      id = R.id.tvTopOneText;
      TextView tvTopOneText = rootView.findViewById(id);
      if (tvTopOneText == null) {
        break missingId;
      }

      id = R.id.tvTopTwo;
      TextView tvTopTwo = rootView.findViewById(id);
      if (tvTopTwo == null) {
        break missingId;
      }

      id = R.id.twoLL;
      LinearLayout twoLL = rootView.findViewById(id);
      if (twoLL == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as registerFllayout, so both fields
      // hold the same object.
      return new ActivityDevicesBindBinding((ConstraintLayout) rootView, btnNext, ivOne, ivTwo,
          registerFllayout, binding_topLL, topOneLL, tvDeviceName, tvTopOne, tvTopOneText, tvTopTwo,
          twoLL);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null. For
    // example, if tvTopOne is absent, id is R.id.tvTopOne and the message ends with that ID's
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
