/*
 * Popup marker for a weight line chart: when a point is highlighted, it shows that day's diary
 * records and remarks in a box placed next to the touched point. refreshContent uses the entry's x
 * value as an index into the history list given at construction. It then either fills a
 * RecyclerView through MarkerBPDiaryAdapter or resets the labels when the day has no diary
 * records. getOffsetForDrawingAtPoint picks the side of the point the box sits on, so the box
 * stays inside the chart. draw moves the canvas by that offset before painting the inflated
 * layout.
 */
package com.melrirex.medisana.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melrirex.medisana.R;
import com.melrirex.medisana.bloodpressure.adapter.MarkerBPDiaryAdapter;
import com.qualatia.wldlibrary.base.BaseApplication;
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WeightMarkerView extends MarkerView {
    private static final float CIRCLE_OFFSET = 10;// 折点与MarkView距离
    /**
     * Used as the vertical gap between the point and the box in getOffsetForDrawingAtPoint, and as
     * the arrow's base width and height when the outline is built.
     */
    public static final int ARROW_SIZE = 40;// 箭头大小
    private static final float STOKE_WIDTH = 5;// 线的宽度
    private IAxisValueFormatter xAxisValueFormatter;
    private int uiScreenWidth;
    private Integer type;
    private LineDataSet lineData;
    private RecyclerView dialyInfoRV;
    /**
     * Holds one history record per chart x index, because refreshContent reads listsWg.get((int)
     * x).
     */
    private ArrayList<DevicesWeightHistoryBean> listsWg;
    private TextView tvContentRemark, tvContent, tvContentTwo, tvContentThree, tvContentDate;
    private DecimalFormat format;

    private ImageView ivFeel;
    /**
     * Body container that refreshContent shows or hides on every call; it is looked up in the
     * constructor that takes listsWg.
     */
    private ConstraintLayout markerCl;

    /**
     * Builds the marker without a history list; both constructors inflate the same layout and
     * start with the feeling icon and the diary list hidden.
     */
    public WeightMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, Integer type, LineDataSet lineDataSet) {
        super(context, R.layout.custom_marker_view_bp);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.uiScreenWidth = getResources().getDisplayMetrics().widthPixels;
        this.type = type;
        this.lineData = lineDataSet;
        tvContentThree = (TextView) findViewById(R.id.tvContentThree);
        tvContentRemark = (TextView) findViewById(R.id.tvContentRemark);
        tvContent = (TextView) findViewById(R.id.tvContent);
        dialyInfoRV = (RecyclerView) findViewById(R.id.dialyInfoRV);
        tvContentDate = (TextView) findViewById(R.id.tvContentDate);
        ivFeel = (ImageView) findViewById(R.id.ivFeel);
        ivFeel.setVisibility(View.GONE);
        dialyInfoRV.setVisibility(View.GONE);
        dialyInfoRV = (RecyclerView) findViewById(R.id.dialyInfoRV);
        tvContentTwo = (TextView) findViewById(R.id.tvContentTwo);
        format = new DecimalFormat("###.0");
    }

    /**
     * refreshContent indexes listsWg by entry x, so the list needs an element for each x the chart
     * can highlight.
     */
    public WeightMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, Integer type, LineDataSet lineDataSet, ArrayList<DevicesWeightHistoryBean> listsWg) {
        super(context, R.layout.custom_marker_view_bp);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.uiScreenWidth = getResources().getDisplayMetrics().widthPixels;
        this.type = type;
        this.lineData = lineDataSet;
        this.listsWg = listsWg;
        tvContentThree = (TextView) findViewById(R.id.tvContentThree);
        markerCl = (ConstraintLayout) findViewById(R.id.markerCl);
        tvContentRemark = (TextView) findViewById(R.id.tvContentRemark);
        dialyInfoRV = (RecyclerView) findViewById(R.id.dialyInfoRV);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContentDate = (TextView) findViewById(R.id.tvContentDate);
        ivFeel = (ImageView) findViewById(R.id.ivFeel);
        ivFeel.setVisibility(View.GONE);
        dialyInfoRV.setVisibility(View.GONE);

        tvContentTwo = (TextView) findViewById(R.id.tvContentTwo);
        format = new DecimalFormat("###.0");
    }

    /**
     * Runs each time a point is highlighted, before draw; it ends with the base call, which
     * re-measures the layout to fit the new text.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only an exact y value of 0 hides the marker body.
        float y = e.getY();
        // The x value is truncated to an int and used as the listsWg index, so entry x values must
        // run from 0 to listsWg.size() - 1; for example, x = 3.0 reads listsWg.get(3).
        float pos = e.getX();
        Chart chart = getChartView();
        if (y == 0) {
            markerCl.setVisibility(View.GONE);
        } else {
            markerCl.setVisibility(View.VISIBLE);
            if (chart instanceof LineChart) {
                LineChart lineChart = (LineChart) chart;
                LineData lineData = lineChart.getLineData();
                // With no data sets it returns at once, which also skips the base re-measure at
                // the end.
                if (lineData.getDataSets().size() <= 0) {
                    return;
                }
                dialyInfoRV.setVisibility(View.VISIBLE);
                // When the day has diary records, a new adapter and vertical layout manager are
                // attached on each call and given that day's list, and the remark line shows the
                // stored remarks after its prefix.
                if (listsWg.get((int) pos).getDiaryList() != null && listsWg.get((int) pos).getDiaryList().size() > 0) {
                    MarkerBPDiaryAdapter markerBPDiaryAdapter = new MarkerBPDiaryAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    dialyInfoRV.setLayoutManager(layoutManager);
                    dialyInfoRV.setAdapter(markerBPDiaryAdapter);
                    markerBPDiaryAdapter.setNewData(listsWg.get((int) pos).getDiaryList());
                    markerBPDiaryAdapter.notifyDataSetChanged();
                    tvContentRemark.setText("备注:" + listsWg.get((int) pos).getRemarks());

                } else {
                    // When there are no records, the three labels go back to their bare prefixes
                    // and the list is hidden, so text from a day shown earlier does not stay on
                    // screen.
                    tvContent.setText("位置:");
                    tvContentTwo.setText("场景:");
                    tvContentThree.setText("感受:");

                    dialyInfoRV.setVisibility(View.GONE);
                    tvContentRemark.setText("备注:");
                }
                // If the formatter returns "无数据" for this x, only the "日记" suffix is shown; any
                // other label is placed in front of that suffix.
                if (xAxisValueFormatter.getFormattedValue(e.getX(), null).equals("无数据")) {
                    tvContentDate.setText("日记");
                } else {
                    tvContentDate.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + "日记");
                }
                // Whichever branch ran, the feeling icon and the second and third text rows end up
                // hidden and the remark line visible.
                ivFeel.setVisibility(View.GONE);
                tvContentTwo.setVisibility(View.GONE);
                tvContentThree.setVisibility(View.GONE);
                tvContentRemark.setVisibility(View.VISIBLE);
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by an eighth of the width and up by the full height; integer division means
        // a width of 330 gives -41.
        return new MPPointF(-(getWidth() / 8), -getHeight());
    }

    /**
     * Returns a base offset of (0, 0), and getOffsetForDrawingAtPoint then overwrites both
     * coordinates.
     */
    public MPPointF getOffset(float posX, float posY) {
        int width = getWidth();// 自定义MarkView的宽度
        int height = getHeight();// 自定义MarkView的高度
        return new MPPointF(0,0);
    }

    /**
     * 使MarkView在触摸点的可视区域绘制
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset(posX, posY);
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // Example with a box 300 wide and 200 high: at posY 150 (≤ 240) the box starts 40 px below
        // the point, and at posY 500 it starts 245 px above it.
        if (posY <= height + ARROW_SIZE) {// 上面则向下绘制
            offset.y = ARROW_SIZE;
        } else {// 向上绘制
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        // On a chart 1000 wide with the same box, posX 800 (> 700) ends the box at the point, posX
        // 400 centres it (-150), and posX 100 starts it at the point.
        if (posX > chart.getWidth() - width) {// 右边超出显示范围
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > width / 2) {
                offset.x = -width / 2;
            }
        }
        return offset;
    }

    /**
     * Replaces the library's default placement: it computes the offset, moves the canvas to the
     * point plus that offset, and draws the inflated layout there.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Saves the canvas state so that restoreToCount undoes the translate below.
        int saveId = canvas.save();
        try {
            Path arrowPath = new Path();
            // Builds a closed outline of the box plus an arrow pointing back at the point,
            // choosing the arrow position with the same tests as getOffsetForDrawingAtPoint.
            if (posY < height + ARROW_SIZE) {// 箭头朝上
                arrowPath = new Path();
                arrowPath.moveTo(0, 0);// 起点
                if (posX > chart.getWidth() - width) {// 右边超出显示范围, 箭尖出现在右边
                    arrowPath.lineTo(width - ARROW_SIZE, 0);
                    // The tip rises ARROW_SIZE - CIRCLE_OFFSET = 30 px above the marker's top edge.
                    arrowPath.lineTo(width, 0 - ARROW_SIZE + CIRCLE_OFFSET);
                    arrowPath.lineTo(width, 0);
                } else if (posX > width / 2) {// 中间位置
                    arrowPath.lineTo(width / 2 - ARROW_SIZE / 2, 0);
                    arrowPath.lineTo(width / 2, 0 - ARROW_SIZE + CIRCLE_OFFSET);
                    arrowPath.lineTo(width / 2 + ARROW_SIZE / 2, 0);
                } else {// 左边超出显示范围
                    arrowPath.lineTo(0, -ARROW_SIZE + CIRCLE_OFFSET);
                    arrowPath.lineTo(ARROW_SIZE, 0);
                }
                arrowPath.lineTo(0 + width, 0);// 右上
                arrowPath.lineTo(0 + width, 0 + height);
                arrowPath.lineTo(0, 0 + height);
                arrowPath.lineTo(0, 0);
                // Shifts the outline from local coordinates to the box's position on the chart,
                // the same shift the canvas gets below.
                arrowPath.offset(offset.x + posX, offset.y + posY);
            } else {// 箭头朝下
                arrowPath = new Path();
                arrowPath.moveTo(0, 0);// 起点
                arrowPath.lineTo(0 + width, 0);// 右上
                arrowPath.lineTo(0 + width, 0 + height);
                // The arrow on the bottom edge sits at the right corner when the box is pushed
                // left, in the middle when the box is centred, and at the left corner otherwise;
                // its tip reaches height + 30 px.
                if (posX > chart.getWidth() - width) {// 右边超出显示范围
                    arrowPath.lineTo(0 + width, 0 + height + ARROW_SIZE - CIRCLE_OFFSET);
                    arrowPath.lineTo(0 + width - ARROW_SIZE, 0 + height);
                    arrowPath.lineTo(0, 0 + height);
                } else if (posX > width / 2) {// 中间位置
                    arrowPath.lineTo(0 + width / 2 + ARROW_SIZE / 2, 0 + height);
                    arrowPath.lineTo(0 + width / 2, 0 + height + ARROW_SIZE - CIRCLE_OFFSET);
                    arrowPath.lineTo(0 + width / 2 - ARROW_SIZE / 2, 0 + height);
                    arrowPath.lineTo(0, 0 + height);
                } else {// 左边超出显示范围
                    arrowPath.lineTo(0 + ARROW_SIZE, 0 + height);
                    arrowPath.lineTo(0, 0 + height + ARROW_SIZE - CIRCLE_OFFSET);
                    arrowPath.lineTo(0, 0 + height);
                }
                arrowPath.lineTo(0, 0);
                arrowPath.offset(offset.x + posX, offset.y + posY);
            }
            // Moves the origin to the box's top-left corner; for example, posX 400 with offset.x
            // -150 starts the layout at x 250.
            canvas.translate(posX + offset.x, posY + offset.y);
            draw(canvas);
            canvas.restoreToCount(saveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHitRect(Rect r) {
        super.getHitRect(r);
    }

}
