/*
 * Shows a just-measured device reading (temperature, blood pressure, blood sugar or weight, chosen
 * by the integer type from the intent) next to a checkable diary list and a free-text remark, then
 * uploads them together as one record. initView reads the intent extras, fills the matching card,
 * parses the diary groups into postLists and seeds postJson from them. Each checkbox change in the
 * adapter rewrites one group and serializes postJson again. The save button, the save prompt
 * (reached by the top-bar back button or the back key) and the skip button each build a
 * type-specific request object and hand it to DeviceViewModel. initLiveDataObserve then reacts: an
 * upLoadBPData emission shows its message, broadcasts a refresh and closes the screen, while
 * loadState drives the progress dialog.
 */
package com.melrirex.medisana.devices.ui

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.LSWeightBodySummaryData
import com.melrirex.medisana.databinding.ActivityDevicesResultSetDiaryFeelBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.melrirex.medisana.health.adapter.SetDiaryFeelingListAdapter
import com.melrirex.medisana.health.adapter.SetDiaryFeelingListData
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesBloodSugarResultData
import com.qualatia.wldlibrary.bean.DevicesBloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesTemperatureResultData
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.ProposeAndDiaryDictData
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
import java.lang.reflect.Type
import java.util.Locale

/**
 * Relies on members not declared in this class (mBinding, mViewModel, mActivity, type, sn,
 * deviceId, temp, bpdata, bsdata, wgdata, bloodSugarUnitType). initView assigns the per-reading
 * ones, and the upload code reads them back.
 */
