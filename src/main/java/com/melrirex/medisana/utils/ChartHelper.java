/*
 * Sets up MPAndroidChart line charts and feeds them a sliding window of live samples. Each init
 * method styles the axes, sorts the given list by x and sets it as the chart's data. The matching
 * add method moves every entry one x unit left, drops the first entry once it passes below zero,
 * appends the new sample at x = maxCount and rebuilds the data set with the same style builder.
 * Add methods do nothing until the chart has data, so init must run first, and the caller keeps
 * the entry list between calls. There are three styles: an orange filled curve, a pink straight
 * line with a shaded limit band, and a pink filled curve.
 */
package com.melrirex.medisana.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.melrirex.medisana.R;
import com.melrirex.medisana.application.MyApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ChartHelper {
    /**
     * Right edge of the window: new samples enter at this x, so once full the list holds 21
     * entries at x 0 to 20. It is also the default x-axis maximum for every chart here, and
     * initFetalHeartChart's maxCount parameter shadows it.
     */
    private static int maxCount = 20;
    //获取保留两位小数的随机浮点数，参数为最大范围
    public static float getRandom(Float max){
        //新建DecimalFormat，保留两位小数
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        //获取Random对象
        Random random = new Random();
        //获取最大值内的随机数，格式化后返回

        float f = random.nextFloat() * max;
        // US symbols keep '.' as the decimal separator so Float.valueOf can parse the text. For
        // example, max 10 and nextFloat 0.4567 give 4.567, which formats as "4.57" and returns
        // 4.57. A null max fails when it is unboxed.
        return Float.valueOf(decimalFormat.format(f));
    }

    /**
     * Appends one sample to the orange chart built by initChart; list must be the same list passed
     * there, since the chart's data is rebuilt from it on each call.
     */
    public static void addEntry(List<Entry> list, LineChart chart,float f) {
        if (chart == null) {
            return;
        }
        LineData data = chart.getData();
        // Without data from an earlier initChart, the sample is dropped and list is left
        // unchanged.
        if (data == null || data.getDataSetCount() <= 0) {
            return;
        }

        // The first sample of an empty window goes straight to the right edge, x = 20.
        if(list.size() == 0){
            list.add(new Entry(maxCount, f));
        }else {
            boolean remove = false;
            // Every entry moves one unit left. For example, entries at 0..20 become -1..19, the
            // one at -1 is removed below, and the new sample takes x = 20, so the window keeps 21
            // points.
            for (Entry entry : list) {
                float x = entry.getX() - 1;
                if (x < 0) {
                    remove = true;
                }
                entry.setX(x);
            }
            if (remove) {
                // Index 0 is the oldest point because init sorts the list by x and new samples are
                // appended at the end; at most one entry is removed per call.
                list.remove(0);
            }
            list.add(new Entry(maxCount, f));
        }
        // A fresh LineData is built because entries moved and the list changed size; setting it
        // replaces the previous data set.
        data = new LineData(getSet(list));
        data.setDrawValues(false);
        chart.setData(data);
        chart.setVisibleXRangeMaximum(500);//不分页时使用，最多显示500个数据
        chart.invalidate();
    }

    /**
     * Prepares the orange chart. Dragging, zoom, description, legend, right axis and x-axis are
     * turned off, the left axis runs from 0 to maxValue with 10 labels, and x spans 0 to maxCount.
     */
    public static void initChart(List<Entry> list, LineChart chart, long maxValue) {

        // Both colours have alpha 00, so the grid lines and y labels are fully transparent while
        // the axis still fixes the vertical scale.
        int gridColor = Color.parseColor("#00ebebeb");

        int textColor = Color.parseColor("#00999999");

        //和图表相关的设置
        chart.setDragEnabled(false);//是否可拖动
        chart.setScaleEnabled(false);//是否可缩放

        Description description = chart.getDescription();
        description.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis1 = chart.getXAxis();
        xAxis1.setEnabled(false);

        //Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(10);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setGridColor(gridColor);
        leftAxis.setTextColor(textColor);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);


        //X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(maxCount);
        xAxis.setLabelCount(maxCount);


        //设置数据
        Collections.sort(list, new EntryXComparator());
        LineData data = new LineData(getSet(list));
        data.setDrawValues(false);

        //刷新图表
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Builds an orange line with a gradient fill drawable and cubic smoothing. The drawable is
     * loaded through MyApplication.context, which must be set before the first chart is built.
     */
    private static LineDataSet getSet(List<Entry> list) {

        int blue = Color.parseColor("#FF9349");
        LineDataSet set1;
        set1 = new LineDataSet(list, "");
        set1.setDrawFilled(true);//线性图标中的阴影效果 false时setFillDrawable不起作用
        set1.setFillDrawable(ContextCompat.getDrawable(MyApplication.context,R.drawable.line_color_bloodoxygen));//设置填充色，带alpha通道
        set1.setColor(blue);//线条颜色
        set1.setValueTextColor(blue);//点值画笔颜色
        set1.setDrawCircles(false);//是否画点
        //平滑效果Mode
        //CUBIC_BEZIER ：三次贝塞尔曲线
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        return set1;
    }

    /**
     * Same sliding-window update as addEntry, but the data set is rebuilt with the fetal style so
     * the chart keeps the look set by initFetalHeartChart.
     */
    public static void addFetalEntry(List<Entry> list, LineChart chart,float f) {
        if (chart == null) {
            return;
        }
        LineData data = chart.getData();
        if (data == null || data.getDataSetCount() <= 0) {
            return;
        }

        if(list.size() == 0){
            list.add(new Entry(maxCount, f));
        }else {
            boolean remove = false;
            for (Entry entry : list) {
                float x = entry.getX() - 1;
                if (x < 0) {
                    remove = true;
                }
                entry.setX(x);
            }
            if (remove) {
                list.remove(0);
            }
            list.add(new Entry(maxCount, f));
        }
        data = new LineData(getFetalSet(list));
        data.setDrawValues(false);
        chart.setData(data);
        chart.setVisibleXRangeMaximum(500);//不分页时使用，最多显示500个数据
        chart.invalidate();
    }

    /**
     * Fetal chart with a caller-chosen width: the x maximum is the larger of the maxCount argument
     * and the class value 20, so 60 gives 0 to 60 and 10 gives 0 to 20. Zoom is allowed on this
     * chart.
     */
    public static void initFetalHeartChart(List<Entry> list, LineChart lineChart, long maxValue,long lowLimitValue,long highLimitValue,int maxCount) {

        int gridColor = Color.parseColor("#1a333333");

        int textColor = Color.parseColor("#ff999999");

        //和图表相关的设置
        lineChart.setDragEnabled(false);//是否可拖动
        lineChart.setScaleEnabled(true);//是否可缩放

        Description description = lineChart.getDescription();
        description.setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis1 = lineChart.getXAxis();
        xAxis1.setEnabled(false);

        //Y轴
        lineChart.getAxisLeft().setEnabled(true);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(10);
        // The minimum is fixed at 60, so the axis only has a positive range when maxValue is above
        // 60.
        leftAxis.setAxisMinimum(60);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setGridColor(gridColor);
        leftAxis.setTextColor(textColor);
        leftAxis.setAxisLineColor(gridColor);
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setTextSize(5f);

        // The label text is fixed as given and does not follow lowLimitValue or highLimitValue.
        LimitLine ll1 = new LimitLine(lowLimitValue, "110");
        // Zero width hides the line itself; the band between the limits is painted by the
        // background drawable below.
        ll1.setLineWidth(0);
        ll1.setTextColor(Color.parseColor("#FF8192"));
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll1.setTextSize(3f);

        LimitLine ll2 = new LimitLine(highLimitValue, "160");
        ll2.setLineWidth(0);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll2.setTextColor(Color.parseColor("#FF8192"));
        ll2.setTextSize(3f);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);


        //X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);//去掉纵向网格线
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // Here maxCount is the parameter; ChartHelper.maxCount is the class-wide width of 20.
        if(maxCount >= ChartHelper.maxCount){
            xAxis.setAxisMaximum(maxCount);
            xAxis.setLabelCount(maxCount);
        }else{
            xAxis.setAxisMaximum(ChartHelper.maxCount);
            xAxis.setLabelCount(ChartHelper.maxCount);
        }


        //设置数据
        Collections.sort(list, new EntryXComparator());
        LineData data = new LineData(getFetalSet(list));
        data.setDrawValues(false);
        //背景Drawable：在前两条限制线之间绘制半透明色带
        lineChart.setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                //颜色
                paint.setColor(Color.parseColor("#FF8192"));
                //透明度
                paint.setAlpha(60);

                float XchartMin = lineChart.getXChartMin();
                float XchartMax = lineChart.getXChartMax();

                // Only the x pixel of the data minimum and maximum is read, so the y value of 0
                // passed here has no effect on the band's horizontal edges.
                float left = (float) lineChart.getTransformer(lineChart.getAxis(YAxis.AxisDependency.LEFT).getAxisDependency()).getPixelForValues(XchartMin, 0).x;
                float right = (float) lineChart.getTransformer(lineChart.getAxis(YAxis.AxisDependency.RIGHT).getAxisDependency()).getPixelForValues(XchartMax, 0).x;

                LimitLine lowLine = lineChart.getAxisLeft().getLimitLines().get(0);
                LimitLine highLine = lineChart.getAxisLeft().getLimitLines().get(1);

                // Both limit values go through the left-axis transformer, the axis the limit lines
                // belong to, giving the pixel rows of the band's two edges.
                float top = (float) lineChart.getTransformer(lineChart.getAxis(YAxis.AxisDependency.LEFT).getAxisDependency()).getPixelForValues(XchartMin, lowLine.getLimit()).y;
                float bottom = (float) lineChart.getTransformer(lineChart.getAxis(YAxis.AxisDependency.LEFT).getAxisDependency()).getPixelForValues(XchartMin, highLine.getLimit()).y;

                canvas.drawRect(left, top, right, bottom, paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                // TRANSLUCENT tells the view that the band is partly transparent, which matches
                // the alpha of 60 set on the paint.
                return PixelFormat.TRANSLUCENT;
            }
        });
        lineChart.setData(data);
        lineChart.invalidate();
    }
    /**
     * Same fetal setup as the overload above, but the x axis always spans the class width of 0 to
     * 20.
     */
    public static void initFetalHeartChart(List<Entry> list, LineChart lineChart, long maxValue,long lowLimitValue,long highLimitValue) {

        int gridColor = Color.parseColor("#1a333333");

        int textColor = Color.parseColor("#ff999999");

        //和图表相关的设置
        lineChart.setDragEnabled(false);//是否可拖动
        lineChart.setScaleEnabled(true);//是否可缩放

        Description description = lineChart.getDescription();
        description.setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis1 = lineChart.getXAxis();
        xAxis1.setEnabled(false);

        //Y轴
        lineChart.getAxisLeft().setEnabled(true);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(10);
        leftAxis.setAxisMinimum(60);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setGridColor(gridColor);
        leftAxis.setTextColor(textColor);
        leftAxis.setAxisLineColor(gridColor);
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setTextSize(5f);

        LimitLine ll1 = new LimitLine(lowLimitValue, "110");
        ll1.setLineWidth(0);
        ll1.setTextColor(Color.parseColor("#FF8192"));
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll1.setTextSize(3f);

        LimitLine ll2 = new LimitLine(highLimitValue, "160");
        ll2.setLineWidth(0);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll2.setTextColor(Color.parseColor("#FF8192"));
        ll2.setTextSize(3f);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);


        //X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);//去掉纵向网格线
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(maxCount);
        xAxis.setLabelCount(maxCount);


        //设置数据
        Collections.sort(list, new EntryXComparator());
        LineData data = new LineData(getFetalSet(list));
        data.setDrawValues(false);
        //背景Drawable：在前两条限制线之间绘制半透明色带
        lineChart.setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                //颜色
                paint.setColor(Color.parseColor("#FF8192"));
                //透明度
                paint.setAlpha(60);

                float XchartMin = lineChart.getXChartMin();
                float XchartMax = lineChart.getXChartMax();

                float left = (float) lineChart.getTransformer(lineChart.getAxis(YAxis.AxisDependency.LEFT).getAxisDependency()).getPixelForValues(XchartMin, 0).x;
                float right = (float) lineChart.getTransformer(lineChart.getAxis(YAxis.AxisDependency.RIGHT).getAxisDependency()).getPixelForValues(XchartMax, 0).x;

                // As above, the band depends on these being the first two limit lines on the left
                // axis.
                LimitLine lowLine = lineChart.getAxisLeft().getLimitLines().get(0);
                LimitLine highLine = lineChart.getAxisLeft().getLimitLines().get(1);

                float top = (float) lineChart.getTransformer(lineChart.getAxis(YAxis.AxisDependency.LEFT).getAxisDependency()).getPixelForValues(XchartMin, lowLine.getLimit()).y;
                float bottom = (float) lineChart.getTransformer(lineChart.getAxis(YAxis.AxisDependency.LEFT).getAxisDependency()).getPixelForValues(XchartMin, highLine.getLimit()).y;

                canvas.drawRect(left, top, right, bottom, paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
        lineChart.setData(data);
        lineChart.invalidate();
    }
    /**
     * Builds a pink line with straight segments, no fill and no point markers; both
     * initFetalHeartChart and addFetalEntry use it, so updates keep the same look.
     */
    private static LineDataSet getFetalSet(List<Entry> list) {

        int red = Color.parseColor("#FF8192");
        LineDataSet set1;
        set1 = new LineDataSet(list, "");
        set1.setDrawFilled(false);//线性图标中的阴影效果 false时setFillDrawable不起作用
        set1.setColor(red);//线条颜色
        set1.setValueTextColor(red);//点值画笔颜色
        set1.setDrawCircles(false);//是否画点
        //折线模式，不做平滑
        set1.setMode(LineDataSet.Mode.LINEAR);
        return set1;
    }

    /**
     * Same sliding-window update as addEntry, rebuilt with the style that initWLEcgChart uses.
     */
    public static void addWLEcgEntry(List<Entry> list, LineChart chart,float f) {
        if (chart == null) {
            return;
        }
        LineData data = chart.getData();
        if (data == null || data.getDataSetCount() <= 0) {
            return;
        }

        if(list.size() == 0){
            list.add(new Entry(maxCount, f));
        }else {
            boolean remove = false;
            for (Entry entry : list) {
                float x = entry.getX() - 1;
                if (x < 0) {
                    remove = true;
                }
                entry.setX(x);
            }
            if (remove) {
                list.remove(0);
            }
            list.add(new Entry(maxCount, f));
        }
        data = new LineData(getWLEcgSet(list));
        data.setDrawValues(false);
        chart.setData(data);
        chart.setVisibleXRangeMaximum(500);//不分页时使用，最多显示500个数据
        chart.invalidate();
    }

    /**
     * Same layout as initChart, except the grid and labels show: the grid colour has alpha 0x1a,
     * about 10 percent, and the labels are opaque grey.
     */
    public static void initWLEcgChart(List<Entry> list, LineChart chart, long maxValue) {

        int gridColor = Color.parseColor("#1a333333");

        int textColor = Color.parseColor("#ff999999");

        //和图表相关的设置
        chart.setDragEnabled(false);//是否可拖动
        chart.setScaleEnabled(false);//是否可缩放

        Description description = chart.getDescription();
        description.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis1 = chart.getXAxis();
        xAxis1.setEnabled(false);

        //Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(10);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setGridColor(gridColor);
        leftAxis.setTextColor(textColor);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);


        //X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(maxCount);
        xAxis.setLabelCount(maxCount);


        //设置数据
        Collections.sort(list, new EntryXComparator());
        LineData data = new LineData(getWLEcgSet(list));
        data.setDrawValues(false);

        //刷新图表
        chart.setData(data);
        chart.invalidate();
    }
    /**
     * Builds a pink line with its own gradient fill and cubic smoothing; like getSet, it needs
     * MyApplication.context to load the drawable.
     */
    private static LineDataSet getWLEcgSet(List<Entry> list) {

        int blue = Color.parseColor("#FF8192");
        LineDataSet set1;
        set1 = new LineDataSet(list, "");
        set1.setDrawFilled(true);//线性图标中的阴影效果 false时setFillDrawable不起作用
        set1.setFillDrawable(ContextCompat.getDrawable(MyApplication.context,R.drawable.line_color_wlecg));//设置填充色，带alpha通道
        set1.setColor(blue);//线条颜色
        set1.setValueTextColor(blue);//点值画笔颜色
        set1.setDrawCircles(false);//是否画点
        //平滑效果Mode
        //CUBIC_BEZIER ：三次贝塞尔曲线
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        return set1;
    }

    /**
     * Maps a temperature in degrees to a 0 to 100 scale whose segments meet end to end, so 36 to
     * 39 degrees take 60 of the 100 units. For example, 30 gives 5 × 1.818 ≈ 9.09, 37.0 gives 20 +
     * 1 × 20 = 40, 38.2 gives 60 + 0.2 × 20 = 64, and 42 gives 80 + 3 × 3.33 = 90.
     */
    public static float mapToLinearScale(float temperature) {
        // 将体温映射到 0-100 的线性区间
        if (temperature < 25) return 0; // 小于25℃返回0
        // Values of exactly 25 or 45 fall through and still map to 0 and 100 through the segment
        // formulas.
        if (temperature > 45) return 100; // 大于45℃返回100

        if (temperature < 36) {
            return (temperature - 25) * (100 / 55f); // 25-36 → 0-20 (每度1.82)
        } else if (temperature < 37.5) {
            return 20 + (temperature - 36) * 20; // 36-37.5 → 20-50 (每度20)
        } else if (temperature < 38) {
            return 50 + (temperature - 37.5f) * 20; // 37.5-38 → 50-60 (每度20)
        } else if (temperature < 38.5) {
            return 60 + (temperature - 38) * 20; // 38-38.5 → 60-70 (每度20)
        } else if (temperature < 39) {
            return 70 + (temperature - 38.5f) * 20; // 38.5-39 → 70-80 (每度20)
        } else {
            return 80 + (temperature - 39) * (20 / 6f); // 39-45 → 80-100 (每度3.33)
        }
    }
}
