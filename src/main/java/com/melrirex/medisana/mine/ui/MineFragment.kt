/*
 * Builds the "mine" tab, which shows the selected profile's avatar, name, sex badge and phone. It
 * also holds menu rows that open other screens, a logout confirmation, and a dialog that either
 * applies for account cancellation or withdraws that application. All server work goes through a
 * MainViewModel scoped to the host activity, and results come back through LiveData observers that
 * update the views and the shared isDestory flag. mViewModel is assigned in initView and
 * dereferenced with !! in every other method that uses it, so initView must run before
 * initLiveDataObserve, initRequestData or any dialog button.
 */
package com.melrirex.medisana.mine.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.aboutus.ui.AboutActivity
import com.melrirex.medisana.databinding.FragmentMineBinding
import com.melrirex.medisana.devices.ui.DeviceManagerActivity
import com.melrirex.medisana.health.ui.MedicalReportsActivity
import com.melrirex.medisana.jpush.TagAliasOperatorHelper
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.members.ui.MemberManagerActivity
import com.melrirex.medisana.permission.ui.PermissionManagerActivity
import com.melrirex.medisana.remind.ui.SetRemindActivity
import com.melrirex.medisana.setpwd.ui.SetPwdActivity
import com.qualatia.wldlibrary.base.BaseNoVMFragment
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.FocusAnimUtils
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.SysUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * Profile screen with no view model of its own; the binding comes from BaseNoVMFragment and is
 * reached through mBinding.
 */
class MineFragment : BaseNoVMFragment<FragmentMineBinding>() {
    /**
     * Stays null until initView runs; afterwards it points at the same instance the host activity
     * holds.
     */
    var mViewModel: MainViewModel? = null
    /**
     * Replaced, not appended to, on each non-empty familyMembersData emission.
     */
    var memberDataBeans = ArrayList<FamilyMembersDataBean>()
    /**
     * yesButton and cancelButton are assigned only inside showDialog2; they stay null otherwise.
     */
    var yesButton: TextView? = null
    var cancelButton: TextView? = null
    /**
     * True while the account has a pending cancellation application. It is written by the
     * applyDestoryData, cancelDestoryData and userInfoData observers, and read by
     * showDestoryOrCancelDialog to pick both the prompt and the request.
     */
    var isDestory = false

    override fun FragmentMineBinding.initView() {
        // Scoping the provider to requireActivity() shares view-model state with the activity and
        // its other fragments; requireActivity throws if the fragment is not attached.
        mViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        mBinding.btnLogout.setOnClickListener { showDialog() }
        mBinding.ivHead.setOnClickListener {
            // Reads the stored member profile; the !! below throws if no member has been saved
            // yet.
            val memberInfo = SpUtils.getMemberInfo()
            val intent = Intent(mActivity, AddMemberActivity::class.java)
            val mBundle = Bundle()
            // type 1 is sent together with the member's current fields and id, so
            // AddMemberActivity receives the existing profile rather than a blank form.
            mBundle.putInt("type", 1)
            mBundle.putString("headPic", memberInfo!!.headPic)
            mBundle.putString("nickName", memberInfo.nickName)
            mBundle.putString("height", memberInfo.height)
            mBundle.putInt("sex", memberInfo.sex)
            mBundle.putString("birthday", memberInfo.birthday)
            mBundle.putString("id", memberInfo.id)
            intent.putExtras(mBundle)
            startActivity(intent)
        }
        mBinding.tvPwd.setOnClickListener { startActivity(Intent(mActivity, SetPwdActivity::class.java)) }
        mBinding.tvPersnalManager.setOnClickListener { startActivity(Intent(mActivity, MemberManagerActivity::class.java)) }
        mBinding.tvDeviceAlert.setOnClickListener { startActivity(Intent(mActivity, SetRemindActivity::class.java)) }
        mBinding.tvAbout.setOnClickListener { startActivity(Intent(mActivity, AboutActivity::class.java)) }
        mBinding.tvDeviceManager.setOnClickListener { startActivity(Intent(mActivity, DeviceManagerActivity::class.java)) }
        mBinding.tvPermission.setOnClickListener { startActivity(Intent(mActivity, PermissionManagerActivity::class.java)) }
        // Both the action row and the status label open the same dialog; isDestory decides what
        // that dialog does.
        mBinding.tvApplyDestory.setOnClickListener { showDestoryOrCancelDialog() }
        mBinding.tvDestoryStatus.setOnClickListener { showDestoryOrCancelDialog() }
        mBinding.tvMedicalReports.setOnClickListener { startActivity(Intent(mActivity, MedicalReportsActivity::class.java)) }
        // The observer is tied to the fragment view's lifecycle, so it is removed when the view is
        // destroyed.
        LiveEventBus.get(EventBusConstants.UPDATE, FamilyMembersDataBean::class.java).observe(viewLifecycleOwner, { familyMembersDataBean ->
            GlideImageLoadUtils.displayRoundImage(mActivity, familyMembersDataBean!!.headPic, mBinding.ivHead, R.mipmap.img_default_head)
            // Sex codes map as follows: 0 hides the badge, 1 shows the men icon and 2 shows the
            // women icon. Any other value leaves the badge as it was.
            when(familyMembersDataBean.sex) {
                0 -> mBinding.tvSex.visibility = View.GONE
                1 -> {
                    mBinding.tvSex.setBackgroundResource(R.mipmap.ic_men)
                    mBinding.tvSex.visibility = View.VISIBLE
                }
                2 -> {
                    mBinding.tvSex.setBackgroundResource(R.mipmap.ic_women)
                    mBinding.tvSex.visibility = View.VISIBLE
                }
            }
            mBinding.tvName.text = familyMembersDataBean.nickName
            // Only the member with id "0" shows a phone number. For example, an update with id "7"
            // clears the text and hides the row.
            if (familyMembersDataBean.id == "0") {
                mBinding.tvPhone.text = familyMembersDataBean.phone
                mBinding.tvPhone.visibility = View.VISIBLE
            }else {
                mBinding.tvPhone.text = ""
                mBinding.tvPhone.visibility = View.GONE
            }
        })
    }

