/*
 * Binds the item_bs_dialy_history layout, a ConstraintLayout root holding twenty named views: four
 * containers (addDiary, haveData, noData and dataLL), one RecyclerView, three ImageViews and
 * twelve TextViews. inflate builds the tree without attaching it and passes it to bind, which
 * looks up the twenty IDs one after another and stops at the first one that is missing by throwing
 * a NullPointerException with that ID's resource name. Every field is final and set once in the
 * private constructor, so a binding points at one inflated tree for its whole life. The class only
 * holds references; it sets no text, visibility or adapter on any view.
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
 * Each public field is a direct reference into the tree returned by getRoot(), so writing through
 * a field changes that view in place, and holding the binding keeps the whole tree reachable.
 */
public final class ItemBsDialyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addDiary;

  @NonNull
  public final ImageView btnAddDiary;

  @NonNull
  public final LinearLayout dataLL;

  /**
   * Only the RecyclerView itself is exposed; a caller must give it a layout manager and an adapter
   * before it can show any rows.
   */
  @NonNull
  public final RecyclerView dialyInfoRV;

  @NonNull
  public final ImageView editDiary;

  /**
   * haveData and noData are two separate containers, and nothing in this class chooses between
   * them, so showing one and hiding the other is up to the caller.
   */
  @NonNull
  public final ConstraintLayout haveData;

  @NonNull
  public final ImageView ivFeel;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final TextView tvBindTwo;

  @NonNull
  public final TextView tvDanwei;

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
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind (directly or through inflate), which has already
   * checked that none of the twenty views is null.
   */
  private ItemBsDialyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addDiary, @NonNull ImageView btnAddDiary,
      @NonNull LinearLayout dataLL, @NonNull RecyclerView dialyInfoRV,
      @NonNull ImageView editDiary, @NonNull ConstraintLayout haveData, @NonNull ImageView ivFeel,
      @NonNull ConstraintLayout noData, @NonNull TextView tvBindTwo, @NonNull TextView tvDanwei,
      @NonNull TextView tvFeel, @NonNull TextView tvLocation, @NonNull TextView tvNoDataTitle,
      @NonNull TextView tvRemarks, @NonNull TextView tvRemarksText, @NonNull TextView tvScene,
      @NonNull TextView tvStatus, @NonNull TextView tvSuggestion, @NonNull TextView tvTemp,
      @NonNull TextView tvTime) {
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
    this.tvDanwei = tvDanwei;
    this.tvFeel = tvFeel;
    this.tvLocation = tvLocation;
    this.tvNoDataTitle = tvNoDataTitle;
    this.tvRemarks = tvRemarks;
    this.tvRemarksText = tvRemarksText;
    this.tvScene = tvScene;
    this.tvStatus = tvStatus;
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
  public static ItemBsDialyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBsDialyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching; the explicit addView then attaches
    // only when asked, and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_bs_dialy_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBsDialyHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared exit: a break skips the constructor and
    // falls through to the error code, which reads the last value stored in id.
    missingId: {
      // Lookups run in alphabetical field order, so when several IDs are missing only the first in
      // this order is reported, for example addDiary before tvTime.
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
      // findViewById searches the whole subtree, so these views may sit at any depth under the
      // root, not only as its direct children.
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

      id = R.id.tvDanwei;
      TextView tvDanwei = rootView.findViewById(id);
      if (tvDanwei == null) {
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

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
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

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemBsDialyHistoryBinding((ConstraintLayout) rootView, addDiary, btnAddDiary,
          dataLL, dialyInfoRV, editDiary, haveData, ivFeel, noData, tvBindTwo, tvDanwei, tvFeel,
          tvLocation, tvNoDataTitle, tvRemarks, tvRemarksText, tvScene, tvStatus, tvSuggestion,
          tvTemp, tvTime);
    }
    // getResourceName turns the int ID into its package:type/entry form so the message names the
    // view, for example one ending in id/tvTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
