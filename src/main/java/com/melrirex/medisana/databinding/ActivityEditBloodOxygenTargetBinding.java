/*
 * Binds the views of the activity_edit_blood_oxygen_target layout to typed fields. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up seven views by id in a fixed
 * order and wraps the topLL view in a TitleViewBinding. Only after that does it call the private
 * constructor, so an instance exists only when every view was found. getRoot returns the outer
 * LinearLayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/**
 * 血氧目标设置页面
 */
public final class ActivityEditBloodOxygenTargetBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout after all lookups, so a root of another type fails
   * with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TitleViewBinding topLL;

  public final TextView tvCompleteTime;

  public final TextView tvEdit;

  public final TextView tvLast;

  public final TextView tvSPO;

  public final TextView tvSPOTitle;

  public final TextView tvSub;

  private ActivityEditBloodOxygenTargetBinding(LinearLayout rootView,
      TitleViewBinding topLL, TextView tvCompleteTime, TextView tvEdit,
      TextView tvLast, TextView tvSPO, TextView tvSPOTitle,
      TextView tvSub) {
    this.rootView = rootView;
    this.topLL = topLL;
    this.tvCompleteTime = tvCompleteTime;
    this.tvEdit = tvEdit;
    this.tvLast = tvLast;
    this.tvSPO = tvSPO;
    this.tvSPOTitle = tvSPOTitle;
    this.tvSub = tvSub;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEditBloodOxygenTargetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditBloodOxygenTargetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. Attaching
    // below instead keeps root the inflated layout rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_edit_blood_oxygen_target, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditBloodOxygenTargetBinding bind(View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvCompleteTime;
      // A view with this id that is not a TextView fails the cast with ClassCastException instead
      // of the missing-view error.
      TextView tvCompleteTime = (TextView) rootView.findViewById(id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvLast;
      TextView tvLast = (TextView) rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tvSPO;
      TextView tvSPO = (TextView) rootView.findViewById(id);
      if (tvSPO == null) {
        break missingId;
      }

      id = R.id.tvSPOTitle;
      TextView tvSPOTitle = (TextView) rootView.findViewById(id);
      if (tvSPOTitle == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = (TextView) rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      return new ActivityEditBloodOxygenTargetBinding((LinearLayout) rootView, binding_topLL,
          tvCompleteTime, tvEdit, tvLast, tvSPO, tvSPOTitle, tvSub);
    }
    // id still holds the lookup that failed, so only the first missing view is named, e.g.
    // "com.melrirex.medisana:id/tvEdit".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, not a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
