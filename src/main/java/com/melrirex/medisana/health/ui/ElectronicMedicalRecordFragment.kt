/*
 * Shows one family member's list of medical cases. From the list the user can upload, edit, delete
 * or preview cases, or open the screen for the next follow-up time. initView reads the stored
 * family member id and asks HealthViewModel.getCaseList for that member's cases. The
 * mUserCaseListData observer fills the adapter and header, and it caches datalist, remindId and
 * examineTime for the click handlers, which pass them on to UploadMedicalRecordActivity and
 * SetMedicalRecordTimeActivity. A family member change, a refresh event, a deletion result or a
 * pull to refresh each call getCaseList again with familyId, and loadState drives the progress
 * dialog.
 */
package com.melrirex.medisana.health.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentElectronicMedicalRecordBinding
import com.melrirex.medisana.health.adapter.ElectronicMedicalRecordData
import com.melrirex.medisana.health.adapter.ElectronicMedicalRecordListAdapter
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.utils.GlideEngine
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.qualatia.wldlibrary.base.BaseFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserCaseListData.CaseDetailListData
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

class ElectronicMedicalRecordFragment :
    BaseFragment<FragmentElectronicMedicalRecordBinding, HealthViewModel>() {
    /**
     * Set only by the case list observer: the examine time from the server, or an empty string
     * when it has none. It is sent as the "time" extra to both the edit screen and the time
     * screen.
     */
    var examineTime: String? = null
    var imgPath: String? = null
    /**
     * Set only by the case list observer: the server's remindId converted to a string, or an empty
     * string when it is null.
     */
    var remindId: String? = null
    /**
     * The id that every getCaseList call uses. initView loads it from SpUtils, and each UPDATE
     * event replaces it.
     */
    var familyId: String? = null
    var userInfo: UserBodyDataBean? = null
    /**
     * Shared by every preview. Each tap clears it and refills it from that item's image paths.
     */
    var mLocalMedias = ArrayList<LocalMedia>()
    var electronicMedicalRecordDataBeans = ArrayList<ElectronicMedicalRecordData>()
    private lateinit var electronicMedicalRecordListAdapter: ElectronicMedicalRecordListAdapter
    /**
     * Holds the latest caseDetailList. Its size decides whether the button for the follow-up time
     * opens its screen.
     */
    var datalist = ArrayList<CaseDetailListData>()

    override fun initLiveDataObserve() {
        // Events posted under EventBusConstants.UPDATE carry the newly chosen family member. The
        // subscription is bound to mActivity, so it follows the activity's lifecycle, not the
        // fragment's.
        LiveEventBus.get(EventBusConstants.UPDATE, FamilyMembersDataBean::class.java)
            .observe(mActivity) {
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    it.headPic,
                    mBinding!!.ivHead,
                    R.mipmap.img_default_head
                )
                // The header is updated from the event at once, then again when the reloaded case
                // list arrives with its own nickName and headPic.
                mBinding!!.tvName.text = it.nickName
                familyId = if (it.id != "0") it.id else "0"
                // Reloads the case list for the member that was just chosen.
                mViewModel.getCaseList(mActivity, familyId!!)
            }

        // A refresh event carries a flag. Only true starts a reload; false is ignored.
        LiveEventBus.get(Constants.medicalRecordREFLASHS, Boolean::class.java)
            .observe(mActivity) {
                if (it) {
                    mViewModel.getCaseList(mActivity, familyId!!)
                }
            }

        // Case list of the selected family member
        mViewModel.mUserCaseListData.observe(this, {
            // The cast needs the list to be an ArrayList at runtime; any other List type throws
            // ClassCastException here.
            datalist = it.caseDetailList as ArrayList<CaseDetailListData>
            mBinding.tvName.text = it.nickName
            GlideImageLoadUtils.displayRoundImage(
                mActivity, it.headPic, mBinding.ivHead
                , R.mipmap.img_default_head
            )
            // setNewData swaps in the new cases. When the list is empty, the adapter shows the
            // empty view set up in initView.
            electronicMedicalRecordListAdapter.setNewData(it.caseDetailList)
            electronicMedicalRecordListAdapter.notifyDataSetChanged()
            // A null remindId becomes an empty string, so the non-null assertion on the "remindId"
            // extra does not throw once a list has arrived.
            if (it.remindId != null) {
                remindId = it.remindId.toString()
            } else {
                remindId = ""
            }
            // With a time, the label shows a fixed prefix followed by that time. Without one, it
            // shows a fixed label for the unset state and examineTime becomes empty, so the "time"
            // extras still get a non-null value.
            if (it.examineTime != null) {
                examineTime = it.examineTime
                mBinding.nextTimeRemind.text = "\u4e0b\u6b21\u590d\u8bca\u63d0\u9192\uff1a${it.examineTime}"
            } else {
                examineTime = ""
                mBinding.nextTimeRemind.text = "\u672a\u8bbe\u7f6e\uff1a"
            }
        })

        // After a case is deleted, reload the list
        mViewModel.mDeleteCaseData.observe(this, {
            // The view model delivers the deletion result as a message, which is shown as a toast.
            // The list is then reloaded so the deleted case disappears.
            ToastUtil.showToast(mActivity, it)
            mViewModel.getCaseList(mActivity, familyId!!)
        })

        // Every view model request reports through loadState. Loading shows the progress dialog,
        // Success hides it, and Fail hides it and shows the failure message for 2000 ms.
        mViewModel.loadState.observe(this, {
            when (it) {
                is LoadState.Loading -> showProgressDialog()
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, it.msg, 2000)
                }
                is LoadState.Success -> dismissProgressDialog()
            }
        })
    }

    private val CHANNELS = arrayOf("\u7535\u5b50\u75c5\u5386", "\u5065\u5eb7\u6307\u5357")

    override fun FragmentElectronicMedicalRecordBinding.initView() {
        // The stored family member defaults to "0", and a stored empty string is also mapped to
        // "0". So familyId is never empty when the first request is sent.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        mViewModel.getCaseList(mActivity, familyId!!)
        electronicMedicalRecordListAdapter = ElectronicMedicalRecordListAdapter()
        mBinding.medicalRecordRV.layoutManager = LinearLayoutManager(context)
        mBinding.medicalRecordRV.adapter = electronicMedicalRecordListAdapter
        // Binding the adapter to the RecyclerView lets setEmptyView inflate
        // R.layout.layout_emr_empty inside it.
        electronicMedicalRecordListAdapter.bindToRecyclerView(mBinding.medicalRecordRV)
        electronicMedicalRecordListAdapter.setEmptyView(R.layout.layout_emr_empty)

        // Pull to refresh reloads the case list
        mBinding.smartRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            mViewModel.getCaseList(mActivity, familyId!!)
            electronicMedicalRecordDataBeans.clear()
            mBinding.smartRefreshLayout.finishRefresh()
        }
        // No paging: load more only ends the loading state
        mBinding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            mBinding.smartRefreshLayout.finishLoadMore()
        }
        electronicMedicalRecordListAdapter.setOnItemSelectListener(object :
            ElectronicMedicalRecordListAdapter.OnItemEditListener {
            override fun onItemEdit(
                position: Int,
                data: CaseDetailListData,
            ) {
                // Editing serialises the tapped case to JSON under "toJson", sets isEdit to true
                // and passes the cached examineTime under "time".
                val intent: Intent =
                    Intent(mActivity, UploadMedicalRecordActivity::class.java)
                val bundle: Bundle = Bundle()
                bundle.putString("toJson", GsonUtils.toJson(data))
                bundle.putBoolean("isEdit", true)
                bundle.putString("time", examineTime!!)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onItemDeleteSelect(position: Int, caseNo: String) {
                // Asks for confirmation first, and a tap outside does not close the dialog. Only
                // the yes button calls deleteCase, whose result then reaches the mDeleteCaseData
                // observer.
                WLDDialog.init(childFragmentManager)
                    .setLayoutRes(R.layout.logout_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener_2(object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                                "\u662f\u5426\u5220\u9664\u6b64\u6761\u75c5\u5386\uff1f"
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                                dialog.dismiss()
                                mViewModel.deleteCase(mActivity, caseNo)
                            }
                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                                dialog.dismiss()
                            }
                        }
                    }).show()
            }

            override fun onItemLookSelect(position: Int, data: List<String>) {
                // Each path string becomes a LocalMedia with only its path set. An empty list of
                // paths gives an empty preview list.
                mLocalMedias.clear()
                for (i in data) {
                    val localMedia = LocalMedia()
                    localMedia.path = i
                    mLocalMedias.add(localMedia)
                }
                val animationStyle = PictureWindowAnimationStyle()
                animationStyle.activityPreviewEnterAnimation = R.anim.activity_anim_in
                animationStyle.activityPreviewExitAnimation = R.anim.activity_anim_out2
                // Opens the library's full-screen preview of mLocalMedias, starting at position,
                // with downloading turned off and images loaded through GlideEngine.
                PictureSelector.create(mActivity)
                    .themeStyle(R.style.picture_default_style)
                    .setPictureStyle(
                        getDefaultStyle()
                    )
                    .setPictureWindowAnimationStyle(animationStyle)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, mLocalMedias)
            }
        })
        // A new upload sends an empty "toJson" and isEdit false. That is how the upload screen
        // tells this case apart from an edit, which sends a case's JSON.
        mBinding.uploadLL.setOnClickListener {
            val intent = Intent(mActivity, UploadMedicalRecordActivity::class.java)
            val bundle = Bundle()
            bundle.putString("toJson", "")
            bundle.putBoolean("isEdit", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.dateEditLL.setOnClickListener {
            // Setting a follow-up time is blocked with a toast until at least one case is loaded.
            // Otherwise the cached time and remindId are passed on.
            if (datalist.size == 0) {
                ToastUtil.showToast(mActivity, "\u8bf7\u5148\u4e0a\u4f20\u75c5\u5386")
            } else {
                val intent = Intent(mActivity, SetMedicalRecordTimeActivity::class.java)
                val bundle = Bundle()
                bundle.putString("time", examineTime!!)
                bundle.putString("remindId", remindId!!)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        // Shows a fixed message dialog whose only button is relabelled and just closes it; nothing
        // else happens.
        mBinding.ivHealthBtn.setOnClickListener {
            WLDDialog.init(childFragmentManager)
                .setLayoutRes(R.layout.get_window_dialog)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener_2(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                            "\u5065\u5eb7\u54a8\u8be2\u529f\u80fd\u6b63\u5728\u5b8c\u5584\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85"
                        (holder.getView(R.id.tv_alert_dialog_yes) as TextView).text = "\u77e5\u9053\u4e86"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                        }
                    }
                }).show()
        }
    }

    override fun initRequestData() {
        // Reads the saved user data from SpUtils into userInfo.
        userInfo = SpUtils.getUserInfoData()
    }

    // Style of the picture selector used for the image preview
    private fun getDefaultStyle(): PictureParameterStyle? {
        // A new style object is built on each preview. It sets white status, title and navigation
        // bars, black title and cancel text, and the library's drawables for arrows, checkboxes
        // and delete icons, and it turns off the numbered check styles.
        val mPictureParameterStyle: PictureParameterStyle = PictureParameterStyle()
        mPictureParameterStyle.isChangeStatusBarFontColor = true
        mPictureParameterStyle.isOpenCompletedNumStyle = false
        mPictureParameterStyle.isOpenCheckNumStyle = false
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#ffffff")
        mPictureParameterStyle.pictureTitleBarBackgroundColor =
            Color.parseColor("#ffffff")
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down
        mPictureParameterStyle.pictureFolderCheckedDotStyle =
            R.drawable.picture_orange_oval
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_back_img
        mPictureParameterStyle.pictureTitleTextColor =
            ContextCompat.getColor(mActivity, R.color.black)
        mPictureParameterStyle.pictureCancelTextColor =
            ContextCompat.getColor(mActivity, R.color.black)
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
        mPictureParameterStyle.pictureCheckedStyle =
            R.drawable.picture_checkbox_selector
        mPictureParameterStyle.pictureBottomBgColor =
            ContextCompat.getColor(mActivity, R.color.white)
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_fa632d
        )
        mPictureParameterStyle.pictureUnPreviewTextColor =
            ContextCompat.getColor(mActivity, R.color.picture_color_white)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_fa632d
        )
        mPictureParameterStyle.pictureUnCompleteTextColor =
            ContextCompat.getColor(mActivity, R.color.picture_color_white)
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete
        mPictureParameterStyle.pictureOriginalControlStyle =
            R.drawable.picture_original_wechat_checkbox
        mPictureParameterStyle.pictureOriginalFontColor =
            ContextCompat.getColor(mActivity, R.color.white)
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#ffffff")
        return mPictureParameterStyle
    }
}
