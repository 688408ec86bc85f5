/*
 * Shows a freshly measured weight beside the current member's profile, lets the user tick diary
 * feeling items and type a remark, then uploads the measurement with those diary choices. initView
 * reads the measurement and diary list from the intent extras, renders them and wires the list
 * adapter. The adapter's check callback keeps postLists and its JSON copy postJson in step.
 * savaData turns the stored ICWeightData JSON into a DevicesWeightResultData of two-decimal
 * strings, attaches postJson and the remark, and passes it to the view model. The observers in
 * initLiveDataObserve react to the upload result, and the back button and the back key both open a
 * save-or-discard dialog.
 */
package com.melrirex.medisana.weight.ui

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.icomon.icdevicemanager.model.data.ICWeightData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.ActivityFgWeightDeviceResultSetDiaryFeelBinding
import com.melrirex.medisana.health.adapter.SetDiaryFeelingListAdapter
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.DevicesWeightResultExtraData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.util.Locale

class FGWeightDeviceResultSetDiaryFeelActivity : BaseActivity<ActivityFgWeightDeviceResultSetDiaryFeelBinding, WeightViewModel>() {

    /**
     * Created and attached to the RecyclerView in initView, so it must not be touched before
     * initView runs.
     */
    lateinit var setDiaryFeelingListAdapter: SetDiaryFeelingListAdapter
    var userData: FamilyMembersDataBean? = null
    var diaryDataTemp: ArrayList<DiaryDictPostData>? = null
    var feel: Int = 0
    var scene: Int = 0
    var familyId: String = ""
    var weight: String = ""
    /**
     * Serialized form of postLists that savaData sends as diaryJson; it is rebuilt on every item
     * check.
     */
    var postJson: String = ""
    var dataJson: String = ""
    var postLists: ArrayList<DiaryDictPostData> = ArrayList()
    /**
     * Raw measurement JSON from the intent, parsed only when saving.
     */
    var icWeightData: String? = null
    var sn: String? = null
    var deviceId: String? = null
    /**
     * Unit index from the intent, used only to pick the unit label.
     */
    var weightUnit: Int = 0

    override fun ActivityFgWeightDeviceResultSetDiaryFeelBinding.initView() {


        mBinding.topLL.tvTitle.text = "添加日记"

        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            showIsSaveDataDialog()
        }

        // The extras bundle must exist; toJson, deviceId, familyId and weight must also be
        // present, or the `!!` throws. icWeightData and sn may be null here, but savaData later
        // requires both.
        icWeightData = intent.extras!!.getString("icWeightData")
        sn = intent.extras!!.getString("sn")
        dataJson = intent.extras!!.getString("toJson")!!
        deviceId = intent.extras!!.getString("deviceId")!!
        familyId = intent.extras!!.getString("familyId")!!
        weight = intent.extras!!.getString("weight")!!
        weightUnit = intent.extras!!.getInt("weight_unit")

        mBinding.userWGLL.tvWeight.text = weight

        // Values outside 0 to 3 leave the unit label as the layout defines it.
        when (weightUnit) {
            0 -> {
                mBinding.userWGLL.tvDanwei.text = "kg"
            }
            1 -> {
                mBinding.userWGLL.tvDanwei.text = "斤"
            }
            2 -> {
                mBinding.userWGLL.tvDanwei.text = "lb"
            }
            3 -> {
                mBinding.userWGLL.tvDanwei.text = "st:lb"
            }

        }

        // Member info must already be stored, because sex, nickName and headPic below are read
        // through `!!`.
        userData = SpUtils.getMemberInfo()

        //1=男 2=女
        when (userData!!.sex) {
            // Value 0 shows only the separator, without a sex label.
            0 -> {
                mBinding.userWGLL.tvAlertDialogSex.text = "｜"
            }
            1 -> {
                mBinding.userWGLL.tvAlertDialogSex.text = "｜男"
            }
            2 -> {
                mBinding.userWGLL.tvAlertDialogSex.text = "｜女"
            }
        }
        //设置当前系统时间
        mBinding.userWGLL.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(
            System.currentTimeMillis(),
            "MM-dd HH:mm"
        )
        mBinding.userWGLL.tvAlertDialogName.text = userData!!.nickName

        GlideImageLoadUtils.displayRoundImage(
            mActivity,
            userData!!.headPic,
            mBinding.userWGLL.ivHead,
            com.melrirex.medisana.R.mipmap.img_default_head
        )

