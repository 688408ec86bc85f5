/*
 * Gives typed, pre-resolved references to every view of the activity_about_us layout. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves each required child by ID,
 * wraps the included title bar with TitleViewBinding, and constructs the instance only once every
 * lookup succeeds. The root LinearLayout is exposed twice, privately through getRoot and publicly
 * as registerFllayout, and both point to one object.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView btnSetPwd;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout registerFllayout;

  /**
   * Nested binding whose inner views are resolved by TitleViewBinding.bind from the view found
   * under R.id.topLL.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvICP;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserXy;

  @NonNull
  public final TextView tvUserYinSi;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView btnSetPwd, @NonNull LinearLayout registerFllayout,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvICP, @NonNull TextView tvName,
      @NonNull TextView tvUserXy, @NonNull TextView tvUserYinSi, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSetPwd = btnSetPwd;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
    this.tvICP = tvICP;
    this.tvName = tvName;
    this.tvUserXy = tvUserXy;
    this.tvUserYinSi = tvUserYinSi;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root; the parent, if any, only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_set_pwd;
      ImageView btnSetPwd = rootView.findViewById(id);
      if (btnSetPwd == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root fails here
      // with ClassCastException.
      LinearLayout registerFllayout = (LinearLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The include's own children are checked inside TitleViewBinding.bind, not by the labelled
      // block here.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvICP;
      TextView tvICP = rootView.findViewById(id);
      if (tvICP == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserXy;
      TextView tvUserXy = rootView.findViewById(id);
      if (tvUserXy == null) {
        break missingId;
      }

      id = R.id.tvUserYinSi;
      TextView tvUserYinSi = rootView.findViewById(id);
      if (tvUserYinSi == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, btnNext, btnSetPwd,
          registerFllayout, binding_topLL, tvICP, tvName, tvUserXy, tvUserYinSi, tvVersion);
    }
    // Checks run in field order, so only the first gap is reported: with tvICP and tvVersion both
    // absent, the message names tvICP's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
