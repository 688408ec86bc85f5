/*
 * Shows the detail page for a single sleep report metric, built only from a ReportDetailBean
 * passed in the intent under the key "data". initView reads the bean, wires the back button,
 * applies the optional state color and picks one of two bottom layouts. It then hands off to
 * initTitleView for the header and the big value, and to initDescriptionText for the explanatory
 * text. Both helpers branch on the bean's integer type, and most value branches pass the bean's
 * title through getTime, which strips label and unit words and splits at the hours separator.
 * Nothing is requested from or observed on the view model.
 */
package com.melrirex.medisana.sleepmonitor.ui

import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.ReportDetailBean
import com.melrirex.medisana.databinding.ActivitySleepmonitorReportDescriptionBinding
import com.melrirex.medisana.sleepmonitor.viewmodel.SleepMonitorViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import java.util.Arrays

class SleepMonitorReportDescriptionActivity :
    BaseActivity<ActivitySleepmonitorReportDescriptionBinding, SleepMonitorViewModel>() {
    companion object {
        /**
         * Log tag used by the per-type branches in initTitleView.
         */
        private const val TAG = "ReportDescriptionActivity"
    }

    /**
     * Runs once to fill the screen from the intent extra; every view is reached through mBinding
     * rather than the extension receiver.
     */
    override fun ActivitySleepmonitorReportDescriptionBinding.initView() {
        val reportDetail =
            intent.getParcelableExtra<ReportDetailBean>("data")
        // Registered before the null check so the user can still leave a screen opened without a
        // bean.
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        // With no bean every field keeps its layout default, including the title and description.
        if (reportDetail == null) return
        mBinding.tvReferenceValue.text = reportDetail.referenceValue
        // A stateColor of -1 means no color; any other value is a color resource id, not a color
        // int, because setLayoutTextColor resolves it with ContextCompat.getColor.
        if (reportDetail.stateColor != -1) {
            setLayoutTextColor(reportDetail.stateColor)
        }
        val type: Int = reportDetail.type
        // Types 21 and 22 show llBottom2 and hide llBottom1, and every other type gets the
        // reverse, so exactly one of the two is visible.
        mBinding.llBottom1.visibility =
            if ((type == 21 || type == 22)) View.GONE else View.VISIBLE
        mBinding.llBottom2.visibility =
            if ((type == 21 || type == 22)) View.VISIBLE else View.GONE
        initTitleView(reportDetail)
        initDescriptionText(reportDetail)
    }

    /**
     * Resolves the resource id once per view and paints the value, unit and hour/minute fields
     * alike, so fields that a type branch leaves unfilled still match the state color.
     */
    private fun setLayoutTextColor(colorId: Int) {
        mBinding.tvContent.setTextColor(ContextCompat.getColor(this, colorId))
        mBinding.tvUnit.setTextColor(ContextCompat.getColor(this, colorId))
        mBinding.tvHour.setTextColor(ContextCompat.getColor(this, colorId))
        mBinding.tvHH.setTextColor(ContextCompat.getColor(this, colorId))
        mBinding.tvMinute.setTextColor(ContextCompat.getColor(this, colorId))
        mBinding.tvMM.setTextColor(ContextCompat.getColor(this, colorId))
    }

    /**
     * Strips the label and unit words from [data] and splits the remaining value
     * at the hour separator, dropping trailing empty parts.
     */
    private fun getTime(data: String, label: String): Array<String> {
        var data = data
        // The label is removed first and whole, so any unit word it contains does not get torn out
        // of it by the later replacements.
        data = data.replace(label, "")
        // The hours word becomes "-" and is the only split point; the other unit words are deleted
        // outright. If hours resolved to "h" and minutes to "m", "7h30m" would become "7-30" and
        // split into ["7", "30"].
        data = data.replace(getString(R.string.hours), "-")
        data = data.replace("得分", "")
        data = data.replace(getString(R.string.second), "")
        data = data.replace(getString(R.string.times), "")
        data = data.replace(getString(R.string.minutes), "")
        data = data.replace(getString(R.string.score), "")
        // The predicate drops spaces and control characters from both ends, not just plain spaces.
        data = data.trim { it <= ' ' }
        val strings =
            data.split("-").toTypedArray()
        // Finds the last non-empty piece, scanning from the end; "7-" splits into ["7", ""], index
        // ends at 0 and the result is ["7"]. Empty pieces before it are kept.
        var index = -1
        for (i in strings.indices.reversed()) {
            if (strings[i].isNotEmpty()) {
                index = i
                break
            }
        }
        // If nothing but the label and unit words was left, the string is empty, splits into [""]
        // and no piece qualifies, so an empty array comes back.
        if (index < 0) return arrayOf()
        return Arrays.copyOfRange(strings, 0, index + 1)
    }

    /**
     * Sets tvDescription to a heading line followed by a body paragraph; the text is fixed per
     * type and uses no value from the bean.
     */
    private fun initDescriptionText(reportDetail: ReportDetailBean) {
        val type: Int = reportDetail.type
        val list = ArrayList<String>()
        val list2 = ArrayList<String>()
        // Each pair of types (0/14, 1/15, 2/16, 3/17, 4/18, 5/19, 21/22) shares one text; types 6
        // to 13 and 20 match no case.
        when (type) {
            0, 14 -> {
                list.add("1.夜间睡眠时长标准")
                list2.add("每天保证充足的睡眠对于维持身心健康非常有益，建议成年人可能合适的睡眠时长为 6-10 小时。")
            }

            1, 15 -> {
                list.add("1.什么是深睡眠？")
                list2.add("在深睡眠阶段，脑电波频率明显变慢，呼吸频率和血压也显著降低，因此深睡眠也称为慢波睡眠，唤醒门槛值最高。")
            }

            2, 16 -> {
                list.add("1.什么是浅睡眠？")
                list2.add("在浅睡眠阶段，脑活动减慢，人进入了睡眠但是很容易被唤醒。")
            }

            3, 17 -> {
                list.add("1.什么是快速眼动睡眠？")
                list2.add("快速眼动睡眠阶段绝大多数报告正在做梦。")
            }

            4, 18 -> {
                list.add("1.什么是深睡连续性？")
                list2.add("在深睡眠阶段，脑电波频率明显变慢，因此深睡眠也称为慢波睡眠。深睡眠阶段，大脑可以得到充分休息。")
            }

            5, 19 -> {
                list.add("1.夜间觉醒")
                list2.add("在正常情况下，夜间睡眠觉醒次数少于 2 次，觉醒总时间不超过总睡眠时间的 10%。")
            }

            21, 22 -> {
                list.add("1.什么是打鼾时长？")
                list2.add("打鼾时长指的是在整个睡眠周期，发出鼾声的总时间。")
            }
        }
        // When no case matched, tvDescription keeps whatever text the layout gave it.
        if (list.size > 0) {
            val spannableStringBuilder = SpannableStringBuilder()
            // list and list2 are index-aligned: entry i of list is the heading for body i of
            // list2, and each pair ends with a blank line.
            for (i in list.indices) {
                spannableStringBuilder.append(list[i])
                spannableStringBuilder.append("\n")
                spannableStringBuilder.append(list2[i])
                spannableStringBuilder.append("\n\n")
            }
            // Set as a plain String, so the builder only serves to join the pieces and no spans
            // reach the view.
            mBinding.tvDescription.text = spannableStringBuilder.toString()
        }
    }


    /**
     * Sets the toolbar title and fills tvContent (and for some types tvUnit) from the bean; the
     * title text comes from string resources, not from the bean.
     */
    private fun initTitleView(reportDetail: ReportDetailBean) {
        var titlStr = ""
        // Hidden for every type, and no branch here makes it visible again.
        mBinding.tvOther.visibility = View.GONE
        when (reportDetail.type) {
            0 -> {
                titlStr = getString(R.string.primary_sleep_duration)
                // The value is the title with its first five characters cut off, shown as-is with
                // any unit words still in it, unlike the branches that go through getTime.
                val duration: String = reportDetail.title.substring(5)
                mBinding.tvContent.text = duration
                // The same color was already applied by setLayoutTextColor in initView; this
                // repeats it for the value and unit only.
                if (-1 != reportDetail.stateColor) {
                    mBinding.tvContent.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                    mBinding.tvUnit.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                }
            }

            1 -> {
                titlStr = getString(R.string.ratio_deep_sleep)
                val time = getTime(reportDetail.title, titlStr)
                // Only the first piece from getTime is shown, so for a value like "7-30" only "7"
                // reaches tvContent.
                mBinding.tvContent.text = time[0]
            }

            2 -> {
                titlStr = getString(R.string.ratio_light_sleep)
                val time = getTime(reportDetail.title, titlStr)
                mBinding.tvContent.text = time[0]
            }

            3 -> {
                titlStr = getString(R.string.ratio_rem)
                val time = getTime(reportDetail.title, titlStr)
                mBinding.tvContent.text = time[0]
            }

            4 -> {
                titlStr = getString(R.string.continuity_deep_sleep)
                val time = getTime(reportDetail.title, titlStr)
                mBinding.tvContent.text = time[0]
                // Types 4 and 18 label the value with the score resource; branches that set no
                // unit leave tvUnit at its layout text.
                mBinding.tvUnit.setText(R.string.score)
            }

            5 -> {
                titlStr = getString(R.string.awake_number)
                val time = getTime(reportDetail.title, titlStr)
                mBinding.tvContent.text = time[0]
                mBinding.tvUnit.setText(R.string.times)
            }

            6 -> {
                Log.i(TAG, "initView --- 呼吸质量")
                // Uses a literal label instead of a resource, so stripping only works when the
                // title holds exactly that text; titlStr is set afterwards, unlike the other
                // branches.
                val time = getTime(reportDetail.title, "呼吸质量")
                mBinding.tvContent.text = time[0]
                mBinding.tvUnit.setText(R.string.minute)
                titlStr = "呼吸质量"
            }

            7 -> {
                Log.i(TAG, "initView --- 入睡规律性")
                titlStr = getString(R.string.sleep_onset_regularity)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
                mBinding.tvUnit.setText(R.string.minute)
            }

            8 -> {
                Log.i(TAG, "initView --- 入睡时间")
                titlStr = getString(R.string.time_to_asleep_time)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
            }

            9 -> {
                Log.i(TAG, "initView --- 起床规律性")
                titlStr = getString(R.string.get_up_regularly)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
                mBinding.tvUnit.setText(R.string.minute)
            }

            10 -> {
                Log.i(TAG, "initView --- 起床时间")
                titlStr = getString(R.string.get_up_time)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
            }

            11 -> {
                Log.i(TAG, "initView --- 零星小睡")
                titlStr = getString(R.string.sporadic_naps)
                val duration: String =
                    reportDetail.state.substring(11)
                mBinding.tvContent.text = duration
                if (-1 != reportDetail.stateColor) {
                    mBinding.tvContent.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                    mBinding.tvUnit.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                }
            }

            12 -> {
                Log.i(TAG, "initView --- 平均入睡时间")
                titlStr = getString(R.string.average_time_asleep_time)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
            }

            13 -> {
                Log.i(TAG, "initView --- 平均起床时间")
                // Like type 6, the label here is a literal, not a string resource.
                titlStr = "平均起床时间"
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
            }

            14 -> {
                Log.i(TAG, "initView --- 平均主睡眠时长")
                titlStr = getString(R.string.average_primary_sleep_duration)
                // The average variants drop a seven-character prefix rather than five.
                val duration: String = reportDetail.title.substring(7)
                mBinding.tvContent.text = duration
                if (-1 != reportDetail.stateColor) {
                    mBinding.tvContent.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                    mBinding.tvUnit.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                }
            }

            15 -> {
                Log.i(TAG, "initView --- 平均深睡比例")
                titlStr = getString(R.string.average_ratio_deep_sleep)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
            }

            16 -> {
                Log.i(TAG, "initView --- 平均浅睡比例")
                titlStr = getString(R.string.average_ratio_light_sleep)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
            }

            17 -> {
                Log.i(TAG, "initView --- 平均快速眼动比例")
                titlStr = getString(R.string.average_ratio_rem)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
            }

            18 -> {
                Log.i(TAG, "initView --- 平均深睡连续性")
                titlStr = getString(R.string.average_continuity_deep_sleep)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
                mBinding.tvUnit.setText(R.string.score)
            }

            19 -> {
                Log.i(TAG, "initView --- 平均清醒次数")
                titlStr = getString(R.string.average_awake_number)
                val time = getTime(reportDetail.title, titlStr)
                Log.i(TAG, "initView --- time[0] = " + time[0])
                mBinding.tvContent.text = time[0]
                mBinding.tvUnit.setText(R.string.times)
            }

            20 -> {
                Log.i(TAG, "initView --- 平均零星小睡")
                titlStr = getString(R.string.average_sporadic_naps)
                // Type 20 shows state whole, with no trimming or splitting.
                val duration: String = reportDetail.state
                mBinding.tvContent.text = duration
                if (-1 != reportDetail.stateColor) {
                    mBinding.tvContent.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                    mBinding.tvUnit.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                }
            }

            21 -> {
                Log.i(TAG, "initView --- 打鼾时长")
                titlStr = getString(R.string.snore_duration)
                // Same five-character cut as type 0, but only tvContent is recolored; tvUnit keeps
                // the color from initView.
                val duration: String = reportDetail.title.substring(5)
                Log.i(TAG, "initView --- duration = $duration")
                mBinding.tvContent.text = duration
                if (-1 != reportDetail.stateColor) {
                    mBinding.tvContent.setTextColor(
                        ContextCompat.getColor(
                            this,
                            reportDetail.stateColor
                        )
                    )
                }
            }

            22 -> {
                Log.i(TAG, "initView --- 平均打鼾时长")
                // The title joins two resources directly, with no separator between them.
                titlStr = getString(R.string.average) + getString(R.string.snore_duration)
                val duration: String = reportDetail.title.substring(7)
                mBinding.tvContent.text = duration
                if (-1 != reportDetail.stateColor) {
                    mBinding.tvOther.setTextColor(ContextCompat.getColor(this, reportDetail.stateColor))
                }
            }
            else -> {}
        }
        // Types outside 0 to 22 reach the empty else branch and get a blank title.
        mBinding.topLL.tvTitle.text = titlStr

    }

    /**
     * Nothing to load: the screen renders only from the intent extra.
     */
    override fun initRequestData() {
    }

    /**
     * No LiveData is observed, because no value changes after initView.
     */
    override fun initLiveDataObserve() {
    }
}
