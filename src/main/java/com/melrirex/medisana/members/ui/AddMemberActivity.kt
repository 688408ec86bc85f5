/*
 * Screen for adding a family member or filling in a profile: nickname, birthday, sex, height and
 * head picture. The Int extra "type" picks the mode: 0 adds a member, 1 edits a member by id, 2
 * and 3 complete the user's own profile. initView fills the form from the extras and wires the
 * dialogs, which write their choice into the TextViews and into currentValue and currentSexValue.
 * Save checks the displayed text, then either sends the add or update request at once, or uploads
 * a newly picked picture first; the upload observer in initLiveDataObserve then sends the request
 * with the returned url. The result observers close the progress dialog, post refresh events or
 * store the user info, and finish the screen.
 */
package com.melrirex.medisana.members.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityAddMemberBinding
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.members.viewmodel.MemberViewModel
import com.melrirex.medisana.utils.AppUtil
import com.melrirex.medisana.utils.GlideEngine
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.FileUtils
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.NumberPickerView
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Form state lives mostly in the bound TextViews: save and the observers read the nickname,
 * birthday, sex and height back from the displayed text rather than from the fields below.
 */
class AddMemberActivity : BaseActivity<ActivityAddMemberBinding, MemberViewModel>() {

    /**
     * Pending height in cm as text, 120 by default. The height field's click handler parses it
     * with toInt, so it must stay plain digits such as "170", without the " cm" suffix.
     */
    var currentValue: String = "120"
    /**
     * Pending sex label from the picker. The save path and the upload observer map the first label
     * to 1, the second to 2 and anything else to 0.
     */
    var currentSexValue: String = ""
    /**
     * Sex code: 0 means not set, 1 and 2 match the two labels. It is read from the extras in edit
     * modes and reset to 2 or 1 when the sex dialog is confirmed.
     */
    var sex = 0
    /**
     * Height taken from the extras in modes 1 and 3; 0 leaves the height placeholder in place.
     */
    var height = 0
    var birthday: String? = null
    /**
     * Head picture: in modes 1 and 3 the stored url from "headPic", sent back unchanged when no
     * new picture is picked; "" in modes 0 and 2; a local file path after a pick, used to build
     * the upload File.
     */
    var imgPath: String? = null
    var nickName: String? = null
    var userInfo: UserBodyDataBean? = null
    /**
     * Created in initView; both picker dialogs dereference it with !!, so they work only after
     * initView has run.
     */
    private var timeUtil: TimeUtil? = null
    var type: Int? = null
    /**
     * Member id sent with update requests. Mode 3 sets it to "0", modes 1 and 2 read it from the
     * extras, mode 0 leaves it null.
     */
    var id: String? = null
    /**
     * Set once a new picture is picked. It makes save upload the file before the add or update
     * request is sent.
     */
    var isChange: Boolean = false