    /**
     * Logout confirmation. The dialog closes before the request is sent, and the outcome arrives
     * later through userLogoutData, which initRequestData observes.
     */
    private fun showDialog() {
        WLDDialog.init(childFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                // Runs when the dialog's layout is inflated; it fills the message and wires both
                // buttons on the same holder.
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val mMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    mMessage.text = "是否退出登录"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        // The !! throws if initView has not assigned the view model.
                        mViewModel!!.requestUserLogOut(mActivity)
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { dialog.dismiss() }
                }
            })
            .show()
    }

    /**
     * Uses the same layout as the logout dialog. The message is chosen from isDestory when the
     * view is built: false asks to confirm a new application, true asks to withdraw the pending
     * one.
     */
    private fun showDestoryOrCancelDialog() {
        WLDDialog.init(childFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    if (!isDestory) {
                        val mMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                        mMessage.text = "申请注销后预计5个工作日内该账户数据将全部清除，是否确认？"
                    }else{
                        val mMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                        mMessage.text = "是否取消注销申请？"
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        // isDestory is read again at click time, so the request sent follows the
                        // flag's value when Yes is tapped.
                        if(!isDestory) {
                            mViewModel!!.applyDestory(mActivity)
                        }else {
                            mViewModel!!.cancelDestory(mActivity)
                        }
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { dialog.dismiss() }
                }
            })
            .show()
    }

    /**
     * Logout confirmation built on a plain AlertDialog with its window content replaced directly.
     * Its views are looked up through the window because the dialog has no inflated content view
     * of its own.
     */
    private fun showDialog2() {
        val dialog: AlertDialog = AlertDialog.Builder(requireActivity()).create()
        dialog.show()
        // getWindow() is used after show(), and the !! throws if the dialog has no window.
        val window: Window = dialog.getWindow()!!
        window.setContentView(R.layout.logout_dialog)
        val height = SysUtils.getScreenHeight(mActivity)
        // Width is four fifths of the screen using integer division, and height is one third. On a
        // 1080×1920 screen, 1080/5*4 = 864 and 1920/3 = 640.
        window.setLayout((SysUtils.getScreenWidth(mActivity) / 5 * 4), height/3)
        val mMessage: TextView = window.findViewById<View>(R.id.tv_alert_dialog_message) as TextView
        mMessage.setText("是否确认退出登录")
        yesButton = window.findViewById<View>(R.id.tv_alert_dialog_yes) as TextView
        cancelButton = window.findViewById<View>(R.id.tv_alert_dialog_cancel) as TextView
        // Each listener branches on the id of the view whose focus changed. Events from
        // cancelButton take the else branch as long as its id differs from yesButton's, which
        // animates cancel in and yes out; events from yesButton do the reverse.
        cancelButton!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (v.id == yesButton!!.id) {
                FocusAnimUtils.focusAnim(yesButton as View)
                FocusAnimUtils.unFocusAnim(cancelButton as View)
            } else {
                FocusAnimUtils.focusAnim(cancelButton as View)
                FocusAnimUtils.unFocusAnim(yesButton as View)
            }
        }
        yesButton!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (v.id == yesButton!!.id) {
                FocusAnimUtils.focusAnim(yesButton as View)
                FocusAnimUtils.unFocusAnim(cancelButton as View)
            } else {
                FocusAnimUtils.focusAnim(cancelButton as View)
                FocusAnimUtils.unFocusAnim(yesButton as View)
            }
        }
        //设置控件的点击事件
        yesButton!!.setOnClickListener {
            // Dismisses first, then sends the logout request, matching showDialog.
            dialog.dismiss()
            mViewModel!!.requestUserLogOut(mActivity)
        }
        cancelButton!!.setOnClickListener {
            dialog.dismiss()
        }
        // A transparent window background lets the layout's own drawable show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * These observers use the fragment itself as lifecycle owner, unlike the event-bus observer in
     * initView, which uses viewLifecycleOwner.
     */
    override fun initLiveDataObserve() {
        // A true result means the application was accepted, so the row switches to the withdraw
        // label and the status label appears. False restores the apply state.
        mViewModel!!.applyDestoryData.observe(this, Observer {
            if(it) {
                isDestory = true
                mBinding.tvApplyDestory.text = "取消注销操作"
                mBinding.tvDestoryStatus.visibility = View.VISIBLE
            } else {
                isDestory = false
                mBinding.tvApplyDestory.text = "申请注销账户"
                mBinding.tvDestoryStatus.visibility = View.GONE
            }
        })

        // This is the inverse of applyDestoryData. True means the withdrawal succeeded and the
        // apply state returns; false keeps the pending state.
        mViewModel!!.cancelDestoryData.observe(this, Observer {
            if (it) {
                isDestory = false
                mBinding.tvApplyDestory.text = "申请注销账户"
                mBinding.tvDestoryStatus.visibility = View.GONE
            }else {
                isDestory = true
                mBinding.tvApplyDestory.text = "取消注销操作"
                mBinding.tvDestoryStatus.visibility = View.VISIBLE
            }
        })
        // Status 1 is a normal account and 2 is a pending cancellation. Other status values leave
        // the flag and labels untouched.
        mViewModel!!.userInfoData.observe(this, {
            when (it.status) {
                1 -> {
                    isDestory = false
                    mBinding.tvApplyDestory.text = "申请注销账户"
                    mBinding.tvDestoryStatus.visibility = View.GONE
                }
                2 -> {
                    isDestory = true
                    mBinding.tvApplyDestory.text = "取消注销账户"
                    mBinding.tvDestoryStatus.visibility = View.VISIBLE
                }
            }

            // A blank stored id is replaced by "0", and the same default applies when the key is
            // missing.
            val memberStr = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                SpUtils.getString(Constants.FAMILYMEMBER, "0")
            } else {
                "0"
            }
            if(memberStr.isNotEmpty()) {
                // Stored member profile, compared with the user record by avatar value.
                val memberInfo = SpUtils.getMemberInfo()
                if (memberInfo != null) {
                    // If the avatars differ, the stored member is shown without a phone. If they
                    // match, the user record is shown with its phone. For example, a stored member
                    // avatar "a" against a user avatar "b" shows the member's name and hides the
                    // phone.
                    if (memberInfo.headPic != it.headPic) {
                        GlideImageLoadUtils.displayRoundImage(mActivity, memberInfo.headPic, mBinding.ivHead, R.mipmap.img_default_head)
                        when(memberInfo.sex) {
                            0 -> mBinding.tvSex.visibility = View.GONE
                            1 -> {
                                mBinding.tvSex.setBackgroundResource(R.mipmap.ic_men)
                                mBinding.tvSex.visibility = View.VISIBLE
                            }
                            2 -> {
                                mBinding.tvSex.setBackgroundResource(R.mipmap.ic_women)
                                mBinding.tvSex.visibility = View.VISIBLE
                            }
                        }
                        mBinding.tvName.text = memberInfo.nickName
                        mBinding.tvPhone.text = ""
                        mBinding.tvPhone.visibility = View.GONE
                    }else{
                        GlideImageLoadUtils.displayRoundImage(mActivity, it.headPic, mBinding.ivHead, R.mipmap.img_default_head)
                        when(it.sex) {
                            0 -> mBinding.tvSex.visibility = View.GONE
                            1 -> {
                                mBinding.tvSex.setBackgroundResource(R.mipmap.ic_men)
                                mBinding.tvSex.visibility = View.VISIBLE
                            }
                            2 -> {
                                mBinding.tvSex.setBackgroundResource(R.mipmap.ic_women)
                                mBinding.tvSex.visibility = View.VISIBLE
                            }
                        }
                        mBinding.tvName.text = it.nickName
                        mBinding.tvPhone.text = it.phone
                        mBinding.tvPhone.visibility = View.VISIBLE
                    }
                }else {
                    GlideImageLoadUtils.displayRoundImage(mActivity, it.headPic, mBinding.ivHead, R.mipmap.img_default_head)
                    when(it.sex) {
                        0 -> mBinding.tvSex.visibility = View.GONE
                        1 -> {
                            mBinding.tvSex.setBackgroundResource(R.mipmap.ic_men)
                            mBinding.tvSex.visibility = View.VISIBLE
                        }
                        2 -> {
                            mBinding.tvSex.setBackgroundResource(R.mipmap.ic_women)
                            mBinding.tvSex.visibility = View.VISIBLE
                        }
                    }
                    mBinding.tvName.text = it.nickName
                    mBinding.tvPhone.text = it.phone
                    mBinding.tvPhone.visibility = View.VISIBLE
                }
            }else {
                GlideImageLoadUtils.displayRoundImage(mActivity, it.headPic, mBinding.ivHead, R.mipmap.img_default_head)
                when(it.sex) {
                    0 -> mBinding.tvSex.visibility = View.GONE
                    1 -> {
                        mBinding.tvSex.setBackgroundResource(R.mipmap.ic_men)
                        mBinding.tvSex.visibility = View.VISIBLE
                    }
                    2 -> {
                        mBinding.tvSex.setBackgroundResource(R.mipmap.ic_women)
                        mBinding.tvSex.visibility = View.VISIBLE
                    }
                }
                mBinding.tvName.text = it.nickName
                mBinding.tvPhone.text = it.phone
                mBinding.tvPhone.visibility = View.VISIBLE
            }
        })
        // Empty lists are ignored, so the header keeps its previous content.
        mViewModel!!.familyMembersData.observe(this, { memberBeans ->
            if (memberBeans.isNotEmpty()) {
                // The cast throws ClassCastException unless the emitted list is actually an
                // ArrayList.
                memberDataBeans = memberBeans as ArrayList<FamilyMembersDataBean>
                //显示当前位置的数据
                val memberStr = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                    SpUtils.getString(Constants.FAMILYMEMBER, "0")
                } else {
                    "0"
                }
                if (memberStr.isNotEmpty()) {
                    // The loop does not stop at the first match, so if two entries share the
                    // stored id, the later one ends up displayed.
                    for (data in memberDataBeans) {
                        if (memberStr == data.id) {
                            mBinding.tvName.text = data.nickName
                            // Same rule as the event-bus update: only id "0" shows the phone
                            // number.
                            if (data.id == "0") {
                                mBinding.tvPhone.text = data.phone
                                mBinding.tvPhone.visibility = View.VISIBLE
                            } else {
                                mBinding.tvPhone.text = ""
                                mBinding.tvPhone.visibility = View.GONE
                            }
                            GlideImageLoadUtils.displayRoundImage(mActivity, data.headPic, mBinding.ivHead, R.mipmap.img_default_head)
                            when(data.sex) {
                                0 -> mBinding.tvSex.visibility = View.GONE
                                1 -> {
                                    mBinding.tvSex.setBackgroundResource(R.mipmap.ic_men)
                                    mBinding.tvSex.visibility = View.VISIBLE
                                }
                                2 -> {
                                    mBinding.tvSex.setBackgroundResource(R.mipmap.ic_women)
                                    mBinding.tvSex.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Registers the logout-result observer. A non-null message means logout finished: it shows the
     * message, clears the token and selected member, removes the push alias, opens login and
     * closes the host activity.
     */
    override fun initRequestData() {
        mViewModel!!.userLogoutData.observe(this, {
            if (it != null) {
                ToastUtil.showToast(mActivity, it, 2000)
                SpUtils.put(Constants.USER_TOKEN, "")
                // Clearing FAMILYMEMBER to an empty string makes the reads above fall back to "0"
                // the next time this screen loads.
                SpUtils.put(Constants.FAMILYMEMBER, "")
                val tagAliasBean: TagAliasOperatorHelper.TagAliasBean = TagAliasOperatorHelper.TagAliasBean()
                val userInfoData = SpUtils.getUserInfoData()
                // The alias removed is the stored user's phone; the !! throws if no user info is
                // saved.
                tagAliasBean.alias = userInfoData!!.phone
                tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE
                tagAliasBean.isAliasAction = true
                TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean)
                // Login is started before the host activity finishes, so the app moves to the
                // login screen instead of back to an earlier one.
                mActivity.startActivity(Intent(context, LoginActivity::class.java))
                mActivity.finish()
            }
        })
    }
}
