/*
 * Gives typed access to the views of the activity_t31_temperature_edit_diary_feel layout. inflate
 * creates the views and hands the root to bind, which looks up each required id in field order and
 * wraps the three included sections (topLL, setFeelLL, userTempLL) in their own bindings. Views
 * inside those includes are therefore reached one level deeper, through the nested binding's
 * fields. The root must be a ConstraintLayout, and the instance is only built once every lookup
 * has succeeded.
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
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class ActivityT31TemperatureEditDiaryFeelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bpDiaryRV;

  @NonNull
  public final TextView btnSave;

  /**
   * This is a nested binding, not a view; call setFeelLL.getRoot() to reach the included container
   * itself.
   */
  @NonNull
  public final LayoutSetFeelingBinding setFeelLL;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvDiaryTitle;

  @NonNull
  public final LayoutUserTempBinding userTempLL;

  private ActivityT31TemperatureEditDiaryFeelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bpDiaryRV, @NonNull TextView btnSave,
      @NonNull LayoutSetFeelingBinding setFeelLL,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvDiaryTitle, @NonNull LayoutUserTempBinding userTempLL) {
    this.rootView = rootView;
    this.bpDiaryRV = bpDiaryRV;
    this.btnSave = btnSave;
    this.setFeelLL = setFeelLL;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topLL = topLL;
    this.tvDiaryTitle = tvDiaryTitle;
    this.userTempLL = userTempLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityT31TemperatureEditDiaryFeelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT31TemperatureEditDiaryFeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain matching layout params; the view is attached
    // explicitly below, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_t31_temperature_edit_diary_feel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT31TemperatureEditDiaryFeelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first id that is not found stops the block, leaving id set to that view for the error
    // message; ids after it are never searched.
    missingId: {
      id = R.id.bpDiaryRV;
      RecyclerView bpDiaryRV = rootView.findViewById(id);
      if (bpDiaryRV == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.setFeelLL;
      View setFeelLL = rootView.findViewById(id);
      if (setFeelLL == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so a broken include fails here
      // before smartRefreshLayout and the later ids are checked.
      LayoutSetFeelingBinding binding_setFeelLL = LayoutSetFeelingBinding.bind(setFeelLL);

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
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
      TextView tvDiaryTitle = rootView.findViewById(id);
      if (tvDiaryTitle == null) {
        break missingId;
      }

      id = R.id.userTempLL;
      View userTempLL = rootView.findViewById(id);
      if (userTempLL == null) {
        break missingId;
      }
      LayoutUserTempBinding binding_userTempLL = LayoutUserTempBinding.bind(userTempLL);

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is any other type.
      return new ActivityT31TemperatureEditDiaryFeelBinding((ConstraintLayout) rootView, bpDiaryRV,
          btnSave, binding_setFeelLL, smartRefreshLayout, binding_topLL, tvDiaryTitle,
          binding_userTempLL);
    }
    // Converts the failing numeric id into its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
