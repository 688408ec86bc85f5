/*
 * Draws a horizontal stepped selector with 3 or 4 grades: a faint gradient track, a stronger
 * gradient fill up to the selected grade, a divider line at each grade, a thumb bitmap and a label
 * under each grade. The grade count comes from the gradeNumber XML attribute and defaults to 4,
 * and onDraw calls the matching drawing routine; any other count draws only the track. A touch
 * maps to a grade by its fraction of the view width. The selection changes, the listener fires and
 * the view redraws only on finger up or cancel. setSelectedPosition sets the grade from code
 * without calling the listener.
 */
package com.melrirex.medisana.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.utils.DeviceUtils

/**
 * 渐变色拖动条
 * @property onPositionChangeListener 拖动监听
 * @property gradeNumber 档位个数，3或4
 * @property bgHeight 条形高
 * @property bgWidth 整体宽
 * @property bgStartColor 背景色
 * @property bgEndColor 背景色
 * @property startColor 拖动条渐变色
 * @property endColor 拖动条渐变色
 */
class GradientSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    /**
     * Track width is fixed at 261dp and is also the minimum width and the span of both gradients,
     * while grade positions use the view's actual width.
     */
    private val bgWidth = DeviceUtils.dp2px(context, 261F)
    private val bgHeight = DeviceUtils.dp2px(context, 5F)
    private val bgStartColor = Color.parseColor("#263D7EBA")
    private val bgEndColor = Color.parseColor("#26F29F94")
    private val startColor = Color.parseColor("#3D7EBA")
    private val endColor = Color.parseColor("#F29F94")
    /**
     * Both shaders run left to right over bgWidth with CLAMP, so anything drawn past bgWidth takes
     * the end color.
     */
    private val bgShader: LinearGradient
    private val barShader: LinearGradient
    //渐变条
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    //渐变色背景
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    //背景竖线
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = DeviceUtils.dp2px(context, 1F).toFloat()
        color = Color.parseColor("#C9C9C9")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DeviceUtils.sp2px(context, 12F).toFloat()
        color = Color.parseColor("#CCFFFFFF")
    }
    /**
     * The thumb's height sets the minimum view height and the vertical centre of the track.
     */
    private var thumbBitmap: Bitmap
    private val thumbWidth: Int
    private val thumbHeight: Int
    private var gradeNumber = DEFAULT_GRADE_NUMBER
    /**
     * Grade index from 0 to gradeNumber - 1; any other value draws no fill and puts the thumb at
     * the left edge.
     */
    private var selectPosition: Int = 0
    private var onPositionChangeListener: ((Int) -> Unit)? = null

    init {
        thumbBitmap = BitmapFactory.decodeResource(resources, R.mipmap.indicator)
        thumbWidth = thumbBitmap.width
        thumbHeight = thumbBitmap.height
        bgShader = LinearGradient(0F, 0F, bgWidth * 1F, 0F, bgStartColor, bgEndColor, Shader.TileMode.CLAMP)
        barShader = LinearGradient(0F, 0F, bgWidth * 1F, 0F, startColor, endColor, Shader.TileMode.CLAMP)
        Log.i(TAG, "===init===")
        minimumWidth = bgWidth
        minimumHeight = thumbBitmap.height
        Log.i(TAG, "init --- minimumWidth = $minimumWidth")
        Log.i(TAG, "init --- minimumHeight = $minimumHeight")
        Log.i(TAG, "init --- barWidth = $bgWidth")
        Log.i(TAG, "init --- barHeight = $bgHeight")
        Log.i(TAG, "init --- thumbWidth = $thumbWidth")
        Log.i(TAG, "init --- thumbHeight = $thumbHeight")
        // The XML attribute overrides the default grade count, and the TypedArray is recycled as
        // soon as it has been read.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GradientSeekBar, defStyleAttr, 0)
        gradeNumber = typedArray.getInteger(R.styleable.GradientSeekBar_gradeNumber, DEFAULT_GRADE_NUMBER)
        typedArray.recycle()
        Log.i(TAG, "init --- gradeNumber = $gradeNumber")
    }

    companion object {
        private const val TAG = "GradientSeekBar"
        private const val DEFAULT_GRADE_NUMBER = 4
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Log.i(TAG, "===onDraw===")
        barPaint.shader = barShader
        bgPaint.shader = bgShader
        // The track is centred vertically on the thumb; for example, a 40px thumb and a 5px track
        // give top 17.5 and bottom 22.5.
        canvas.drawRoundRect(
            0F,
            (thumbHeight - bgHeight) / 2F,
            bgWidth * 1F,
                ((thumbHeight + bgHeight) / 2F),
            10F,
            10F,
            bgPaint
        )
        Log.i(TAG, "onDraw --- gradeNumber = $gradeNumber")
        when(gradeNumber) {
            3 -> drawThreeGrade(canvas)
            4 -> drawFourGrade(canvas)
        }
    }

    private fun drawThreeGrade(canvas: Canvas) {
        val lineWidth = dividerPaint.strokeWidth
        val barBottom = (thumbHeight + bgHeight) / 2F
        val barTop = (thumbHeight - bgHeight) / 2F
        val lineBottom = barTop + bgHeight
        // Three grades put the dividers under the thumb's centre at the left end, at the middle
        // and at the right end.
        val x1 = thumbWidth / 2F//第一个档位线x坐标
        val x2 = (width) / 2F//第二个档位线x坐标
        val x3 = width - thumbWidth / 2F//第3个档位线x坐标
        Log.i(TAG, "drawThreeGrade --- selectPosition = $selectPosition")
        var barWidth = 0F
        // The fill reaches no width, half the width or the full width, for grades 0, 1 and 2.
        when (selectPosition) {
            0 -> barWidth = 0F
            1 -> barWidth = width / 2F
            2 -> barWidth = width * 1F

        }
        //底部渐变条
        canvas.drawRoundRect(
            0F,
            barTop,
            barWidth,
            barBottom,
            10F,
            10F,
            barPaint
        )
        //竖线
        canvas.drawRect(
            x1,
            barTop,
            x1 + lineWidth,
            lineBottom,
            dividerPaint
        )
        canvas.drawRect(
            x2,
            barTop,
            x2 + lineWidth,
            lineBottom,
            dividerPaint
        )
        canvas.drawRect(
            x3,
            barTop,
            x3 + lineWidth,
            lineBottom,
            dividerPaint
        )


        //游标
        var thumbLeft = 0F
        // The thumb is shifted left by half its width so that its centre sits on the divider;
        // grade 2 puts its right edge at the view's edge.
        when (selectPosition) {
            0 -> thumbLeft = 0F
            1 -> thumbLeft = width / 2F - thumbWidth / 2F
            2 -> thumbLeft = width * 1F - thumbWidth

        }
        //游标
        canvas.drawBitmap(thumbBitmap, thumbLeft, 0F, null)


        //文字
        val gradientTextList = listOf("低档", "中档", "高档")
        // Labels sit 20dp below the thumb's bottom and start a fixed 12dp left of their divider.
        val baseY = thumbHeight * 1F + DeviceUtils.dp2px(context, 20F)
        val textHalfWidth = DeviceUtils.dp2px(context, 12F)
        canvas.drawText(gradientTextList[0], x1 - textHalfWidth, baseY, textPaint)
        canvas.drawText(gradientTextList[1], x2 - textHalfWidth, baseY, textPaint)
        canvas.drawText(gradientTextList[2], x3 - textHalfWidth, baseY, textPaint)
    }

    private fun drawFourGrade(canvas: Canvas) {
        val lineWidth = dividerPaint.strokeWidth
        val barBottom = (thumbHeight + bgHeight) / 2F
        val barTop = (thumbHeight - bgHeight) / 2F
        val lineBottom = barTop + bgHeight
        val x1 = thumbWidth / 2F//第一个档位线x坐标
        // Four grades split the span between the first and last thumb centres into thirds; for
        // example, width 300 and thumbWidth 30 give x1 15, x2 105, x3 195 and x4 285.
        val x2 = (width - thumbWidth) / 3F + x1//第二个档位线x坐标
        val x3 = (width - thumbWidth) * 2 / 3F + x1//第3个档位线x坐标
        val x4 = width - x1//第4个档位线x坐标
        Log.i(TAG, "drawFourGrade --- selectPosition = $selectPosition")
        var barWidth = 0F
        // The fill ends at the selected grade's divider, except grade 3, which fills the whole
        // width.
        when (selectPosition) {
            0 -> barWidth = 0F
            1 -> barWidth = x2
            2 -> barWidth = x3
            3 -> barWidth = width * 1F

        }
        //底部渐变条
        canvas.drawRoundRect(
            0F,
            barTop,
            barWidth,
            barBottom,
            10F,
            10F,
            barPaint
        )
        //竖线
        canvas.drawRect(
            x1,
            barTop,
            x1 + lineWidth,
            lineBottom,
            dividerPaint
        )
        canvas.drawRect(
            x2,
            barTop,
            x2 + lineWidth,
            lineBottom,
            dividerPaint
        )
        canvas.drawRect(
            x3,
            barTop,
            x3 + lineWidth,
            lineBottom,
            dividerPaint
        )
        canvas.drawRect(
            x4,
            barTop,
            x4 + lineWidth,
            lineBottom,
            dividerPaint
        )


        //游标
        var thumbLeft = 0F
        // Since x1 is half the thumb width, subtracting it centres the thumb on the divider; for
        // example, grade 1 gives 105 - 15 = 90.
        when (selectPosition) {
            0 -> thumbLeft = 0F
            1 -> thumbLeft = x2 - x1
            2 -> thumbLeft = x3 - x1
            3 -> thumbLeft = width * 1F - thumbWidth

        }
        //游标
        canvas.drawBitmap(thumbBitmap, thumbLeft, 0F, null)


        //文字
        val gradientTextList = listOf("关闭", "低档", "中档", "高档")
        val baseY = thumbHeight * 1F + DeviceUtils.dp2px(context, 20F)
        val textHalfWidth = DeviceUtils.dp2px(context, 12F)
        canvas.drawText(gradientTextList[0], x1 - textHalfWidth, baseY, textPaint)
        canvas.drawText(gradientTextList[1], x2 - textHalfWidth, baseY, textPaint)
        canvas.drawText(gradientTextList[2], x3 - textHalfWidth, baseY, textPaint)
        canvas.drawText(gradientTextList[3], x4 - textHalfWidth, baseY, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.i(TAG, "===onTouchEvent===")
        if(event == null) {
            return false
        }
        Log.i(TAG, "onTouchEvent --- action = ${event.action}")
        // Touch x as a fraction of the view width; for example, x 180 on width 300 gives 0.6,
        // which is grade 2 of 4 or grade 1 of 3.
        val temp = event.x / width * 1F
        Log.i(TAG, "onTouchEvent --- temp = $temp")
        // A fraction below 0 or above 1, from a finger dragged past an edge, matches no range and
        // stays at grade 0.
        var newPosition = 0
        when (gradeNumber) {
            4 -> when {
                temp >= 0F && temp < 0.25F -> newPosition = 0
                temp >= 0.25 && temp < 0.5F -> newPosition = 1
                temp >= 0.5 && temp < 0.75f -> newPosition = 2
                0.75 <= temp && temp <= 1F -> newPosition = 3
            }
            3 -> when {
                temp >= 0F && temp < 0.33F -> newPosition = 0
                temp >= 0.33F && temp < 0.66F -> newPosition = 1
                0.66 <= temp && temp <= 1F -> newPosition = 2
            }
        }
        // Down and move events are consumed, and returning true keeps the gesture arriving, but
        // only up or cancel commits the grade.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            Log.i(TAG, "onTouchEvent --- newPosition = $newPosition")
            selectPosition = newPosition
            onPositionChangeListener?.invoke(newPosition)
            invalidate()
        }

        return true
    }

    fun setOnPositionChangedListener(listener: ((Int) -> Unit)) {
        this.onPositionChangeListener = listener
    }

    /**
     * Returns this so calls can be chained; the listener is not called here.
     */
    fun setSelectedPosition(selectPosition: Int): GradientSeekBar {
        this.selectPosition = selectPosition
        invalidate()
        return this
    }

    fun getSelectedPosition():Int {
        return selectPosition
    }
}