class DeviceResultSetDiaryFeelActivity :
    BaseDeviceControllerActivity<ActivityDevicesResultSetDiaryFeelBinding, DeviceViewModel>() {

    var feel = 0
    var scene = 0
    var seat = 0
    var familyId = ""
    /**
     * Raw JSON from the "toJson" extra. For type 2 it is a ProposeAndDiaryDictData object; for
     * types 1, 4 and 6 it is a bare array of DiaryDictPostData.
     */
    var dataJson = ""
    /**
     * Diary selections sent as diaryJson on save. initView seeds it from postLists, and every
     * checkbox change rewrites it. It stays an empty string for types that never parse a diary.
     */
    var postJson = ""
    var userData: FamilyMembersDataBean? = null
    /**
     * For types 1, 4 and 6 this refers to the same list object as postLists once initView has run.
     */
    var diaryDataTemp: ArrayList<DiaryDictPostData>? = null
    var userInfo: FamilyMembersDataBean? = null

    var mSetDiaryFeelingListDatas: ArrayList<SetDiaryFeelingListData> =
        ArrayList<SetDiaryFeelingListData>()
    /**
     * Diary groups handed to the adapter and edited in onItemChecks. It starts empty, so type 3
     * and unknown types show an empty list.
     */
    var postLists: ArrayList<DiaryDictPostData> = ArrayList<DiaryDictPostData>()
    /**
     * Set only for type 2, where the diary groups arrive wrapped in this object's diaryList.
     */
    var diaryData: ProposeAndDiaryDictData? = null

    lateinit var setDiaryFeelingListAdapter: SetDiaryFeelingListAdapter

    /**
     * Caps the remark at 100 characters and keeps the length counter label in step with the text.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            // Setting the truncated text below fires this watcher again. On that second pass the
            // length is exactly 100, so only the counter update runs and the recursion stops.
            if (mBinding.setFeelLL.edRemark.getText()!!.length > 100) {
                // The cursor position is read before setText moves it. Pasting that leaves a
                // 105-character text with the cursor at 105 gives an index larger than the new
                // length 100, so the cursor lands at 100. An overflow caused by inserting at
                // position 40 keeps the cursor at 40.
                val index = Selection.getSelectionEnd(s)
                val str: String = mBinding.setFeelLL.edRemark.getText().toString()
                val newStr = str.substring(0, 100)
                mBinding.setFeelLL.edRemark.setText(newStr)
                val editable: Editable = mBinding.setFeelLL.edRemark.getText()!!
                var len = editable.length
                if (index > len) {
                    len = editable.length
                } else len = index
                Selection.setSelection(editable, len)
            }
            mBinding.setFeelLL.tvEdtLength.setText("" + mBinding.setFeelLL.edRemark.getText()
                .toString().length)
        }
    }

    /**
     * Asks whether to save before leaving. Outside taps cannot dismiss it, so the user must pick
     * one of the two buttons.
     */
    private fun showIsSaveDataDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "是否保存数据？"
                    // Yes dismisses the dialog and starts the upload. The screen is not closed
                    // here; the upLoadBPData observer closes it once the request reports back.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) { v: View ->
                        dialog.dismiss()
                        savaData()
                    }

                    // Cancel leaves the screen without uploading anything.
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { v: View ->
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * Builds the request for the current type from the intent data, the current postJson and the
     * trimmed remark, then passes it to the view model. Type 3 and unknown types send nothing.
     * Each !! throws if initView left that value null.
     */
    private fun savaData() {
        when (type) {
            1 -> {
                val data = DevicesTemperatureResultData()
                data.familyId = familyId
                data.serialNumber = sn!!
                // temp is the raw string from the "temp" extra; toFloat throws
                // NumberFormatException if it is not numeric.
                data.temperature = temp!!.toFloat()
                data.diaryJson = postJson
                data.deviceId = deviceId!!
                // Leading and trailing whitespace is trimmed, so a remark of only spaces is sent
                // as an empty string.
                data.remarks = mBinding.setFeelLL.edRemark.getText()!!.trim().toString()
                mViewModel.requestTemperatureDailyData(mActivity, data)
            }
            2 -> {
                // The blood-pressure values are parsed again from the bpdata JSON rather than read
                // back from the card.
                val data = GsonUtils.fromJson(bpdata, BloodpressureResultData::class.java)
                val data2 = DevicesBloodpressureResultData()
                data2.familyId = familyId
                data2.serialNumber = sn!!
                data2.deviceId = deviceId!!
                data2.diastolicPressure = data.diastolicPressure
                data2.heartRate = data.heartRate
                data2.systolicPressure = data.systolicPressure
                data2.diaryJson = postJson
                data2.remarks = mBinding.setFeelLL.edRemark.getText()!!.trim().toString()
                mViewModel.requestUpBloodpressureDailyData(mActivity, data2)
            }
            3 -> {
            }
            4 -> {
                val data2 = DevicesBloodSugarResultData()
                data2.familyId = familyId
                data2.serialNumber = sn!!
                // The value comes from the displayed text, so what is sent is the number initView
                // converted and formatted for bloodSugarUnitType, e.g. "5.6" or "101".
                data2.bloodSugar = mBinding.userBSLL.tvTemp.getText().toString()
                data2.deviceId = deviceId!!
                data2.diaryJson = postJson
                data2.bloodSugarUnitType = bloodSugarUnitType!!
                data2.remarks = mBinding.setFeelLL.edRemark.getText()!!.trim().toString()
                mViewModel.requestUpBloodSugarDailyData(mActivity, data2)
            }
            6 -> {
                val data = GsonUtils.fromJson(wgdata, LSWeightBodySummaryData::class.java)
                val data2 = DevicesWeightResultData()
                data2.familyId = familyId
                data2.serialNumber = sn!!
                data2.deviceId = deviceId!!
                // An impedance of exactly 0.0 sends every body-composition field as "0". Any other
                // value formats the figures from data.data, which must then be non-null.
                if (data.weightDatas!!.impedance != 0.0) {
                    // Sent values are formatted with Locale.US, so the decimal separator is a point.
                    data2.bodyFat = String.format(Locale.US, "%.2f", data.data!!.pbf)
                    data2.muscle = String.format(Locale.US, "%.2f", data.data!!.muscle)
                    data2.water = String.format(Locale.US, "%.2f", data.data!!.water) //水分(xx %)
                    data2.boneWeight = String.format(Locale.US, "%.2f", data.data!!.bone)
                    // Worked example: pbf 23.456 gives "23.46", basalMetabolism 1502.6 gives
                    // "1503" and bmi 22.04 gives "22.0".
                    data2.basalMetabolism = String.format(Locale.US, "%.0f", data.data!!.basalMetabolism) //基础代谢
                    data2.bmi = String.format(Locale.US, "%.1f", data.data!!.bmi) //bmi
                } else {
                    data2.bodyFat = "0" //体脂
                    data2.muscle = "0" //肌肉含量
                    data2.water = "0" //水分(xx %)
                    data2.boneWeight = "0"
                    data2.basalMetabolism = "0" //基础代谢
                    data2.bmi = "0" //bmi
                }
                // Weight is sent whatever the impedance is, with two decimals, so 68.4 becomes
                // "68.40".
                data2.weight = String.format(Locale.US, "%.2f", data.weightDatas!!.weight)
                data2.diaryJson = postJson
                data2.remarks = mBinding.setFeelLL.edRemark.getText()!!.trim().toString()
                mViewModel.requestUpWeightDailyData(mActivity, data2)
            }
            else -> {
            }
        }
    }

    /**
     * Every extra read here with !! must be present, or this throws before the screen is filled.
     * The adapter is set up after the type branch so that it receives the postLists that branch
     * parsed.
     */
    override fun ActivityDevicesResultSetDiaryFeelBinding.initView() {
        type = intent.extras!!.getInt("type")
        sn = intent.extras!!.getString("sn")
        dataJson = intent.extras!!.getString("toJson")!!
        deviceId = intent.extras!!.getString("deviceId")!!
        familyId = intent.extras!!.getString("familyId")!!
        // Member shown on the card. Types 1, 2, 4 and 6 dereference it with !!, so a missing
        // stored member throws for those types.
        userData = SpUtils.getMemberInfo()

        mBinding.topLL.tvTitle.text = "添加日记"
        // The top-bar back button uses the same save prompt as the hardware back key in onKeyDown.
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            showIsSaveDataDialog()
        }


        // Each handled type shows only its own card, hides the other three and parses its reading.
        // Type 3 and any other value change no card visibility and leave postLists empty.
        when (type) {

            1 -> {
                deviceId = intent.extras!!.getString("deviceId")
                mBinding.userBPLL.constraintLayout.visibility = View.GONE
                mBinding.userTempLL.constraintLayout.visibility = View.VISIBLE
                mBinding.userBSLL.constraintLayout.visibility = View.GONE
                mBinding.userWGLL.constraintLayout.visibility = View.GONE
                temp = intent.extras!!.getString("temp")

                // The TypeToken keeps the generic element type, so Gson builds DiaryDictPostData
                // items instead of generic maps.
                val arrayType: Type =
                    object : TypeToken<java.util.ArrayList<DiaryDictPostData>>() {}.getType()
                val list =
                    Gson().fromJson<java.util.ArrayList<DiaryDictPostData>>(dataJson, arrayType)

                // postJson is seeded straight away, so saving without touching a checkbox still
                // sends the diary as it arrived.
                diaryDataTemp = list
                postLists = diaryDataTemp!!
                postJson = GsonUtils.toJson(diaryDataTemp)

                mBinding.userTempLL.tvTemp.text = temp
                when (userData!!.sex) { //用户性别 0未知 1男 2女
                    0 -> {
                        mBinding.userTempLL.tvAlertDialogSex.text = "｜"
                    }
                    1 -> {
                        mBinding.userTempLL.tvAlertDialogSex.text = "｜男"
                    }
                    2 -> {
                        mBinding.userTempLL.tvAlertDialogSex.text = "｜女"
                    }
                }
                // The card shows the current time at the moment the screen opens, not a timestamp
                // taken from the reading.
                mBinding.userTempLL.tvTime.text = TimeUtil(mActivity)
                    .getTimeByTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")
                mBinding.userTempLL.tvAlertDialogName.text = userData!!.nickName
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    userData!!.headPic,
                    mBinding.userTempLL.ivHead,
                    R.mipmap.img_default_head
                )

            }
            2 -> {
                mBinding.userBPLL.constraintLayout.visibility = View.VISIBLE
                mBinding.userTempLL.constraintLayout.visibility = View.GONE
                mBinding.userBSLL.constraintLayout.visibility = View.GONE
                mBinding.userWGLL.constraintLayout.visibility = View.GONE
                // The bpdata JSON is kept so that savaData and the skip button can parse it again
                // when uploading.
                bpdata = intent.extras!!.getString("bpdata")

                // For blood pressure the extra is an object and the groups are its diaryList; a
                // null diaryList throws on the !! below.
                diaryData = GsonUtils.fromJson<ProposeAndDiaryDictData>(
                    dataJson, ProposeAndDiaryDictData::class.java
                )
                postLists = diaryData!!.diaryList!!
                postJson = GsonUtils.toJson(postLists)

                val data = GsonUtils.fromJson(bpdata, BloodpressureResultData::class.java)
                mBinding.userBPLL.tvBPhigh.text = data.systolicPressure.toString()
                mBinding.userBPLL.tvBPlow.text = data.diastolicPressure.toString()
                mBinding.userBPLL.tvHeart.text = data.heartRate.toString()
                mBinding.userBPLL.tvTime.text = TimeUtil(mActivity)
                    .getTimeByTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")
                mBinding.userBPLL.tvAlertDialogName.text = userData!!.nickName
                when (userData!!.sex) { //用户性别 0未知 1男 2女
                    0 -> {
                        mBinding.userBPLL.tvAlertDialogSex.text = "｜"
                    }
                    1 -> {
                        mBinding.userBPLL.tvAlertDialogSex.text = "｜男"
                    }
                    2 -> {
                        mBinding.userBPLL.tvAlertDialogSex.text = "｜女"
                    }
                }
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    userData!!.headPic,
                    mBinding.userBPLL.ivHead,
                    R.mipmap.img_default_head
                )
            }
            3 -> {

            }
            4 -> {
                mBinding.userBPLL.constraintLayout.visibility = View.GONE
                mBinding.userTempLL.constraintLayout.visibility = View.GONE
                mBinding.userBSLL.constraintLayout.visibility = View.VISIBLE
                mBinding.userWGLL.constraintLayout.visibility = View.GONE
                // bloodSugarUnitType selects the display unit below and is sent unchanged with the
                // reading.
                bloodSugarUnitType = intent.extras!!.getInt("bloodSugarUnitType")
                bsdata = intent.extras!!.getString("bsdata")

                val arrayType: Type =
                    object : TypeToken<java.util.ArrayList<DiaryDictPostData>>() {}.getType()
                val list =
                    Gson().fromJson<java.util.ArrayList<DiaryDictPostData>>(dataJson, arrayType)

                diaryDataTemp = list
                postLists = diaryDataTemp!!
                postJson = GsonUtils.toJson(diaryDataTemp)

                // bsdata is a hex string converted to bytes. The first byte supplies the flag bit
                // and byte 12 the raw reading, so the array needs at least 13 bytes.
                val bytes = HexUtil.hexToByte(bsdata) //字节数组拆分解析

                // The substring takes the third character from the end of the bit string, so
                // "00000100" gives "1". toInt turns it into the flag each branch compares.
                val b = HexUtil.byteToBit(bytes[0])
                val substring = b.substring(b.length - 3, b.length - 2)
                // Unit type 1 shows mmol/L: flag 1 divides the raw byte by 10 (56 becomes "5.6");
                // otherwise it divides by 18 and keeps one decimal (56 becomes "3.1"). Any other
                // unit type shows mg/dL: flag 0 shows the raw byte ("56"); flag 1 multiplies by
                // 1.8 with no decimals (56 becomes "101").
                when (bloodSugarUnitType) {
                    1 -> {
                        val byteToInt = HexUtil.byteToInt(bytes[12])
                        if (substring.toInt() == 1) {
                            mBinding.userBSLL.tvTemp.setText("${byteToInt / 10.toFloat()}")
                        } else {
                            mBinding.userBSLL.tvTemp.setText(
                                String.format(
                                    "%.1f",
                                    byteToInt / 18.toFloat()
                                )
                            )
                        }
                        mBinding.userBSLL.tvDanwei.setText("mmol/L")
                    }
                    else -> {
                        val byteToInt = HexUtil.byteToInt(bytes[12])
                        if (substring.toInt() == 0) {
                            mBinding.userBSLL.tvTemp.setText("${byteToInt}")
                        } else {
                            mBinding.userBSLL.tvTemp.setText(
                                String.format(
                                    "%.0f",
                                    byteToInt.toFloat() * 1.8
                                )
                            )
                        }
                        mBinding.userBSLL.tvDanwei.setText("mg/dL")
                    }
                }
                when (userData!!.sex) { //用户性别 0未知 1男 2女
                    0 -> {
                        mBinding.userBSLL.tvAlertDialogSex.text = "｜"
                    }
                    1 -> {
                        mBinding.userBSLL.tvAlertDialogSex.text = "｜男"
                    }
                    2 -> {
                        mBinding.userBSLL.tvAlertDialogSex.text = "｜女"
                    }
                }
                mBinding.userBSLL.tvTime.text = TimeUtil(mActivity)
                    .getTimeByTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")
                mBinding.userBSLL.tvAlertDialogName.text = userData!!.nickName
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    userData!!.headPic,
                    mBinding.userBSLL.ivHead,
                    R.mipmap.img_default_head
                )
            }
            // The weight card uses a shorter month-day time format than the other cards.
            6 -> {
                when (userData!!.sex) { //用户性别 0未知 1男 2女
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
                mBinding.userWGLL.tvTime.text = TimeUtil(mActivity)
                    .getTimeByTimeMillis(System.currentTimeMillis(), "MM-dd HH:mm")
                mBinding.userWGLL.tvAlertDialogName.text = userData!!.nickName
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    userData!!.headPic,
                    mBinding.userWGLL.ivHead,
                    R.mipmap.img_default_head
                )

                deviceId = intent.extras!!.getString("deviceId")
                mBinding.userBPLL.constraintLayout.visibility = View.GONE
                mBinding.userWGLL.constraintLayout.visibility = View.VISIBLE
                mBinding.userTempLL.constraintLayout.visibility = View.GONE
                mBinding.userBSLL.constraintLayout.visibility = View.GONE
                // wgdata is kept so that savaData and the skip path can rebuild the full weight
                // record, including body composition.
                wgdata = intent.extras!!.getString("wgdata")


                val arrayType: Type =
                    object : TypeToken<java.util.ArrayList<DiaryDictPostData>>() {}.getType()
                val list =
                    Gson().fromJson<java.util.ArrayList<DiaryDictPostData>>(dataJson, arrayType)

                diaryDataTemp = list
                postLists = diaryDataTemp!!

                postJson = GsonUtils.toJson(diaryDataTemp)

                // Only the weight is shown, with two decimals. The body-composition figures are
                // formatted only when uploading.
                val data = GsonUtils.fromJson(wgdata, LSWeightBodySummaryData::class.java)
                mBinding.userWGLL.tvWeight.text =
                    String.format("%.2f", data.weightDatas!!.weight)

            }
            else -> {
            }
        }


        // The adapter receives postLists after the type branch has replaced it, and
        // notifyDataSetChanged redraws the list with those groups.
        setDiaryFeelingListAdapter = SetDiaryFeelingListAdapter()
        mBinding.setFeelLL.feelRV.setLayoutManager(LinearLayoutManager(mActivity))
        mBinding.setFeelLL.feelRV.setAdapter(setDiaryFeelingListAdapter)

        setDiaryFeelingListAdapter.setNewData(postLists)
        setDiaryFeelingListAdapter.notifyDataSetChanged()


        setDiaryFeelingListAdapter.setOnItemChecksListener(object :
            SetDiaryFeelingListAdapter.OnItemChecksListener {
            // position indexes the diary group in postLists. Its diaryDictList is replaced with
            // the adapter's checked items, and the whole list is serialized again so that postJson
            // carries the latest selections of every group.
            override fun onItemChecks(
                position: Int,
                data: ArrayList<DiaryDictPostData.DiaryDictPostList>,
                itemPos: Int
            ) {
                postLists.get(position).diaryDictList = data
                postJson = GsonUtils.toJson(postLists)

                Log.e("toJson", postJson)
            }

        })

        // Saves directly, without the confirmation dialog.
        mBinding.btnSave.setOnClickListener {
            savaData()
        }

        // Skip uploads the bare reading: types 1, 2 and 4 send an empty diaryJson and an empty
        // remark.
        mBinding.btnJump.setOnClickListener {
            when (type) {
                1 -> {
                    val data = DevicesTemperatureResultData()
                    data.familyId = familyId
                    data.serialNumber = sn!!
                    data.temperature = temp!!.toFloat()
                    data.deviceId = deviceId!!
                    data.diaryJson = ""
                    data.remarks = ""
                    mViewModel.requestTemperatureDailyData(mActivity, data)
                }

                // For weight, the skip path builds the same record as savaData, including the
                // current postJson and the trimmed remark.
                6 -> {
                    val data = GsonUtils.fromJson(wgdata, LSWeightBodySummaryData::class.java)
                    val data2 = DevicesWeightResultData()
                    data2.familyId = familyId
                    data2.serialNumber = sn!!
                    data2.deviceId = deviceId!!
                    if (data.weightDatas!!.impedance != 0.0) {
                        data2.bodyFat = String.format(Locale.US, "%.2f", data.data!!.pbf)
                        data2.muscle = String.format(Locale.US, "%.2f", data.data!!.muscle)
                        data2.water = String.format(Locale.US, "%.2f", data.data!!.water) //水分(xx %)
                        data2.boneWeight = String.format(Locale.US, "%.2f", data.data!!.bone)
                        data2.basalMetabolism = String.format(Locale.US, "%.0f", data.data!!.basalMetabolism) //基础代谢
                        data2.bmi = String.format(Locale.US, "%.1f", data.data!!.bmi) //bmi
                    } else {
                        data2.bodyFat = "0" //体脂
                        data2.muscle = "0" //肌肉含量
                        data2.water = "0" //水分(xx %)
                        data2.boneWeight = "0"
                        data2.basalMetabolism = "0" //基础代谢
                        data2.bmi = "0" //bmi
                    }
                    data2.weight = String.format(Locale.US, "%.2f", data.weightDatas!!.weight)
                    data2.diaryJson = postJson
                    data2.remarks = mBinding.setFeelLL.edRemark.getText()!!.trim().toString()
                    mViewModel.requestUpWeightDailyData(mActivity, data2)
                }
                2 -> {
                    val data = GsonUtils.fromJson(bpdata, BloodpressureResultData::class.java)
                    val data2 = DevicesBloodpressureResultData()
                    data2.familyId = familyId
                    data2.serialNumber = sn!!
                    data2.deviceId = deviceId!!
                    data2.diastolicPressure = data.diastolicPressure
                    data2.heartRate = data.heartRate
                    data2.systolicPressure = data.systolicPressure
                    data2.diaryJson = ""
                    data2.remarks = ""
                    mViewModel.requestUpBloodpressureDailyData(mActivity, data2)
                }
                3 -> {

                }
                4 -> {
                    val data2 = DevicesBloodSugarResultData()
                    data2.familyId = familyId
                    data2.serialNumber = sn!!
                    data2.bloodSugar = mBinding.userBSLL.tvTemp.getText().toString()
                    data2.deviceId = deviceId!!
                    data2.diaryJson = ""
                    data2.remarks = ""
                    data2.bloodSugarUnitType = bloodSugarUnitType!!
                    mViewModel.requestUpBloodSugarDailyData(mActivity, data2)
                }
                else -> {

                }
            }
        }

        // Registered once here; from then on it enforces the 100-character cap on every edit of
        // the remark.
        mBinding.setFeelLL.edRemark.addTextChangedListener(textWatcher)

    }

    /**
     * Consumes the back key press and shows the save prompt instead of closing. Returning true
     * keeps the default handling from finishing the activity. Other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_DOWN)) { //返回键退出
            showIsSaveDataDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    override fun initLiveDataObserve() {
        // Any emission from upLoadBPData shows its message as a toast and posts true on the
        // REFRESH channel so that listening screens can reload. It then closes this screen.
        mViewModel.upLoadBPData.observe(this) {
            ToastUtil.showToast(mActivity, it, 2000)
            when (type) {
                1 -> {

                }
                2 -> {

                }
                3 -> {

                }
                4 -> {

                }
                else -> {
                }
            }
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        }

        // Loading shows the progress dialog. Fail hides it and toasts the message but keeps the
        // screen open, so the user can try again. Success only hides it, because closing is left
        // to the upLoadBPData observer.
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

    /**
     * Nothing is fetched on start; all data for this screen comes from the intent extras read in
     * initView.
     */
    override fun initRequestData() {
    }
}
