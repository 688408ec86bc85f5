/*
 * Binds DevicesAtomizerHistoryDataBean records to list rows. Each row shows checkTime formatted as
 * "yyyy-MM-dd HH:mm", a mode label picked from checkMode, and the second value as text. The layout
 * passed to the constructor must contain views with ids tvHistoryTime, tvModel and
 * tvHistoryUseTime.
 */
package com.melrirex.medisana.atomizer.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DevicesAtomizerHistoryDataBean
import com.qualatia.wldlibrary.utils.TimeUtil

class AtomizerAeroInsHistoryAdapter :
    BaseQuickAdapter<DevicesAtomizerHistoryDataBean, BaseViewHolder> {
    constructor(
        layoutResId: Int,
        data: MutableList<DevicesAtomizerHistoryDataBean>?
    ) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder, item: DevicesAtomizerHistoryDataBean) {
        val tvHistoryTime = helper.getView<TextView>(R.id.tvHistoryTime)
        val tvModel = helper.getView<TextView>(R.id.tvModel)
        val tvHistoryUseTime = helper.getView<TextView>(R.id.tvHistoryUseTime)
        tvHistoryTime.text = TimeUtil(mContext).getTimeByTimeMillis(item.checkTime, "yyyy-MM-dd HH:mm")
        // Mode 1 shows the breathing label, 2 the direct-spray label and 0 the unknown label; any
        // other value assigns nothing.
        when (item.checkMode) {
            1 -> tvModel.text = "呼吸"
            2 -> tvModel.text = "直喷"
            0 -> tvModel.text = "未知"
        }
        // Appending "" turns the number into its decimal text, so 90 is shown as "90".
        tvHistoryUseTime.text = item.second.toString() + ""
    }
}
