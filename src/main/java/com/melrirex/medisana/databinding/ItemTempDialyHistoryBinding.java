/*
 * Inflates or wraps the item_temp_dialy_history layout and keeps typed references to eighteen of
 * its views: the addDiary, haveData and noData ConstraintLayouts, the dataLL LinearLayout, the
 * dialyInfoRV RecyclerView, three ImageViews and ten TextViews. Each is found by id under the
 * ConstraintLayout root; none is the root itself. bind checks the ids in a fixed order and stops
 * at the first that is absent, so a layout with several missing views reports only the earliest in
 * that order.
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

/**
 * All fields are final and set once in the private constructor, so an instance keeps the views
 * found when bind ran.
 */
public final class ItemTempDialyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addDiary;

  @NonNull
  public final ImageView btnAddDiary;

  @NonNull
  public final LinearLayout dataLL;

  @NonNull
  public final RecyclerView dialyInfoRV;

  @NonNull
  public final ImageView editDiary;

  @NonNull
  public final ConstraintLayout haveData;

  @NonNull
  public final ImageView ivFeel;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final TextView tvBindTwo;

  @NonNull
  public final TextView tvFeel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNoDataTitle;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvRemarksText;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked that every looked-up
   * argument is non-null.
   */
  private ItemTempDialyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addDiary, @NonNull ImageView btnAddDiary,
      @NonNull LinearLayout dataLL, @NonNull RecyclerView dialyInfoRV,
      @NonNull ImageView editDiary, @NonNull ConstraintLayout haveData, @NonNull ImageView ivFeel,
      @NonNull ConstraintLayout noData, @NonNull TextView tvBindTwo, @NonNull TextView tvFeel,
      @NonNull TextView tvLocation, @NonNull TextView tvNoDataTitle, @NonNull TextView tvRemarks,
      @NonNull TextView tvRemarksText, @NonNull TextView tvScene, @NonNull TextView tvSuggestion,
      @NonNull TextView tvTemp, @NonNull TextView tvTime) {
    // The constructor only stores references and performs no checks of its own.
    this.rootView = rootView;
    this.addDiary = addDiary;
    this.btnAddDiary = btnAddDiary;
    this.dataLL = dataLL;
    this.dialyInfoRV = dialyInfoRV;
    this.editDiary = editDiary;
    this.haveData = haveData;
    this.ivFeel = ivFeel;
    this.noData = noData;
    this.tvBindTwo = tvBindTwo;
    this.tvFeel = tvFeel;
    this.tvLocation = tvLocation;
    this.tvNoDataTitle = tvNoDataTitle;
    this.tvRemarks = tvRemarks;
    this.tvRemarksText = tvRemarksText;
    this.tvScene = tvScene;
    this.tvSuggestion = tvSuggestion;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempDialyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempDialyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is left to the addView call, which
    // runs after inflation has finished.
    View root = inflater.inflate(R.layout.item_temp_dialy_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempDialyHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, addDiary first and tvTime last; id is reassigned before
      // each so that a break always leaves the failing id in it.
      id = R.id.addDiary;
      ConstraintLayout addDiary = rootView.findViewById(id);
      if (addDiary == null) {
        break missingId;
      }

      id = R.id.btnAddDiary;
      ImageView btnAddDiary = rootView.findViewById(id);
      if (btnAddDiary == null) {
        break missingId;
      }

      id = R.id.dataLL;
      LinearLayout dataLL = rootView.findViewById(id);
      if (dataLL == null) {
        break missingId;
      }

      id = R.id.dialyInfoRV;
      // The lookup is typed by the local variable; if the view with this id is not a RecyclerView,
      // the assignment throws ClassCastException instead of reaching the null check.
      RecyclerView dialyInfoRV = rootView.findViewById(id);
      if (dialyInfoRV == null) {
        break missingId;
      }

      id = R.id.editDiary;
      ImageView editDiary = rootView.findViewById(id);
      if (editDiary == null) {
        break missingId;
      }

      id = R.id.haveData;
      ConstraintLayout haveData = rootView.findViewById(id);
      if (haveData == null) {
        break missingId;
      }

      id = R.id.ivFeel;
      ImageView ivFeel = rootView.findViewById(id);
      if (ivFeel == null) {
        break missingId;
      }

      id = R.id.noData;
      ConstraintLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.tvBindTwo;
      TextView tvBindTwo = rootView.findViewById(id);
      if (tvBindTwo == null) {
        break missingId;
      }

      id = R.id.tvFeel;
      TextView tvFeel = rootView.findViewById(id);
      if (tvFeel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNoDataTitle;
      TextView tvNoDataTitle = rootView.findViewById(id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvRemarksText;
      TextView tvRemarksText = rootView.findViewById(id);
      if (tvRemarksText == null) {
        break missingId;
      }

      id = R.id.tvScene;
      TextView tvScene = rootView.findViewById(id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = rootView.findViewById(id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      // Last check; reaching the return below means all eighteen views were found.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast here; it must be a ConstraintLayout or construction fails.
      return new ItemTempDialyHistoryBinding((ConstraintLayout) rootView, addDiary, btnAddDiary,
          dataLL, dialyInfoRV, editDiary, haveData, ivFeel, noData, tvBindTwo, tvFeel, tvLocation,
          tvNoDataTitle, tvRemarks, tvRemarksText, tvScene, tvSuggestion, tvTemp, tvTime);
    }
    // Example: if addDiary and btnAddDiary exist but dataLL does not, the third check breaks with
    // id equal to R.id.dataLL, and getResourceName yields its full package, type and entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException with its name, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