        // The anonymous TypeToken keeps the generic element type, so Gson builds DiaryDictPostData
        // objects instead of generic maps.
        val type = object : TypeToken<ArrayList<DiaryDictPostData>>() {}.type
        diaryDataTemp =
            Gson().fromJson<ArrayList<DiaryDictPostData>>(dataJson, type)
        // postLists is the same list instance as diaryDataTemp, so the adapter, the check callback
        // and postJson all work on one list.
        postLists = diaryDataTemp!!


        // Serializes once up front, so saving without checking any item still sends the full diary
        // list received from the intent.
        postJson = GsonUtils.toJson(postLists)

        setDiaryFeelingListAdapter = SetDiaryFeelingListAdapter()
        mBinding.setFeelLL.feelRV.layoutManager = LinearLayoutManager(mActivity)
        mBinding.setFeelLL.feelRV.adapter = setDiaryFeelingListAdapter

        setDiaryFeelingListAdapter.setNewData(postLists)
        setDiaryFeelingListAdapter.notifyDataSetChanged()


        setDiaryFeelingListAdapter.setOnItemChecksListener(object :
            SetDiaryFeelingListAdapter.OnItemChecksListener {
            // Called by the adapter with the group index and its updated item list. Replacing that
            // group's diaryDictList and reserializing keeps postJson current for savaData.
            override fun onItemChecks(
                position: Int,
                data: ArrayList<DiaryDictPostData.DiaryDictPostList>,
                itemPos: Int
            ) {
                postLists[position].diaryDictList = data
                postJson = GsonUtils.toJson(postLists)
                Log.e("toJson", postJson)


            }

        })



        // The save button and the jump button both upload the same data, including diary choices
        // and remark.
        mBinding.btnSave.setOnClickListener {
            savaData()
        }
        mBinding.btnJump.setOnClickListener {
            savaData()
        }


        //添加输入框监听事件

