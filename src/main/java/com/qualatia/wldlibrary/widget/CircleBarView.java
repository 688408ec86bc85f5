/*
 * Draws a progress bar shaped as a circular arc of given chord width and height, with an anchor
 * dot and a sun icon that ride along its end, a moon icon and optional start and end texts.
 * onMeasure derives the circle's radius, the arc's start and sweep angles and the drawing
 * rectangle, and onDraw needs these. setProgress stores the target progress and starts
 * CircleBarAnim. Each animation frame writes progressSweepAngle and asks for a redraw, and may
 * push text from OnAnimationListener into an attached TextView. getAngleX and getAngleY map a
 * fraction of the full arc to a point just outside the bar.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.qualatia.wldlibrary.R;
import com.qualatia.wldlibrary.utils.BitmapUtil;

public class CircleBarView extends View {
    private static final String TAG = CircleBarView.class.getName();
    private Context mContext;
    private RectF mRectF; //画环的矩形区域
    /**
     * Angle of progress drawn in the current animation frame; written only by CircleBarAnim, so it
     * stays 0 until an animation runs.
     */
    private float progressSweepAngle;
    /**
     * Full arc angle in degrees, set in onMeasure; 0 before the first measure, so nothing sweeps
     * until the view is measured.
     */
    private float sweepAngle;

    private int bgColor;//进度条的底色（背景色）
    private int[] progressColors;//进度条的前景色
    private float progress = 0;//当前进度
    private float maxProgress = 100;//最大的进度
    private float circleWidth;//圆弧环形的宽度
    private float circleHeight;//圆弧环形的高度
    private float barWidth;//进度条的宽度
    private int startAngle;//进度条的开始角度
    private float anchorRadius;//锚点的半径
    private float anchorBgRadius;//锚点背景的半径
    /**
     * Raw pixel margin (not dp) left free on the left, right and top for the texts; every drawn x
     * and y is shifted by it.
     */
    private float timeWidth = 70;//左右上的时间

    private Paint anchorBgPaint;//锚点的背景色
    private Paint anchorPaint;//锚点的颜色
    private Paint moonPaint;
    private Paint sunPaint;
    private Paint progressPaint;//画进度条的画笔
    private Paint bgPaint;//画进度条底色（背景）的画笔

    private SweepGradient sweepGradient;
    /**
     * Set in onMeasure to r - circleWidth / 2, the gap between the circle's bounding box and the
     * chord's left end; it is subtracted from x so that chord end sits at anchorBgRadius.
     */
    private float xDiff;
    private TextView textView;
    private CircleBarAnim anim;

    private Bitmap moonBitmap;
    private Bitmap sunBitmap;
    private Paint startTextPaint;
    private Paint endTextPaint;

    //开始结束时间
    private String startText = "";
    private String endText = "";

    private OnAnimationListener onAnimationListener;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        this.mContext = context;

        //获取自定义的属性的内容
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        // Each missing colour falls back to the one before, so with only progress_color1 set all
        // three are equal.
        int progressColor0 = typedArray.getColor(R.styleable.CircleBarView_progress_color1, Color.RED);
        int progressColor1 = typedArray.getColor(R.styleable.CircleBarView_progress_color2, progressColor0);
        int progressColor2 = typedArray.getColor(R.styleable.CircleBarView_progress_color3, progressColor1);
        // color0 is repeated so the four colours line up with the four gradient stops in onDraw,
        // keeping the part before the arc start solid color0.
        progressColors = new int[]{
                progressColor0,
                progressColor0,
                progressColor1,
                progressColor2,
        };
        bgColor = typedArray.getColor(R.styleable.CircleBarView_bg_color, Color.GRAY);
        // Default sizes are given in dp and converted to pixels with the screen density.
        circleWidth = typedArray.getDimension(R.styleable.CircleBarView_circle_width, CircleBarView.dip2px(context, 200));
        circleHeight = typedArray.getDimension(R.styleable.CircleBarView_circle_height, CircleBarView.dip2px(context, 80));
        barWidth = typedArray.getDimension(R.styleable.CircleBarView_bar_width, CircleBarView.dip2px(context, 10));
        anchorRadius = typedArray.getDimension(R.styleable.CircleBarView_anchor_radius, CircleBarView.dip2px(context, 5));
        anchorBgRadius = typedArray.getDimension(R.styleable.CircleBarView_anchor_bg_radius, CircleBarView.dip2px(context, 8.5f));
        int anchorColor = typedArray.getColor(R.styleable.CircleBarView_anchor_color, Color.RED);
        int anchorBgColor = typedArray.getColor(R.styleable.CircleBarView_anchor_bg_color, Color.GREEN);
        maxProgress = typedArray.getInt(R.styleable.CircleBarView_progress_max, 100);
        typedArray.recycle();//回收

        //画扇形的画笔
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);//描边
        // The progress stroke is 70% of the background stroke, so a rim of background colour shows
        // on both sides.
        progressPaint.setStrokeWidth((float) (barWidth * 0.7));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);


        anchorPaint = new Paint();
        anchorPaint.setAntiAlias(true);
        anchorPaint.setColor(anchorColor);
        anchorBgPaint = new Paint();
        anchorBgPaint.setAntiAlias(true);
        int a, r, g, b;
        a = Color.alpha(anchorBgColor);
        r = Color.red(anchorBgColor);
        g = Color.green(anchorBgColor);
        b = Color.blue(anchorBgColor);
        Log.i("circle_bar", "a=" + a + ",r=" + r + ",g=" + g + ",b=" + b);
        // The alpha is split off and set again, so a translucent anchor_bg_color keeps its
        // transparency.
        anchorBgPaint.setColor(Color.rgb(r, g, b));
        anchorBgPaint.setAlpha(a);
        anim = new CircleBarAnim();

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);//描边
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        //扇形区域
        mRectF = new RectF();
        //月亮
        moonPaint = new Paint();
        //太阳
        sunPaint = new Paint();
        startTextPaint = new Paint();
        startTextPaint.setTextSize(CircleBarView.dip2px(mContext, 10));
        startTextPaint.setColor(mContext.getColor(R.color.color_1F2622));
        endTextPaint = new Paint();
        endTextPaint.setTextSize(CircleBarView.dip2px(mContext, 10));
        endTextPaint.setColor(mContext.getColor(R.color.color_1F2622));
        //月亮图片
        Bitmap moon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_moon_white);
        // Both icons are scaled to a square half the bar width, truncated to whole pixels.
        moonBitmap = BitmapUtil.imageScale(moon, (int) (barWidth * 0.5), (int) (barWidth * 0.5));
        //太阳图片
        Bitmap sun = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_sun_white);
        sunBitmap = BitmapUtil.imageScale(sun, (int) (barWidth * 0.5), (int) (barWidth * 0.5));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //首先画出背景的圆弧，背景的圆弧尺寸和进度的圆弧一致
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, bgPaint);
        //当前扇形的半径
        float radius = mRectF.width() / 2f;
        //当前扇形的圆心x,y坐标
        float centerX = (mRectF.left + mRectF.right) / 2f;
        float centerY = (mRectF.top + mRectF.bottom) / 2f;
        //何时开始结束渐变颜色
        int[] colors = progressColors;
        // SweepGradient position 0 lies at 3 o'clock, so rotating by startAngle - 30 puts position
        // 0 thirty degrees before the arc start, and startPercent (30/360) lands exactly on
        // startAngle, covering the round cap in solid color0.
        int startAngleNew = this.startAngle - 30;
        float startPercent = (1f * 30) / 360;
        //sweepAngle/progress = fraction/maxProgress
        float fraction = sweepAngle * progress / maxProgress;
        float endPercent = (1f * 30 + 1f * fraction) / 360;

        Log.i("circle_bar", "startAngle=" + startAngle + ",sweepEndPosition=" + endPercent);
        float[] stops = new float[]{0, startPercent, endPercent, 1};
        //创建渲染
        sweepGradient = new SweepGradient(centerX, centerY, colors, stops);
        //创建矩阵
        Matrix matrix = new Matrix();
        matrix.setRotate(startAngleNew, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);
        //计算在扇形移动时圆心的坐标
        double angle = startAngle + progressSweepAngle - 180;
        double angleA = Math.cos(Math.toRadians(angle));
        double angleB = Math.sin(Math.toRadians(angle));
        float coordX = (float) (radius - radius * angleA + anchorBgRadius - xDiff);
        float coordY = (float) (radius - radius * angleB + anchorBgRadius);
        //画锚点
        canvas.drawCircle(coordX + timeWidth, coordY + timeWidth, anchorRadius, anchorPaint);
        canvas.drawCircle(coordX + timeWidth, coordY + timeWidth, anchorBgRadius, anchorBgPaint);

        //前景扇形画笔
        canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, progressPaint);
        //画月亮
        canvas.drawBitmap(moonBitmap,
                (float) (barWidth * 0.5) / 2 + timeWidth, (mRectF.width() / 2 + moonBitmap.getHeight() / 2f) + timeWidth, moonPaint);
        //画太阳，放在进度条的位置移动
        if (progress > 0) {
            //画太阳
            canvas.drawBitmap(sunBitmap,
                    (float) (coordX - barWidth * 0.5 / 2 + timeWidth),
                    (float) (coordY - barWidth * 0.5 / 2 + timeWidth), sunPaint);

            // The sun above is offset by barWidth * 0.25, half its bitmap size, so it sits centred
            // on the anchor point. progress > 0 tests the target progress, so the sun follows the
            // arc even on the first frame. Null or empty texts are skipped.
            if (!TextUtils.isEmpty(startText)) {
                //画开始时间
                canvas.drawText(startText,
                        0, (mRectF.width() / 2 + moonBitmap.getHeight() / 2f) + timeWidth, startTextPaint);
            }
            if (!TextUtils.isEmpty(endText)) {
                //画结束时间
                Log.i(TAG, "onDraw --- endText = " + endText);
                int endTextWidth = getTextWidth(endTextPaint, endText);
                Log.i(TAG, "onDraw --- endTextWidth = " + endTextWidth);
                float xEnd = (float) (coordX - barWidth * 0.5 / 2 + timeWidth);
                float yEnd = (float) (coordY - barWidth * 0.5 / 2 + timeWidth);
                Log.i(TAG, "onDraw --- progress = " + progress);
                Log.i(TAG, "onDraw ---1--- xEnd = " + xEnd);
                Log.i(TAG, "onDraw ---1--- yEnd = " + yEnd);
                // The end text is moved by raw progress bands, not by progress / maxProgress. Up
                // to 30 it goes left of the sun by its width plus 20 px. Below 80 its baseline
                // rises by timeWidth / 2. Below 90 it moves right by 0.55 of its width, and from
                // 90 up by 0.35.
                if (progress <= 30) {
                    xEnd = xEnd - endTextWidth - 20;
                } else if (progress > 30 && progress < 80) {
                    yEnd = (float) (coordY - barWidth * 0.5 / 2 + timeWidth / 2);
                } else if (progress >= 80 && progress < 90) {
                    xEnd = (float) (xEnd + endTextWidth * 0.55);
                } else if (progress >= 90) {
                    xEnd = (float) (xEnd + endTextWidth * 0.35);
                }
                Log.i(TAG, "onDraw ---2--- xEnd = " + xEnd);
                Log.i(TAG, "onDraw ---2--- yEnd = " + yEnd);
                canvas.drawText(endText,
                        xEnd, yEnd, endTextPaint);
            }
        } else {
            //未开始则显示太阳在最后的位置
            canvas.drawBitmap(sunBitmap,
                    (float) (mRectF.width() + barWidth * 0.5 / 2 + timeWidth),
                    (mRectF.width() / 2 + sunBitmap.getHeight() / 2f) + timeWidth, sunPaint);
        }

    }

    /**
     * Returns the x of the point at the given fraction of the whole arc (0 = start, 1 = end), dis
     * dp outside the bar's outer edge (r + barWidth / 2). It leaves out the timeWidth margin that
     * onDraw adds.
     */
    public float getAngleX(float fraction, int dis) {
        float radius = mRectF.width() / 2f + barWidth / 2;
        //计算在扇形移动时圆心的坐标
        double angle = startAngle - 180 + fraction * sweepAngle;
        double angleA = Math.cos(Math.toRadians(angle));
        float coordX = (float) (anchorBgRadius - barWidth / 2 + radius
                - angleA * (radius + CircleBarView.dip2px(getContext(), dis)) - xDiff);
        return coordX;
    }

    /**
     * Y counterpart of getAngleX: anchorBgRadius + r plus the sine of the arc angle times (outer
     * radius + dis in px), also without the timeWidth margin.
     */
    public float getAngleY(float fraction, int dis) {
        float radius = mRectF.width() / 2f + barWidth / 2;
        float ry = anchorBgRadius - barWidth / 2;
        //计算在扇形移动时圆心的坐标
        float angle = startAngle - 180 + fraction * sweepAngle;
        Log.i("circle_bar", "coordA=" + angle);
        double angleB = Math.sin(Math.toRadians(angle));
        float coordY = (float) angleB * (CircleBarView.dip2px(getContext(), dis) + radius);
        Log.i("circle_bar", "coordY=" + coordY);
        float tempR = radius + ry;
        Log.i("circle_bar", "tempR=" + tempR + ",=" + circleWidth);
        Log.i("circle_bar", "mRectF.width()/2=" + mRectF.width() / 2);
        return tempR - coordY;
    }

    /**
     * dp转px
     *
     * @param context  上下文
     * @param dipValue dp
     * @return px
     */
    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input; 10 dp at
        // density 2.75 gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param context 上下文
     * @param pxValue px
     * @return dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Sums each character's width rounded up, so the result is a whole number at least as large as
     * the summed float widths. Null or empty text gives 0.
     */
    public static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * @param widthMeasureSpec  控件的宽的模式
     * @param heightMeasureSpec 控件的高的模式
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        //计算扇形的半径
        float r = (circleWidth * circleWidth - 4 * circleHeight * circleHeight) / (8 * circleHeight) + circleHeight;
        //半个圆弧对应的角度
        int sweepAngleDegree = (int) Math.toDegrees(Math.asin(circleWidth / 2 / r));
        startAngle = 90 - sweepAngleDegree + 180;
        sweepAngle = sweepAngleDegree * 2;

        //控件的宽和高
        int width = (int) ((circleWidth / 2 + anchorBgRadius) * 2 + 0.5f + timeWidth * 2);
        int height = (int) (circleHeight + anchorBgRadius + 0.5f + anchorBgRadius + timeWidth);
        xDiff = r - circleWidth / 2;
        Log.i("circle_bar", "xDiff=" + xDiff);
        setMeasuredDimension(width, height);

        // The rectangle is only set when the view is at least two bar widths in each direction;
        // otherwise it keeps its previous value, which is empty at first. It is a 2r square whose
        // top sits at anchorBgRadius + timeWidth.
        if (Math.min(width, height) >= 2 * barWidth) {
            //指定扇形绘制区域
            float ml = anchorBgRadius - barWidth / 2;
            mRectF.set(ml + barWidth / 2 - xDiff + timeWidth,
                    ml + barWidth / 2 + timeWidth,
                    ml + barWidth / 2 + 2f * r - xDiff + timeWidth,
                    ml + barWidth / 2 + 2f * r + timeWidth);
        }

    }


    /**
     * @param defaultSize 默认大小
     * @param measureSpec 从MeasureSpec里得到SpecMode和SpecSize
     * @return 按SpecMode约束后的大小
     */
    private int measureSize(int defaultSize, int measureSpec) {
        // EXACTLY takes the offered size, AT_MOST caps the default by it, and UNSPECIFIED keeps
        // the default.
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
            Log.i("circle_bar", "=EXACTLY");
        }
        //SPECMODE的约束下默认的大小
        else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
            Log.i("circle_bar", "=AT_MOST");
        } else {
            Log.i("circle_bar", "=defaultSize");
        }
        return result;
    }

    public void setTextView(TextView tvAngle) {
        this.textView = tvAngle;
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    /**
     * Restarts the animation from an empty arc each call; the arc grows over duration ms to the
     * new progress.
     */
    public void setProgress(float curProgress, int duration) {
        this.progress = curProgress;
        anim.setDuration(duration);
        startAnimation(anim);
    }

    /**
     * 设置进度
     *
     * @param curProgress
     * @param duration
     * @param startText
     * @param endText
     */
    public void setProgress(float curProgress, int duration, String startText, String endText) {
        // The texts are stored before the animation starts, so they appear from its first frame.
        this.startText = startText;
        this.endText = endText;
        setProgress(curProgress, duration);
    }

    public class CircleBarAnim extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            //根据动画进度计算当前扫过的角度
            progressSweepAngle = interpolatedTime * sweepAngle * progress / maxProgress;
            postInvalidate();
            // Text is updated only when both a TextView and a listener are attached.
            if (textView != null && onAnimationListener != null) {
                textView.setText(onAnimationListener.howToChangeText(interpolatedTime, progress, maxProgress));
            }
        }
    }

    /**
     * Supplies the text shown in the attached TextView for each animation frame, from the frame
     * fraction, target progress and maximum.
     */
    public interface OnAnimationListener {
        String howToChangeText(float interpolatedTime, float curProgress, float maxProgress);
    }
}
