/*
 * Binds the activity_video_detial layout, a RelativeLayout root, to typed fields: two image
 * buttons, a relative layout, a seek bar, two text views and a MyVideoView. inflate builds the
 * tree and passes it to bind. bind finds the seven views by ID in order and returns the holder
 * only when none is missing; otherwise it throws NullPointerException with the resource name of
 * the first absent ID.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.MyVideoView;

public final class ActivityVideoDetialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnPlayOrPause;

  @NonNull
  public final ImageButton btnRestartPlay;

  @NonNull
  public final RelativeLayout layFinishBg;

  /**
   * A standard SeekBar; its range and listener are not set here, so the holder only exposes the
   * widget.
   */
  @NonNull
  public final SeekBar timeSeekBar;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final MyVideoView videoView;

  private ActivityVideoDetialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnPlayOrPause, @NonNull ImageButton btnRestartPlay,
      @NonNull RelativeLayout layFinishBg, @NonNull SeekBar timeSeekBar,
      @NonNull TextView tvPlayTime, @NonNull TextView tvTotalTime,
      @NonNull MyVideoView videoView) {
    this.rootView = rootView;
    this.btnPlayOrPause = btnPlayOrPause;
    this.btnRestartPlay = btnRestartPlay;
    this.layFinishBg = layFinishBg;
    this.timeSeekBar = timeSeekBar;
    this.tvPlayTime = tvPlayTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to compute layout params; attaching is done below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetialBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first view
    // missing in this order; for example, if time_seekBar is absent, the three checks after it
    // never run.
    missingId: {
      id = R.id.btn_play_or_pause;
      ImageButton btnPlayOrPause = rootView.findViewById(id);
      if (btnPlayOrPause == null) {
        break missingId;
      }

      id = R.id.btn_restart_play;
      ImageButton btnRestartPlay = rootView.findViewById(id);
      if (btnRestartPlay == null) {
        break missingId;
      }

      id = R.id.lay_finish_bg;
      RelativeLayout layFinishBg = rootView.findViewById(id);
      if (layFinishBg == null) {
        break missingId;
      }

      id = R.id.time_seekBar;
      SeekBar timeSeekBar = rootView.findViewById(id);
      if (timeSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The assignment casts the found view, so a different widget type at video_view throws
      // ClassCastException rather than the missing-view error.
      MyVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityVideoDetialBinding((RelativeLayout) rootView, btnPlayOrPause,
          btnRestartPlay, layFinishBg, timeSeekBar, tvPlayTime, tvTotalTime, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