    override fun ActivityAddMemberBinding.initView() {
        // The extras bundle must be present or !! throws. A missing "type" key reads as 0, which
        // opens the add mode.
        type = intent.extras!!.getInt("type")
        timeUtil = TimeUtil(mActivity)
        when (type) {
            1, 3 -> {
                mBinding.tvUploadHead.visibility = View.GONE
                mBinding.tvChangeHead.visibility = View.VISIBLE
                // Modes 1 and 3 need all of these extras; "height" must be a non-null digit
                // string, e.g. "170" gives 170, otherwise toInt or !! throws.
                sex = intent.extras!!.getInt("sex")
                nickName = intent.extras!!.getString("nickName")
                height = intent.extras!!.getString("height")!!.toInt()
                birthday = intent.extras!!.getString("birthday")
                imgPath = intent.extras!!.getString("headPic")
                if (type == 3) {
                    mBinding.topLL.tvTitle.text = "个人信息"
                    id = "0"
                } else {
                    mBinding.topLL.tvTitle.text = "成员信息"
                    id = intent.extras!!.getString("id")
                }
                // Sex 0 shows the placeholder in gray but still seeds the picker with the first
                // label; 1 and 2 show their label in dark text.
                when (sex) {
                    0 -> {
                        currentSexValue = "男"
                        mBinding.edSex.text = "请设置性别"
                        mBinding.edSex.setTextColor(Color.parseColor("#999999"))
                    }

                    1 -> {
                        currentSexValue = "男"
                        mBinding.edSex.text = "男"
                        mBinding.edSex.setTextColor(Color.parseColor("#333333"))
                    }

                    2 -> {
                        currentSexValue = "女"
                        mBinding.edSex.text = "女"
                        mBinding.edSex.setTextColor(Color.parseColor("#333333"))
                    }
                }
                GlideImageLoadUtils.displayRoundImage(
                    mActivity, imgPath, mBinding.ivHeadPic, R.mipmap.img_default_head
                )
                mBinding.edBirthdayName.text = birthday
                mBinding.edNickName.setText(nickName.toString())
                // With a stored height the raw extra string becomes currentValue, so the picker
                // opens on it; "170" is shown as "170 cm".
                if (height != 0) {
                    currentValue = intent.extras!!.getString("height")!!
                    mBinding.edHigh.text = "$currentValue cm"
                    mBinding.edHigh.setTextColor(Color.parseColor("#333333"))
                }

                // An empty birthday keeps the placeholder text, which save rejects until a date is
                // picked.
                if (birthday == "") {
                    mBinding.edBirthdayName.text = "请选择出生年月"
                    mBinding.edBirthdayName.setTextColor(Color.parseColor("#999999"))
                } else {
                    mBinding.edBirthdayName.setTextColor(Color.parseColor("#333333"))
                    mBinding.edBirthdayName.text = birthday
                }
            }

            // Add mode starts from an empty form with no picture; save sends requestAddMember.
            0 -> {
                mBinding.tvUploadHead.visibility = View.VISIBLE
                mBinding.tvChangeHead.visibility = View.GONE
                mBinding.topLL.tvTitle.text = "添加成员"
                imgPath = ""
            }

            // Mode 2 reads an id from the extras but fills nothing else; its update request sends
            // id "0".
            2 -> {
                id = intent.extras!!.getString("id")
                mBinding.tvUploadHead.visibility = View.VISIBLE
                mBinding.tvChangeHead.visibility = View.GONE
                mBinding.topLL.tvTitle.text = "个人信息"
                imgPath = ""
            }
        }

        // Birthday is never left null or empty. When absent it becomes today's date as
        // yyyy-MM-dd text.
        if (birthday.isNullOrEmpty()) {
            // Only the variable gets today's date; the birthday TextView keeps whatever it was set
            // to above. Mode 1's date dialog uses this value as its start date.
            birthday = SimpleDateFormat("yyyy-MM-dd").format(Date())
        }

        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }

        // The button stays hidden, but its handler is still set: in mode 2 it opens the main
        // screen before closing this one.
        mBinding.btnJump.visibility = View.GONE
        mBinding.btnJump.setOnClickListener {
            if (type == 2) {
                startActivity(Intent(mActivity, MainActivity::class.java))
            }
            finish()
        }

        // Tapping the head picture goes through the permission notice first, then opens the
        // gallery.
        mBinding.ivHeadPic.setOnClickListener {
            checkFilePermission()
        }

