/*
 * Shows the list of medical cases for one family member and lets the user upload, edit, delete,
 * preview case images and open the follow-up date screen. initView wires the list, the refresh
 * layout and the buttons, and asks HealthViewModel for the case list using a family id read from
 * SpUtils. initLiveDataObserve handles the view model's case-list, delete and load-state results,
 * plus two LiveEventBus events that switch the member or ask for a reload. Every case-list result
 * replaces datalist, remindId and examineTime, which the edit and date handlers read later. The
 * edit and upload screens receive their input as Bundle extras "toJson", "isEdit" and "time".
 */
package com.melrirex.medisana.health.ui

import android.graphics.Color
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityElectronicMediacalRecordBinding
import com.melrirex.medisana.health.adapter.ElectronicMedicalRecordData
import com.melrirex.medisana.health.adapter.ElectronicMedicalRecordListAdapter
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.utils.GlideEngine
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserCaseListData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * Screen driven by BaseActivity hooks: view setup goes in the initView extension on the binding,
 * LiveData observers in initLiveDataObserve, and stored data in initRequestData.
 */
class ElectronicMedicalRecordActivity :
    BaseActivity<ActivityElectronicMediacalRecordBinding, HealthViewModel>() {


    /**
     * Filled from SpUtils in initRequestData.
     */
    var userInfo: UserBodyDataBean? = null
    private lateinit var electronicMedicalRecordListAdapter: ElectronicMedicalRecordListAdapter
    /**
     * Reused for every image preview: onItemLookSelect clears it and refills it before opening the
     * previewer.
     */
    var mLocalMedias: ArrayList<LocalMedia> = ArrayList()

    var electronicMedicalRecordDataBeans: ArrayList<ElectronicMedicalRecordData> = ArrayList()
    /**
     * Case list from the latest mUserCaseListData result; the date-edit button checks whether it
     * is empty.
     */
    var datalist: ArrayList<UserCaseListData.CaseDetailListData> = ArrayList()
    /**
     * Set from each case-list result, with "" when the result has no remindId; passed to
     * SetMedicalRecordTimeActivity.
     */
    var remindId: String? = null
    /**
     * Set from each case-list result, with "" when absent; sent as the "time" extra to the edit
     * and date screens.
     */
    var examineTime: String? = null
    var imgPath: String? = null
    /**
     * Member whose cases are shown. Every getCaseList call in this class uses it, and the UPDATE
     * event can replace it.
     */
    var familyId: String? = null

    override fun ActivityElectronicMediacalRecordBinding.initView() {
        mBinding.topLL.tvTitle.text = "电子病例"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // Reads the stored member id with "0" as the default, and also maps a stored empty string
        // to "0". For example, a missing key gives "0", "" gives "0" and "12" gives "12". The id
        // is then used right away to request the case list.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        //获取病例列表
        mViewModel.getCaseList(mActivity, familyId!!)

        electronicMedicalRecordListAdapter =
            ElectronicMedicalRecordListAdapter()
        mBinding.medicalRecordRV.layoutManager = LinearLayoutManager(this@ElectronicMedicalRecordActivity)
        mBinding.medicalRecordRV.adapter = electronicMedicalRecordListAdapter
        // bindToRecyclerView attaches the adapter to this RecyclerView so that setEmptyView can
        // inflate layout_emr_empty into it. That view is shown whenever setNewData supplies an
        // empty list.
        electronicMedicalRecordListAdapter.bindToRecyclerView(mBinding.medicalRecordRV)
        electronicMedicalRecordListAdapter.setEmptyView(R.layout.layout_emr_empty)


        // region 刷新编辑
        mBinding.smartRefreshLayout.setOnRefreshListener {
            // 刷新
            //获取病例列表
            mViewModel.getCaseList(mActivity, familyId!!)
            electronicMedicalRecordDataBeans.clear()
            // Pull-to-refresh re-sends the request and stops the spinner at once without waiting
            // for the result. The list itself changes only when mUserCaseListData emits.
            mBinding.smartRefreshLayout.finishRefresh()
        }
        // The list has no paging, so load-more only closes the footer.
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            // 加载
            mBinding.smartRefreshLayout.finishLoadMore()
        }
        // endregion 刷新编辑

        //选择编辑
        electronicMedicalRecordListAdapter.setOnItemSelectListener(object :
            ElectronicMedicalRecordListAdapter.OnItemEditListener {
            // Sends the tapped case to the upload screen as a Gson JSON string with isEdit true,
            // and passes the current examineTime so that screen gets the stored follow-up time.
            override fun onItemEdit(position: Int, data: UserCaseListData.CaseDetailListData) {
                var intent = Intent(mActivity, UploadMedicalRecordActivity::class.java)
                var bundle = Bundle()
                bundle.putString("toJson", GsonUtils.toJson(data))
                bundle.putBoolean("isEdit", true)
                bundle.putString("time", examineTime!!)
                intent.putExtras(bundle)
                startActivity(intent)//动态传递值

            }

            // Asks for confirmation before deleting. Tapping outside does not close the dialog, so
            // the user must choose yes or cancel, and only yes sends caseNo to deleteCase.
            override fun onItemDeleteSelect(position: Int, caseNo: String) {
                // 删除
                WLDDialog.init(supportFragmentManager)
                    .setLayoutRes(R.layout.logout_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener_2(object : ViewHandlerListener() {
                        override fun convertView(
                            holder: ViewHolder,
                            dialog: BaseLDialog<*>
                        ) {
                            (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                                "是否删除此条病历？"
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                                dialog.dismiss()
                                // The dialog is closed before the request starts. The result comes
                                // back through mDeleteCaseData, whose observer shows a toast and
                                // reloads the list.
                                mViewModel.deleteCase(mActivity, caseNo)
                            }
                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                                dialog.dismiss()
                            }
                        }
                    })
                    .show()

            }

            // Wraps each image path in a LocalMedia. position is given to openExternalPreview as
            // the starting index into mLocalMedias, so with 3 paths it must be 0, 1 or 2.
            override fun onItemLookSelect(position: Int, data: List<String>) {
                mLocalMedias.clear()
                data.forEach {
                    val localMedia =
                        LocalMedia()
                    localMedia.setPath(it)
                    mLocalMedias.add(localMedia)
                }
                //点击查看图片
                val animationStyle =
                    PictureWindowAnimationStyle()
                animationStyle.activityPreviewEnterAnimation = R.anim.activity_anim_in
                animationStyle.activityPreviewExitAnimation = R.anim.activity_anim_out2
                // Opens the picture library's full-screen previewer with Glide loading, the
                // colours from getDefaultStyle and the custom enter and exit animations. Download
                // from the preview is turned off.
                PictureSelector.create(mActivity)
                    .themeStyle(R.style.picture_default_style)
                    .setPictureStyle(getDefaultStyle())
                    .setPictureWindowAnimationStyle(animationStyle)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, mLocalMedias)
            }


        })

        // 上传病历
        mBinding.uploadLL.setOnClickListener {

            // A new upload gets an empty "toJson", isEdit false and no "time" extra, unlike the
            // edit path.
            var intent = Intent(mActivity, UploadMedicalRecordActivity::class.java)
            var bundle = Bundle()
            bundle.putString("toJson", "")
            bundle.putBoolean("isEdit", false)
            intent.putExtras(bundle)
            startActivity(intent)//动态传递值

        }

        // 编辑日期
        mBinding.dateEditLL.setOnClickListener {

            // The follow-up date can only be edited after at least one case exists. In that case a
            // case-list result has already set examineTime and remindId, using "" for absent
            // values.
            if (datalist.size == 0) {
                ToastUtil.showToast(mActivity, "请先上传病历")
            } else {
                var intent = Intent(mActivity, SetMedicalRecordTimeActivity::class.java)
                var bundle = Bundle()
                bundle.putString("time", examineTime!!)
                bundle.putString("remindId", remindId!!)
                intent.putExtras(bundle)
                startActivity(intent)//动态传递值

            }
        }
