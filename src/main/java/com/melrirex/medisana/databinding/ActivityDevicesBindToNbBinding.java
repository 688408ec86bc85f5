/*
 * Holds non-null references to the views of the activity_devices_bind_to_nb layout, whose root is
 * a ScrollView containing four TextViews, an EditText, an ImageView, two RadioButtons and a nested
 * TitleViewBinding. Either inflate method produces the tree and delegates to bind. bind looks up
 * each child by ID, throws on the first one that is missing, and otherwise passes them all to the
 * private constructor. Because bind casts the root to ScrollView, a layout with any other root
 * type cannot be bound.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDevicesBindToNbBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edWifiCardNum;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final RadioButton rbGB;

  @NonNull
  public final RadioButton rbZB;

  /**
   * Same instance as the root ScrollView, since bind fills it by a cast rather than by a lookup.
   */
  @NonNull
  public final ScrollView registerFllayout;

  /**
   * Binding produced by TitleViewBinding.bind from the child found under the topLL ID.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvTopOne;

  @NonNull
  public final TextView tvTopOneText;

  @NonNull
  public final TextView tvTopTwo;

  /**
   * Private, so the only way to get an instance is bind, which supplies only references it has
   * already found.
   */
  private ActivityDevicesBindToNbBinding(@NonNull ScrollView rootView, @NonNull TextView btnNext,
      @NonNull EditText edWifiCardNum, @NonNull ImageView ivOne, @NonNull RadioButton rbGB,
      @NonNull RadioButton rbZB, @NonNull ScrollView registerFllayout,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvTopOne, @NonNull TextView tvTopOneText,
      @NonNull TextView tvTopTwo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edWifiCardNum = edWifiCardNum;
    this.ivOne = ivOne;
    this.rbGB = rbGB;
    this.rbZB = rbZB;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
    this.tvTopOne = tvTopOne;
    this.tvTopOneText = tvTopOneText;
    this.tvTopTwo = tvTopTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBindToNbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBindToNbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_devices_bind_to_nb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBindToNbBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edWifiCardNum;
      EditText edWifiCardNum = rootView.findViewById(id);
      if (edWifiCardNum == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.rbGB;
      RadioButton rbGB = rootView.findViewById(id);
      if (rbGB == null) {
        break missingId;
      }

      id = R.id.rbZB;
      RadioButton rbZB = rootView.findViewById(id);
      if (rbZB == null) {
        break missingId;
      }

      // Cast, not looked up, so id still equals R.id.rbZB at this point and no null check is
      // needed. A root of any other type throws ClassCastException.
      ScrollView registerFllayout = (ScrollView) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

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

      // The same ScrollView is passed as both the root and registerFllayout.
      return new ActivityDevicesBindToNbBinding((ScrollView) rootView, btnNext, edWifiCardNum, ivOne,
          rbGB, rbZB, registerFllayout, binding_topLL, tvTopOne, tvTopOneText, tvTopTwo);
    }
    // Example: if btnNext is found but edWifiCardNum is not, the block exits with id equal to
    // R.id.edWifiCardNum, and the exception message ends with that ID's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
