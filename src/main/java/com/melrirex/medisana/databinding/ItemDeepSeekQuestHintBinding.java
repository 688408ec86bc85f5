/*
 * Binds a layout that is a single TextView: the root is also the only exposed child, tvContent.
 * inflate builds it unattached and hands it to bind, which casts the root without any ID lookup.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemDeepSeekQuestHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemDeepSeekQuestHintBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepSeekQuestHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepSeekQuestHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deep_seek_quest_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepSeekQuestHintBinding bind(@NonNull View rootView) {
    // Needed because no findViewById call dereferences rootView here, and casting null does not
    // throw; without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvContent is the root itself, so getRoot() and tvContent return the same TextView, and a
    // non-TextView root throws ClassCastException.
    TextView tvContent = (TextView) rootView;

    return new ItemDeepSeekQuestHintBinding((TextView) rootView, tvContent);
  }
}
