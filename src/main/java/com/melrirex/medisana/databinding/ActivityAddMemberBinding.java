/*
 * Gives typed references to the views of the activity_add_member layout, whose root is a
 * ScrollView. Inflating goes through bind, which resolves fourteen children by ID in a fixed order
 * and wraps the included title bar in TitleViewBinding. It either returns a complete binding or
 * throws, naming the first absent view. The root ScrollView is held both as the private getRoot
 * value and as the public registerFllayout field.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityAddMemberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnJump;

  @NonNull
  public final TextView btnNext;

  /**
   * Declared as TextView, so callers get only TextView methods without a cast, even if the layout
   * element is a subclass.
   */
  @NonNull
  public final TextView edBirthdayName;

  @NonNull
  public final TextView edHigh;

  /**
   * Unlike the neighbouring ed fields, this one is typed EditText, so bind requires an EditText or
   * subclass under R.id.edNickName.
   */
  @NonNull
  public final EditText edNickName;

  @NonNull
  public final TextView edSex;

  @NonNull
  public final LinearLayout infoLL;

  @NonNull
  public final ImageView ivCamarePic;

  @NonNull
  public final ImageView ivHeadPic;

  @NonNull
  public final RadioButton rbNan;

  @NonNull
  public final RadioButton rbNv;

  /**
   * Same object as the root: bind assigns the root view here rather than searching for a child.
   */
  @NonNull
  public final ScrollView registerFllayout;

  /**
   * Built from the included title view; its inner views are resolved by TitleViewBinding.bind.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvChangeHead;

  @NonNull
  public final TextView tvUploadHead;

  private ActivityAddMemberBinding(@NonNull ScrollView rootView, @NonNull TextView btnJump,
      @NonNull TextView btnNext, @NonNull TextView edBirthdayName, @NonNull TextView edHigh,
      @NonNull EditText edNickName, @NonNull TextView edSex, @NonNull LinearLayout infoLL,
      @NonNull ImageView ivCamarePic, @NonNull ImageView ivHeadPic, @NonNull RadioButton rbNan,
      @NonNull RadioButton rbNv, @NonNull ScrollView registerFllayout,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvChangeHead,
      @NonNull TextView tvUploadHead) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnNext = btnNext;
    this.edBirthdayName = edBirthdayName;
    this.edHigh = edHigh;
    this.edNickName = edNickName;
    this.edSex = edSex;
    this.infoLL = infoLL;
    this.ivCamarePic = ivCamarePic;
    this.ivHeadPic = ivHeadPic;
    this.rbNan = rbNan;
    this.rbNv = rbNv;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
    this.tvChangeHead = tvChangeHead;
    this.tvUploadHead = tvUploadHead;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated ScrollView instead of the parent; the
    // parent still shapes layout params, and attaching is a separate step.
    View root = inflater.inflate(R.layout.activity_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnJump;
      TextView btnJump = rootView.findViewById(id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edBirthdayName;
      TextView edBirthdayName = rootView.findViewById(id);
      if (edBirthdayName == null) {
        break missingId;
      }

      id = R.id.edHigh;
      TextView edHigh = rootView.findViewById(id);
      if (edHigh == null) {
        break missingId;
      }

      id = R.id.edNickName;
      // The generic findViewById result is cast on assignment, so a view of another type under
      // this ID throws ClassCastException here rather than returning null.
      EditText edNickName = rootView.findViewById(id);
      if (edNickName == null) {
        break missingId;
      }

      id = R.id.edSex;
      TextView edSex = rootView.findViewById(id);
      if (edSex == null) {
        break missingId;
      }

      id = R.id.infoLL;
      LinearLayout infoLL = rootView.findViewById(id);
      if (infoLL == null) {
        break missingId;
      }

      id = R.id.ivCamarePic;
      ImageView ivCamarePic = rootView.findViewById(id);
      if (ivCamarePic == null) {
        break missingId;
      }

      id = R.id.ivHeadPic;
      ImageView ivHeadPic = rootView.findViewById(id);
      if (ivHeadPic == null) {
        break missingId;
      }

      id = R.id.rbNan;
      RadioButton rbNan = rootView.findViewById(id);
      if (rbNan == null) {
        break missingId;
      }

      id = R.id.rbNv;
      RadioButton rbNv = rootView.findViewById(id);
      if (rbNv == null) {
        break missingId;
      }

      // Assumes the layout root is a ScrollView; a different root element fails with
      // ClassCastException.
      ScrollView registerFllayout = (ScrollView) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Missing views inside the include are reported by TitleViewBinding.bind, not by this block.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvChangeHead;
      TextView tvChangeHead = rootView.findViewById(id);
      if (tvChangeHead == null) {
        break missingId;
      }

      id = R.id.tvUploadHead;
      TextView tvUploadHead = rootView.findViewById(id);
      if (tvUploadHead == null) {
        break missingId;
      }

      // rootView appears twice in the argument list: once cast for getRoot and once as
      // registerFllayout.
      return new ActivityAddMemberBinding((ScrollView) rootView, btnJump, btnNext, edBirthdayName,
          edHigh, edNickName, edSex, infoLL, ivCamarePic, ivHeadPic, rbNan, rbNv, registerFllayout,
          binding_topLL, tvChangeHead, tvUploadHead);
    }
    // id holds the ID whose lookup failed. For example, if ivHeadPic and tvUploadHead are both
    // absent, ivHeadPic is checked first, so only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
