/*
 * Draws a track of equal-width coloured segments, a circular thumb marking progress, and optional
 * text above and below each segment. setData provides the lists and fixes the maximum at 100, and
 * setProgress clamps the value into 0..maxValue. onDraw paints the track, then the thumb, then the
 * text, so later layers sit on top. It draws nothing while the colour list is null or empty.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

public class SegmentedProgressBar extends View {
    private Paint paint;
    private Path path;
    private int trackHeight = 25; // 轨道高度
    private int cornerRadius = 15; // 圆角半径
    private int thumbRadius = 20; // 拖动条半径
    private int thumbColor = Color.RED; // 拖动条颜色

    private List<Integer> colors;
    private List<String> labels;
    private List<String> tags;
    private float progress; // 当前进度
    private float maxValue; // 最大值

    private int textPaddingTop = 40;
    private int textColor = Color.BLACK;
    private float textSize = 20;

    public SegmentedProgressBar(Context context) {
        super(context);
        init();
    }

    public SegmentedProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (colors != null && colors.size() != 0) {
            drawTrack(canvas);
            drawThumb(canvas);
            drawLabels(canvas);
        }

    }

    private void drawTrack(Canvas canvas) {
        // Segments share the width equally: 300 px with 3 colours gives 100 px each.
        float segmentWidth = (float) getWidth() / colors.size(); // 计算每个段的宽度
        float startX = 0;

        for (int i = 0; i < colors.size(); i++) {
            paint.setColor(colors.get(i));

            path.reset();
            // The track is offset down by textPaddingTop to leave room for tags above it. With the
            // defaults, it spans y 40 to 65.
            path.addRoundRect(startX, textPaddingTop, startX + segmentWidth, textPaddingTop + trackHeight, getCornerRadii(i, segmentWidth), Path.Direction.CW);
            canvas.drawPath(path, paint);

            startX += segmentWidth;
        }
    }

    private void drawThumb(Canvas canvas) {
        // The centre is inset by the radius so the circle stays inside the view. With width 300
        // and radius 20, progress 0 gives x 20, 50 of 100 gives 150, and 100 gives 280.
        float thumbX = thumbRadius + (progress / maxValue) * (getWidth() - thumbRadius * 2); // 计算拖动条的位置
        // With the defaults, the centre sits at y 40 + 12.5 = 52.5, the middle of the track.
        float thumbY = textPaddingTop + trackHeight / 2f; // 拖动条垂直居中

        // 绘制拖动条
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, paint);

        // 绘制拖动条白色内圈
        paint.setColor(Color.WHITE);
        // The smaller white circle drawn over the coloured one leaves an 8 px ring.
        canvas.drawCircle(thumbX, thumbY, thumbRadius - 8, paint);
    }

    private void drawLabels(Canvas canvas) {
        float segmentWidth = (float) getWidth() / colors.size(); // 计算每个段的宽度
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        for (int i = 0; i < colors.size(); i++) {
            // tags and labels may be null or shorter than colours; missing entries are skipped.
            if (tags != null && i < tags.size()) {
                // The text is right-aligned to the segment's right edge, so for segment 1 of 100
                // px it ends at x 200. Its baseline is 20 px above the track.
                float tagX = i * segmentWidth + segmentWidth; // 标记位于段的右边界
                float tagY = textPaddingTop - 20; // 标签在轨道上方
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(tags.get(i), tagX, tagY, paint);
            }

            if (labels != null && i < labels.size()) {
                float labelX = i * segmentWidth + segmentWidth / 2; // 标签居中
                // With the defaults, the baseline is 40 + 25 + 40 = 105, so the view needs at
                // least that much height to show the labels.
                float labelY = textPaddingTop + trackHeight + 40; // 标签在轨道下方
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels.get(i), labelX, labelY, paint);
            }
        }
    }

    private float[] getCornerRadii(int index, float segmentWidth) {
        // These radii use the same pair order and end-only rounding as in the percentage bar.
        float[] radii = new float[8];

        // 设置每个圆角的半径
        if (index == 0) {
            // 左上和左下的圆角
            radii[0] = radii[1] = cornerRadius; // 左上
            radii[6] = radii[7] = cornerRadius; // 左下
        }

        if (index == colors.size() - 1) {
            // 右上和右下的圆角
            radii[2] = radii[3] = cornerRadius; // 右上
            radii[4] = radii[5] = cornerRadius; // 右下
        }

        return radii;
    }

    // 设置颜色、标签和标记数据
    public void setData(List<Integer> colors, List<String> labels, List<String> tags) {
        this.colors = colors;
        this.labels = labels;
        this.tags = tags;
        // maxValue is set only here, so it stays 0 until the first setData call.
        this.maxValue = 100; // 默认最大值为100
        invalidate();
    }

    // 设置当前进度
    public void setProgress(float progress) {
        // Before setData, maxValue is 0, so any value clamps to 0. Afterwards, 150 becomes 100 and
        // -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, maxValue)); // 确保进度在有效范围内
        invalidate();
    }

    // 设置拖动条颜色
    public void setThumbColor(int color) {
        this.thumbColor = color;
        invalidate();
    }

    // 设置文字颜色
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    // 设置文字大小
    public void setTextSize(float size) {
        this.textSize = size;
        invalidate();
    }
}
