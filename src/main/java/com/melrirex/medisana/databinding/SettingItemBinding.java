/*
 * Binds the setting_item layout: a LinearLayout root holding a divider View, an EditText, an arrow
 * ImageView and title and value TextViews. All five children are required by bind, so a row must
 * contain each of them in its layout even if it hides some at run time. The inflate overloads
 * build the tree and delegate to bind. bind throws NullPointerException naming the first id it
 * cannot find.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under divider_line passes the check.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Present alongside settingValueTextView; which of the two a row shows is decided by the code
   * using the binding, not here.
   */
  @NonNull
  public final EditText editTextView;

  @NonNull
  public final ImageView itemRightArrow;

  @NonNull
  public final TextView settingTitleTextView;

  @NonNull
  public final TextView settingValueTextView;

  private SettingItemBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull EditText editTextView, @NonNull ImageView itemRightArrow,
      @NonNull TextView settingTitleTextView, @NonNull TextView settingValueTextView) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.editTextView = editTextView;
    this.itemRightArrow = itemRightArrow;
    this.settingTitleTextView = settingTitleTextView;
    this.settingValueTextView = settingValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here and adding below keeps attachment optional and ensures the root is added at
    // most once.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // divider_line is checked first, so it is the id reported when several children are absent.
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(R.id.divider_line);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      EditText editTextView = rootView.findViewById(R.id.edit_text_view);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.item_right_arrow;
      ImageView itemRightArrow = rootView.findViewById(R.id.item_right_arrow);
      if (itemRightArrow == null) {
        break missingId;
      }

      id = R.id.setting_title_text_view;
      TextView settingTitleTextView = rootView.findViewById(R.id.setting_title_text_view);
      if (settingTitleTextView == null) {
        break missingId;
      }

      id = R.id.setting_value_text_view;
      TextView settingValueTextView = rootView.findViewById(R.id.setting_value_text_view);
      if (settingValueTextView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingItemBinding((LinearLayout) rootView, dividerLine, editTextView,
          itemRightArrow, settingTitleTextView, settingValueTextView);
    }
    // A missing setting_value_text_view gives a message ending in ":id/setting_value_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
