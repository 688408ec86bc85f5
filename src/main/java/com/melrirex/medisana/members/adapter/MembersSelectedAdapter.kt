/*
 * Binds members for a multi-select list, with each row showing avatar, nickname and a check image.
 * The check image comes from the item's own isSelected flag, not from stored preferences.
 * Selection therefore lives in the MembersSelectedData items, and changing it shows only after the
 * row is rebound.
 */
package com.melrirex.medisana.members.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils

/**
 * 多选成员列表的适配器
 */
class MembersSelectedAdapter(
    layoutResId: Int,
    data: List<MembersSelectedData>
) : BaseQuickAdapter<MembersSelectedData, BaseViewHolder>(layoutResId, data) {

    private var currentPosition: Int = 0
    private var isClose = false
    private var mSelectListener: OnItemSelectListener? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        mSelectListener = listener
    }

    fun showClose(close: Boolean) {
        isClose = close
    }

    override fun convert(helper: BaseViewHolder, item: MembersSelectedData) {
        val memberPic: ImageView = helper.getView(R.id.ivMemberPic)
        val ivSelected: ImageView = helper.getView(R.id.ivSelected)
        val memberName: TextView = helper.getView(R.id.tvMemberName)
        GlideImageLoadUtils.displayRoundImage(
            mContext,
            item.headPic, memberPic, R.mipmap.img_default_head
        )

        val userid = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") == "")
            "0"
        else
            SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            )
        // Id "0" gets the "(我)" suffix. For example, nickName "Lin" with id "0" shows "Lin(我)".
        if (item.id == "0")
            memberName.text = item.nickName + "(我)"
        else
            memberName.setText(item.nickName)

        // Both branches set an image, so a recycled row never keeps the previous item's mark.
        if (item.isSelected)
            ivSelected.setImageResource(R.mipmap.ic_check)
        else
            ivSelected.setImageResource(R.mipmap.ic_uncheck)
    }
    /**
     * onItemEnterSelect takes a FamilyMembersDataBean rather than this adapter's
     * MembersSelectedData item type.
     */
    interface OnItemSelectListener {
        fun onItemCloseSelect(id: String)
        fun onItemEnterSelect(data: FamilyMembersDataBean)
    }
}
