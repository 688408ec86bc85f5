/*
 * Binds family members into rows for a management screen with avatar, nickname and a delete
 * button. showClose switches edit mode, and in that mode every row except the first shows the
 * button. Tapping the button passes the member id to onItemCloseSelect. Tapping the avatar passes
 * the whole member to onItemEnterSelect. A listener must therefore be set before rows are tapped.
 */
package com.melrirex.medisana.members.adapter

import android.view.View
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
 * 成员管理列表适配器
 */
class MembersManagerAdapter(
    layoutResId: Int,
    data: List<FamilyMembersDataBean>
) : BaseQuickAdapter<FamilyMembersDataBean, BaseViewHolder>(layoutResId, data) {
    private var currentPosition: Int = 0
    private var isClose = false
    private var mSelectListener: OnItemSelectListener? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        mSelectListener = listener
    }

    /**
     * Only rows bound after this call see the new value, so visible rows change only once the list
     * is refreshed.
     */
    fun showClose(close: Boolean) {
        isClose = close
    }

    override fun convert(helper: BaseViewHolder, item: FamilyMembersDataBean) {
        val memberPic: ImageView = helper.getView(R.id.ivMemberPic)
        val btnClose: ImageView = helper.getView(R.id.btnClose)
        val memberName: TextView = helper.getView(R.id.tvMemberName)
        GlideImageLoadUtils.displayRoundImage(
            mContext,
            item.headPic,
            memberPic,
            R.mipmap.img_default_head
        )

        memberName.text = item.nickName

        val userid = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") == "")
            "0"
        else
            SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            )

        // 第一项不显示删除按钮
        if (isClose) {
            // adapterPosition is the holder's current position, so the first row never gets a
            // delete button.
            if (helper.adapterPosition == 0)
                btnClose.visibility = View.GONE
            else
                btnClose.visibility = View.VISIBLE
        } else {
            btnClose.visibility = View.GONE
        }

        // Click handlers are reassigned on every bind, so a recycled view reports the item it
        // currently shows.
        btnClose.setOnClickListener {
            mSelectListener!!.onItemCloseSelect(item.id)
        }
        memberPic.setOnClickListener {
            mSelectListener!!.onItemEnterSelect(item)
        }
    }
    /**
     * A member id is passed on close and the full FamilyMembersDataBean on enter.
     */
    interface OnItemSelectListener {
        fun onItemCloseSelect(id: String)
        fun onItemEnterSelect(data: FamilyMembersDataBean)
    }
}
