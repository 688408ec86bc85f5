/*
 * Binds family members into rows showing avatar, nickname and a check indicator. The checked row
 * is the member whose id is stored under Constants.FAMILYMEMBER in SpUtils. Every bind reads that
 * stored id and compares it with the row's item, so the highlighted row follows whatever was last
 * saved under the key.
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
 * 成员列表适配器
 */
class MembersAdapter(
    layoutResId: Int,
    data: List<FamilyMembersDataBean>
) : BaseQuickAdapter<FamilyMembersDataBean, BaseViewHolder>(layoutResId, data) {
    private var currentPosition: Int = 0
    private var mSelectListener: OnItemSelectListener? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        mSelectListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: FamilyMembersDataBean) {
        val memberPic: ImageView = helper.getView(R.id.ivMemberPic)
        val currentUser: TextView = helper.getView(R.id.tvCurrentUser)
        val memberName: TextView = helper.getView(R.id.tvMemberName)
        GlideImageLoadUtils.displayRoundImage(
            mContext,
            item.headPic, memberPic, R.mipmap.img_default_head
        )

        // An empty stored value counts as "0". For example, stored "" gives "0" and stored "12"
        // gives "12".
        val userid = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") == "")
            "0"
        else
            SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            )
        // Id "0" marks the member that gets the "(我)" suffix.
        if (item.id == "0")
            memberName.setText(item.nickName + "(我)")
        else
            memberName.setText(item.nickName)
        // With a stored id, every row shows the indicator, and only the row whose id matches gets
        // ic_check.
        if (userid.isNotEmpty()) {
            currentUser.setVisibility(View.VISIBLE)
            if (userid == item.id) {
                // Writes the matching id back under the same key.
                SpUtils.put(Constants.FAMILYMEMBER, item.id)
                currentUser.setBackgroundResource(R.mipmap.ic_check)
            } else {
                currentUser.setBackgroundResource(R.mipmap.ic_uncheck)
            }
        } else {
            // Fallback path: the first row is checked, 0 is stored under the key, and that row's
            // name gets the "(我)" suffix.
            currentUser.visibility = View.VISIBLE
            if (helper.adapterPosition == 0) {
                SpUtils.put(Constants.FAMILYMEMBER, 0)
                currentUser.setBackgroundResource(R.mipmap.ic_check)
                memberName.text = item.nickName + "(我)"
            } else
                currentUser.setBackgroundResource(R.mipmap.ic_uncheck)
        }
    }
    /**
     * Callbacks for rebinding by position and unbinding by a string. An implementation is held
     * through setOnItemSelectListener.
     */
    interface OnItemSelectListener {
        fun onItemReBindSelect(position: Int)
        fun onItemDisBindSelect(position: String)
    }
}
