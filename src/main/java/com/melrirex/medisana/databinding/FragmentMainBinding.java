/*
 * Wraps the fragment_main layout so callers reach its views through typed final fields instead of
 * repeated lookups. Both inflate overloads inflate the layout, attach it if asked, and pass the
 * root to bind. bind looks up each child by id and stops with an exception at the first one
 * absent. Otherwise it hands every view to the private constructor. The root must be a
 * ConstraintLayout, because getRoot and mainLayout both return it cast to that type. Every field
 * is final, so one binding always reflects a single inflated tree.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.NoScrollViewPager;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The top of the inflated tree; mainLayout holds this same object, so the two references can
   * never point at different views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addMemberLL;

  @NonNull
  public final LinearLayout addMembersFl;

  @NonNull
  public final ConstraintLayout btnBind;

  @NonNull
  public final RecyclerView changMembersRV;

  @NonNull
  public final ConstraintLayout dataLL;

  @NonNull
  public final LinearLayout headLL;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final FrameLayout llNodata;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Not found by id: bind fills it with the root itself, so it is the instance getRoot returns and
   * no lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NoScrollViewPager mainVp;

  @NonNull
  public final LinearLayout noDataLL;

  @NonNull
  public final ConstraintLayout selectMembersFL;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshNoData;

  @NonNull
  public final ConstraintLayout topCL;

  @NonNull
  public final LinearLayout topTabLL;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final ImageView tvBindDevice;

  @NonNull
  public final TextView tvBindTwo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; it only stores references and looks nothing up.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addMemberLL,
      @NonNull LinearLayout addMembersFl, @NonNull ConstraintLayout btnBind,
      @NonNull RecyclerView changMembersRV, @NonNull ConstraintLayout dataLL,
      @NonNull LinearLayout headLL, @NonNull ImageView ivChange, @NonNull ImageView ivCollect,
      @NonNull ImageView ivHead, @NonNull FrameLayout llNodata, @NonNull MagicIndicator magicIndicator,
      @NonNull ConstraintLayout mainLayout, @NonNull NoScrollViewPager mainVp,
      @NonNull LinearLayout noDataLL, @NonNull ConstraintLayout selectMembersFL,
      @NonNull VerticalSwipeRefreshLayout smartRefreshNoData, @NonNull ConstraintLayout topCL,
      @NonNull LinearLayout topTabLL, @NonNull TextView tvBind, @NonNull ImageView tvBindDevice,
      @NonNull TextView tvBindTwo, @NonNull TextView tvName, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.addMemberLL = addMemberLL;
    this.addMembersFl = addMembersFl;
    this.btnBind = btnBind;
    this.changMembersRV = changMembersRV;
    this.dataLL = dataLL;
    this.headLL = headLL;
    this.ivChange = ivChange;
    this.ivCollect = ivCollect;
    this.ivHead = ivHead;
    this.llNodata = llNodata;
    this.magicIndicator = magicIndicator;
    this.mainLayout = mainLayout;
    this.mainVp = mainVp;
    this.noDataLL = noDataLL;
    this.selectMembersFL = selectMembersFL;
    this.smartRefreshNoData = smartRefreshNoData;
    this.topCL = topCL;
    this.topTabLL = topTabLL;
    this.tvBind = tvBind;
    this.tvBindDevice = tvBindDevice;
    this.tvBindTwo = tvBindTwo;
    this.tvName = tvName;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is never attached, so the caller
    // must place getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout's own root, which bind needs; the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Each step assigns id before its check, so a break leaves id naming the failed view; if
    // addMemberLL is found but addMembersFl is not, the message names addMembersFl and no later
    // view is looked up.
    missingId: {
      id = R.id.addMemberLL;
      LinearLayout addMemberLL = rootView.findViewById(id);
      if (addMemberLL == null) {
        break missingId;
      }

      id = R.id.addMembersFl;
      LinearLayout addMembersFl = rootView.findViewById(id);
      if (addMembersFl == null) {
        break missingId;
      }

      id = R.id.btnBind;
      ConstraintLayout btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.changMembersRV;
      RecyclerView changMembersRV = rootView.findViewById(id);
      if (changMembersRV == null) {
        break missingId;
      }

      id = R.id.dataLL;
      ConstraintLayout dataLL = rootView.findViewById(id);
      if (dataLL == null) {
        break missingId;
      }

      id = R.id.headLL;
      LinearLayout headLL = rootView.findViewById(id);
      if (headLL == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      // The resource id here uses underscores while the field is camelCase; only the id decides
      // which view is found, so renaming the field alone changes nothing in the layout.
      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      FrameLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot break out; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.mainVp;
      NoScrollViewPager mainVp = rootView.findViewById(id);
      if (mainVp == null) {
        break missingId;
      }

      id = R.id.noDataLL;
      LinearLayout noDataLL = rootView.findViewById(id);
      if (noDataLL == null) {
        break missingId;
      }

      id = R.id.selectMembersFL;
      ConstraintLayout selectMembersFL = rootView.findViewById(id);
      if (selectMembersFL == null) {
        break missingId;
      }

      id = R.id.smartRefreshNoData;
      VerticalSwipeRefreshLayout smartRefreshNoData = rootView.findViewById(id);
      if (smartRefreshNoData == null) {
        break missingId;
      }

      id = R.id.topCL;
      ConstraintLayout topCL = rootView.findViewById(id);
      if (topCL == null) {
        break missingId;
      }

      id = R.id.topTabLL;
      LinearLayout topTabLL = rootView.findViewById(id);
      if (topTabLL == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvBindDevice;
      ImageView tvBindDevice = rootView.findViewById(id);
      if (tvBindDevice == null) {
        break missingId;
      }

      id = R.id.tvBindTwo;
      TextView tvBindTwo = rootView.findViewById(id);
      if (tvBindTwo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only after all 22 lookups found a view; since many parameters share a type,
      // argument order must match the constructor exactly, because a swap would still compile and
      // bind the wrong views.
      return new FragmentMainBinding((ConstraintLayout) rootView, addMemberLL, addMembersFl,
          btnBind, changMembersRV, dataLL, headLL, ivChange, ivCollect, ivHead, llNodata,
          magicIndicator, mainLayout, mainVp, noDataLL, selectMembersFL, smartRefreshNoData, topCL,
          topTabLL, tvBind, tvBindDevice, tvBindTwo, tvName, tvNoData);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message reads like
    // "...:id/tvBind" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout lacking any required view breaks immediately
    // instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
