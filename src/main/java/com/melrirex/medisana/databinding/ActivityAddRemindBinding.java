/*
 * Exposes typed references to the views of the activity_add_remind layout, rooted at a
 * ConstraintLayout. Either inflate overload inflates the layout and calls bind. bind resolves
 * eighteen children by ID in field order and converts the included title view into a
 * TitleViewBinding. It throws a NullPointerException naming the first ID it cannot find, so
 * callers get either a full binding or an exception, never a partially filled one. The root is
 * shared by getRoot and the public registerFllayout field.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.MyEditText;

public final class ActivityAddRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised name mirrors the layout ID R.id.TwoCL used in bind.
   */
  @NonNull
  public final ConstraintLayout TwoCL;

  @NonNull
  public final ConstraintLayout analyseCL;

  @NonNull
  public final TextView btnSave;

  /**
   * Library widget type; the lookup in bind casts to it, so the layout must declare MyEditText or
   * a subclass under this ID.
   */
  @NonNull
  public final MyEditText edRemindContent;

  /**
   * Alias of the root: bind assigns rootView here without an ID lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final ConstraintLayout remindOneCL;

  @NonNull
  public final ConstraintLayout remindTwoCL;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDetialOne;

  @NonNull
  public final TextView titleDetialTwo;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTimeOne;

  @NonNull
  public final TextView titleTimeTwo;

  @NonNull
  public final TextView titleTwo;

  /**
   * Built by TitleViewBinding.bind from the included view, which resolves the title bar's own
   * children.
   */
  @NonNull
  public final TitleViewBinding topLL;

  /**
   * Typed ImageView despite its tv prefix; bind fetches it as an ImageView, so TextView methods
   * are unavailable on it.
   */
  @NonNull
  public final ImageView tvEveryDay;

  @NonNull
  public final ImageView tvEveryTwoDay;

  @NonNull
  public final TextView tvTimeOne;

  @NonNull
  public final TextView tvTimeTwo;

  private ActivityAddRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout TwoCL, @NonNull ConstraintLayout analyseCL,
      @NonNull TextView btnSave, @NonNull MyEditText edRemindContent,
      @NonNull ConstraintLayout registerFllayout, @NonNull ConstraintLayout remindOneCL,
      @NonNull ConstraintLayout remindTwoCL, @NonNull TextView title,
      @NonNull TextView titleDetialOne, @NonNull TextView titleDetialTwo,
      @NonNull TextView titleOne, @NonNull TextView titleTimeOne, @NonNull TextView titleTimeTwo,
      @NonNull TextView titleTwo, @NonNull TitleViewBinding topLL, @NonNull ImageView tvEveryDay,
      @NonNull ImageView tvEveryTwoDay, @NonNull TextView tvTimeOne, @NonNull TextView tvTimeTwo) {
    this.rootView = rootView;
    this.TwoCL = TwoCL;
    this.analyseCL = analyseCL;
    this.btnSave = btnSave;
    this.edRemindContent = edRemindContent;
    this.registerFllayout = registerFllayout;
    this.remindOneCL = remindOneCL;
    this.remindTwoCL = remindTwoCL;
    this.title = title;
    this.titleDetialOne = titleDetialOne;
    this.titleDetialTwo = titleDetialTwo;
    this.titleOne = titleOne;
    this.titleTimeOne = titleTimeOne;
    this.titleTimeTwo = titleTimeTwo;
    this.titleTwo = titleTwo;
    this.topLL = topLL;
    this.tvEveryDay = tvEveryDay;
    this.tvEveryTwoDay = tvEveryTwoDay;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeTwo = tvTimeTwo;
  }

  /**
   * Satisfies ViewBinding; returns the ConstraintLayout passed in by bind, identical to
   * registerFllayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this call yields the layout's ConstraintLayout; when
    // attachToParent is true, the root is added to the parent afterward instead.
    View root = inflater.inflate(R.layout.activity_add_remind, parent, false);
    if (attachToParent) {
      // ViewGroup.addView without an index appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // TwoCL is checked first, so its absence is reported ahead of any other missing view.
      id = R.id.TwoCL;
      ConstraintLayout TwoCL = rootView.findViewById(id);
      if (TwoCL == null) {
        break missingId;
      }

      id = R.id.analyseCL;
      ConstraintLayout analyseCL = rootView.findViewById(id);
      if (analyseCL == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edRemindContent;
      // The assignment casts the found view to MyEditText; a mismatched type throws
      // ClassCastException here, not the missing-view exception below.
      MyEditText edRemindContent = rootView.findViewById(id);
      if (edRemindContent == null) {
        break missingId;
      }

      // The root doubles as this field; a root element other than ConstraintLayout fails this
      // cast.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.remindOneCL;
      ConstraintLayout remindOneCL = rootView.findViewById(id);
      if (remindOneCL == null) {
        break missingId;
      }

      id = R.id.remindTwoCL;
      ConstraintLayout remindTwoCL = rootView.findViewById(id);
      if (remindTwoCL == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDetialOne;
      TextView titleDetialOne = rootView.findViewById(id);
      if (titleDetialOne == null) {
        break missingId;
      }

      id = R.id.titleDetialTwo;
      TextView titleDetialTwo = rootView.findViewById(id);
      if (titleDetialTwo == null) {
        break missingId;
      }

      id = R.id.titleOne;
      TextView titleOne = rootView.findViewById(id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.titleTimeOne;
      TextView titleTimeOne = rootView.findViewById(id);
      if (titleTimeOne == null) {
        break missingId;
      }

      id = R.id.titleTimeTwo;
      TextView titleTimeTwo = rootView.findViewById(id);
      if (titleTimeTwo == null) {
        break missingId;
      }

      id = R.id.titleTwo;
      TextView titleTwo = rootView.findViewById(id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Failures inside the include surface from TitleViewBinding.bind rather than through
      // missingId.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvEveryDay;
      ImageView tvEveryDay = rootView.findViewById(id);
      if (tvEveryDay == null) {
        break missingId;
      }

      id = R.id.tvEveryTwoDay;
      ImageView tvEveryTwoDay = rootView.findViewById(id);
      if (tvEveryTwoDay == null) {
        break missingId;
      }

      id = R.id.tvTimeOne;
      TextView tvTimeOne = rootView.findViewById(id);
      if (tvTimeOne == null) {
        break missingId;
      }

      id = R.id.tvTimeTwo;
      TextView tvTimeTwo = rootView.findViewById(id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // rootView is passed twice, first as the getRoot value and then as registerFllayout, so both
      // refer to one ConstraintLayout.
      return new ActivityAddRemindBinding((ConstraintLayout) rootView, TwoCL, analyseCL, btnSave,
          edRemindContent, registerFllayout, remindOneCL, remindTwoCL, title, titleDetialOne,
          titleDetialTwo, titleOne, titleTimeOne, titleTimeTwo, titleTwo, binding_topLL,
          tvEveryDay, tvEveryTwoDay, tvTimeOne, tvTimeTwo);
    }
    // Only the first failing lookup is reported: with TwoCL present but analyseCL and tvTimeTwo
    // missing, id still equals R.id.analyseCL when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
