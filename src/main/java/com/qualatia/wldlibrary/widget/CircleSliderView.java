/*
 * Draws a full ring with a progress arc starting at 12 o'clock and a filled thumb circle at the
 * arc's end. Sizes and colours come from XML attributes, with the field values as defaults.
 * setProgress clamps the value and redraws. onDraw stores the thumb angle in mThumbAngle, and
 * isTouchOnThumb reads it, so hit tests use the position from the last draw.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qualatia.wldlibrary.R;

public class CircleSliderView extends View {
    private Paint mCirclePaint;      // 画圆背景的画笔
    private Paint mProgressPaint;    // 画进度的画笔
    private Paint mThumbPaint;       // 画拖动点的画笔
    private RectF mRectF;            // 定义圆的矩形区域

    /**
     * Sizes are in pixels; the attribute values are converted from their dimension units.
     */
    private int mRadius = 300;       // 圆的半径
    private int mCircleWidth = 40;   // 圆环的宽度
    private int mThumbRadius = 25;   // 拖动点的半径
    private int mCircleColor = Color.parseColor("#143AD79D");        // 圆背景的颜色
    private int mProgressColor = Color.parseColor("#FF3AD79D");      // 进度的颜色
    private int mThumbColor = Color.parseColor("#FFFF9349");         // 拖动点的颜色
    private float mProgress = 0;     // 当前进度
    private float mMaxProgress = 100;// 最大进度
    private float mThumbAngle = 0;   // 拖动点的角度

    private OnProgressChangeListener mListener; // 进度变化监听器

    public CircleSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleSliderView);
        mRadius = typedArray.getDimensionPixelSize(R.styleable.CircleSliderView_radius, mRadius);
        mCircleWidth = typedArray.getDimensionPixelSize(R.styleable.CircleSliderView_circleWidth, mCircleWidth);
        mThumbRadius = typedArray.getDimensionPixelSize(R.styleable.CircleSliderView_thumbRadius, mThumbRadius);
        mCircleColor = typedArray.getColor(R.styleable.CircleSliderView_circleColor, mCircleColor);
        mProgressColor = typedArray.getColor(R.styleable.CircleSliderView_progressColor, mProgressColor);
        mThumbColor = typedArray.getColor(R.styleable.CircleSliderView_thumbColor, mThumbColor);
        typedArray.recycle();

        // 初始化画笔
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mCircleWidth);
        mCirclePaint.setColor(mCircleColor);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mCircleWidth);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setColor(mThumbColor);

        mRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; with the defaults the view is (300 + 40 + 25) *
        // 2 = 730 px square, room for the ring, its stroke and the thumb.
        int desiredSize = (mRadius + mCircleWidth + mThumbRadius) * 2;
        setMeasuredDimension(desiredSize, desiredSize);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算圆的中心坐标
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // 定义圆的矩形区域
        mRectF.set(centerX - mRadius, centerY - mRadius,
                centerX + mRadius, centerY + mRadius);

        // 画圆背景
        canvas.drawArc(mRectF, 0, 360, false, mCirclePaint);

        // 画进度
        float progressAngle = (mProgress / mMaxProgress) * 360;
        // Starting at -90 degrees puts progress 0 at 12 o'clock and grows it clockwise. Example:
        // progress 25 of 100 gives 90 degrees, ending at 3 o'clock.
        canvas.drawArc(mRectF, -90, progressAngle, false, mProgressPaint);

        // 计算拖动点的角度
        mThumbAngle = progressAngle - 90;

        // 计算拖动点的位置
        float thumbX = (float) (centerX + mRadius * Math.cos(Math.toRadians(mThumbAngle)));
        float thumbY = (float) (centerY + mRadius * Math.sin(Math.toRadians(mThumbAngle)));

        // 画拖动点
        canvas.drawCircle(thumbX, thumbY, mThumbRadius, mThumbPaint);
    }

    /**
     * 判断是否点击在拖动点上
     *
     * @param x 点击的 x 坐标
     * @param y 点击的 y 坐标
     * @return 如果点击在拖动点上返回 true，否则返回 false
     */
    private boolean isTouchOnThumb(float x, float y) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // Recomputes the thumb centre from the angle saved in onDraw, on the same circle of radius
        // mRadius.
        float thumbX = (float) (centerX + mRadius * Math.cos(Math.toRadians(mThumbAngle)));
        float thumbY = (float) (centerY + mRadius * Math.sin(Math.toRadians(mThumbAngle)));

        float distance = (float) Math.sqrt(Math.pow(x - thumbX, 2) + Math.pow(y - thumbY, 2));
        // The touch area is 1.5 times the thumb radius, so 37.5 px with the default 25 px thumb.
        return distance <= mThumbRadius * 1.5;
    }

    /**
     * 设置进度
     *
     * @param progress 进度值
     */
    public void setProgress(float progress) {
        // Clamps to [0, mMaxProgress]: 150 becomes 100 and -5 becomes 0. invalidate must run on
        // the UI thread.
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        invalidate();
    }

    /**
     * 设置进度变化监听器
     *
     * @param listener 监听器
     */
    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    /**
     * 进度变化监听器接口
     */
    public interface OnProgressChangeListener {
        /**
         * 进度变化回调方法
         *
         * @param progress 进度值
         */
        void onProgressChanged(float progress);
    }
}
