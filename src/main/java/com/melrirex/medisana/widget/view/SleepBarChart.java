/*
 * Draws a daily sleep chart: grid lines with left-hand labels, one rounded vertical bar per entry
 * with a date or weekday label under it, and, after a tap, the chosen entry's times on the right.
 * setMdata supplies the beans and turns matching date strings into x labels. onSizeChanged derives
 * margins, bar sizes and a pixels-per-minute scale from the view size, and onDraw relies on those
 * values. onTouchEvent turns a tap into a 1-based position that drawPillar and drawSelect share to
 * colour and describe the chosen bar. Bar ends are minute values scaled against a full day of
 * usable height.
 */
package com.melrirex.medisana.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melrirex.medisana.R;
import com.melrirex.medisana.bean.SleepBarChartBean;
import com.qualatia.wldlibrary.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SleepBarChart extends View {
    private static final String TAG = SleepBarChart.class.getCanonicalName();
    //底部画笔
    private Paint mPaintBottom;
    //柱子画笔
    private Paint mPaintHiscolor;
    //顶部圆弧画笔
    private Paint mPaintTop;
    //绘制X轴刻度值及提示文字
    private Paint mPaintText,dialogPintText;
    /**
     * Copied from the view in onSizeChanged and zero until it runs.
     */
    private int width,height;
    //触摸X坐标
    private float XPress;
    //柱子的宽度
    private int hisgrom_width;
    //柱子的间距
    private int hisgrom_Space;
    //X轴刻度
    private List<String> xList = new ArrayList<>();

    //X轴数据个数
    private int totaldata = 7;
    /**
     * Entry i is drawn as bar i+1 and labelled by xList.get(i), so xList must hold at least as
     * many entries as this list.
     */
    private List<SleepBarChartBean> mdata = new ArrayList<>();
    //选中时变色
    private boolean isSelected = false;
    //当前选中的坐标
    private int position = 0;
    private Paint paintXLine;
    //底部、顶部边距
    private float m_bottom_spa;
    /**
     * Set in dp by init, then replaced by 5% and 13% of the height in onSizeChanged.
     */
    private float m_top_spa;
    //每分钟对应的高度
    private float ySpace;


    public SleepBarChart(Context context) {
        super(context);
        init(context);
    }

    public SleepBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public List<SleepBarChartBean> getMdata() {
        return mdata;
    }

    /**
     * Each date string needs digits at positions 0–3, 5–6 and 8–9, as in year-month-day with
     * one-character separators, or substring or parseInt throws. The first label gets month/day
     * plus a Chinese weekday on a second row. Later labels start with a newline so their weekday
     * falls on that same second row. The list is kept by reference.
     */
    public void setMdata(List<SleepBarChartBean> data, ArrayList<String> dateList) {
        mdata = data;
        xList.clear();
        for(int i=0;i<dateList.size();i++){
            String tempDate = dateList.get(i);
            String trendDate = tempDate.substring(8,10);
            int year = Integer.parseInt(tempDate.substring(0,4));
            int month = Integer.parseInt(tempDate.substring(5,7));
            int day = Integer.parseInt(tempDate.substring(8,10));

            Calendar cal = Calendar.getInstance();
            // Calendar months are 0-based, hence month-1. The time of day stays at now, which does
            // not change the weekday.
            cal.set(year, month-1, day);
            SimpleDateFormat weekDateFormat = new SimpleDateFormat("EEE", new Locale("zh"));
            String week = weekDateFormat.format(cal.getTime());
            if(i == 0){
                xList.add(month + "/" + trendDate +"\n" + week);
            }else {
                xList.add( "\n" + week);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = getWidth();
        height = getHeight();
        XPress = width/7 - 10;
        m_top_spa = height * 0.05f;
        m_bottom_spa = height * 0.13f;
        // Pixels per minute over a full day: height 400 gives margins 20 and 52, so
        // (400-20-52)/1440 ≈ 0.228.
        ySpace = (height - m_top_spa - m_bottom_spa) / (24*60);
        Log.i(TAG,"onSizeChanged --- ySpace = " + ySpace);
        Log.i(TAG,"onSizeChanged --- height = " + h);
        Log.i(TAG,"onSizeChanged --- histogrom_topspa = " + m_top_spa);
        Log.i(TAG,"onSizeChanged --- histogromBottomspa = " + m_bottom_spa);

        // Integer division splits each of totaldata+1 slots into thirds, two for the bar and one
        // for the gap. With width 800 and 7 entries, 800/8=100 and 100/3=33, giving bar 66, gap 33
        // and step 99.
        hisgrom_width = width/(totaldata+1)/3*2;
        hisgrom_Space = width/(totaldata+1)/3;
    }
    /**
     * Sets dp defaults that hold until the first onSizeChanged and builds the paints. The bar
     * paints get their stroke from the default bar width here, and drawPillar later halves the
     * stroke of mPaintHiscolor.
     */
    private void init(Context context) {
        Log.i(TAG,"===init===");
        m_top_spa =  CommonUtil.dp2Px(getContext(), 10);
        m_bottom_spa = CommonUtil.dp2Px(getContext(), 20);
        hisgrom_width = CommonUtil.dp2Px(context, 10);
        hisgrom_Space = CommonUtil.dp2Px(context, 30);

        Paint mPaintXY = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintXY.setColor(Color.argb(255, 239, 239, 239));

        Paint mPaintHis = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintHis.setColor(Color.argb(255, 206, 203, 206));
        mPaintHis.setStrokeWidth(hisgrom_width);

        mPaintHiscolor = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintHiscolor.setStrokeWidth(hisgrom_width);

        mPaintTop = new Paint();
        mPaintTop.setStyle(Paint.Style.FILL);
        mPaintTop.setStrokeWidth(hisgrom_width);

        mPaintBottom = new Paint();
        mPaintBottom.setStyle(Paint.Style.FILL);
        mPaintBottom.setStrokeWidth(hisgrom_width);

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setTextSize(30);

        dialogPintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        dialogPintText.setTextSize(25);
        dialogPintText.setColor(ContextCompat.getColor(getContext(),R.color.color_969797));

        paintXLine = new Paint();
        paintXLine.setStyle(Paint.Style.STROKE);
        paintXLine.setStrokeWidth(1);
        paintXLine.setColor(ContextCompat.getColor(getContext(),R.color.gridlines));
    }

    /**
     * Only redraws; bar width and gap keep their size-based values until onSizeChanged runs again.
     */
    public void setTotaldata(int totaldata) {
        this.totaldata = totaldata;
        invalidate();
    }

    public int getTotaldata() {
        return totaldata;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画直线
        drawLineX(canvas);
        // Bars go over the grid, and the selection text is drawn last so it stays on top.
        drawPillar(canvas);
        drawSelect(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taps on or below the x axis, in the label area, are ignored and leave the selection
            // as it was.
            if (height - m_bottom_spa > event.getY()) {
                XPress = event.getX();
                isSelected = true;
                // Maps the tap to a 1-based slot: bar i is centred at step*(i+1), so with a step
                // of 99 px a tap at x=120 gives position 1, which selects mdata index 0. Zero
                // means no bar.
                position = Math.round(XPress / (hisgrom_Space + hisgrom_width));
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    private void drawSelect(Canvas mCanvas){
        Log.i(TAG,"===drawSelect===");
        Log.i(TAG,"drawSelect --- position = " + position);
        Log.i(TAG,"drawSelect --- ySpace = " + ySpace);
        Log.i(TAG,"drawSelect --- mData.size = " + mdata.size());
        // Draws only when 1 ≤ position ≤ mdata.size() and the selected bar has a positive end. The
        // three values are right-aligned at the same heights as the left-hand labels in drawLineX.
        if(mdata.size() > 0 && position >0 && position <= mdata.size() && (ySpace * mdata.get(position-1).getEnd()) > 0){
            SleepBarChartBean  sleepBarChart = mdata.get(position-1);
            Log.i(TAG,"drawSelect --- sleepBarChart = " + sleepBarChart);
            // A quarter of the height between the top margin and the bottom edge: height 400 and
            // top 20 give (200-20)/2 = 90.
            float spaceRang = (height/2f - m_top_spa)/2f;
            float dialogTextSpa = CommonUtil.dp2Px(getContext(), 5);
            // The wake time sits beside the upper inner grid line, the duration at mid-height, and
            // the fall-asleep time beside the lower inner line.
            String wakeUpTips = sleepBarChart.getEndTime();
            mCanvas.drawText(wakeUpTips,
                    width - dialogPintText.measureText(wakeUpTips),
                                m_top_spa +spaceRang- dialogTextSpa,
                    dialogPintText);
            String middleTips = getMiddleTips();
            mCanvas.drawText(middleTips,
                    width - dialogPintText.measureText(middleTips),
                    height/2f- dialogTextSpa,
                    dialogPintText);
            String fallAsleepTips = sleepBarChart.getStartTime();;
            mCanvas.drawText(fallAsleepTips,
                    width - dialogPintText.measureText(fallAsleepTips),
                    height/2f + spaceRang- dialogTextSpa,
                    dialogPintText);
        }
    }

    private void drawDialog(Canvas mCanvas){
        Log.i(TAG,"===drawDialog===");
        Log.i(TAG,"drawDialog --- position = " + position);
        Log.i(TAG,"drawDialog --- ySpace = " + ySpace);
        Log.i(TAG,"drawDialog --- mData.size = " + mdata.size());
        if(mdata.size() > 0 && position > 0 && (ySpace * mdata.get(position-1).getEnd()) > 0){
            Resources res = getResources();
            String sleepDuration = res.getString(R.string.sleep_duration);
            float yLine = height - m_top_spa - m_bottom_spa;
            SleepBarChartBean  sleepBarChart = mdata.get(position-1);
            Log.i(TAG,"drawDialog --- sleepBarChart = " + sleepBarChart);
            float yd =  yLine -  ySpace * sleepBarChart.getPercent() + m_top_spa - 15;
            float x = (hisgrom_Space + hisgrom_width)* position;
            int yDiff = 130;
            if( yd < yDiff){
                yd = yDiff;
            }
            if(position + 2> totaldata){
               x =  x - 45 - dialogPintText.measureText(sleepDuration
                       + ": " + getMiddleTips());
            }
            Log.i(TAG,"drawDialog --- yLine = " + yLine);
            Log.i(TAG,"drawDialog --- yd = " + yd);
            Log.i(TAG,"drawDialog --- x = " + x);

            Paint mPaintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintRect.setColor(ContextCompat.getColor(getContext(),R.color.white_AP_20));
            mPaintRect.setAlpha(70);
            mPaintRect.setStrokeWidth(1.5f);
            mPaintRect.setStyle(Paint.Style.FILL);
            mCanvas.drawRoundRect(new RectF(25+x, yd-yDiff,
                            45+x+dialogPintText.measureText(sleepDuration + getMiddleTips()), yd),
                    10, 10, mPaintRect);
            mCanvas.drawText(sleepDuration +getMiddleTips(),  x + 35, yd - 100, dialogPintText);
            mCanvas.drawText(res.getString(R.string.fall_asleep) + ": " + sleepBarChart.getStartTime(),
                    x + 35, yd - 60, dialogPintText);
            mCanvas.drawText(res.getString(R.string.awake) + ": " + sleepBarChart.getEndTime(),
                    x + 35, yd - 20, dialogPintText);

        }
    }

    /**
     * Each bar spans from the entry's getEnd value to its getPercent value, both in minutes,
     * measured up from the x axis and then lifted by spaceY. Entries whose end is not positive get
     * only their label.
     */
    private void drawPillar(Canvas canvas) {
        Log.i(TAG,"===drawPillar===");
        Context mContext = getContext();
        float yLine = height - m_top_spa - m_bottom_spa;
        for (int i = 0; i < mdata.size(); i++) {
            float x = (hisgrom_Space + hisgrom_width)* (i+1);
            // yLine + m_top_spa equals height - m_bottom_spa, the axis, so yd is the axis minus
            // the end minutes in pixels.
            float yd =  yLine -  ySpace *mdata.get(i).getEnd() + m_top_spa;
            float yd2 =  yLine -  ySpace *mdata.get(i).getPercent() + m_top_spa;

            // Colours are reset on every pass so that only the selected bar keeps the highlight.
            mPaintHiscolor.setColor(ContextCompat.getColor(mContext,R.color.color_2B89FF_half));
            mPaintTop.setColor(ContextCompat.getColor(mContext,R.color.color_2B89FF_half));
            mPaintBottom.setColor(ContextCompat.getColor(mContext,R.color.color_2B89FF_half));
            if(mdata.get(i).getEnd() > 0){
                if(position-1 == i && isSelected){
                    mPaintHiscolor.setColor(ContextCompat.getColor(mContext,R.color.color_7CBBFC));
                    mPaintTop.setColor(ContextCompat.getColor(mContext,R.color.color_7CBBFC));
                    mPaintBottom.setColor(ContextCompat.getColor(mContext,R.color.color_7CBBFC));
                    // Clearing the flag limits the highlight to the draw that follows a tap. A
                    // later redraw without a new tap paints the bar in the normal colour again.
                    isSelected = false;
                }

                Log.i(TAG,"ceshi yd===" + yd);
                Log.i(TAG,"ceshi yd2===" + yd2);
                Log.i(TAG,"ceshi yd2===" + hisgrom_width);
                // 绘制半圆角
                float spaceY = (height/2f - m_top_spa)/2f;
                // Top cap: the upper half of an oval a half bar-width wide and tall, from 180°
                // sweeping 180°. The next arc is the lower half, starting at 0°, ending at yd2.
                // With bar width 66 the oval spans x±16 and is 33 tall.
                canvas.drawArc(new RectF(x - hisgrom_width/4   , yd - spaceY, x + hisgrom_width/4   , yd + hisgrom_width/2 -spaceY), 180f, 180f, true, mPaintHiscolor);
                canvas.drawArc(new RectF(x - hisgrom_width/4   , yd2 - hisgrom_width/2-spaceY, x + hisgrom_width/4  , yd2-spaceY), 360, 180f, false, mPaintHiscolor);
                // 绘制柱身
                mPaintHiscolor.setStrokeWidth(hisgrom_width/2);
                // The body runs between the two cap centres, a quarter bar-width inside each end,
                // so the caps cover its ends. The stroke stays at half width for later bars as
                // well.
                canvas.drawLine(x, yd + hisgrom_width/4-spaceY, x, yd2 -hisgrom_width/4-spaceY , mPaintHiscolor);
            }
            canvas.save();
            canvas.rotate(0f, (hisgrom_Space + hisgrom_width) * (i+1) , height - m_bottom_spa);
            mPaintText.setTextSize(30);
            mPaintText.setColor(ContextCompat.getColor(mContext,R.color.color_1F2622));
            // Throws if xList has fewer entries than mdata.
            String textXData = xList.get(i);
            // Split keeps the leading empty string of a label that starts with a newline, so its
            // weekday is drawn on the second row.
            String[] array = textXData.split("\n");
            float textSize = mPaintText.getTextSize();

            // Rows start 1.3 top margins above the bottom edge and move down by the text size.
            float startY = height- m_top_spa*1.3f;
            for (String s : array) {
                canvas.drawText(s, x - hisgrom_Space + 10,
                        startY, mPaintText);
                startY += textSize;
            }
            canvas.restore();
        }

    }

    /**
     * 画横向参考线及左侧标签
     */
    private void drawLineX(Canvas canvas) {
        Log.i(TAG,"===drawLineX===");
        // The axis sits at the bottom margin. The other four lines are spaced spaceY apart from
        // the top margin to height/2+spaceY. Height 400 and top 20 put them at 20, 110, 200 and
        // 290, with the axis at 348.
        canvas.drawLine( 0, height - m_bottom_spa, width , height - m_bottom_spa, paintXLine);

        float spaceY = (height/2f - m_top_spa)/2f;
        canvas.drawLine( 0, m_top_spa + spaceY, width , m_top_spa + spaceY, paintXLine);
        canvas.drawLine( 0, height/2f, width , height/2f, paintXLine);
        canvas.drawLine( 0, height/2f + spaceY, width , height/2f + spaceY, paintXLine);
        canvas.drawLine( 0, m_top_spa, width , m_top_spa, paintXLine);

        Resources res = getResources();
        // Labels sit 5 dp above their lines at x=0, and drawSelect puts the selected values at the
        // same heights on the right.
        float dialogTextSpa = CommonUtil.dp2Px(getContext(), 5);
        canvas.drawText(res.getString(R.string.awake),
                0,
                m_top_spa +spaceY - dialogTextSpa,
                dialogPintText);
        canvas.drawText(res.getString(R.string.sleep_duration),
                0,
                height/2f - dialogTextSpa,
                dialogPintText);
        canvas.drawText(res.getString(R.string.fall_asleep),
                0,
                height/2f + spaceY - dialogTextSpa,
                dialogPintText);
    }

    /**
     * Needs 1 ≤ position ≤ mdata.size(). Formats minutes as hours and minutes and drops the hours
     * part when it is zero. 450 gives 7, the hours text, 30 and the minutes text, while 45 gives
     * only 45 and the minutes text. Two spaces are appended.
     */
    private String getMiddleTips(){
        int values =  mdata.get(position-1).getValues();
        String hour = getResources().getString(R.string.hours);
        String min = getResources().getString(R.string.minutes);;
        int hourValue =  values/60;
        int minValue =  values%60;
        String sleepTime = ((hourValue == 0)?"":(hourValue + hour)) + minValue + min;
        return sleepTime + "  ";
    }
}
