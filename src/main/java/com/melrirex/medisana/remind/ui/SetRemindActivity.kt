/*
 * Lists a member's reminders in two groups, split by remindType "1" and "2", each with its own
 * RecyclerView, adapter and add button. initRequestData asks RemindViewModel for the reminders and
 * the default entries. The LiveData observers then sort the results into showlist and showlist2,
 * toggle visibility and icons, and refresh the adapters. The click handlers read those same lists
 * to build the Bundle sent to AddRemindActivity, so the handlers see whatever the last emission
 * left there. Deletes go through a confirmation dialog to the view model. A delete result or a
 * true on the REMINDREFLASHS bus clears both lists and reloads them.
 */
package com.melrirex.medisana.remind.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivitySetRemindBinding
import com.melrirex.medisana.remind.adapter.SetRemindAdapter
import com.melrirex.medisana.remind.adapter.SetRemindMedicalAdapter
import com.melrirex.medisana.remind.viewmodel.RemindViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.RemindListData
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class SetRemindActivity : BaseActivity<ActivitySetRemindBinding, RemindViewModel>() {

    private lateinit var setRemindMedicalAdapter: SetRemindMedicalAdapter
    private lateinit var setRemindAdapter: SetRemindAdapter
    var userInfo: UserBodyDataBean? = null
    /**
     * Reminders whose remindType is "1", shown in remindRv. Its size caps the remindAdd button at
     * two entries.
     */
    var showlist: ArrayList<RemindListData> = arrayListOf()
    /**
     * Reminders whose remindType is "2", shown in remindMedicalRv. Its size caps the medicalAdd
     * button at two entries.
     */
    var showlist2: ArrayList<RemindListData> = arrayListOf()
    /**
     * Default entries from getRemindListDefault. When adding a reminder, these are passed as
     * "list" in place of the existing reminders.
     */
    var defaultList:ArrayList<RemindListDefaultData> = arrayListOf()
    override fun ActivitySetRemindBinding.initView() {
        mBinding.topLL.tvTitle.text = "提醒设置"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {

            finish()
        }
        setRemindAdapter = SetRemindAdapter()
        mBinding.remindRv.layoutManager = LinearLayoutManager(mActivity)
        mBinding.remindRv.adapter = setRemindAdapter

        setRemindMedicalAdapter = SetRemindMedicalAdapter()
        mBinding.remindMedicalRv.layoutManager = LinearLayoutManager(mActivity)
        mBinding.remindMedicalRv.adapter = setRemindMedicalAdapter

        // Editing sends type 1, the tapped position, the tapped item as JSON under "toJson" and
        // the whole of showlist under "list". AddRemindActivity therefore receives both the item
        // and the group it belongs to. Deleting opens the confirmation dialog with the item's id.
        setRemindAdapter.setOnItemSelectListener(object : SetRemindAdapter.OnItemEditListener {
            override fun onItemEdit(position: Int, data: RemindListData) {
                val intent = Intent(mActivity, AddRemindActivity::class.java)
                val bundle = Bundle()
                val json = GsonUtils.toJson(data)
                bundle.putString("list", GsonUtils.toJson(showlist))
                bundle.putInt("position", position)
                bundle.putInt("type", 1)
                bundle.putString("toJson", json)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onItemDeleteSelect(id: String) {
                //删除
                showDeleteDialog(id)
            }

        })

        // Same hand-off as the type 1 adapter, but it sends type 2 and serialises showlist2.
        setRemindMedicalAdapter.setOnItemSelectListener(object :
            SetRemindMedicalAdapter.OnItemEditListener {
            override fun onItemEdit(position: Int, data: RemindListData) {
                val intent = Intent(mActivity, AddRemindActivity::class.java)
                val bundle = Bundle()
                val json = GsonUtils.toJson(data)
                bundle.putInt("type", 2)
                bundle.putString("list", GsonUtils.toJson(showlist2))
                bundle.putInt("position", position)
                bundle.putString("toJson", json)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onItemDeleteSelect(id: String) {
                //删除
                showDeleteDialog(id)
            }

        })
        // The launch only happens while fewer than two type 1 reminders exist. Position -1 and the
        // missing "toJson" key mark a new entry. At two entries a tap does nothing, and the gray
        // icon set by the observer shows this.
        mBinding.remindAdd.setOnClickListener {
            if (showlist.size<2){
                val intent = Intent(mActivity, AddRemindActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putInt("position", -1)
                bundle.putString("list", GsonUtils.toJson(defaultList))
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // Same two-entry limit as remindAdd, applied to showlist2 with type 2.
        mBinding.medicalAdd.setOnClickListener {
            if (showlist2.size<2){
                val intent = Intent(mActivity, AddRemindActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putInt("position", -1)
                bundle.putString("list", GsonUtils.toJson(defaultList))
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * loadState drives the shared progress dialog. A Fail hides the dialog and shows its message
     * as a toast for 2000 ms.
     */
    override fun initLiveDataObserve() {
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
        mViewModel.mRemindListDefaultData.observe(this){
            defaultList.clear()
            // The emitted list itself becomes defaultList, so the view model has to emit an
            // ArrayList for this cast to hold.
            defaultList = it as ArrayList<RemindListDefaultData>
        }
        // Both lists are cleared and refilled on each emission. Only remindType "1" and "2" are
        // kept; any other value is dropped.
        mViewModel.mRemindListData.observe(this) {
            showlist.clear()
            showlist2.clear()
           for (remindListData in it){
               when(remindListData.remindType){
                   "1"->{
                       showlist.add(remindListData)
                   }
                   "2"->{
                       showlist2.add(remindListData)
                   }
               }
           }
            // A group with no reminders hides its RecyclerView entirely instead of showing an
            // empty list.
            if(showlist.size == 0){
                mBinding.remindRv.visibility = View.GONE
            }else{
                mBinding.remindRv.visibility = View.VISIBLE
            }
            if(showlist2.size == 0){
                mBinding.remindMedicalRv.visibility = View.GONE
            }else{
                mBinding.remindMedicalRv.visibility = View.VISIBLE
            }
            // With two type 1 reminders the add icon turns gray, and the size<2 check in the click
            // handler blocks the launch. With zero or one, the button is made visible with the
            // normal icon.
            if (showlist.size == 2){
                mBinding.remindAdd.setImageResource(R.mipmap.ic_addrecord_gray)
            }else{
                mBinding.remindAdd.visibility = View.VISIBLE
                mBinding.remindAdd.setImageResource(R.mipmap.ic_addrecord)
            }
            // The adapter receives the refilled list, and notifyDataSetChanged redraws every row.
            setRemindAdapter.setNewData(showlist)
            setRemindAdapter.notifyDataSetChanged()
            if (showlist2.size == 2){
                mBinding.medicalAdd.setImageResource(R.mipmap.ic_addrecord_gray)
            }else{
                mBinding.medicalAdd.visibility = View.VISIBLE
                mBinding.medicalAdd.setImageResource(R.mipmap.ic_addrecord)
            }
            setRemindMedicalAdapter.setNewData(showlist2)
            setRemindMedicalAdapter.notifyDataSetChanged()
        }
        // Entries are appended to whatever showlist2 already holds. The count checked below
        // therefore includes type 2 reminders already taken from mRemindListData. Unlike the other
        // observer, this one hides medicalAdd at exactly two entries instead of graying it.
        mViewModel.mRemindMedicalListData.observe(this) {
            for (medction in it){
                showlist2.add(medction)
            }
            if(showlist2.size == 0){
                mBinding.remindMedicalRv.visibility = View.GONE

            }
            if (showlist2.size == 2){
                mBinding.medicalAdd.visibility = View.GONE
            }else{
                mBinding.medicalAdd.visibility = View.VISIBLE
            }
            setRemindMedicalAdapter.setNewData(showlist2)
            setRemindMedicalAdapter.notifyDataSetChanged()
        }
        // A successful delete reloads everything.
        mViewModel.deleteRemindData.observe(this) {
            showlist.clear()
            showlist2.clear()
            // The reload uses the member id from SpUtils and the same "3" argument as the first
            // request. getMemberInfo must return non-null here or the !! throws.
            mViewModel.getRemindList(mActivity, SpUtils.getMemberInfo()!!.id,"3")
        }

        // A true posted on REMINDREFLASHS clears both lists and requests them again; false is
        // ignored. Observing with mActivity as owner ties the subscription to this activity's
        // lifecycle.
        LiveEventBus.get(
            Constants.REMINDREFLASHS,
            Boolean::class.java
        ).observe(mActivity) { aBoolean ->
            if (aBoolean) {
                showlist.clear()
                showlist2.clear()
                mViewModel.getRemindList(
                    mActivity, SpUtils.getMemberInfo()!!.id,
                    "3"
                )
            }
        }

    }

    /**
     * Both requests go out at start. Their results arrive through the observers above in no fixed
     * order, so defaultList may still be empty if an add button is tapped early.
     */
    override fun initRequestData() {
        SpUtils.getString(Constants.USER_TOKEN, "")
        // userInfo is stored as a field for later use by this activity.
        userInfo = SpUtils.getUserInfoData()
        mViewModel.getRemindList(mActivity, SpUtils.getMemberInfo()!!.id,"3")
        mViewModel.getRemindListDefault(mActivity,"3")

    }
    /**
     * Builds a centred confirmation dialog at 80% of the screen width that a tap outside cannot
     * dismiss. Confirming calls deleteRemind and closes the dialog, while cancelling only closes
     * it. The lists on screen change only once deleteRemindData emits and the reload completes.
     */
    private fun showDeleteDialog(id : String) {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    // The dialog layout's message view is filled with the delete prompt from
                    // resources when the dialog is built.
                    var alertMsg = holder.getView(R.id.tv_alert_dialog_message) as TextView
                    alertMsg.text = resources.getString(R.string.hint_delete_remind)
                    //确认按钮
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        mViewModel.deleteRemind(mActivity, id)
                        dialog.dismiss()
                    }
                    //取消按钮
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }
}
