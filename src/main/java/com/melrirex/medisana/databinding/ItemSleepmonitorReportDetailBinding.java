/*
 * Wraps the item_sleepmonitor_report_detail layout, whose root is a LinearLayout holding an image
 * view, three text views and a plain view. The inflate overloads create that view, optionally
 * attach it to a parent, and pass it to bind. bind resolves the five children by id and constructs
 * the object only after every lookup has succeeded. Because the root is a LinearLayout, getRoot
 * returns that type.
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
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemSleepmonitorReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvReferenceValue;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as a plain View, so any widget carrying the viewLine id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * The three TextView parameters follow the lookup order in bind; swapping two of them still
   * compiles but binds the wrong views.
   */
  private ItemSleepmonitorReportDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull TextView tvReferenceValue, @NonNull TextView tvState, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvReferenceValue = tvReferenceValue;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepmonitorReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepmonitorReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; addView attaches the view, runs only when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sleepmonitor_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepmonitorReportDetailBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run ivNext, tvReferenceValue, tvState, tvTitle, viewLine; only the first absent id
    // in that order reaches the exception.
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = (ImageView) rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvReferenceValue;
      TextView tvReferenceValue = (TextView) rootView.findViewById(id);
      if (tvReferenceValue == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new ItemSleepmonitorReportDetailBinding((LinearLayout) rootView, ivNext,
          tvReferenceValue, tvState, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
