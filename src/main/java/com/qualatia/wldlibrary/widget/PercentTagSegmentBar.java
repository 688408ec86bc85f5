/*
 * Draws a horizontal bar of coloured sections whose widths are percentages of the view width, with
 * only the outer ends of the first and last sections rounded. setData supplies parallel colour and
 * percentage lists. Every setter calls invalidate so that onDraw repaints with the new values.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

public class PercentTagSegmentBar extends View {
    private Paint paint;
    private Path path;
    private int trackHeight = 30; // 轨道高度
    private int cornerRadius = 15; // 圆角半径

    private List<Integer> colors;
    private List<Integer> percentages;

    public PercentTagSegmentBar(Context context) {
        super(context);
        init();
    }

    public PercentTagSegmentBar(Context context, @Nullable AttributeSet attrs) {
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

        // Nothing is drawn while either list is null, while their sizes differ, or before layout
        // has given the view a width.
        if (colors != null && percentages != null && colors.size() == percentages.size() && getWidth() != 0) {
            drawTrack(canvas);
        }

    }

    private void drawTrack(Canvas canvas) {
        float startX = 0;
        float width = getWidth();

        for (int i = 0; i < colors.size(); i++) {
            // On a 400 px view, a value of 25 gives a 100 px section. Percentages are not
            // normalised, so a total under 100 leaves the right end blank.
            float sectionWidth = (percentages.get(i) * width) / 100f; // 根据百分比计算每段的宽度
            paint.setColor(colors.get(i));

            // The shared Path is cleared first so each section fills only its own rectangle.
            path.reset();
            // The track always spans y from 0 to trackHeight, whatever the view's height.
            path.addRoundRect(startX, 0, startX + sectionWidth, trackHeight, getCornerRadii(i, sectionWidth), Path.Direction.CW);
            canvas.drawPath(path, paint);

            startX += sectionWidth;
        }
    }

    private float[] getCornerRadii(int index, float sectionWidth) {
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. Zeros keep the joints between sections square, and a single section gets
        // all four corners rounded.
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

    // 设置颜色和百分比数据
    public void setData(List<Integer> colors, List<Integer> percentages) {
        // The lists are stored as passed, not copied.
        this.colors = colors;
        this.percentages = percentages;
        invalidate(); // 重新绘制视图
    }

    // 设置轨道高度
    public void setTrackHeight(int height) {
        this.trackHeight = height;
        invalidate();
    }

    // 设置圆角半径
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        invalidate();
    }
}
