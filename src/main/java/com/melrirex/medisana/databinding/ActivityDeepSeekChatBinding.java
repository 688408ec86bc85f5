/*
 * Binds a layout rooted in a ConstraintLayout to typed fields: an input box with a send view, a
 * question list with its title and containers, a scroll area, a progress bar and a nested title
 * binding. Callers obtain an instance from inflate or bind. bind checks ten IDs in a fixed order
 * and builds the binding only if each one resolves; otherwise it throws, naming the first missing
 * ID. Unlike the other bindings here, the root is a ConstraintLayout, so getRoot and the cast in
 * bind use that type.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDeepSeekChatBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts its argument to that class; a layout whose root is
   * any other type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llQuest;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvQuest;

  /**
   * Holds the binding built over the view at R.id.topLL, not the view itself, so its children are
   * reached through this field.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvQuestTitle;

  @NonNull
  public final TextView tvSend;

  private ActivityDeepSeekChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull LinearLayout llContain, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llQuest, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar pb, @NonNull RecyclerView rvQuest, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvQuestTitle, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llContain = llContain;
    this.llInput = llInput;
    this.llQuest = llQuest;
    this.nestedScrollView = nestedScrollView;
    this.pb = pb;
    this.rvQuest = rvQuest;
    this.topLL = topLL;
    this.tvQuestTitle = tvQuestTitle;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepSeekChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepSeekChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind needs; when attachToParent is true,
    // the root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_deep_seek_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepSeekChatBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves id at the ID just tried; for example, if only tvSend is missing, the
    // nine earlier lookups succeed and the message names tvSend.
    missingId: {
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.llContain;
      LinearLayout llContain = rootView.findViewById(id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llQuest;
      LinearLayout llQuest = rootView.findViewById(id);
      if (llQuest == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvQuest;
      RecyclerView rvQuest = rootView.findViewById(id);
      if (rvQuest == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Checked for null before TitleViewBinding.bind is called on it, so that call is never given
      // a missing view.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvQuestTitle;
      TextView tvQuestTitle = rootView.findViewById(id);
      if (tvQuestTitle == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; a root that is not a ConstraintLayout throws
      // here.
      return new ActivityDeepSeekChatBinding((ConstraintLayout) rootView, etContent, llContain,
          llInput, llQuest, nestedScrollView, pb, rvQuest, binding_topLL, tvQuestTitle, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
