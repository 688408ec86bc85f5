/*
 * Draws a 270° temperature dial that starts at 135° and is split into six equal sections, one per
 * entry of mTemperatureLabels, and marks the current temperature on it. setCurrentTemperature
 * clamps the value to 25–45 and requests a redraw. onDraw then draws three layers in order: the
 * grey sections with the active one coloured, the pointer, and the text and labels. Every layer
 * reads mOval, which onSizeChanged sets, and they share one mPaint, so each step sets the style,
 * width and colour it needs before drawing.
 */
package com.melrirex.medisana.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TemperatureGaugeView extends View {

    private Paint mPaint; // 画笔
    private RectF mOval; // 区域
    private float mStartAngle = 135; // 起始角度
    private float mSweepAngle = 270; // 弧形角度
    /**
     * Starts at the minimum, so the first draw highlights section 0 and shows the "--.--"
     * placeholder.
     */
    private float mCurrentTemperature = 25; // 当前温度值
    private float mMinTemperature = 25;    // 最小温度值
    private float mMaxTemperature = 45;   // 最大温度值
    /**
     * The label count sets the number of dial sections everywhere. The colour switch in
     * drawTemperatureRanges covers only indices 0 to 5.
     */
    private String [] mTemperatureLabels = new String []{"未贴合/升温中","正常","低温","中温","高温","超高温"};
    /**
     * These are ascending bounds, one more than mTemperatureLabels. Pair i gives the half-open
     * range [ranges[i], ranges[i + 1]) for label i, so 37.5 belongs to "低温" and not to "正常".
     * The last range also includes its upper bound.
     */
    private float [] mTemperatureRanges = new float[]{25, 36, 37.5f, 38f, 39, 41, 45};

    public TemperatureGaugeView(Context context) {
        this(context, null);
    }

    public TemperatureGaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureGaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOval = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 确定仪表盘大小
        int size = Math.min(w, h);
        // For a 1000×800 view, size is 800 and padding is 80, so the oval is the square from 80 to
        // 720. It sits in the top-left square of the view, while the pointer and text use the
        // view's own centre.
        int padding = size / 10;
        mOval.set(padding, padding, size - padding, size - padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later calls paint over earlier ones, so the pointer sits above the arcs and the labels
        // are drawn over the band.
        super.onDraw(canvas);

        // 绘制不同温度段
        drawTemperatureRanges(canvas);
        // 绘制当前温度值
        drawCurrentTemperature(canvas);
        // 绘制文字
        drawText(canvas);
    }

    private void drawTemperatureRanges(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the oval, so the band spans radius ± 50 px. The pointer's
        // radiusOffset of 50 matches this.
        mPaint.setStrokeWidth(100); // 设置弧宽，根据需求调整

        // 计算间隔的角度
        float blankAngle = calculateBlankAngle();
        // 每段圆弧的长度，最后一段不需要计算角度
        float sectionAngle = (mSweepAngle - (mTemperatureLabels.length - 1) * blankAngle) / mTemperatureLabels.length;

        // 找到当前温度所在的范围
        int activeRangeIndex = findRangeIndex();

        // 灰色
        mPaint.setColor(0xFFE6E6E6);

        float startAngle = 0;

        // 绘制灰色所有圆弧
        for (int i = 0; i < mTemperatureLabels.length; i++) {
            // Each section starts a full sectionAngle after the previous one but is drawn
            // blankAngle shorter, leaving the gap at its end. The last section has no gap, so it
            // reaches mStartAngle + mSweepAngle.
            float angle = (sectionAngle -  (i  < mTemperatureLabels.length - 1 ? blankAngle : 0));
            Paint paint = mPaint;
            canvas.drawArc(mOval, mStartAngle + startAngle, angle, false, paint);
            startAngle += sectionAngle;
        }

        startAngle = 0;

        // -1 means the temperature is outside every range, and then only the grey base is drawn.
        if (activeRangeIndex != -1) {

            // Sums to activeRangeIndex × sectionAngle, the same offset the grey loop used for this
            // section.
            for(int i = 0; i < activeRangeIndex; i ++){
                startAngle += sectionAngle;
            }


            Paint paint = mPaint;
            // 绘制高亮段颜色
            switch (activeRangeIndex) {
                case 0:
                    paint.setColor(0xFFC8C8C8);
                    break;
                case 1:
                    paint.setColor(0xFF00C7BD);
                    break;
                case 2:
                    paint.setColor(0xFFFFCC00);
                    break;
                case 3:
                    paint.setColor(0xFFFF9500);
                    break;
                case 4:
                    paint.setColor(0xFFFF3B2F);
                    break;
                case 5:
                    paint.setColor(0xFFEE0A25);
                    break;
            }
            float angle = sectionAngle -  (activeRangeIndex  >= mTemperatureLabels.length - 1 ? 0 : blankAngle);
            canvas.drawArc(mOval, mStartAngle + startAngle, angle, false, paint);
        }
    }

    private void drawCurrentTemperature(Canvas canvas) {

        float blankAngle = calculateBlankAngle();
        // 每段圆弧的长度，最后一段不需要计算角度
        float sectionAngle = (mSweepAngle - (mTemperatureLabels.length - 1) * blankAngle) / mTemperatureLabels.length;

        // 找到当前温度所在的范围
        int sectionIndex = Math.max(0, findRangeIndex());

        // sectionIndex is at most length - 2, so sectionIndex + 1 is always a valid index. The
        // Math.max keeps a -1 from becoming an index.
        float minValue = mTemperatureRanges[sectionIndex];
        float maxValue = mTemperatureRanges[sectionIndex + 1];

        // 根据当前温度计算比例
        float ratio = (mCurrentTemperature - minValue) / (maxValue - minValue);
        // Each section has the same width whatever its temperature span, so the mapping is linear
        // within a section only. For 37.0 with gaps ignored: index 1 covers 36–37.5, ratio 1/1.5 ≈
        // 0.667, and the pointer sits at 135 + 45 + 30 = 210°.
        float sweepAngle = (sectionAngle - (sectionIndex < mTemperatureLabels.length - 1 ? blankAngle : 0)) * ratio;

        float startAngle = mStartAngle;

        for(int i = 0; i < sectionIndex; i ++){
            startAngle += sectionAngle;
        }

        // 绘制指针
        drawPointer(canvas, startAngle + sweepAngle);
    }
    /**
     * The index of the range that holds mCurrentTemperature, or -1 if none does. Ranges are
     * half-open, except the last, which also includes its upper bound.
     */
    private int findRangeIndex() {
        for (int i = 0; i < mTemperatureRanges.length - 1; i++) {
            // For 45, the test `< 45` fails at i = 5, but i equals length - 2, so 45 still returns
            // 5 and is not -1.
            if (mCurrentTemperature >= mTemperatureRanges[i] && (mCurrentTemperature < mTemperatureRanges[i + 1] || i == mTemperatureRanges.length - 2)) {
                return i;
            }
        }
        return -1;
    }

    private float calculateBlankAngle() {
        // 每段设置1dp的空白占位
        float blankWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // 计算弧线的周长
        float circumference = (float) (2 * Math.PI * (mOval.width() / 2));
        // This converts an arc length to degrees. With a 1 dp gap of 2 px and an oval 800 px wide,
        // the circumference is about 2513 px, giving about 0.29°.
        return (blankWidth / circumference) * 360; // 返回角度
    }

    private void drawPointer(Canvas canvas, float currentAngle) {

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // 计算圆的半径
        float radius = mOval.width() / 2f;

        // The needle runs from the band's outer edge to its inner edge, across the full 100 px
        // stroke.
        float radiusOffset = 50;
        float outerRadius = radius + radiusOffset;  // 外圈长
        float innerRadius = radius - radiusOffset;  // 内圈短

        // 计算最外圈的线段端点
        float startX = centerX + outerRadius * (float) Math.cos(Math.toRadians(currentAngle));
        float startY = centerY + outerRadius * (float) Math.sin(Math.toRadians(currentAngle));

        // 计算最内圈的线段端点
        float endX = centerX + innerRadius * (float) Math.cos(Math.toRadians(currentAngle));
        float endY = centerY + innerRadius * (float) Math.sin(Math.toRadians(currentAngle));

        // 绘制连接两个端点的线段
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(0xFF000000);
        canvas.drawLine(startX, startY, endX, endY, mPaint);

        // 计算指向圆心的方向
        float[] direction = calculateDirection(centerX, centerY, startX, startY);
        // The angle of the vector from the outer end of the needle toward the centre, in the
        // screen's y-down coordinates.
        float directionAngle = (float) Math.toDegrees(Math.atan2(direction[1], direction[0]));

        // 计算箭头两个顶点的位置
        float arrowSize = 20;
        // Rotating ±120° from the inward direction puts both vertices outward of the needle's
        // outer end. The filled triangle therefore points at the centre, with its tip on the
        // needle's end.
        float arrowAngle1 = directionAngle + 120;
        float arrowX1 = startX + arrowSize * (float) Math.cos(Math.toRadians(arrowAngle1));
        float arrowY1 = startY + arrowSize * (float) Math.sin(Math.toRadians(arrowAngle1));

        float arrowAngle2 = directionAngle - 120;
        float arrowX2 = startX + arrowSize * (float) Math.cos(Math.toRadians(arrowAngle2));
        float arrowY2 = startY + arrowSize * (float) Math.sin(Math.toRadians(arrowAngle2));

        // 绘制箭头，并设置实心
        Path arrowPath = new Path();
        arrowPath.moveTo(startX, startY);  // 最外圈的端点
        arrowPath.lineTo(arrowX1, arrowY1);  // 偏移的箭头点
        arrowPath.lineTo(arrowX2, arrowY2);  // 另一个偏移的箭头点
        arrowPath.close();  // 连接三个点，形成箭头

        mPaint.setStyle(Paint.Style.FILL);  // 实心填充
        canvas.drawPath(arrowPath, mPaint);
    }

    // 计算从端点指向圆心的单位向量
    private float[] calculateDirection(float centerX, float centerY, float startX, float startY) {
        float deltaX = centerX - startX;
        float deltaY = centerY - startY;
        float length = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        return new float[]{deltaX / length, deltaY / length}; // 单位向量
    }
    // 绘制文字
    private void drawText(Canvas canvas) {

        // 连续测温
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(40);  // 40.0f

        String measureText = "连续测温";
        float textWidth = mPaint.measureText(measureText);
        canvas.drawText(measureText, getWidth() / 2 - textWidth / 2f, getHeight() / 2 - 100, mPaint);

        mPaint.setTextSize(120);
        // 25 is the clamped minimum, so any reading at or below it shows the placeholder instead
        // of a number.
        measureText = mCurrentTemperature <= 25 ? "--.--" : String.format("%.2f", mCurrentTemperature);
        textWidth = mPaint.measureText(measureText);
        canvas.drawText(measureText, getWidth() / 2 - textWidth / 2f, getHeight() / 2 + 30, mPaint);

        // 摄氏度符号
        mPaint.setTextSize(40);
        mPaint.setColor(Color.parseColor("#FF666666"));
        measureText = "°C";
        textWidth = mPaint.measureText(measureText);
        canvas.drawText(measureText, getWidth() / 2 - textWidth / 2f, getHeight() / 2 + 100, mPaint);


        // 绘制温度数值
        mPaint.setColor(Color.parseColor("#FF999999"));
        mPaint.setTextSize(30);

        // 根据mTemperatureRanges每个温度值大概的距离，计算对应的弧度，然后用x,y=r*cos/sin 计算对应的点，再把数值画上去

        float sectionAngle = mSweepAngle / (mTemperatureRanges.length - 1);
        // The tick numbers use an even 270 / 6 = 45° spacing with no gap correction. They sit 130
        // px inside the band's centre line.
        float radius = (mOval.width() / 2f) - 130;

        // 绘制mTemperatureRanges 中的点和数值
        for(int i = 0; i < mTemperatureRanges.length; i ++){

            // For i = 0..6 this gives 135, 180, 225, 270, 315, 360 and 405°. The last two fall
            // into the final else branch below.
            float angle = mStartAngle + i * sectionAngle;

            float x = (float)(getWidth() / 2 + radius * Math.cos(Math.toRadians(angle)));
            float y = (float)(getHeight() / 2 + radius * Math.sin(Math.toRadians(angle)));

            // 温度值数字
            String sValue = mTemperatureRanges[i] == 37.5 ? (mTemperatureRanges[i] + "") : ((int)mTemperatureRanges[i] +"");

            // Nudges each number sideways so it does not sit on the point. Numbers on the left
            // half move left by 60, the top one at exactly 270° moves up and left, and the rest
            // move right.
            if(angle > 90 && angle < 270){
                x -= 60;
            }else if(angle == 270){
                x -= 15;
                y -= 30;
            }else{
                x += 30;
            }

            canvas.drawText(sValue, x, y, mPaint);

            // Only the inner bounds 37.5 and 39 get a dot, placed 70 px further out than the
            // number.
            if(i > 0 && i < mTemperatureRanges.length - 1 && (mTemperatureRanges[i] == 37.5 || mTemperatureRanges[i] == 39)){
                // 37.5 和 39 两个分割点
                float dotX = (float)(getWidth() / 2 + (radius + 70) * Math.cos(Math.toRadians(angle)));
                float dotY = (float)(getHeight() / 2 + (radius + 70) * Math.sin(Math.toRadians(angle)));
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#FFC6C5C7"));
                canvas.drawCircle(dotX, dotY, 8, paint);
            }
        }

        // 单独绘制中断值 ：38.5
        float angle = (float)(mStartAngle + 155.5);
        // The 38.5 mark uses a fixed 155.5° offset from the start angle rather than a value from
        // mTemperatureRanges, so changing the ranges does not move it.
        float dotX = (float)(getWidth() / 2 + (radius + 70) * Math.cos(Math.toRadians(angle)));
        float dotY = (float)(getHeight() / 2 + (radius + 70) * Math.sin(Math.toRadians(angle)));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFC6C5C7"));
        canvas.drawCircle(dotX, dotY, 8, paint);


        float x = (float)(getWidth() / 2 + radius * Math.cos(Math.toRadians(angle)));
        float y = (float)(getHeight() / 2 + radius * Math.sin(Math.toRadians(angle)));

        canvas.drawText("38.5", x, y, mPaint);

        mPaint.setColor(Color.WHITE);

        Path circlePath = new Path();
        // The labels follow a circle 15 px inside the band's centre line, over the same 135° start
        // and 270° sweep as the dial.
        radius = (mOval.width() / 2f) - 15;
        RectF rectF = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);
        circlePath.addArc(rectF, mStartAngle , mSweepAngle );
        PathMeasure measure = new PathMeasure(circlePath, false);

        float length = measure.getLength();

        // 找到当前温度所在的范围
        int sectionIndex = findRangeIndex();

        for(int i = 0; i < mTemperatureLabels.length; i ++){
            if(i == sectionIndex){
                mPaint.setColor(Color.WHITE);
            }else{
                mPaint.setColor(0xFF999999);
            }
            // The two mStartAngle terms cancel. Section i's centre is therefore at (i + 0.5) × 45
            // / 270 of the path length; for i = 0 that is one twelfth. Subtracting half the text
            // width centres each label on its section.
            float labelCenter = (sectionAngle * (i + 0.5f) + mStartAngle - mStartAngle ) / mSweepAngle * length;
            measureText = mTemperatureLabels[i];
            textWidth = mPaint.measureText(measureText);
            canvas.drawTextOnPath(measureText, circlePath, labelCenter - textWidth / 2f, 0, mPaint);
        }

    }

    // 设置当前温度值
    public void setCurrentTemperature(float temperature) {
        // Clamping keeps the value inside the first and last range bounds, so findRangeIndex
        // always finds a section for any value set here.
        if (temperature < mMinTemperature) {
            temperature = mMinTemperature;
        }
        if (temperature > mMaxTemperature) {
            temperature = mMaxTemperature;
        }
        mCurrentTemperature = temperature;
        invalidate(); // 触发重绘
    }
}
