/*
 * Wraps the fetal heart audio editing layout, whose root is a ConstraintLayout, in an object with
 * a typed reference to fourteen child views plus a nested binding for the title bar. These include
 * two MarkerViews, a WaveformView and a SeekBar. The inflate overloads both finish in bind, which
 * resolves the fifteen ids in a fixed order and throws a NullPointerException naming the first one
 * missing. An instance is only created once every lookup succeeds, so every field is then
 * non-null.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.audio.MarkerView;
import com.melrirex.medisana.audio.WaveformView;

public final class ActivityFetalHeartEditAudioBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot. bind casts the root to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnDownload;

    /**
     * Shares its type with startmarker. Only the ids R.id.endmarker and R.id.startmarker in bind
     * decide which view lands in which field.
     */
    @NonNull
    public final MarkerView endmarker;

    @NonNull
    public final ImageView ivClip;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final LinearLayout llPlay;

    @NonNull
    public final LinearLayout llVolume;

    @NonNull
    public final RelativeLayout rlWaveform;

    @NonNull
    public final SeekBar sk;

    @NonNull
    public final MarkerView startmarker;

    /**
     * A nested binding, not a view. It is built from the view under R.id.topLL by
     * TitleViewBinding.bind.
     */
    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final TextView tvVolumeProgress;

    @NonNull
    public final WaveformView waveform;

    /**
     * The argument order must match the call in bind. endmarker and startmarker are both
     * MarkerView, and several arguments are ImageView or TextView, so a swap would compile and
     * bind the wrong view.
     */
    private ActivityFetalHeartEditAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnDownload, @NonNull MarkerView endmarker,
            @NonNull ImageView ivClip, @NonNull ImageView ivPlay, @NonNull ImageView ivRefresh,
            @NonNull LinearLayout llPlay, @NonNull LinearLayout llVolume,
            @NonNull RelativeLayout rlWaveform, @NonNull SeekBar sk, @NonNull MarkerView startmarker,
            @NonNull TitleViewBinding topLL, @NonNull TextView tvContent,
            @NonNull TextView tvVolume, @NonNull TextView tvVolumeProgress,
            @NonNull WaveformView waveform) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.endmarker = endmarker;
        this.ivClip = ivClip;
        this.ivPlay = ivPlay;
        this.ivRefresh = ivRefresh;
        this.llPlay = llPlay;
        this.llVolume = llVolume;
        this.rlWaveform = rlWaveform;
        this.sk = sk;
        this.startmarker = startmarker;
        this.topLL = topLL;
        this.tvContent = tvContent;
        this.tvVolume = tvVolume;
        this.tvVolumeProgress = tvVolumeProgress;
        this.waveform = waveform;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and leaves the root detached for the caller to add.
     */
    @NonNull
    public static ActivityFetalHeartEditAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ActivityFetalHeartEditAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so root is the layout's own root as bind expects. The
        // parent only supplies the layout params type.
        View root = inflater.inflate(R.layout.activity_fetal_heart_edit_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view with the expected id but another type fails its cast with a ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public static ActivityFetalHeartEditAudioBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Example: if waveform were the only missing view, all thirteen earlier lookups and the
        // title bar binding would run first. The last lookup then breaks with id equal to
        // R.id.waveform.
        missingId: {
            id = R.id.btnDownload;
            TextView btnDownload = (TextView) rootView.findViewById(id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.endmarker;
            MarkerView endmarker = (MarkerView) rootView.findViewById(id);
            if (endmarker == null) {
                break missingId;
            }

            id = R.id.ivClip;
            ImageView ivClip = (ImageView) rootView.findViewById(id);
            if (ivClip == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = (ImageView) rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = (ImageView) rootView.findViewById(id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.llPlay;
            LinearLayout llPlay = (LinearLayout) rootView.findViewById(id);
            if (llPlay == null) {
                break missingId;
            }

            id = R.id.llVolume;
            LinearLayout llVolume = (LinearLayout) rootView.findViewById(id);
            if (llVolume == null) {
                break missingId;
            }

            id = R.id.rlWaveform;
            RelativeLayout rlWaveform = (RelativeLayout) rootView.findViewById(id);
            if (rlWaveform == null) {
                break missingId;
            }

            id = R.id.sk;
            // The view with id sk must be a SeekBar or a subclass of it for this cast to succeed.
            SeekBar sk = (SeekBar) rootView.findViewById(id);
            if (sk == null) {
                break missingId;
            }

            id = R.id.startmarker;
            MarkerView startmarker = (MarkerView) rootView.findViewById(id);
            if (startmarker == null) {
                break missingId;
            }

            id = R.id.topLL;
            // Fetched as a plain View because it is only passed to TitleViewBinding.bind.
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // An exception from this nested bind leaves this method directly, bypassing the
            // missingId message.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvContent;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvVolume;
            TextView tvVolume = (TextView) rootView.findViewById(id);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.tvVolumeProgress;
            TextView tvVolumeProgress = (TextView) rootView.findViewById(id);
            if (tvVolumeProgress == null) {
                break missingId;
            }

            id = R.id.waveform;
            WaveformView waveform = (WaveformView) rootView.findViewById(id);
            if (waveform == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups have passed.
            return new ActivityFetalHeartEditAudioBinding((ConstraintLayout) rootView, btnDownload,
                    endmarker, ivClip, ivPlay, ivRefresh, llPlay, llVolume, rlWaveform, sk,
                    startmarker, binding_topLL, tvContent, tvVolume, tvVolumeProgress, waveform);
        }
        // Reached only through a break. The message names the first id that failed, for example
        // one ending in :id/waveform.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