        // The checks run in this order and stop at the first failure: empty nickname, nickname
        // over 18 characters (19 is rejected), birthday, sex and height placeholders. Each shows a
        // toast and returns before any request.
        mBinding.btnNext.setOnClickListener {
            if (mBinding.edNickName.text.toString().isEmpty()) {
                ToastUtil.showToast(mActivity, "请输入昵称", 2000)
                return@setOnClickListener
            } else if (mBinding.edNickName.text.toString().length > 18) {
                ToastUtil.showToast(mActivity, "请输入18个字符以内的用户名", 2000)
                return@setOnClickListener
            } else if (mBinding.edBirthdayName.text.toString() == "请选择出生年月") {
                ToastUtil.showToast(mActivity, "请选择生日", 2000)
                return@setOnClickListener
            } else if (mBinding.edSex.text.toString() == "请设置性别" || mBinding.edSex.text.toString() == "") {
                ToastUtil.showToast(mActivity, "请设置性别", 2000)
                return@setOnClickListener
            } else if (mBinding.edHigh.text.toString() == "请设置身高") {
                ToastUtil.showToast(mActivity, "请设置身高", 2000)
                return@setOnClickListener
            }
            // The progress dialog opened here is closed by the result observers or by the
            // loadState observer on failure.
            showProgressDialog()
            // Modes 1 and 3: a new picture is uploaded first, and the upload observer sends the
            // update. Otherwise the update goes out now with the existing picture url and a sex
            // code mapped from currentSexValue.
            if (type == 1 || type == 3) {
                if (isChange) {
                    mViewModel.requestUpLoadHead(mActivity, File(imgPath))
                } else {
                    var selectedSex = when (currentSexValue) {
                        "男" -> 1
                        "女" -> 2
                        else -> 0
                    }

                    // While the sex field still shows the placeholder, 0 is sent even though
                    // currentSexValue defaults to the first label.
                    if (mBinding.edSex.getText() == "请设置性别") {
                        selectedSex = 0
                    }
                    // imgPath!! requires the "headPic" extra to be non-null. The height text drops
                    // its suffix, so "170 cm" becomes "170".
                    mViewModel.requestUpdateMember(
                        mActivity,
                        imgPath!!,
                        mBinding.edNickName.text.toString(),
                        mBinding.edBirthdayName.text.toString(),
                        mBinding.edHigh.text.toString().replace(" cm", ""),
                        selectedSex,
                        id
                    )
                }
            } else if (isChange) {
                mViewModel.requestUpLoadHead(mActivity, File(imgPath))
            } else {
                // Without a new picture the head url is sent as "", and sex comes from the sex
                // field instead of the currentSexValue mapping.
                when (type) {
                    1 -> mViewModel.requestUpdateMember(
                        mActivity,
                        "",
                        mBinding.edNickName.text.toString(),
                        mBinding.edBirthdayName.text.toString(),
                        mBinding.edHigh.text.toString().replace(" cm", ""),
                        sex,
                        id
                    )

                    // Mode 2 sends "0" as the id instead of the id read from the extras.
                    2 -> mViewModel.requestUpdateMember(
                        mActivity,
                        "",
                        mBinding.edNickName.text.toString(),
                        mBinding.edBirthdayName.text.toString(),
                        mBinding.edHigh.text.toString().replace(" cm", ""),
                        sex,
                        "0"
                    )

                    // The add request takes no id; the server response reaches the
                    // familyMembersData observer.
                    0 -> {
                        mViewModel.requestAddMember(
                            mActivity,
                            "",
                            mBinding.edNickName.text.toString(),
                            mBinding.edBirthdayName.text.toString(),
                            mBinding.edHigh.text.toString().replace(" cm", ""),
                            sex
                        )
                    }

                    3 -> {
                        mViewModel.requestUpdateMember(
                            mActivity,
                            "",
                            mBinding.edNickName.text.toString(),
                            mBinding.edBirthdayName.text.toString(),
                            mBinding.edHigh.text.toString().replace(" cm", ""),
                            sex,
                            id
                        )
                    }
                }
            }
        }