        mBinding.setFeelLL.edRemark.addTextChangedListener(textWatcher)


    }

    //设置输入框最大输入数
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Caps the remark at 100 characters and shows the current length in the counter.
        override fun afterTextChanged(editable: Editable) {

            val text = mBinding.setFeelLL.edRemark.text!!

            // Example: pasting so the text reaches 105 characters with the cursor at 105 cuts it
            // to 100 and moves the cursor to 100. setText calls this watcher again, but the text
            // then has 100 characters, so only the counter is updated.
            if (text.length > 100) {
                val editEnd: Int = Selection.getSelectionEnd(editable)
                mBinding.setFeelLL.edRemark.setText(text.toString().substring(0, 100))
                val newEditable = mBinding.setFeelLL.edRemark.text!!
                // Clamps the old cursor end to the shortened length, so setSelection never gets an
                // index past the end.
                val selEndIndex =
                    if (editEnd > newEditable.length) newEditable.length else editEnd
                Selection.setSelection(newEditable, selEndIndex)
            }
            mBinding.setFeelLL.tvEdtLength.text = mBinding.setFeelLL.edRemark.text.toString().length.toString() + ""
        }
    }

    /**
     * Builds the upload object from the measurement and the user's choices. The result arrives
     * asynchronously through the observers in initLiveDataObserve.
     */
    private fun savaData() {
        // Parsing happens at save time, so a missing or malformed icWeightData fails at `data!!`
        // below.
        val data = GsonUtils.fromJson(icWeightData, ICWeightData::class.java)

        var upLoadWeightData = DevicesWeightResultData()

        upLoadWeightData.familyId = familyId
        upLoadWeightData.serialNumber = sn!!
        upLoadWeightData.deviceId = deviceId!!
        // Locale.US keeps a dot as the decimal separator on every device locale, so 23.456 becomes
        // "23.46", never "23,46".
        upLoadWeightData.bodyFat = String.format(Locale.US, "%.2f", data!!.bodyFatPercent)
        upLoadWeightData.muscle = String.format(Locale.US, "%.2f", data.musclePercent)
        upLoadWeightData.water = String.format(Locale.US, "%.2f", data.moisturePercent)
        upLoadWeightData.weight = String.format(Locale.US, "%.2f", data.weight_kg)
        upLoadWeightData.boneWeight = String.format(Locale.US, "%.2f", data.boneMass)
        // BMR is concatenated as is, without two-decimal formatting.
        upLoadWeightData.basalMetabolism = "" + (data.bmr)
        upLoadWeightData.bmi = String.format(Locale.US, "%.2f", data.bmi)
        // Fat mass in kg from the fat percentage. For example, a weight of 70 and a body fat of 20
        // give 14.00 for fat and 56.00 for fatWeight.
        val fat = data.bodyFatPercent * data.weight_kg / 100
        upLoadWeightData.fat = String.format(Locale.US, "%.2f", fat)
        val fatWeight = data.weight_kg - fat
        upLoadWeightData.fatWeight = String.format(Locale.US, "%.2f", fatWeight)
        upLoadWeightData.bone = String.format(Locale.US, "%.2f", data.smPercent)
        // Same percentage-to-kg step. A moisture of 55 at a weight of 70 gives waterWeight
        // "38.50".
        val waterWeight = data.moisturePercent * data.weight_kg / 100
        upLoadWeightData.waterWeight = String.format(Locale.US, "%.2f", waterWeight)
        upLoadWeightData.protein = String.format(Locale.US, "%.2f", data.proteinPercent)
        val proWeight = data.proteinPercent * data.weight_kg / 100
        upLoadWeightData.proteinWeight = String.format(Locale.US, "%.2f", proWeight)
        val muscleWeight = data.musclePercent * data.weight_kg / 100
        upLoadWeightData.muscleWeight = String.format(Locale.US, "%.2f", muscleWeight)
        // Each range is "min-max" with two decimals each. For example, 55.5 and 75 give
        // "55.50-75.00".
        upLoadWeightData.weightRange =
            String.format(Locale.US, "%.2f", data.weightMin) + "-" + String.format(Locale.US, "%.2f", data.weightMax)
        upLoadWeightData.bmiRange =
            String.format(Locale.US, "%.2f", data.bmiMin) + "-" + String.format(Locale.US, "%.2f", data.bmiMax)
        upLoadWeightData.bodyFatRange =
            String.format(Locale.US, "%.2f", data.bfpMin) + "-" + String.format(Locale.US, "%.2f", data.bfpMax)
        // The BMR range uses the raw numbers, like the BMR value itself.
        upLoadWeightData.basalMetabolismRange = data.bmrMin.toString() + "-" + data.bmrMax
        upLoadWeightData.muscleWeightRange =
            String.format(Locale.US, "%.2f", data.muscleMassMin) + "-" + String.format(Locale.US, "%.2f", data.muscleMassMax)
        upLoadWeightData.fatRange =
            String.format(Locale.US, "%.2f", data.bfmMin) + "-" + String.format(Locale.US, "%.2f", data.bfmMax)
        upLoadWeightData.boneWeightRange =
            String.format(Locale.US, "%.2f", data.boneMin) + "-" + String.format(Locale.US, "%.2f", data.boneMax)
        upLoadWeightData.waterWeightRange = String.format(Locale.US, "%.2f", data.waterMassMin)  + "-" + String.format(Locale.US, "%.2f", data.waterMassMax)
        upLoadWeightData.proteinWeightRange =
            String.format(Locale.US, "%.2f", data.proteinMassMin)  + "-" + String.format(Locale.US, "%.2f", data.proteinMassMax)
        upLoadWeightData.boneRange = String.format(Locale.US, "%.2f", data.smmMin) + "-" + String.format(Locale.US, "%.2f", data.smmMax)

        // Segment values are written only when extData is present. Otherwise the userWgReport
        // fields keep whatever the upload object already holds.
        val impedance = data.extData
        if (impedance != null) {
            val userWgReport: DevicesWeightResultExtraData = upLoadWeightData.userWgReport
            userWgReport.leftArmKg = java.lang.String.format(Locale.US, "%.2f", impedance.left_arm_kg)
            userWgReport.rightArmKg = java.lang.String.format(Locale.US, "%.2f", impedance.right_arm_kg)
            userWgReport.leftLegKg = java.lang.String.format(Locale.US, "%.2f", impedance.left_leg_kg)
            userWgReport.rightLegKg = java.lang.String.format(Locale.US, "%.2f", impedance.right_leg_kg)
            userWgReport.allBodyKg = java.lang.String.format(Locale.US, "%.2f", impedance.all_body_kg)
            userWgReport.leftArmMuscleKg =
                java.lang.String.format(Locale.US, "%.2f", impedance.left_arm_muscle_kg)
            userWgReport.rightArmMuscleKg =
                java.lang.String.format(Locale.US, "%.2f", impedance.right_arm_muscle_kg)
            userWgReport.leftLegMuscleKg =
                java.lang.String.format(Locale.US, "%.2f", impedance.left_leg_muscle_kg)
            userWgReport.rightLegMuscleKg =
                java.lang.String.format(Locale.US, "%.2f", impedance.right_leg_muscle_kg)
            userWgReport.allBodyMuscleKg =
                java.lang.String.format(Locale.US, "%.2f", impedance.all_body_muscle_kg)
            userWgReport.leftArm = java.lang.String.format(Locale.US, "%.2f", impedance.left_arm)
            userWgReport.rightArm = java.lang.String.format(Locale.US, "%.2f", impedance.right_arm)
            userWgReport.leftLeg = java.lang.String.format(Locale.US, "%.2f", impedance.left_leg)
            userWgReport.rightLeg = java.lang.String.format(Locale.US, "%.2f", impedance.right_leg)
            userWgReport.allBody = java.lang.String.format(Locale.US, "%.2f", impedance.all_body)
            userWgReport.leftArmMuscle =
                java.lang.String.format(Locale.US, "%.2f", impedance.left_arm_muscle)
            userWgReport.rightArmMuscle =
                java.lang.String.format(Locale.US, "%.2f", impedance.right_arm_muscle)
            userWgReport.leftLegMuscle =
                java.lang.String.format(Locale.US, "%.2f", impedance.left_leg_muscle)
            userWgReport.rightLegMuscle =
                java.lang.String.format(Locale.US, "%.2f", impedance.right_leg_muscle)
            userWgReport.allBodyMuscle =
                java.lang.String.format(Locale.US, "%.2f", impedance.all_body_muscle)
        }

        // Sends the latest diary JSON, which the check callback last refreshed.
        upLoadWeightData.diaryJson = postJson
        upLoadWeightData.remarks = mBinding.setFeelLL.edRemark.text.toString()
        upLoadWeightData.bodyType = data.bodyType.toString() + ""

        upLoadWeightData.bodyScore = String.format(Locale.US, "%.2f", data.bodyScore)


        val impendences = data.impendences
        // Joins the impedance values with commas and no trailing comma, so the values a, b and c
        // become "a,b,c". An empty array leaves the impendences field unset.
        if (impendences.isNotEmpty()) {
            var temp = ""
            for (i in impendences.indices) {
                temp += if (i == impendences.size - 1) {
                    "" + impendences[i]
                } else {
                    impendences[i].toString() + ","
                }
            }
            upLoadWeightData.impendences = temp
        }
        upLoadWeightData.targetWeight = String.format(Locale.US, "%.2f", data.targetWeight)
        upLoadWeightData.weightControl = String.format(Locale.US, "%.2f", data.weightControl)
        upLoadWeightData.bfmControl = String.format(Locale.US, "%.2f", data.bfmControl)
        upLoadWeightData.ffmControl = String.format(Locale.US, "%.2f", data.ffmControl)
        upLoadWeightData.visceralFat = String.format(Locale.US, "%.2f", data.visceralFat)
        upLoadWeightData.subcutaneousFatPercent =
            String.format(Locale.US, "%.2f", data.subcutaneousFatPercent)
        upLoadWeightData.smi = String.format(Locale.US, "%.2f", data.smi)
        upLoadWeightData.physicalAge = String.format(Locale.US, "%.2f", data.physicalAge)
        upLoadWeightData.whr = String.format(Locale.US, "%.2f", data.whr)
        upLoadWeightData.smmStandard = String.format(Locale.US, "%.2f", data.smmStandard)
        upLoadWeightData.weightStandard = String.format(Locale.US, "%.2f", data.weightStandard)
        // Stores the enum's numeric value, not its name.
        upLoadWeightData.bfaType = data.bfa_type.value
        upLoadWeightData.electrode = data.electrode

        // The view model reports the outcome through upLoadWeightBean and loadState, observed in
        // initLiveDataObserve.
        mViewModel.UploadWeightData(
            this,
            upLoadWeightData
        )
    }

    //保存数据弹窗
    private fun showIsSaveDataDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(com.melrirex.medisana.R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(com.melrirex.medisana.R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

                    //提示内容
                    val tvAlertDialogMessage: TextView =
                        holder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_message)
                    tvAlertDialogMessage.text = "是否保存数据？"


                    // After dismissing, the upload starts. The activity closes only when the
                    // success observer calls finish, so a failed upload keeps the screen open.
                    holder.setOnClickListener(com.melrirex.medisana.R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        savaData()
                    }

                    // Leaves without uploading anything.
                    holder.setOnClickListener(com.melrirex.medisana.R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                        finish()
                    }
                }
            }).show()
    }

    //监听返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key press by returning true, so the activity does not close until the
        // dialog choice is made.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
        ) {
            showIsSaveDataDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Nothing is fetched here, because all displayed data comes from the intent and stored member
     * info.
     */
    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // On a successful upload, the message is shown as a toast, REFRESH is posted with true so
        // listeners can reload, and the screen closes.
        mViewModel.upLoadWeightBean.observe(this, Observer {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        })
        // Drives the progress dialog during upload. A failure dismisses it and shows the error
        // message while the screen stays open.
        mViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
            }
        })
    }

}
