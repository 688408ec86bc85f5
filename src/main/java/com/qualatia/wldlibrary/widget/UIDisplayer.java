package com.qualatia.wldlibrary.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows upload progress on the given views, always on the activity's UI thread,
 * so an upload callback thread may call it.
 */
public class UIDisplayer {

    private final ImageView imageView;
    private final ProgressBar bar;
    private final TextView infoView;
    private final Activity activity;

    public UIDisplayer(ImageView imageView, ProgressBar bar, TextView infoView, Activity activity) {
        this.imageView = imageView;
        this.bar = bar;
        this.infoView = infoView;
        this.activity = activity;
    }

    public void updateProgress(final int progress) {
        activity.runOnUiThread(() -> {
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(progress);
        });
    }
}
