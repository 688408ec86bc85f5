/*
 * Fills each row of the fixed item_t31_temperature_trust layout from a T31TempTrustWxDataBean,
 * writing its createTime and wxName into the time and name labels.
 */
package com.melrirex.medisana.temperature.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.T31TempTrustWxDataBean

/**
 * 信任记录适配器
 */
class T31TempTrustAdapter (data:List<T31TempTrustWxDataBean>): BaseQuickAdapter<T31TempTrustWxDataBean, BaseViewHolder>(R.layout.item_t31_temperature_trust,data) {
    override fun convert(helper: BaseViewHolder, item: T31TempTrustWxDataBean) {
        //时间
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        //姓名
        val tvName = helper.getView<TextView>(R.id.tvName)
        //取消授权
        val tvCancel = helper.getView<TextView>(R.id.tvCancel)


        // Both values are written exactly as the bean holds them, with no formatting.
        tvTime.text = item.createTime
        tvName.text = item.wxName

    }
}
