/*
 * Shows the family member list in a three-column grid and lets the user add, edit or delete
 * members. initView reads the id of the member in use from preferences and wires the back, add and
 * edit/done buttons. initRequestData starts the first list load, and the familyMemberData observer
 * builds a fresh adapter each time a non-empty list arrives. Tapping a member's close icon opens a
 * delete confirmation, except for the member in use; a finished delete posts REFRESH_MEMBER,
 * resets the edit label and reloads the list. Load states drive the progress dialog and error
 * toasts.
 */
package com.melrirex.medisana.members.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityMemberManagerBinding
import com.melrirex.medisana.members.adapter.MembersManagerAdapter
import com.melrirex.medisana.members.viewmodel.MemberViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class MemberManagerActivity : BaseActivity<ActivityMemberManagerBinding, MemberViewModel>() {

    /**
     * Assigned only when a non-empty list arrives, so the edit button checks isInitialized before
     * using it.
     */
    lateinit var membersAdapter: MembersManagerAdapter

    /**
     * Replaced, not appended to, by each non-empty result; the cast assumes the view model
     * delivers an ArrayList.
     */
    var memberDataBeans: ArrayList<FamilyMembersDataBean> = arrayListOf()
    var imgPath: String? = null

    var userInfo: UserBodyDataBean? = null
    var cancelButton: TextView? = null
    var yesButton: TextView? = null
    /**
     * Compared against close taps so the member in use cannot be deleted from this screen.
     */
    var familyId = ""

    override fun ActivityMemberManagerBinding.initView() {
        // The member currently in use; falls back to "0" when the stored value is empty
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        mBinding.topLL.tvTitle.text = "成员管理"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        // Type 0 opens AddMemberActivity in add mode; item taps below send type 1 together with
        // the member's fields.
        mBinding.btnNext.setOnClickListener {
            val intent = Intent(mActivity, AddMemberActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 0)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.edit.setOnClickListener {
            if (!::membersAdapter.isInitialized) return@setOnClickListener
            val s = mBinding.edit.text.toString()
            // The button's own text holds the mode: "编辑" turns on close icons and shows "完成", and
            // "完成" reverses this. Any other text is ignored. A full refresh is needed because
            // every item's icon visibility changes.
            if (s == "编辑") {
                mBinding.edit.text = "完成"
                membersAdapter.showClose(true)
                membersAdapter.notifyDataSetChanged()
            } else if (s == "完成") {
                mBinding.edit.text = "编辑"
                membersAdapter.showClose(false)
                membersAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The delete request is sent only from the yes button, after the dialog is dismissed. Tapping
     * outside does not close the dialog.
     */
    private fun showDialog(id: String) {
        val supportFragmentManager = supportFragmentManager
        WLDDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.logout_dialog)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        val textMsg = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                        textMsg.text = "是否确认删除此成员？"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view ->
                            dialog.dismiss()
                            // The result comes back through familyMembersDeleteData.
                            mViewModel.requestDeleteMember(mActivity, id)
                        }
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view ->
                            dialog.dismiss()
                        }
                    }
                })
                .show()
    }

    override fun initLiveDataObserve() {
        // A true posted to this bus reloads the list; false or null is ignored.
        LiveEventBus.get(EventBusConstants.REFRESH_MEMBER, Boolean::class.java).observe(mActivity) { aBoolean ->
            if (aBoolean == true) {
                mViewModel.requestGetMemberList(mActivity)
            }
        }
        mViewModel.familyMembersUpdateData.observe(this) {}
        // While this activity's bus observer is active, the post also reaches the observer above,
        // so it can add a reload next to the direct request below.
        mViewModel.familyMembersDeleteData.observe(this) {
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_MEMBER).post(true)
            mBinding.edit.text = "编辑"
            mViewModel.requestGetMemberList(mActivity)
        }
        mViewModel.familyMemberData.observe(this) { list ->
            dismissProgressDialog()
            // An empty list leaves the previous adapter and grid as they were.
            if (list.isNotEmpty()) {
                memberDataBeans = list as ArrayList<FamilyMembersDataBean>
                // Each result gets a new adapter, layout manager and listener rather than updating
                // the old adapter's data.
                membersAdapter = MembersManagerAdapter(R.layout.item_member_manager_list, memberDataBeans)
                val gridLayoutManager = GridLayoutManager(mActivity, 3)
                gridLayoutManager.orientation = GridLayoutManager.VERTICAL
                mBinding.membersRV.layoutManager = gridLayoutManager
                mBinding.membersRV.itemAnimator = DefaultItemAnimator()
                mBinding.membersRV.adapter = membersAdapter
                membersAdapter.setOnItemSelectListener(object : MembersManagerAdapter.OnItemSelectListener {
                    override fun onItemCloseSelect(id: String) {
                        // familyId is read once in initView, so a later change to the stored
                        // member is not seen until this screen runs initView again.
                        if (id == familyId) {
                            ToastUtil.showToast(mActivity, "当前用户正在使用中，如需删除请先切换用户", 2000)
                        } else {
                            showDialog(id)
                        }
                    }

                    // Edit mode receives the member's current values as extras, with type 1
                    // marking it apart from the add flow.
                    override fun onItemEnterSelect(data: FamilyMembersDataBean) {
                        val intent = Intent(mActivity, AddMemberActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString("headPic", data.headPic)
                        bundle.putString("height", data.height)
                        bundle.putString("nickName", data.nickName)
                        bundle.putInt("sex", data.sex)
                        bundle.putString("birthday", data.birthday)
                        bundle.putString("id", data.id)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                })
            }
        }
        mViewModel.familyMembersData.observe(this) {}
        // Loading shows the progress dialog. Fail and Success both hide it, and Fail also shows
        // its message in a toast with duration 2000.
        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }
    }

    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
        // The first list load; its result arrives through the familyMemberData observer.
        mViewModel.requestGetMemberList(mActivity)
    }
}