        // Opens the height picker on the current pending value; it relies on currentValue being
        // numeric text.
        mBinding.edHigh.setOnClickListener {
            showHighDialog(currentValue.toInt())
        }
        // Opens the sex picker on the pending label, so a cancelled choice that has been rolled
        // back reopens correctly.
        mBinding.edSex.setOnClickListener {
            showSexDialog(currentSexValue)
        }
        // A new date dialog is built on each tap, allowing 120 years either side of the current
        // year.
        mBinding.edBirthdayName.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(120)
            //设置标题
            dialog.setTitle("选择时间")
            dialog.setIsNoMiss(false)
            //设置类型
            dialog.setType(DateType.TYPE_YMD)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd")
            // Only mode 1 preselects the stored birthday, parsed from yyyy-MM-dd text by TimeUtil.
            if (type == 1) {
                dialog.setStartDate(
                    TimeUtil(mActivity).getTimeByData(
                        birthday,
                        "yyyy-MM-dd"
                    )
                ) //回显时候使用
            }
            //设置选择回调
            dialog.setOnChangeLisener { }
            //设置点击确定按钮回调
            dialog.setOnSureNoMissLisener { date ->
                val currentTimeMillis = System.currentTimeMillis()
                val format =
                    SimpleDateFormat("yyyy-MM-dd")
                // A date later than now shows a toast and leaves the dialog open. Otherwise the
                // dialog closes and the field shows the date as yyyy-MM-dd, e.g. 1990-05-01, in
                // dark text.
                if (date.time > currentTimeMillis) {
                    ToastUtil.showToast(mActivity, "所选日期不能大于今日", 80, 2000)
                } else {
                    dialog.dismiss()
                    mBinding.edBirthdayName.text = format.format(date)
                    mBinding.edBirthdayName.setTextColor(Color.parseColor("#333333"))
                }
            }
            dialog.show()
        }
    }

    /**
     * 图片选择配置
     */
    private fun getDefaultStyle(): PictureParameterStyle {
        // A new style object is built on each call; selectHeadPic passes it to the picture picker
        // to set the gallery's bar, text, check-mark and preview looks.
        val mainStyle = PictureParameterStyle()
        mainStyle.isChangeStatusBarFontColor = true // 是否开启黑色字体和图标风格
        mainStyle.isOpenCompletedNumStyle = false // 右下角完成按钮样式模式 false样式2、true样式1
        mainStyle.isOpenCheckNumStyle = false // 数字模式圆圈可直接选择角标
        mainStyle.pictureStatusBarColor = Color.parseColor("#ffffff") // 状态栏
        mainStyle.pictureTitleBarBackgroundColor = Color.parseColor("#ffffff")  // 列表标题栏背景色
        mainStyle.pictureContainerBackgroundColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        ) // 图片列表背景色
        mainStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up // 标题 上箭头
        mainStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down // 标题 下箭头
        mainStyle.pictureFolderCheckedDotStyle =
            R.drawable.picture_orange_oval // 相册列表勾选圆点样式
        mainStyle.pictureLeftBackIcon = R.mipmap.icon_back_img // 返回箭头
        mainStyle.pictureTitleTextColor = ContextCompat.getColor(mActivity, R.color.black)
        mainStyle.pictureCancelTextColor = ContextCompat.getColor(mActivity, R.color.black)
        mainStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg // 相册父容器item点击效果
        mainStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector // 照片勾选样式
        // 底部
        mainStyle.pictureBottomBgColor = ContextCompat.getColor(mActivity, R.color.white)
        mainStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval // 数字圆点样式
        mainStyle.picturePreviewTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_fa632d
        )
        mainStyle.pictureUnPreviewTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )
        mainStyle.pictureCompleteTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_fa632d
        )
        mainStyle.pictureUnCompleteTextColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )

        mainStyle.picturePreviewBottomBgColor = ContextCompat.getColor(
            mActivity,
            R.color.picture_color_white
        )
        // 外部预览样式
        mainStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete // 删除图标
        mainStyle.pictureOriginalControlStyle =
            R.drawable.picture_original_wechat_checkbox // 原图控制按钮样式
        mainStyle.pictureOriginalFontColor = ContextCompat.getColor(
            mActivity,
            R.color.white
        )
        // Sets the navigation bar to white to match the status and title bars set above.
        mainStyle.pictureExternalPreviewGonePreviewDelete = true
        mainStyle.pictureNavBarColor = Color.parseColor("#ffffff") // 设置导航栏ActionBar颜色
        return mainStyle
    }

    /**
     * 更换身高
     */
    @SuppressLint("SetTextI18n")
    fun showHighDialog(heigh: Int) {
        // The height dialog cannot be closed by tapping outside; only its confirm or cancel button
        // closes it.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.set_high_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_title).text = "身高"
                    val numberPickerView =
                        holder.getView<NumberPickerView>(R.id.picker_view_other)
                    val resources = mActivity.resources
                    val strings = resources.getStringArray(R.array.array_height)
                    // AppUtil maps the height in cm to a position in the array_height list, so the
                    // wheel opens on the current value.
                    val selectHeight = AppUtil.getSelectHeight(mActivity, heigh)
                    timeUtil!!.setData(
                        numberPickerView, strings, R.string.height_unit, strings.size - 1, selectHeight
                    )
                    // Each wheel move writes the label straight into currentValue. The index
                    // subtracts minValue because the picker's values need not start at 0.
                    numberPickerView.setOnValueChangedListener { picker, _, newVal ->
                        currentValue = picker.displayedValues[newVal - picker.minValue]
                    }
                    // Confirm shows the pending value with the " cm" suffix; save and the
                    // observers strip that suffix again.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        mBinding.edHigh.text = "$currentValue cm"
                        mBinding.edHigh.setTextColor(Color.parseColor("#333333"))
                        dialog.dismiss()
                    }
                    // Cancel rolls currentValue back to the displayed height, or to 120 while the
                    // placeholder is shown, so a discarded scroll does not linger into the next
                    // open.
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        if (mBinding.edHigh.text.toString() != "请设置身高") {
                            currentValue = mBinding.edHigh.text.toString().replace(" cm", "")
                        } else {
                            currentValue = "120"
                        }

                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * 设置性别
     */
    @SuppressLint("SetTextI18n")
    fun showSexDialog(sex: String) {
        // Uses the same dialog layout as the height picker, filled with the array_sex labels.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.set_high_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_title).text = "性别"
                    val numberPickerView =
                        holder.getView<NumberPickerView>(R.id.picker_view_other)
                    val resources = mActivity.resources
                    val strings = resources.getStringArray(R.array.array_sex)
                    // AppUtil turns the pending label into the wheel position to preselect.
                    val selectIndex = AppUtil.getSelectSex(mActivity, sex)
                    timeUtil!!.setData(
                        numberPickerView, strings, R.string.sex_unit, strings.size - 1, selectIndex
                    )
                    // An empty label falls back to the first label.
                    numberPickerView.setOnValueChangedListener { picker, _, newVal ->
                        currentSexValue = picker.displayedValues[newVal - picker.minValue]
                        if (currentSexValue == "") {
                            currentSexValue = "男"
                        }
                        Log.e("sex1", currentSexValue)
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        // Confirm applies after a 500 ms delay: it shows the label, sets sex to 2
                        // for the second label and to 1 for anything else, then dismisses the
                        // dialog.
                        this@AddMemberActivity.postDelayedOnLifecycle(500L) {
                            if (currentSexValue == "") {
                                currentSexValue = "男"
                            }
                            Log.e("sex", currentSexValue)
                            mBinding.edSex.text = currentSexValue
                            this@AddMemberActivity.sex = if (currentSexValue == "女") 2 else 1
                            mBinding.edSex.setTextColor(Color.parseColor("#333333"))
                            dialog.dismiss()
                        }
                    }
                    // Cancel restores currentSexValue from the displayed text: the placeholder or
                    // the first label gives the first label, any other text gives the second.
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        if (mBinding.edSex.text.toString() == "请设置性别") {
                            currentSexValue = "男"
                        } else if (mBinding.edSex.text.toString() == "男") {
                            currentSexValue = "男"
                        } else {
                            currentSexValue = "女"
                        }
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Registers the observers for upload, add, update and load state; the upload observer carries
     * the second half of a save that picked a new picture.
     */
    override fun initLiveDataObserve() {
        mViewModel.upLoadHeadDataData
            .observe(this, Observer { upLoadHeadDataBean ->
                if (upLoadHeadDataBean != null) {
                    // Same sex mapping as the save path, so the upload route and the direct route
                    // send the same code for the same form.
                    var selectedSex = when (currentSexValue) {
                        "男" -> 1
                        "女" -> 2
                        else -> 0
                    }
                    if (mBinding.edSex.getText() == "请设置性别") {
                        selectedSex = 0
                    }
                    // The uploaded url replaces the stored picture; the other arguments are read
                    // from the form again at this point, not when save was tapped.
                    when (type) {
                        1 -> mViewModel.requestUpdateMember(
                            mActivity,
                            upLoadHeadDataBean.url,
                            mBinding.edNickName.text.toString(),
                            mBinding.edBirthdayName.text.toString(),
                            mBinding.edHigh.text.toString().replace(" cm", ""),
                            selectedSex,
                            id
                        )

                        // As in the direct path, mode 2 sends id "0".
                        2 -> mViewModel.requestUpdateMember(
                            mActivity,
                            upLoadHeadDataBean.url,
                            mBinding.edNickName.text.toString(),
                            mBinding.edBirthdayName.text.toString(),
                            mBinding.edHigh.text.toString().replace(" cm", ""),
                            selectedSex,
                            "0"
                        )

                        0 -> mViewModel.requestAddMember(
                            mActivity,
                            upLoadHeadDataBean.url,
                            mBinding.edNickName.text.toString(),
                            mBinding.edBirthdayName.text.toString(),
                            mBinding.edHigh.text.toString().replace(" cm", ""),
                            selectedSex
                        )

                        3 -> mViewModel.requestUpdateMember(
                            mActivity,
                            upLoadHeadDataBean.url,
                            mBinding.edNickName.text.toString(),
                            mBinding.edBirthdayName.text.toString(),
                            mBinding.edHigh.text.toString().replace(" cm", ""),
                            selectedSex,
                            id
                        )
                    }
                }
            })

        // Add finished: show the returned message, post true on REFRESH_MEMBER so member lists
        // reload, and close the screen.
        mViewModel.familyMembersData.observe(this, Observer { data ->
            dismissProgressDialog()
            ToastUtil.showToast(mActivity, data, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_MEMBER).post(true)
            finish()
        })

        // Update finished; the follow-up depends on the mode.
        mViewModel.familyMembersUpdateData
            .observe(this, Observer { data ->
                dismissProgressDialog()
                when (type) {
                    // Modes 2 and 3 write the form into the stored user info and open the main
                    // screen. The stored info and id must be non-null, or !! throws.
                    3, 2 -> {
                        val userInfo = SpUtils.getUserInfoData()!!
                        // After an upload the new url is read back from the upload LiveData;
                        // otherwise the original imgPath is kept, which is "" in mode 2.
                        if (isChange) {
                            userInfo.headPic =
                                mViewModel.upLoadHeadDataData.value!!.url
                        } else {
                            userInfo.headPic = imgPath!!
                        }
                        userInfo.birthday = mBinding.edBirthdayName.text.toString()
                        // Stores the sex field set by the extras or the sex dialog, not the code
                        // sent in the request.
                        userInfo.sex = sex
                        userInfo.height = mBinding.edHigh.text.toString().replace(" cm", "")
                        userInfo.userId = id!!
                        userInfo.nickName = mBinding.edNickName.text.toString()
                        userInfo.isInfoComplete = true
                        SpUtils.saveUserInfo(userInfo)
                        startActivity(Intent(this, MainActivity::class.java))
                        // Mode 2 and mode 3 show different success texts.
                        if (type != 2) {
                            ToastUtil.showToast(mActivity, "完善个人信息成功", 2000)
                        } else {
                            ToastUtil.showToast(mActivity, "注册成功", 2000)
                        }
                        finish()
                    }

                    else -> {
                        // Modes 0 and 1 show the returned message and refresh member lists; an
                        // edit with id "0" also posts REFRESH_USER.
                        ToastUtil.showToast(mActivity, data, 2000)
                        LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_MEMBER).post(true)
                        if (id == "0") {
                            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_USER).post(true)
                        }
                        finish()
                    }
                }
            })

        // Loading opens the progress dialog, Fail closes it and shows the message, Success just
        // closes it.
        mViewModel.loadState.observe(this, Observer {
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
        })
    }

    override fun initRequestData() {
        // Caches the stored user info when request data is initialised.
        userInfo = SpUtils.getUserInfoData()
    }

    /**
     * Handles only successful results of the picture picker's request code; other results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // The picker allows one image, so only the first entry is used. A missing or empty
                // path shows a toast and keeps the previous picture.
                if (selectList != null && selectList.isNotEmpty()) {
                    val cutPath = selectList[0].path
                    if (cutPath != null && cutPath.isNotEmpty()) {
                        GlideImageLoadUtils.displayRoundImage(
                            mActivity, cutPath, mBinding.ivHeadPic, R.mipmap.img_default_head
                        )
                        mBinding.tvUploadHead.visibility = View.GONE
                        // Marks the picture as changed, which makes the next save upload it before
                        // the add or update request.
                        isChange = true
                        //获取当前选择图片文件的真实路径
                        imgPath = if (cutPath.contains("content://")) FileUtils.getFilePathByUri_BELOWAPI11(
                            Uri.parse(
                                cutPath
                            ), mActivity
                        ) else cutPath
                    } else {
                        ToastUtils.showShort("图片读取失败，请重新选择")
                    }
                }
            }
        }
    }

    /**
     * 检测文件权限
     */
    private fun checkFilePermission() {
        val permission = arrayOf(
            Permission.READ_EXTERNAL_STORAGE
        )
        if (!XXPermissions.isGranted(this, permission)) {
            WLDDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.dialog_notify
                )
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).text =
                            "请允许我们访问文件和相机权限，用于您上传的头像后做身份识别与个性化展示使用。"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                            selectHeadPic()
                        }
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { dialog.dismiss() }
                    }
                })
                .show()

        } else {
            selectHeadPic()
        }
    }

    /**
     * Opens the image gallery, with a camera button, for a single picture that is compressed but
     * not cropped; the choice comes back in onActivityResult under CHOOSE_REQUEST.
     */
    private fun selectHeadPic() {
        // 进入相册
        val pictureWindowAnimationStyle = PictureWindowAnimationStyle()
        pictureWindowAnimationStyle.activityPreviewEnterAnimation =
            R.anim.activity_anim_in
        pictureWindowAnimationStyle.activityPreviewExitAnimation =
            R.anim.activity_anim_out2
        PictureSelector.create(mActivity)
            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setPictureStyle(getDefaultStyle())
            .setPictureWindowAnimationStyle(pictureWindowAnimationStyle)// 自定义相册启动退出动画
            .isWeChatStyle(false)//是否开启微信风格
            .isUseCustomCamera(false)//是否使用自定义相机
            .setLanguage(-1)//设置语言
            .isPageStrategy(false)//是否分页模式
            .setRecyclerAnimationMode(1)//列表动画效果
            .isWithVideoImage(false)//图片和视频是否可以同选,只在ofAll模式下有效
            .isMaxSelectEnabledMask(true)
            .maxSelectNum(1)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
            .setRequestedOrientation(-1)// 屏幕方向
            .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
            .isSingleDirectReturn(true)// 单选模式下是否直接返回
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)// 是否可预览视频
            .isEnablePreviewAudio(true)// 是否可播放音频
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .synOrAsy(false)//同步true或异步false 压缩 默认同步
            .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
            .isGif(true)// 是否显示gif图片
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .isOpenClickSound(false)// 是否开启点击声音
            .cutOutQuality(90)// 裁剪输出质量 默认100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Adds nothing to the base class's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