//       就诊指导暂停
        mBinding.ivHealthBtn.setOnClickListener {

            // The health-consult button opens only an information dialog, whose single button
            // closes it.
            WLDDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.get_window_dialog)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener_2(object : ViewHandlerListener() {
                    override fun convertView(
                        holder: ViewHolder,
                        dialog: BaseLDialog<*>
                    ) {
                        (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                            "健康咨询功能正在完善中，敬请期待"
                        (holder.getView(R.id.tv_alert_dialog_yes) as TextView).text =
                            "知道了"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {

                            dialog.dismiss()

                        }

                    }
                })
                .show()

        }
    }


    /**
     * Every observer here either refreshes the header and list or reloads the cases for the
     * current familyId.
     */
    override fun initLiveDataObserve() {
        // Fired when another screen picks a family member. Shows that member's avatar and
        // nickname, makes them the current familyId and loads their cases. The conditional yields
        // the member's id in both branches.
        LiveEventBus.get(EventBusConstants.UPDATE, FamilyMembersDataBean::class.java)
            .observe(mActivity) { familyMembersDataBean ->
            GlideImageLoadUtils.displayRoundImage(
                mActivity,
                familyMembersDataBean!!.headPic,
                mBinding.ivHead,
                R.mipmap.img_default_head
            )
            mBinding.tvName.text = familyMembersDataBean.nickName
            familyId =
                if (familyMembersDataBean.id != "0") familyMembersDataBean.id else "0"
            //获取病例列表
            mViewModel.getCaseList(mActivity, familyId!!)
        }

        // Reload request from other screens. Only a true payload triggers a new getCaseList.
        LiveEventBus.get(Constants.medicalRecordREFLASHS, Boolean::class.java).observe(mActivity) {
            if (it!!) {
                //获取病例列表
                mViewModel.getCaseList(mActivity, familyId!!)

            }
        }
        //获取病例列表
        mViewModel.mUserCaseListData.observe(this, object : Observer<UserCaseListData> {
            // Handles each case-list result. It takes the result's case list as datalist, updates
            // the header avatar and name, gives the same list to the adapter, and stores remindId
            // and examineTime with null turned into "".
            override fun onChanged(data: UserCaseListData) {
                datalist = data?.caseDetailList as ArrayList<UserCaseListData.CaseDetailListData>
                mBinding.tvName.text = data.nickName
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    data.headPic,
                    mBinding.ivHead,
                    R.mipmap.img_default_head
                )
                // setNewData replaces the adapter's whole list, so items removed on the server
                // disappear here too.
                electronicMedicalRecordListAdapter.setNewData(data.caseDetailList)
                electronicMedicalRecordListAdapter.notifyDataSetChanged()
                // remindId is kept as a String by calling toString on the received value.
                if (data.remindId == null) {
                    remindId = ""
                } else {
                    remindId = data.remindId.toString()
                }
                // With no follow-up time set, the reminder label shows only the unset prefix.
                // Otherwise it adds the time, for example the prefix followed by the received
                // examineTime string.
                if (data.examineTime == null) {
                    examineTime = ""
                    mBinding.nextTimeRemind.text = "未设置："
                } else {
                    examineTime = data.examineTime
                    mBinding.nextTimeRemind.text = "下次复诊提醒：${data.examineTime}"
                }

            }
        })

        // 删除病例
        mViewModel.mDeleteCaseData.observe(this) {
            // Shows the message returned by the delete call, then reloads the list so the deleted
            // case drops out.
            ToastUtil.showToast(mActivity, it)
            //获取病例列表
            mViewModel.getCaseList(mActivity, familyId!!)
        }

        // Shared request state drives the progress dialog: Loading shows it, and Success or Fail
        // hides it. Fail also shows state.msg in a toast for 2000.
        mViewModel.loadState.observe(this) { state ->
            when (state) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, state.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }

        }
    }

    /**
     * Loads the stored user info when the screen starts.
     */
    override fun initRequestData() {


        userInfo = SpUtils.getUserInfoData()

    }


    /**
     * Builds the look of the image previewer used by onItemLookSelect. Status, title and
     * navigation bars are white, title and cancel text are black, and numbered check badges are
     * off. The preview and complete labels use one accent colour when active and white when not.
     */
    private fun getDefaultStyle(): PictureParameterStyle {
        val mPictureParameterStyle =
            PictureParameterStyle()
        mPictureParameterStyle.isChangeStatusBarFontColor = true
        mPictureParameterStyle.isOpenCompletedNumStyle = false
        mPictureParameterStyle.isOpenCheckNumStyle = false

        // Color.parseColor turns the hex string into an ARGB int. "#ffffff" is opaque white.
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#ffffff")
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#ffffff")
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_back_img
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(
            mActivity,
            R.color.black
        )
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(
            mActivity,
            R.color.black
        )
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(
            mActivity,
            R.color.white
        )
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval
        //底部
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_fa632d
        )
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_fa632d
        )
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )
        // Icon for the delete button in external preview, set together with
        // pictureExternalPreviewGonePreviewDelete below.
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete
        //原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle =
            R.drawable.picture_original_wechat_checkbox
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(
            mActivity,
            R.color.white
        )
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false
        //导航条颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#ffffff")
        return mPictureParameterStyle
    }

}
