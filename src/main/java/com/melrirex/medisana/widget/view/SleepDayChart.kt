/*
 * Draws one night of sleep as a custom Android View: dashed guide lines with stage labels, an axis
 * line with start and end day labels, and one rounded gradient bar per sleep period, with gradient
 * connectors and small triangle markers where the level changes. setValue stores the report,
 * derives a per-minute horizontal scale and builds newSleepPeriod by merging runs of stages whose
 * status is not 1, 2 or 3; onDraw then renders from that list. onSizeChanged sets ySpacing (height
 * / 8), which every vertical position multiplies. Touch down and move map the finger's x to a
 * period on the same scale, then redraw and notify the listener when the selection changes. clear
 * toggles isNULL, which hides labels and bars and ignores touches but keeps the axis and guide
 * lines.
 */
package com.melrirex.medisana.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.SleepMonitorReportEntity
import java.util.ArrayList

/**
 * The (Context, AttributeSet) constructor lets the view be inflated from layout XML; all setup
 * happens in init below.
 */
class SleepDayChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var paintLine: Paint? = null            // 画线的画笔
    private var paintXLine: Paint? = null           // 画X轴线的画笔
    private var paintXText: Paint? = null           // 画X轴文字的画笔
    private var paintSleep: Paint? = null           // 画睡眠柱子的画笔
    private var paintPillar: Paint? = null          // 画选中背景的画笔
    private var paintRound: Paint? = null
    private var paintBessel: Paint? = null
    /**
     * lateinit is only safe because initPaint runs from init; drawPillar gives it a new shader for
     * every level transition before drawing with it.
     */
    private lateinit var paintGradientLine: Paint           // 画渐变线
    /**
     * Both stay 0 until the first onSizeChanged.
     */
    private var scrWidth = 0f
    private var scrHeight = 0f
    private var mPath : Path? = null

    /**
     * Only its size (4) is used: it sets the column count in onSizeChanged and the loop count in
     * drawX. drawX draws startDay and endDay, never these strings.
     */
    private var xData: Array<String> =
        arrayOf("20:00", "02:00", "08:00", "20:00") // X轴，日起始时间 20:00 ~ 20:00
    /**
     * The order is fixed: drawLineX reads indices 0 to 3 as deep, light, REM and awake, and
     * indexes all four without checks.
     */
    private var xText: Array<String>?           // 纵轴文字：深睡、浅睡、REM、清醒
    private var xSpacing = 0f                       // X轴间距
    /**
     * Vertical unit: every y in the chart is a multiple of it, and it is 0 until the view has been
     * laid out.
     */
    private var ySpacing = 0f                       // Y轴间距

    private val curveCircleRadius = 18f         // 圆点大小

    /**
     * With margin 20 this is 60px from the left edge; xWithEnd is 60px short of the right edge.
     */
    private var xWithStart = 0f                        // X轴开始点
    private var xWithEnd = 0f                          // X轴结束点

    /**
     * Starts at the horizontal centre and moves only when a touch lands on a period; drawX
     * compares label positions against it.
     */
    private var xSlider = 0f                           // 滑动块X点

    private var mDownX = 0f
    private var mDownY = 0f
    private var isSlider = false
    val dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss"
    /**
     * Multiplied by 3 for the horizontal insets set in onSizeChanged.
     */
    private val margin = 20f


    // 用来控制是否还有有效数据，是否要显示画布或者隐藏画布
    private var isNULL = false

    /**
     * Drawn by drawX under the axis: startDay at the left, endDay at the right.
     */
    private var startDay = ""
    private var endDay = ""
    /**
     * setValue changes stage objects of this report's stageList in place while it merges them.
     */
    private var sleepsData: SleepMonitorReportEntity? = null

    // 每个睡眠区间
    private var newSleepPeriod = ArrayList<SleepMonitorReportEntity.SleepStage>()
    /**
     * Compared with == against items of newSleepPeriod, both in drawPillar for the highlight and
     * in handleTouchSelection for change detection. setValue and clear reset it to null.
     */
    private var selectedStage: SleepMonitorReportEntity.SleepStage? = null
    private var daySelectListener: onDaySelectListener? = null


    companion object {
        private const val TAG = "SleepDayChart"
    }

    /**
     * Runs once per instance. It loads the four labels from string resources and creates the
     * paints, so every paint exists before the first onDraw.
     */
    init {
        Log.i(TAG, "===init===")
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        xText = arrayOf(
            resources.getString(R.string.deep_sleep_n), // 深睡
            resources.getString(R.string.light_sleep_n), // 浅睡
            resources.getString(R.string.rem_n),         // REM
            resources.getString(R.string.awake)          // 清醒
        )
        mPath = Path()
        initPaint()
    }

    // 初始化画笔
    private fun initPaint() {
        // The dash effect for this paint is only added in drawLineX; here it is a plain 1px
        // stroke.
        paintLine = Paint()
        paintLine!!.style = Paint.Style.STROKE
        paintLine!!.strokeWidth = 1f
        paintLine!!.color = ContextCompat.getColor(context, R.color.line)
        paintXLine = Paint()
        paintXLine!!.style = Paint.Style.STROKE
        paintXLine!!.strokeWidth = 1f
        paintXLine!!.color = ContextCompat.getColor(context, R.color.color_2B89FF)
        // No colour is set: its shader, assigned per connector in drawPillar, supplies the colour.
        paintGradientLine = Paint()
        paintGradientLine.style = Paint.Style.STROKE
        paintGradientLine.strokeWidth = 1f
        paintXText = Paint()
        paintXText!!.isAntiAlias = true
        paintXText!!.strokeWidth = 1f
        // The text size is in raw pixels and is not scaled by screen density.
        paintXText!!.textSize = 32f
        paintXText!!.textAlign = Paint.Align.CENTER
        paintXText!!.color = ContextCompat.getColor(context, R.color.color_2C88FF)
        paintSleep = Paint()
        paintSleep!!.style = Paint.Style.FILL
        paintSleep!!.isAntiAlias = true
        paintPillar = Paint()
        paintPillar!!.style = Paint.Style.FILL
        paintPillar!!.isAntiAlias = true
        paintRound = Paint()
        paintRound!!.style = Paint.Style.FILL
        paintRound!!.isAntiAlias = true
        paintBessel = Paint()
        paintBessel!!.style = Paint.Style.FILL
        paintBessel!!.isAntiAlias = true
    }

    /**
     * Example: for a 1080×800 view, ySpacing = 100, xWithStart = 60, xWithEnd = 1020, xSlider =
     * 540 and xSpacing = 960 / 3 = 320.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 当布局大小改变时调用
        scrWidth = w.toFloat()
        scrHeight = h.toFloat()
        ySpacing = scrHeight / 8f
        xWithStart = 3 * margin
        xWithEnd = scrWidth - 3 * margin
        xSlider = scrWidth / 2
        xSpacing = (xWithEnd - xWithStart) / (xData.size - 1)
    }

    /**
     * Every event asks all ancestors not to intercept, so a scrolling parent does not take over a
     * horizontal drag across the chart.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 请求父类及祖宗类不要拦截本view的触摸事件
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 滑动选中值
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Only DOWN and MOVE are handled. UP and CANCEL leave the current selection and slider
        // position unchanged.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = motionEvent.x
                mDownY = motionEvent.y
                if (!isNULL) {
                    if (newSleepPeriod.isNotEmpty()) {
                        handleTouchSelection(motionEvent.x)
                    }
                }
            }

            // Dragging re-runs the same hit test, so the selection follows the finger from period
            // to period.
            MotionEvent.ACTION_MOVE -> {
                // 手指拉动，焦点拉动
                if ((!isNULL) && newSleepPeriod.isNotEmpty()) {
                    handleTouchSelection(motionEvent.x)
                }
            }
        }
        // 返回true  确保下一步接收到ACTION_UP事件
        return true
    }

    /**
     * Hit-tests touchX against the merged periods laid end to end on the per-minute scale. It
     * updates selection, slider and listener only when the hit period differs from the current
     * one.
     */
    private fun handleTouchSelection(touchX: Float) {
        if (newSleepPeriod.isEmpty()) {
            return
        }

        // The span comes from the first and last raw stages, not from the merged list, and matches
        // the total computed in drawPillar.
        val startTime = sleepsData?.stageList?.get(0)?.startTime ?: return
        val endTime = sleepsData?.stageList?.get(sleepsData!!.stageList.size - 1)?.endTime ?: return
        // This scale must match drawPillar exactly: the same total, the same 90px reserve and the
        // same 90px origin plus the 30px canvas shift. Otherwise a touch picks a different stage
        // than the bar under the finger. Example: a span of 28800 gives 28800 / 60 + 30 = 510, and
        // on a 1080px view each unit is (1080 - 90) / 510 ≈ 1.94px.
        val total = (endTime - startTime) / 60 + 30
        // Same width minus the 45px insets on each side as drawPillar. A zero total gives 0 here,
        // and the method returns.
        val perMinuteWidth = if (total == 0L) 0f else (width.toFloat() - 2 * 45f) / total.toFloat()
        if (perMinuteWidth <= 0f) {
            return
        }

        var duration = 0f
        var clickedStage: SleepMonitorReportEntity.SleepStage? = null

        // Touches left of the 120px origin never select anything.
        if (touchX - 120f < 0f) {
            return
        }
        // Durations accumulate in the same units as the scale. Example: durations 100 and 200 with
        // 2px per unit give 120..320 and 320..720, so a touch at 400 picks the second. A touch
        // exactly on a shared edge picks the earlier one because of the break.
        for (item in newSleepPeriod) {
            val start = 120f + duration * perMinuteWidth
            duration += item.duration
            val end = 120f + duration * perMinuteWidth
            if (touchX >= start && touchX <= end) {
                clickedStage = item
                // The slider moves only on a hit, so touches past the last period leave it where
                // it was.
                xSlider = touchX
                break
            }
        }
        // A touch past the last period gives null: the selection is cleared and redrawn, but the
        // listener is not called.
        if (clickedStage != selectedStage) {
            selectedStage = clickedStage

            selectedStage?.let {
                daySelectListener?.OnSelecter(it)
            }
            invalidate()
        }
    }

    /**
     * 画图表
     */
    override fun onDraw(canvas: Canvas) {
        // drawX and drawLineX run before drawPillar. The translate at the end of drawLineX is
        // therefore still active when the bars are drawn, and drawX is unaffected.
        super.onDraw(canvas)
        if (!isNULL) {
            // 画X轴下开始时间和结束时间
            drawX(canvas)
        }
        // 画图表 X 轴线
        drawLineX(canvas)
        // 画柱子
        if (!isNULL) {
            // Nothing saves or restores the canvas, so every bar, highlight and connector is
            // offset by 30px to the right and by ySpacing × 3 − 2 × text height − 10 vertically.
            drawPillar(canvas)
        }
    }

    /**
     * 画X轴
     */
    private fun drawLineX(canvas: Canvas) {
        // 画 X 轴最下面线
        canvas.drawLine(70f, ySpacing * 7.4f, width.toFloat(),
            ySpacing * 7.4f, paintXLine!!
        )
        // 灰色虚线
        val pathEffect: PathEffect = DashPathEffect(floatArrayOf(5f, 10f), 0f) // 实线5像素，间隔10像素
        // The dash effect is set again on every draw. It turns the guide lines into 5px dashes
        // with 10px gaps.
        paintLine!!.pathEffect = pathEffect
        paintLine!!.style = Paint.Style.STROKE
        // A fresh label paint is built on each draw, with centre alignment at x = 30.
        val textPaint = TextPaint() // text字体所用的画笔
        textPaint.isAntiAlias = true
        textPaint.strokeWidth = 1f
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = ContextCompat.getColor(context,  R.color.color_969797)
        textPaint.textSize = 32f
        // The guide lines below sit at ySpacing × 6, 4.5, 1.5 and 3; with ySpacing 100 that is y =
        // 600, 450, 150 and 300. Each label's baseline is one text height below its line. The
        // solid axis is at 7.4 × ySpacing.
        Log.i(TAG, "drawLineX --- xText[0] = " + xText!![0])
        Log.i(TAG, "drawLineX --- xText[1] = " + xText!![1])
        Log.i(TAG, "drawLineX --- xText[2] = " + xText!![2])
        Log.i(TAG, "drawLineX --- xText[3] = " + xText!![3])

        // 深睡灰色线
        canvas.drawLine(
            100f, ySpacing * 6, width.toFloat(), ySpacing * 6,
            paintLine!!
        )
        // 浅睡灰色线
        canvas.drawLine(
            100f, ySpacing * 4.5f, width.toFloat(), ySpacing * 4.5f,
            paintLine!!
        )
        // 清醒时灰色线
      canvas.drawLine(
            100f, ySpacing * 1.5f, width.toFloat(), ySpacing * 1.5f,
            paintLine!!
        )
        // REM灰色线
       canvas.drawLine(
            100f, ySpacing * 3, width.toFloat(), ySpacing * 3,
            paintLine!!
        )

        // 清醒
        canvas.drawText(
            xText!![3], 30f,
            ySpacing * 1.5f + getTextHeight(xText!![3]).toFloat(), textPaint
        )

        // 浅睡眠
        canvas.drawText(
            xText!![1], 30f,
            ySpacing * 4.5f + getTextHeight(xText!![1]).toFloat(), textPaint
        )

        // 深睡
        canvas.drawText(
            xText!![0], 30f,
            ySpacing * 6 + getTextHeight(xText!![0]).toFloat(), textPaint
        )
        // REM文字按70px宽度换行绘制
        val myStaticLayout = StaticLayout.Builder.obtain(
            xText!![2],
            0,
            xText!![2].length,
            textPaint,
            70
        ).build()
        // Moves the origin so the wrapped REM layout draws near the REM line. Example: with
        // ySpacing 100 and a text height of 20, the layout's top lands at y = 300 − 40 − 10 = 250.
        canvas.translate(30f, ySpacing * 3 - getTextHeight(xText!![0]) * 2 - 10)
        myStaticLayout.draw(canvas)
    }

    /**
     * 画X轴下起始时间和结束时间
     */
    private fun drawX(canvas: Canvas) {
        // Draws only the start and end day labels, bolding whichever label's reference x lies
        // within half of xSpacing of the slider.
        Log.i(TAG, "drawX --- 绘制X轴下开始时间和结束时间")
        Log.i(TAG, "drawX --- sleepsData = $sleepsData")
        if (sleepsData != null) {
            for (i in xData.indices) {
                Log.i(TAG, "drawX --- index = $i")
                // The reference x for index i is 60 + 150·i (60, 210, 360, 510), whatever the view
                // width. It is used for the bold test and, at index 0, for placement.
                var x = xWithStart + i * 150

                var dis = Math.abs(x - xSlider)
                // The baseline is the bottom edge of the view (8 × ySpacing) raised by half of
                // endDay's text height, halved with integer division.
                val y = ySpacing * 8 - getTextHeight(endDay) / 2
                Log.i(TAG, "drawX --- x = $x")
                Log.i(TAG, "drawX --- y = $y")
                Log.i(TAG, "drawX --- dis = $dis")
                // Example: after onSizeChanged on a 1080px view, the threshold is 160 and xSlider
                // is 540. Index 3 (510) is bolded and index 0 (60) is not. After setValue,
                // xSpacing is a per-minute width of about 2px, so a label is bold only when the
                // slider sits almost exactly on its reference x.
                if (dis < xSpacing / 2) {
                    paintXText!!.typeface = Typeface.DEFAULT_BOLD
                } else {
                    paintXText!!.typeface = Typeface.DEFAULT
                }

                // The start label is placed at reference x + 70 (130px); the end label ignores the
                // reference x and sits 70px from the right edge.
                if (i == 0) {
                    canvas.drawText(startDay, x + 70, y, paintXText!!)
                } else if (i == 3) {
                    val x3 = this.width - 70f
                    canvas.drawText(endDay, x3, y, paintXText!!)
                }
            }
        }
    }

    /**
     * 画柱子
     */
    private fun drawPillar(canvas: Canvas) {
        // Lays the merged periods left to right from x = 90, each as wide as its duration times
        // the per-minute width s, at a vertical band chosen by its status.
        Log.i(TAG, "drawPillar --- 画柱子")
        var bg1 = intArrayOf(0, 0)
        if (sleepsData == null) {
            return
        }
        Log.i(TAG, "drawPillar --- sleepsData = $sleepsData")
        // Returns when the report has no stage list; an empty merged list also ends drawing below.
        val listDatas: List<SleepMonitorReportEntity.SleepStage> = sleepsData!!.stageList?: return
        val size = listDatas.size
        if (size > 0) {
            if (newSleepPeriod.size <= 0) {
                return
            }
            // The same total as handleTouchSelection, so bars and hit zones share one scale.
            val startTime: Long = listDatas[0].startTime
            // 总时长
            val total = (listDatas[listDatas.size - 1].endTime - startTime) / 60 + 30
            // 1分钟时间对应的柱子点宽度
            val s = if (total == 0L) 0f else (width.toFloat() - 2 * 45f) / total.toFloat()
            Log.i(TAG, "drawPillar --- total = $total")
            Log.i(TAG, "drawPillar --- s2 = $s")
            // Band edges in ySpacing units: status 1 spans 0..1, 2 spans 1.5..2.5, 3 spans 3..4,
            // and 4 or 0 spans −1.5..−0.5.
            val b = 1.5f
            val c = 3f
            val lowTop = -1.5f
            val newSize = newSleepPeriod.size - 1
            Log.i(TAG, "drawPillar --- newSize = $newSize")
            if (newSize >= 0) {
                var dd = 0
                var lastColor = 0
                var lastValue = 0f
                var lastDuration = 0f
                var totalDuration = 0f
                // 未知状态沿用上一段的位置和颜色
                var top = 0f
                var bottom = 0f
                var color = 0
                while (true) {
                    val item = newSleepPeriod[dd]
                    Log.i(TAG, "drawPillar --- index = $dd --- item = $item")
                    // The first period with an unmatched status keeps top = bottom = 0 and colour
                    // 0, because nothing has been set before it.
                    when (item.status) {
                        1 -> {
                            color = "#0AD6BD".toColorInt()
                            bg1 = intArrayOf("#0AD6BD".toColorInt(), "#13C1CE".toColorInt())
                            bottom = 1f
                            top = 0f
                        }

                        2 -> {
                            color = "#34BBDE".toColorInt()
                            bg1 = intArrayOf("#34BBDE".toColorInt(), "#249BF0".toColorInt())
                            bottom = 2.5f
                            top = b
                        }

                        3 -> {
                            color = "#2891F9".toColorInt()
                            bg1 = intArrayOf("#2891F9".toColorInt(), "#2B89FF".toColorInt())
                            bottom = 4f
                            top = 3f
                        }

                        4, 0 -> {
                            color = "#01ECAA".toColorInt()
                            bg1 = intArrayOf("#01ECAA".toColorInt(), "#05E3B2".toColorInt())
                            bottom = lowTop + 1
                            top = lowTop
                        }

                        else -> {}
                    }
                    // Example: durations 100 and 200 with s = 2 give 90..290 and 290..690 before
                    // the canvas offset.
                    val startX = 90f + totalDuration * s
                    val endX: Float = 90f + (totalDuration + item.duration) * s

                    // The highlight is drawn before the bar, so the bar paints over it. It fills
                    // from just below the bar's top down to 4.7 × ySpacing.
                    if (selectedStage == item) {
                        Log.i(TAG, "drawPillar --- 111")
                        Log.i(TAG, "drawPillar --- top = $top")
                        // Both highlight colours are chosen from the band: the first branch covers
                        // statuses 4, 0 and 1, the second covers 2 and 3.
                        val bgLast = if (top == lowTop || top == 0f) "#19B6ECEF"
                        else if (top == b || top == c) "#193B76FF"
                        else "#1901ECAA"

                        val bgCurrent = if (top == lowTop || top == 0f) "#1901ECAA"
                        else if (top == b || top == c) "#192B89FF"
                        else "#2B89FF"

                        val bgTempColor = intArrayOf(
                            bgCurrent.toColorInt(),
                            bgLast.toColorInt()
                        )

                        val bgShader = LinearGradient(
                            (startX + endX) / 2, 0f, (startX + endX) / 2,
                            ySpacing * 4.7f, bgTempColor, null, Shader.TileMode.MIRROR
                        )
                        paintPillar!!.shader = bgShader

                        val select = RectF(
                            startX, ySpacing * top + 10f, endX,
                            ySpacing * 4.7f
                        )
                        canvas.drawRect(select, paintPillar!!)
                    }

                    // Each bar is widened by 2px on both sides so neighbours overlap, and is
                    // rounded with a 12px corner radius.
                    val left = startX - 2
                    val right = endX + 2
                    val besselShader = LinearGradient(
                        left / 2 + right / 2, ySpacing * top, left / 2 + right / 2,
                        ySpacing * bottom, bg1, null, Shader.TileMode.MIRROR
                    )
                    paintSleep!!.shader = besselShader
                    val bessel = RectF(
                        left, ySpacing * top, right,
                        ySpacing * bottom
                    )
                    canvas.drawRoundRect(bessel, 12f, 12f, paintSleep!!)

                    // Every period except the first gets a vertical connector at its startX,
                    // joining the previous band to its own.
                    if (dd > 0 && dd < newSize + 1) {
                        var value: Float
                        var temp: Float
                        // Here the previous band is higher on screen. Example: from status 1 (top
                        // 0) to status 3 (top 3, bottom 4), value = 0.9 and temp = 3.1, so the
                        // connector runs from y 0.9 to y 3.1 in ySpacing units and shades from the
                        // previous colour to the current one.
                        if (lastValue < top) {
                            // 上一高度值低于当前高度值
                            value = lastValue + 0.9f
                            temp = bottom - 0.9f
                            bg1[0] = lastColor
                            bg1[1] = color
                            // 左侧标记
                            if (lastDuration * s > 20) {
                                // The left marker points left and is drawn only when the previous
                                // period is wider than 20px. The right marker points right and
                                // needs the current period to be at least 20px wide.
                                val path = Path()
                                // 三角形的顶点坐标
                                path.moveTo(startX, ySpacing * value)
                                path.lineTo(
                                    startX - 8,
                                    ySpacing * value + 6
                                )
                                path.lineTo(startX, ySpacing * value + 12)
                                path.close()
                                paintSleep!!.color = lastColor
                                canvas.drawPath(path, paintSleep!!)
                            }
                            // 右侧标记
                            if (item.duration * s >= 20) {
                                val path = Path()
                                // 三角形的顶点坐标
                                path.moveTo(startX, ySpacing * temp)
                                path.lineTo(
                                    startX + 8,
                                    ySpacing * temp - 6
                                )
                                path.lineTo(startX, ySpacing * temp - 12)
                                path.close()
                                paintSleep!!.color = color
                                canvas.drawPath(path, paintSleep!!)
                            }
                        } else {
                            // 上一高度值不低于当前高度值
                            value = bottom - 0.1f
                            // Example: from status 3 (top 3) to status 1 (top 0, bottom 1), value
                            // = 0.9 and temp = 3.1. This is the same span as the rising case, with
                            // the colours swapped so the current colour sits at the top.
                            temp = lastValue + 0.1f
                            // 颜色互换
                            bg1[0] = color
                            bg1[1] = lastColor
                            // 左侧标记
                            if (lastDuration * s > 20) {
                                val path = Path()
                                // 三角形的顶点坐标
                                path.moveTo(startX, ySpacing * temp)
                                path.lineTo(
                                    startX - 8,
                                    ySpacing * temp - 6
                                )
                                path.lineTo(startX, ySpacing * temp - 12)
                                path.close()
                                paintSleep!!.color = lastColor
                                canvas.drawPath(path, paintSleep!!)
                            }
                            // 右侧标记
                            if (item.duration * s >= 20) {
                                val path = Path()
                                // 三角形的顶点坐标
                                path.moveTo(startX, ySpacing * value)
                                path.lineTo(
                                    startX + 8,
                                    ySpacing * value + 6
                                )
                                path.lineTo(startX, ySpacing * value + 12)
                                path.close()
                                paintSleep!!.color = color
                                canvas.drawPath(path, paintSleep!!)
                            }
                        }
                        // 渐变色
                        val bg = LinearGradient(
                            startX, ySpacing * value, startX,
                            ySpacing * temp, bg1, null, Shader.TileMode.MIRROR
                        )
                        // The connector is drawn after both markers, on the paint whose shader was
                        // replaced here.
                        paintGradientLine.shader = bg
                        canvas.drawLine(
                            startX, ySpacing * value, startX,
                            ySpacing * temp, paintGradientLine
                        )
                    }
                    // Carries this period's width, level and colour into the next iteration's
                    // connector and marker tests.
                    lastDuration = item.duration.toFloat()
                    totalDuration += item.duration
                    lastValue = top
                    lastColor = color
                    if (dd == newSize) {
                        break
                    }
                    dd++
                }
            }
        }
    }

    /**
     * 画线条
     */
    private fun drawGradientLine(canvas: Canvas) {

        // 竖线
        if (sleepsData == null) {
            // 没有数据时绘制空文字
            canvas.drawText(
                "", scrWidth / 2f,
                scrHeight / 2f, paintXText!!
            )
        } else {
            if (ySpacing > 0) {
                canvas.drawLine(
                    xSlider, ySpacing, xSlider, ySpacing * 6,
                    paintGradientLine
                )
            }
        }
    }


    /**
     * 获取文字在画布上所占的高度
     */
    fun getTextHeight(temp: String): Int {
        // Measures the tight glyph bounds of the string with a new default Paint, not with the
        // 32px label paints. The result varies with the letters used (descenders add height), and
        // an empty string gives 0.
        val bounds = Rect()
        val tempPaint = Paint()
        tempPaint.getTextBounds(temp, 0, temp.length, bounds)
        return bounds.height()
    }

    /**
     * 获取文字在画布上所占的宽度
     * @param temp
     * @return
     */
    fun getTextWeight(temp: String): Int {
        // Same measurement as getTextHeight, returning the bounds width instead.
        val bounds = Rect()
        val tempPaint = Paint()
        tempPaint.getTextBounds(temp, 0, temp.length, bounds)
        return bounds.width()
    }


    /**
     * 设置是否清空画布
     */
    fun clear(isClear: Boolean) {
        // true hides labels and bars and disables touch selection but keeps sleepsData. The
        // selection is dropped without calling the listener.
        Log.i(TAG, "===clear===")
        Log.i(TAG, "clear --- isClear = $isClear")
        isNULL = isClear
        selectedStage = null
        invalidate()
    }

    /**
     * 设置睡眠数据和起止日期
     * @param value
     * @param startDay
     * @param endDay
     * @return
     */
    fun setValue(
        value: SleepMonitorReportEntity?,
        startDay: String,
        endDay: String
    ) : SleepDayChart {
        // Reads width and xWithEnd, so the scale it computes depends on whether layout has already
        // happened.
        Log.i(TAG, "===setValue===")
        Log.i(TAG, "setValue --- value = $value")
        Log.i(TAG, "setValue --- startDay = $startDay")
        Log.i(TAG, "setValue --- endDay = $endDay")
        this.startDay = startDay // 日期
        this.endDay = endDay
        this.sleepsData = value

        // Without data, xSpacing falls back to the onSizeChanged column width (space / 3). With
        // data, it becomes a per-minute width. Example: a span of 36000 gives 36000 / 60 + 30 =
        // 630, and on a 720px view that is (720 − 90) / 630 = 1.0.
        val total: Long
        val space: Float
        if (sleepsData == null) {
            space = xWithEnd - xWithStart
            total = (xData.size - 1).toLong()
        } else {
            // Reads the first and last stages of the raw list directly.
            val startTime: Long = sleepsData!!.stageList[0].startTime
            total = (sleepsData!!.stageList[sleepsData!!.stageList.size - 1].endTime - startTime) / 60 + 30
            val newScrWidth = (width - 2 * 45f)
            space = newScrWidth
        }

        // 这样就使每个数据时间点平均排开
        xSpacing = space / total.toFloat()
        Log.i(TAG, "setValue --- xSpacing = $xSpacing")

        // When value is null the previous merged list is kept. drawPillar and handleTouchSelection
        // both stop on a null sleepsData, so it is neither drawn nor hit-tested.
        if (sleepsData != null){
            var size =0

            if (sleepsData!!.stageList?.size != null && sleepsData!!.stageList?.size!! > 0) {

                size = sleepsData!!.stageList?.size!!
                val newSize = size - 1
                newSleepPeriod = ArrayList()
                // 连续的非1、2、3状态合并为一段
                var sleepAny: SleepMonitorReportEntity.SleepStage? = null
                // A run of consecutive stages whose status is not 1, 2 or 3 collapses into the
                // run's first stage object. That object is modified in place, so the same objects
                // inside sleepsData.stageList change too. A lone such stage keeps its own status.
                // A run of two or more gets status 0, the summed duration and snoreDuration, and
                // the last stage's endTime. The run is added once the next 1, 2 or 3 stage
                // arrives, or after the last stage.
                for (i in 0..newSize) {
                    // Example: statuses 1, 4, 0, 2 with durations 10, 5, 7, 20 give three periods:
                    // the status-1 stage (10), the status-4 stage turned into status 0 with
                    // duration 12, and the status-2 stage (20).
                    val item = sleepsData!!.stageList?.get(i)
                    Log.i(TAG, "drawPillar --- index = $i --- item = $item")
                    if (item?.status == 1 || item?.status == 2 || item?.status == 3){
                        if (sleepAny != null) {
                            newSleepPeriod.add(sleepAny)
                            sleepAny = null
                        }
                        newSleepPeriod.add(item)
                    } else {
                        if (sleepAny == null) {
                            sleepAny = item
                        } else {
                            // The first stage of the run absorbs each later one; the later stage
                            // objects are not added to newSleepPeriod.
                            sleepAny.status = 0
                            sleepAny.duration = sleepAny.duration + (item?.duration ?: 0)
                            sleepAny.snoreDuration = sleepAny.snoreDuration + (item?.snoreDuration ?: 0)
                            sleepAny.endTime = item?.endTime ?: 0L
                        }
                    }
                }
                // Flushes a run that reaches the end of the list.
                if (sleepAny != null) {
                    newSleepPeriod.add(sleepAny)
                }
            }
        }

        // The selection is cleared without notifying the listener. postInvalidate may be called
        // off the UI thread, and returning this allows call chaining.
        selectedStage = null
        postInvalidate()
        return this
    }



    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnDaySelectListener(daySelectListener: onDaySelectListener) {
        this.daySelectListener = daySelectListener
    }

    /**
     * OnSelecter receives only non-null stages, and only when a touch moves the selection to a
     * different period.
     */
    interface onDaySelectListener {
        fun OnSelecter(stage: SleepMonitorReportEntity.SleepStage)
    }
}
