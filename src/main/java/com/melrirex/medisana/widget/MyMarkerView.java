/*
 * A marker bubble for MPAndroidChart line charts. When a point is highlighted it fills a set of
 * text views with that entry's value, its time label and diary details, then places itself next to
 * the point. The int type chosen at construction decides what is shown. Types 2 to 4 show a single
 * value line. Types 0, 1, 5 and 6 look up the record at the entry's x in the blood pressure,
 * temperature, blood sugar or weight list and show its diary list, remarks and feeling icon. The
 * chart calls refreshContent with the highlighted entry, then draw with the point's pixel
 * position, and draw asks getOffsetForDrawingAtPoint where the bubble's top-left corner goes.
 */
package com.melrirex.medisana.widget;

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
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.melrirex.medisana.R;
import com.melrirex.medisana.bloodpressure.adapter.MarkerBPDiaryAdapter;
import com.qualatia.wldlibrary.base.BaseApplication;
import com.qualatia.wldlibrary.bean.DevicesBloodPressureHistoryBean;
import com.qualatia.wldlibrary.bean.DevicesBloodSugarHistoryBean;
import com.qualatia.wldlibrary.bean.DevicesTemperatureHistoryBean;
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves every highlight on its chart. The bound views and the record lists are
 * shared state that refreshContent rewrites on each call, so anything a branch does not reset
 * keeps its value from the previous highlight.
 */
public class MyMarkerView extends MarkerView {
    /**
     * Gap in pixels between the point and the bubble, and part of the vertical threshold. With a
     * bubble 200 high, any point with posY up to 240 gets the bubble below it.
     */
    public static final int ARROW_SIZE = 40;
    /**
     * Extra pixel gap added only when the bubble sits above the point, so its offset y becomes
     * -height - 40 - 5.
     */
    private static final float STOKE_WIDTH = 5;
    private ConstraintLayout markerCl;
    private TextView tvContent, tvContentTwo, tvContentThree, tvContentDate, tvContentRemark;
    private IAxisValueFormatter xAxisValueFormatter;
    //用于获取屏幕宽度
    private int uiScreenWidth;
    /**
     * Read by both switches in refreshContent. Being an Integer, it is unboxed there and must be
     * non-null.
     */
    private Integer type;
    private RecyclerView dialyInfoRV;
    /**
     * Pattern "###.0" always prints exactly one decimal and no forced leading zero. For example,
     * 98 prints as "98.0" and 0.5 prints as ".5".
     */
    private DecimalFormat format;
    private ImageView ivFeel;
    /**
     * Each list is indexed by the entry's x, and only the list matching the type is read: 0 uses
     * lists, 1 listsTemp, 5 listsBS, 6 listsWg.
     */
    private ArrayList<DevicesBloodPressureHistoryBean> lists;
    private ArrayList<DevicesTemperatureHistoryBean> listsTemp;
    private ArrayList<DevicesWeightHistoryBean> listsWg;
    private ArrayList<DevicesBloodSugarHistoryBean> listsBS;
    private LineDataSet lineData;
    /**
     * 气泡位置圆型半径偏移量
     */
    private static final float CIRCLE_OFFSET = 10f;

