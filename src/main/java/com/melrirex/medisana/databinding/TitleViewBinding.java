/*
 * Binds a title bar layout whose ConstraintLayout root holds a FrameLayout, a LinearLayout, a
 * share TextView and a title TextView. bind reuses the root as registerFllayout, then resolves the
 * four children by ID in order and throws on the first one absent. The inflate overloads only
 * create the view tree and hand it to bind, so every binding has all fields set.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class TitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind stores the cast root here, so this field and rootView are one
   * object.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final FrameLayout topBarFl;

  @NonNull
  public final LinearLayout tpocBackLlayout;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  private TitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout registerFllayout, @NonNull FrameLayout topBarFl,
      @NonNull LinearLayout tpocBackLlayout, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.registerFllayout = registerFllayout;
    this.topBarFl = topBarFl;
    this.tpocBackLlayout = tpocBackLlayout;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false only lets the root receive parent-specific layout
    // parameters. The explicit addView needs a non-null parent when attachToParent is true, and it
    // happens before binding.
    View root = inflater.inflate(R.layout.title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // checked, even if all four children are present.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.topBarFl;
      FrameLayout topBarFl = rootView.findViewById(id);
      if (topBarFl == null) {
        break missingId;
      }

      id = R.id.tpoc_back_llayout;
      LinearLayout tpocBackLlayout = rootView.findViewById(id);
      if (tpocBackLlayout == null) {
        break missingId;
      }

      // As an example, if tvShare is missing while the first two lookups succeed, id stays
      // R.id.tvShare. tvTitle is then never searched, and the message reports tvShare's resource
      // name.
      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root fills both rootView and registerFllayout, so changes made through either
      // field affect the same view.
      return new TitleViewBinding((ConstraintLayout) rootView, registerFllayout, topBarFl,
          tpocBackLlayout, tvShare, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
