/*
 * Gives typed, non-null access to the views of the activity_devices_bind_ble layout, including a
 * RecyclerView, three LinearLayouts and a series of TextViews. Either inflate method ends in bind,
 * which can also be called on a tree inflated elsewhere. bind looks up each child by ID in the
 * same order the fields are declared and stops at the first one that is missing. Otherwise it
 * passes every reference to the private constructor. The root has to be a ConstraintLayout, and
 * the title area is held as a nested TitleViewBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDevicesBindBleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView danweiRv;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  /**
   * Always the root object itself, obtained by a cast in bind, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final LinearLayout threeLL;

  /**
   * Built by TitleViewBinding.bind from the view found under the topLL ID, so it is a binding
   * rather than a view.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final LinearLayout topOneLL;

  @NonNull
  public final TextView tvTopOne;

  @NonNull
  public final TextView tvTopOneText;

  @NonNull
  public final TextView tvTopSecondText;

  @NonNull
  public final TextView tvTopThree;

  @NonNull
  public final TextView tvTopThreeText;

  @NonNull
  public final TextView tvTopTwo;

  @NonNull
  public final TextView tvTopTwoSecond;

  @NonNull
  public final TextView tvTopTwoText;

  @NonNull
  public final LinearLayout twoLL;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityDevicesBindBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull RecyclerView danweiRv, @NonNull ImageView ivOne,
      @NonNull ImageView ivTwo, @NonNull ConstraintLayout registerFllayout,
      @NonNull LinearLayout threeLL, @NonNull TitleViewBinding topLL,
      @NonNull LinearLayout topOneLL, @NonNull TextView tvTopOne, @NonNull TextView tvTopOneText,
      @NonNull TextView tvTopSecondText, @NonNull TextView tvTopThree,
      @NonNull TextView tvTopThreeText, @NonNull TextView tvTopTwo, @NonNull TextView tvTopTwoSecond,
      @NonNull TextView tvTopTwoText, @NonNull LinearLayout twoLL) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.danweiRv = danweiRv;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.registerFllayout = registerFllayout;
    this.threeLL = threeLL;
    this.topLL = topLL;
    this.topOneLL = topOneLL;
    this.tvTopOne = tvTopOne;
    this.tvTopOneText = tvTopOneText;
    this.tvTopSecondText = tvTopSecondText;
    this.tvTopThree = tvTopThree;
    this.tvTopThreeText = tvTopThreeText;
    this.tvTopTwo = tvTopTwo;
    this.tvTopTwoSecond = tvTopTwoSecond;
    this.tvTopTwoText = tvTopTwoText;
    this.twoLL = twoLL;
  }

  /**
   * Returns the top ConstraintLayout of the tree, the same object that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBindBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBindBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true value
    // with a null parent fails there. Passing parent still lets the inflater create matching
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_devices_bind_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBindBleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.danweiRv;
      RecyclerView danweiRv = rootView.findViewById(id);
      if (danweiRv == null) {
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

      // A cast instead of a lookup, so id is unchanged and no null check is needed. A root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.threeLL;
      LinearLayout threeLL = rootView.findViewById(id);
      if (threeLL == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Only reached once the topLL view has been found, so the nested binding is always given a
      // non-null view.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.topOneLL;
      LinearLayout topOneLL = rootView.findViewById(id);
      if (topOneLL == null) {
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

      id = R.id.tvTopSecondText;
      TextView tvTopSecondText = rootView.findViewById(id);
      if (tvTopSecondText == null) {
        break missingId;
      }

      id = R.id.tvTopThree;
      TextView tvTopThree = rootView.findViewById(id);
      if (tvTopThree == null) {
        break missingId;
      }

      id = R.id.tvTopThreeText;
      TextView tvTopThreeText = rootView.findViewById(id);
      if (tvTopThreeText == null) {
        break missingId;
      }

      id = R.id.tvTopTwo;
      TextView tvTopTwo = rootView.findViewById(id);
      if (tvTopTwo == null) {
        break missingId;
      }

      id = R.id.tvTopTwoSecond;
      TextView tvTopTwoSecond = rootView.findViewById(id);
      if (tvTopTwoSecond == null) {
        break missingId;
      }

      id = R.id.tvTopTwoText;
      TextView tvTopTwoText = rootView.findViewById(id);
      if (tvTopTwoText == null) {
        break missingId;
      }

      id = R.id.twoLL;
      LinearLayout twoLL = rootView.findViewById(id);
      if (twoLL == null) {
        break missingId;
      }

      return new ActivityDevicesBindBleBinding((ConstraintLayout) rootView, btnNext, danweiRv, ivOne,
          ivTwo, registerFllayout, threeLL, binding_topLL, topOneLL, tvTopOne, tvTopOneText,
          tvTopSecondText, tvTopThree, tvTopThreeText, tvTopTwo, tvTopTwoSecond, tvTopTwoText, twoLL
          );
    }
    // Only a break reaches this line, and it leaves id set to the lookup that failed. If, say,
    // tvTopTwoSecond is missing, every earlier lookup has passed, and the message carries that
    // ID's package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