    /**
     * Inflates custom_marker_view_bp through MarkerView and binds the views. It keeps references
     * to the caller's lists rather than copies. Because the record lists are set here, this form
     * is the one the diary types 0, 1, 5 and 6 need. The feel icon and diary list start hidden
     * until a refresh decides to show them.
     */
    public MyMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, Integer type, LineDataSet lineData, ArrayList<DevicesBloodPressureHistoryBean> lists, ArrayList<DevicesTemperatureHistoryBean> listsTemp, ArrayList<DevicesBloodSugarHistoryBean> listsBS, ArrayList<DevicesWeightHistoryBean> listsWg) {
        super(context, R.layout.custom_marker_view_bp);

        this.xAxisValueFormatter = xAxisValueFormatter;
        // Screen width is read once here, in pixels, so later display changes are not picked up.
        this.uiScreenWidth = getResources().getDisplayMetrics().widthPixels;
        this.type = type;
        this.lineData = lineData;
        this.lists = lists;
        this.listsTemp = listsTemp;
        this.listsWg = listsWg;
        this.listsBS = listsBS;
        tvContentThree = findViewById(R.id.tvContentThree);
        markerCl = findViewById(R.id.markerCl);
        tvContentRemark = findViewById(R.id.tvContentRemark);
        dialyInfoRV = findViewById(R.id.dialyInfoRV);
        tvContent = findViewById(R.id.tvContent);
        tvContentDate = findViewById(R.id.tvContentDate);
        ivFeel = findViewById(R.id.ivFeel);
        ivFeel.setVisibility(View.GONE);

        dialyInfoRV.setVisibility(View.GONE);

        tvContentTwo = findViewById(R.id.tvContentTwo);

        format = new DecimalFormat("###.0");
    }

    /**
     * Leaves all four record lists null. That is enough for types 2, 3 and 4, because the second
     * switch in refreshContent does nothing for them and never reads a list.
     */
    public MyMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, Integer type, LineDataSet lineData) {
        super(context, R.layout.custom_marker_view_bp);

        this.xAxisValueFormatter = xAxisValueFormatter;
        this.uiScreenWidth = getResources().getDisplayMetrics().widthPixels;
        this.type = type;
        this.lineData = lineData;
        tvContentThree = findViewById(R.id.tvContentThree);
        markerCl = findViewById(R.id.markerCl);
        tvContentRemark = findViewById(R.id.tvContentRemark);
        dialyInfoRV = findViewById(R.id.dialyInfoRV);
        tvContent = findViewById(R.id.tvContent);
        tvContentDate = findViewById(R.id.tvContentDate);
        ivFeel = findViewById(R.id.ivFeel);
        ivFeel.setVisibility(View.GONE);
        dialyInfoRV.setVisibility(View.GONE);

        dialyInfoRV = findViewById(R.id.dialyInfoRV);

        tvContentTwo = findViewById(R.id.tvContentTwo);

        format = new DecimalFormat("###.0");
    }

    /**
     * Called by the chart with the highlighted entry before each draw. It fills the views, then
     * hands off to MarkerView.refreshContent, which measures and lays out the inflated view so
     * getWidth and getHeight reflect the new text.
     */
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {

        float y = entry.getY();
        float x = entry.getX();
        Chart chart = getChartView();

        // An entry with y exactly 0 hides the whole bubble but still reaches the super call. Any
        // other value, negative included, shows it.
        if (y == 0) {
            markerCl.setVisibility(View.GONE);
        } else {
            markerCl.setVisibility(View.VISIBLE);

            if (chart instanceof LineChart) {
                LineChart lineChart = (LineChart) chart;

                // Data sets come from the chart itself, not from the stored lineData. So the blood
                // sugar branch sees the set visibility as it is at the moment of the tap.
                List<ILineDataSet> sets = lineChart.getLineData().getDataSets();
                // With no data sets the method returns before super.refreshContent is called.
                if (sets.size() <= 0) {
                    return;
                }

                // The body acts only when i is 0. It therefore runs once per refresh no matter how
                // many sets the chart holds, and it always uses the passed entry, not sets.get(0).
                for (int i = 0; i < sets.size(); i++) {
                    LineDataSet iLineDataSet2 = (LineDataSet) sets.get(i);

                    if (i == 0) {
                        // Single-value types: 2 labels the value with BPM, 3 and 4 with a percent
                        // sign. A y of 97 gives "97.0%". The other three rows are hidden because
                        // only one number is shown.
                        switch (type) {
                            case 2:
                                tvContentDate.setText("时间:" + xAxisValueFormatter.getFormattedValue(entry.getX(), null));
                                tvContent.setText("脉率:" + format.format(entry.getY()) + "BPM");
                                tvContentTwo.setVisibility(View.GONE);
                                tvContentThree.setVisibility(View.GONE);
                                tvContentRemark.setVisibility(View.GONE);
                                break;
                            case 3:
                                tvContentDate.setText("时间:" + xAxisValueFormatter.getFormattedValue(entry.getX(), null));
                                tvContent.setText("血氧:" + format.format(entry.getY()) + "%");
                                tvContentTwo.setVisibility(View.GONE);
                                tvContentThree.setVisibility(View.GONE);
                                tvContentRemark.setVisibility(View.GONE);
                                break;
                            case 4:
                                tvContentDate.setText("时间:" + xAxisValueFormatter.getFormattedValue(entry.getX(), null));
                                tvContent.setText("灌注指数:" + format.format(entry.getY()) + "%");
                                tvContentTwo.setVisibility(View.GONE);
                                tvContentThree.setVisibility(View.GONE);
                                tvContentRemark.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }

                    }
                }
                // The entry's x is truncated to an int and used as a list index. Entries must
                // therefore use 0, 1, 2 and so on as x, each inside the list's size, or get throws
                // IndexOutOfBoundsException. For example, x 3.0 reads index 3, and x 2.7 also
                // reads index 2.
                switch (type) {
                    case 0:
                        dialyInfoRV.setVisibility(View.VISIBLE);

                        // A non-empty diary list gets a fresh adapter and vertical layout manager
                        // on every refresh, so no adapter state carries over between points. The
                        // remark text is set from the same record.
                        if (lists.get((int) x).getDiaryList() != null && lists.get((int) x).getDiaryList().size() > 0) {
                            MarkerBPDiaryAdapter menuItemAdapter = new MarkerBPDiaryAdapter();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.context);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            dialyInfoRV.setLayoutManager(linearLayoutManager);
                            dialyInfoRV.setAdapter(menuItemAdapter);
                            menuItemAdapter.setNewData(lists.get((int) x).getDiaryList());
                            menuItemAdapter.notifyDataSetChanged();
                            tvContentRemark.setText("备注:" + lists.get((int) x).getRemarks());
                        } else {
                            // With no diary entries, the rows get bare labels with nothing after
                            // the colon, and the diary list is hidden.
                            tvContent.setText("位置:");
                            tvContentTwo.setText("场景:");
                            tvContentThree.setText("感受:");
                            dialyInfoRV.setVisibility(View.GONE);
                            tvContentRemark.setText("备注:");
                        }
                        // The x-axis formatter supplies the date. When it returns "无数据", the
                        // header shows only "日记" instead of prefixing a date.
                        if (xAxisValueFormatter.getFormattedValue(entry.getX(), null).equals("无数据")) {
                            tvContentDate.setText("日记");
                        } else {
                            tvContentDate.setText(xAxisValueFormatter.getFormattedValue(entry.getX(), null) + "日记");
                        }


                        // The icon needs a non-null diary list and a non-empty feel string. Only
                        // the three listed feel strings show an icon; any other value falls to
                        // default and is hidden.
                        if ((lists.get((int) x).getDiaryList() != null && lists.get((int) x).getFeel() != null && !lists.get((int) x).getFeel().equals(""))) {
                            ivFeel.setVisibility(View.VISIBLE);
                            switch (lists.get((int) x).getFeel()) {
                                case "良好":
                                    ivFeel.setImageResource(R.mipmap.ic_feeling_nice);
                                    break;
                                case "略微不舒服":
                                    ivFeel.setImageResource(R.mipmap.ic_feeling_uncomfortable);
                                    break;
                                case "难受":
                                    ivFeel.setImageResource(R.mipmap.ic_feeling_sad);
                                    break;
                                default:
                                    ivFeel.setImageResource(R.mipmap.ic_feeling_none);
                                    ivFeel.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            ivFeel.setVisibility(View.GONE);
                        }

                        // Type 0 shows all three text rows and the remark, whatever the diary
                        // branch wrote into them.
                        tvContentTwo.setVisibility(View.VISIBLE);
                        tvContentThree.setVisibility(View.VISIBLE);
                        tvContentRemark.setVisibility(View.VISIBLE);


                        break;
                    // Temperature follows exactly the blood pressure flow, reading listsTemp at
                    // the same index.
                    case 1:
                        dialyInfoRV.setVisibility(View.VISIBLE);


                        if (listsTemp.get((int) x).getDiaryList() != null && listsTemp.get((int) x).getDiaryList().size() > 0) {
                            MarkerBPDiaryAdapter menuItemAdapter = new MarkerBPDiaryAdapter();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.context);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            dialyInfoRV.setLayoutManager(linearLayoutManager);
                            dialyInfoRV.setAdapter(menuItemAdapter);
                            menuItemAdapter.setNewData(listsTemp.get((int) x).getDiaryList());
                            menuItemAdapter.notifyDataSetChanged();
                            tvContentRemark.setText("备注:" + listsTemp.get((int) x).getRemarks());
                        } else {
                            tvContent.setText("位置:");
                            tvContentTwo.setText("场景:");
                            tvContentThree.setText("感受:");
                            dialyInfoRV.setVisibility(View.GONE);
                            tvContentRemark.setText("备注:");
                        }
                        if (xAxisValueFormatter.getFormattedValue(entry.getX(), null).equals("无数据")) {
                            tvContentDate.setText("日记");
                        } else {
                            tvContentDate.setText(xAxisValueFormatter.getFormattedValue(entry.getX(), null) + "日记");
                        }
                        if ((listsTemp.get((int) x).getDiaryList() != null && listsTemp.get((int) x).getFeel() != null && !listsTemp.get((int) x).getFeel().equals(""))) {
                            ivFeel.setVisibility(View.VISIBLE);
                            switch (listsTemp.get((int) x).getFeel()) {
                                case "良好":
                                    ivFeel.setImageResource(R.mipmap.ic_feeling_nice);
                                    break;
                                case "略微不舒服":
                                    ivFeel.setImageResource(R.mipmap.ic_feeling_uncomfortable);
                                    break;
                                case "难受":
                                    ivFeel.setImageResource(R.mipmap.ic_feeling_sad);
                                    break;
                                default:
                                    ivFeel.setImageResource(R.mipmap.ic_feeling_none);
                                    ivFeel.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            ivFeel.setVisibility(View.GONE);
                        }

                        tvContentTwo.setVisibility(View.VISIBLE);
                        tvContentThree.setVisibility(View.VISIBLE);
                        tvContentRemark.setVisibility(View.VISIBLE);
                        break;
                    // Blood sugar charts hold up to three sets. The highlighted set's index picks
                    // the case, and all three cases fill the views from the same listsBS record.
                    // An index above 2 changes nothing, so the views keep the previous highlight's
                    // text.
                    case 5:
                        listsBS.get((int) x).getScene();

                        // Highlight.getDataSetIndex tells which line was tapped. Each case reads
                        // that line's own visibility, so a tap on a hidden line shows no bubble.
                        int highlightDataSetIndex = highlight.getDataSetIndex();
                        switch (highlightDataSetIndex) {
                            case 0:
                                LineDataSet iLineDataSet0 = (LineDataSet) sets.get(0);
                                markerCl.setVisibility(View.VISIBLE);
                                // The bubble is hidden, but the views below are still filled for
                                // this record.
                                if (!iLineDataSet0.isVisible())
                                    markerCl.setVisibility(View.GONE);

                                dialyInfoRV.setVisibility(View.VISIBLE);


                                if (listsBS.get((int) x).getDiaryList() != null && listsBS.get((int) x).getDiaryList().size() > 0) {
                                    MarkerBPDiaryAdapter menuItemAdapter = new MarkerBPDiaryAdapter();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.context);
                                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                    dialyInfoRV.setLayoutManager(linearLayoutManager);
                                    dialyInfoRV.setAdapter(menuItemAdapter);
                                    menuItemAdapter.setNewData(listsBS.get((int) x).getDiaryList());
                                    menuItemAdapter.notifyDataSetChanged();
                                    tvContentRemark.setText("备注:" + listsBS.get((int) x).getRemarks());
                                } else {
                                    tvContent.setText("位置:");
                                    tvContentTwo.setText("场景:");
                                    tvContentThree.setText("感受:");
                                    dialyInfoRV.setVisibility(View.GONE);
                                    tvContentRemark.setText("备注:");
                                }
                                if (xAxisValueFormatter.getFormattedValue(entry.getX(), null).equals("无数据")) {
                                    tvContentDate.setText("日记");
                                } else {
                                    tvContentDate.setText(xAxisValueFormatter.getFormattedValue(entry.getX(), null) + "日记");
                                }
                                if (listsBS.get((int) x).getDiaryList() != null && listsBS.get((int) x).getFeel() != null && !listsBS.get((int) x).getFeel().equals("")) {
                                    ivFeel.setVisibility(View.VISIBLE);
                                    switch (listsBS.get((int) x).getFeel()) {
                                        case "良好":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_nice);
                                            break;
                                        case "略微不舒服":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_uncomfortable);
                                            break;
                                        case "难受":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_sad);
                                            break;
                                        default:
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_none);
                                            ivFeel.setVisibility(View.GONE);
                                            break;
                                    }
                                } else {
                                    ivFeel.setVisibility(View.GONE);
                                }

                                // Blood sugar hides the second row. After the diary branch it
                                // writes the value into the first row, overwriting any
                                // placeholder. A y of 6.5 gives "位置:6.5". A null remark becomes an
                                // empty string instead of "null".
                                tvContentTwo.setVisibility(View.GONE);
                                tvContentThree.setVisibility(View.VISIBLE);
                                tvContentRemark.setVisibility(View.VISIBLE);
                                // These two lines set the formatted value text and the remark text
                                // for the tapped point.
                                tvContent.setText("位置:" + format.format(entry.getY()));
                                tvContentRemark.setText("备注:" + (listsBS.get((int) x).getRemarks() != null ? listsBS.get((int) x).getRemarks() : ""));
                                break;
                            // Same as case 0, but the visibility check uses the second set.
                            case 1:
                                LineDataSet iLineDataSet1 = (LineDataSet) sets.get(1);
                                markerCl.setVisibility(View.VISIBLE);
                                if (!iLineDataSet1.isVisible())
                                    markerCl.setVisibility(View.GONE);

                                dialyInfoRV.setVisibility(View.VISIBLE);


                                if (listsBS.get((int) x).getDiaryList() != null && listsBS.get((int) x).getDiaryList().size() > 0) {
                                    MarkerBPDiaryAdapter menuItemAdapter = new MarkerBPDiaryAdapter();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.context);
                                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                    dialyInfoRV.setLayoutManager(linearLayoutManager);
                                    dialyInfoRV.setAdapter(menuItemAdapter);
                                    menuItemAdapter.setNewData(listsBS.get((int) x).getDiaryList());
                                    menuItemAdapter.notifyDataSetChanged();
                                    tvContentRemark.setText("备注:" + listsBS.get((int) x).getRemarks());
                                } else {
                                    tvContent.setText("位置:");
                                    tvContentTwo.setText("场景:");
                                    tvContentThree.setText("感受:");
                                    dialyInfoRV.setVisibility(View.GONE);
                                    tvContentRemark.setText("备注:");
                                }
                                if (xAxisValueFormatter.getFormattedValue(entry.getX(), null).equals("无数据")) {
                                    tvContentDate.setText("日记");
                                } else {
                                    tvContentDate.setText(xAxisValueFormatter.getFormattedValue(entry.getX(), null) + "日记");
                                }
                                if (listsBS.get((int) x).getDiaryList() != null && listsBS.get((int) x).getFeel() != null && !listsBS.get((int) x).getFeel().equals("")) {
                                    ivFeel.setVisibility(View.VISIBLE);
                                    switch (listsBS.get((int) x).getFeel()) {
                                        case "良好":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_nice);
                                            break;
                                        case "略微不舒服":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_uncomfortable);
                                            break;
                                        case "难受":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_sad);
                                            break;
                                        default:
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_none);
                                            ivFeel.setVisibility(View.GONE);
                                            break;
                                    }
                                } else {
                                    ivFeel.setVisibility(View.GONE);
                                }

                                tvContentTwo.setVisibility(View.GONE);
                                tvContentThree.setVisibility(View.VISIBLE);
                                tvContentRemark.setVisibility(View.VISIBLE);
                                tvContent.setText("位置:" + format.format(entry.getY()));
                                tvContentRemark.setText("备注:" + (listsBS.get((int) x).getRemarks() != null ? listsBS.get((int) x).getRemarks() : ""));
                                break;
                            // Same as case 0, but the visibility check uses the third set.
                            case 2:
                                LineDataSet iLineDataSet2 = (LineDataSet) sets.get(2);
                                markerCl.setVisibility(View.VISIBLE);
                                if (!iLineDataSet2.isVisible())
                                    markerCl.setVisibility(View.GONE);

                                dialyInfoRV.setVisibility(View.VISIBLE);


                                if (listsBS.get((int) x).getDiaryList() != null && listsBS.get((int) x).getDiaryList().size() > 0) {
                                    MarkerBPDiaryAdapter menuItemAdapter = new MarkerBPDiaryAdapter();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.context);
                                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                    dialyInfoRV.setLayoutManager(linearLayoutManager);
                                    dialyInfoRV.setAdapter(menuItemAdapter);
                                    menuItemAdapter.setNewData(listsBS.get((int) x).getDiaryList());
                                    menuItemAdapter.notifyDataSetChanged();
                                    tvContentRemark.setText("备注:" + listsBS.get((int) x).getRemarks());
                                } else {
                                    tvContent.setText("位置:");
                                    tvContentTwo.setText("场景:");
                                    tvContentThree.setText("感受:");
                                    dialyInfoRV.setVisibility(View.GONE);
                                    tvContentRemark.setText("备注:");
                                }
                                if (xAxisValueFormatter.getFormattedValue(entry.getX(), null).equals("无数据")) {
                                    tvContentDate.setText("日记");
                                } else {
                                    tvContentDate.setText(xAxisValueFormatter.getFormattedValue(entry.getX(), null) + "日记");
                                }
                                if (listsBS.get((int) x).getDiaryList() != null && listsBS.get((int) x).getFeel() != null && !listsBS.get((int) x).getFeel().equals("")) {
                                    ivFeel.setVisibility(View.VISIBLE);
                                    switch (listsBS.get((int) x).getFeel()) {
                                        case "良好":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_nice);
                                            break;
                                        case "略微不舒服":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_uncomfortable);
                                            break;
                                        case "难受":
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_sad);
                                            break;
                                        default:
                                            ivFeel.setImageResource(R.mipmap.ic_feeling_none);
                                            ivFeel.setVisibility(View.GONE);
                                            break;
                                    }
                                } else {
                                    ivFeel.setVisibility(View.GONE);
                                }

                                tvContentTwo.setVisibility(View.GONE);
                                tvContentThree.setVisibility(View.VISIBLE);
                                tvContentRemark.setVisibility(View.VISIBLE);
                                tvContent.setText("位置:" + format.format(entry.getY()));
                                tvContentRemark.setText("备注:" + (listsBS.get((int) x).getRemarks() != null ? listsBS.get((int) x).getRemarks() : ""));
                                break;
                            default:
                                break;
                        }

                        break;
                    // Weight shows the diary list and remark but never the feeling icon, and it
                    // hides the second and third rows.
                    case 6:
                        dialyInfoRV.setVisibility(View.VISIBLE);


                        if (listsWg.get((int) x).getDiaryList() != null && listsWg.get((int) x).getDiaryList().size() > 0) {
                            MarkerBPDiaryAdapter menuItemAdapter = new MarkerBPDiaryAdapter();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.context);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            dialyInfoRV.setLayoutManager(linearLayoutManager);
                            dialyInfoRV.setAdapter(menuItemAdapter);
                            menuItemAdapter.setNewData(listsWg.get((int) x).getDiaryList());
                            menuItemAdapter.notifyDataSetChanged();
                            tvContentRemark.setText("备注:" + listsWg.get((int) x).getRemarks());
                        } else {
                            tvContent.setText("位置:");
                            tvContentTwo.setText("场景:");
                            tvContentThree.setText("感受:");
                            dialyInfoRV.setVisibility(View.GONE);
                            tvContentRemark.setText("备注:");
                        }
                        if (xAxisValueFormatter.getFormattedValue(entry.getX(), null).equals("无数据")) {
                            tvContentDate.setText("日记");
                        } else {
                            tvContentDate.setText(xAxisValueFormatter.getFormattedValue(entry.getX(), null) + "日记");
                        }
                        ivFeel.setVisibility(View.GONE);

                        tvContentTwo.setVisibility(View.GONE);
                        tvContentThree.setVisibility(View.GONE);
                        tvContentRemark.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }

        }
        // Reached on every path except the empty data set return, so the view is re-measured after
        // the text changes.
        super.refreshContent(entry, highlight);
    }


    /**
     * Gets the bubble's offset for this point and saves the canvas. It builds an outline path
     * whose arrow matches that placement, translates to the bubble's top-left corner and renders
     * the inflated view there. Finally it restores the canvas to the saved count.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // 确定最终画布绘制位置
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();

        try {
            Path path1 = new Path();
            // Bubble placed below the point: the arrow tip sits 30 pixels above the top edge. Its
            // x follows the horizontal anchor: the right corner when right-aligned, the middle
            // when centered, and the left corner otherwise.
            if (posY < height + ARROW_SIZE) {
                Path path = new Path();
                path.moveTo(0, 0);
                // Same right-edge test as getOffsetForDrawingAtPoint, so the arrow corner lines up
                // with the x offset chosen there.
                if (posX > chart.getWidth() - width) {
                    path.lineTo(width - 40, 0);
                    path.lineTo(width, -30);
                    path.lineTo(width, 0);
                } else {
                    float halfWidth = width / 2;
                    if (posX > halfWidth) {
                        path.lineTo(halfWidth - 20, 0);
                        path.lineTo(halfWidth, -30);
                        path.lineTo(halfWidth + 20, 0);
                    } else {
                        path.lineTo(0, -30);
                        path.lineTo(40, 0);
                    }
                }
                path.lineTo(width + 0, 0);
                path.lineTo(width + 0, height + 0);
                path.lineTo(0, height + 0);
                path.lineTo(0, 0);
                // Shifts the outline from the bubble's local coordinates to chart pixel
                // coordinates, using the same offset the canvas translation uses.
                path.offset(offset.x + posX, offset.y + posY);

            } else {
                Path path = new Path();
                path.moveTo(0, 0);
                path.lineTo(width + 0, 0);
                path.lineTo(width + 0, height + 0);
                // Bubble placed above the point: the arrow hangs from the bottom edge. Its tip is
                // at height + 40 - 10, which is 30 pixels below the bubble.
                if (posX > chart.getWidth() - width) {
                    path.lineTo(width, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(width - 40, height + 0);
                    path.lineTo(0, height + 0);
                } else {
                    float halfWidth = width / 2;
                    if (posX > halfWidth) {
                        path.lineTo(halfWidth + 20, height + 0);
                        path.lineTo(halfWidth, height + ARROW_SIZE - CIRCLE_OFFSET);
                        path.lineTo(halfWidth - 20, height + 0);
                        path.lineTo(0, height + 0);
                    } else {
                        path.lineTo(40, height + 0);
                        path.lineTo(0, height + ARROW_SIZE - CIRCLE_OFFSET);
                        path.lineTo(0, height + 0);
                    }
                }
                path.lineTo(0, 0);
                path.offset(offset.x + posX, offset.y + posY);
            }

            // Moves the canvas origin to the bubble's top-left corner so View.draw renders the
            // layout there. Without this the view would draw at the chart's origin.
            canvas.translate(posX + offset.x, posY + offset.y);
            draw(canvas);

            // Undoes the translation so the chart's later drawing keeps its own coordinates.
            canvas.restoreToCount(saveId);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Delegates unchanged to the View hit rectangle.
     */
    @Override
    public void getHitRect(Rect outRect) {
        super.getHitRect(outRect);
    }

    /**
     * Uses int division on the view size. A 160 by 100 view gives (-20, -100), and a width of 100
     * gives -12.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 8), -getHeight());
    }

    /**
     * Returns a new point at (0, 0) each time. getOffsetForDrawingAtPoint then overwrites both
     * fields, so the result does not depend on the arguments.
     */
    public MPPointF getOffset(float posX, float posY) {
        MPPointF mpPointF;
        float width = getWidth();
        float height = getHeight();

        mpPointF = new MPPointF(0, 0);

        return mpPointF;
    }

    /**
     * Gives the shift from the point to the bubble's top-left corner. For example, take a chart
     * 1080 wide and a bubble 300 by 200. posY 150 gives y 40 (below the point), while posY 500
     * gives -245 (above). posX 1000 gives x -300, posX 400 gives -150, and posX 100 gives 0.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF mpPointF = getOffset(posX, posY);
        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // Near the top, where a bubble above the point would not fit, it goes 40 pixels below the
        // point. Otherwise it sits fully above, with a 45-pixel gap.
        if (posY <= height + ARROW_SIZE) {
            mpPointF.y = ARROW_SIZE;
        } else {
            mpPointF.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }

        // Close to the chart's right edge, the bubble's right side is aligned with the point so it
        // stays inside the chart width.
        if (posX > chart.getWidth() - width) {
            mpPointF.x = -width;
        } else {
            mpPointF.x = 0;
            float halfWidth = width / 2;
            // Past half the bubble's width from the left, the bubble is centered on the point.
            // Closer to the left edge its left side starts at the point.
            if (posX > halfWidth) {
                mpPointF.x = -halfWidth;
            }
        }
        return mpPointF;
    }
}
