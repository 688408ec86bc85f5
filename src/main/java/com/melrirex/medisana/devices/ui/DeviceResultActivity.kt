/*
 * Shows the result of one device measurement and then either uploads it or passes it on to a diary
 * screen. The integer extra "type" selects one of six branches: temperature (1), blood pressure
 * (2), blood oxygen (3), blood sugar (4), ECG (5) or weight (6). Each branch decodes its own
 * extra, fills the matching views and hides the rest. For types 1, 2, 4 and 6 it also asks the
 * view model for dictionary data, which the observers store as JSON in toJson. The Next button and
 * the save dialog then use the same type code to forward or upload. Upload observers refresh other
 * screens through the event bus and close this one.
 */
package com.melrirex.medisana.devices.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.LSWeightBodySummaryData
import com.melrirex.medisana.databinding.ActivityDevicesResultBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.melrirex.medisana.ecg.ui.ECGResultAnlyseDetailActivity
import com.melrirex.medisana.members.adapter.MembersSelectedAdapter
import com.melrirex.medisana.utils.HexUtil
import com.seeker.luckychart.model.ECGPointValue
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodOxygenResultData
import com.qualatia.wldlibrary.bean.BloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.ProposeAndDiaryDictPostData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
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

/**
 * Most state (type, deviceId, sn, img and the per-type data strings) lives in the base controller
 * class. initView, the observers, the Next button and savaData all read those fields, so they must
 * be filled in initView before any later step runs.
 */
class DeviceResultActivity: BaseDeviceControllerActivity<ActivityDevicesResultBinding, DeviceViewModel>() {
    /**
     * Set in initView from the current clock once the branch setup is done. It is later passed as
     * "day" to the ECG detail screen.
     */
    var dayTime: Long = 0L
    var userInfo: UserBodyDataBean? = null
    lateinit var membersAdapter: MembersSelectedAdapter

    /**
     * Starts empty. initView always replaces it with a non-empty id or "0" before any upload or
     * forward uses it.
     */
    var familyId = ""
    /**
     * JSON of the last proposal or diary dictionary result. It stays an empty string until one of
     * those observers fires, and that empty value is forwarded if Next is tapped first.
     */
    var toJson = ""
    var userJson = ""
    /**
     * ECG summary values, kept exactly as received from the intent extras. They are shown in the
     * ECG views and passed unchanged to the detail screen.
     */
    var hrData = ""
    var highHR = ""
    var lowHR = ""
    var maxRR = ""
    var minRR = ""
    var avgRR = ""
    var sdnn = ""
    var ecgDataBeans = ArrayList<Double>()
    var mValues = arrayOf<ECGPointValue>()

    @SuppressLint("SetTextI18n")
    override fun ActivityDevicesResultBinding.initView() {
        // Assumes the intent always carries extras. A missing bundle throws here, before any view
        // is set up.
        type = intent.extras!!.getInt("type")
        deviceId = intent.extras!!.getString("deviceId")
        img = intent.extras!!.getString("img")
        sn = intent.extras!!.getString("sn")

        // Reads the stored family member with "0" as the default argument. A stored empty string
        // also falls back to "0", so familyId is never empty.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }

        mBinding.topLL.tvTitle.text = "测量结果"
        // The title-bar back button goes through the same save prompt as the hardware back key in
        // onKeyDown.
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            showIsSaveDataDialog()
        }

        // The image URLs come from the current value of mEcgImgData, so this button depends on
        // getEcgImg having posted a result. The time string and dayTime are forwarded as they are
        // at tap time.
        mBinding.hrMoreLL.setOnClickListener {
            val intent = Intent(mActivity, ECGResultAnlyseDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("hrData", hrData)
            bundle.putString("time", mBinding.tvTestTime.text.toString())
            bundle.putString("img", mViewModel.mEcgImgData.value!!.ecgOutlineImg)
            bundle.putString("imgDetail", mViewModel.mEcgImgData.value!!.ecgDetailsImg)
            bundle.putLong("day", dayTime)
            bundle.putString("highHR", highHR)
            bundle.putString("lowHR", lowHR)
            bundle.putString("maxRR", maxRR)
            bundle.putString("minRR", minRR)
            bundle.putString("avgRR", avgRR)
            bundle.putString("SDNN", sdnn)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Each branch sets the visibility of the result panels itself, because every panel is
        // hidden or shown explicitly per type. A type outside 1..6 leaves the layout as inflated.
        when (type) {
            1 -> {
                // The temperature string is shown as received. savaData later parses it with
                // toFloat.
                temp = intent.extras!!.getString("temp")
                mBinding.tvTemp.text = temp
                mBinding.tvTemp.visibility = View.VISIBLE
                mBinding.bloodpressureLL.visibility = View.GONE
                mBinding.bloodoxgenLL.visibility = View.GONE
                mBinding.resultStatus.visibility = View.GONE
                mBinding.bloodsugarLL.visibility = View.GONE
                mBinding.tvHRTitleText.visibility = View.GONE
                mBinding.ecgLL.visibility = View.GONE
                mBinding.HRCL.visibility = View.GONE
                mBinding.bpUserProposell.visibility = View.GONE
                mBinding.btnNext.text = "下一步"
                // The reply is expected to land in diaryDictData, which only stores it into
                // toJson.
                mViewModel.getTempDiaryDict(mActivity)
            }
            2 -> {
                bpdata = intent.extras!!.getString("bpdata")
                // Parses the blood pressure JSON. The three numbers are written in the order
                // systolic, diastolic and heart rate into the views named tvWenDuNew, tvWenDuHigh
                // and tvWenDuLow.
                val mData = GsonUtils.fromJson(bpdata, BloodpressureResultData::class.java)
                mBinding.tvWenDuNew.setText(mData.systolicPressure.toString())
                mBinding.tvWenDuHigh.setText(mData.diastolicPressure.toString())
                mBinding.tvWenDuLow.setText(mData.heartRate.toString())
                mBinding.bloodpressureLL.visibility = View.VISIBLE
                mBinding.resultStatus.visibility = View.GONE
                mBinding.bloodoxgenLL.visibility = View.GONE
                mBinding.bloodsugarLL.visibility = View.GONE
                mBinding.tvHRTitleText.visibility = View.GONE
                mBinding.tvTemp.visibility = View.GONE
                mBinding.ecgLL.visibility = View.GONE
                mBinding.HRCL.visibility = View.GONE
                mBinding.bpUserProposell.visibility = View.VISIBLE
                mBinding.btnNext.text = "下一步"
                // Sends the same three readings as strings so the proposal request can return
                // explain and propose text. The observer shows that text in bpUserProposell.
                val dataBean = ProposeAndDiaryDictPostData()
                dataBean.diastolicPressure = mData.diastolicPressure.toString()
                dataBean.systolicPressure = mData.systolicPressure.toString()
                dataBean.heartRate = mData.heartRate.toString()
                mViewModel.getUserProposeAndDiaryDict(mActivity, dataBean)
            }
            3 -> {
                spodata = intent.extras!!.getString("spodata")
                // Blood oxygen makes no dictionary request, so toJson stays empty for this type.
                // Its Next button uploads directly instead of forwarding.
                val mData = GsonUtils.fromJson(spodata, BloodOxygenResultData::class.java)
                mBinding.tvBpm.text = mData.bpm.toString()
                mBinding.tvSpo.text = mData.spo.toString()
                // vqi is converted to Double before display, so an integer 3 shows as "3.0".
                mBinding.tvVqi.text = mData.vqi.toDouble().toString()

                mBinding.bloodoxgenLL.visibility = View.VISIBLE
                mBinding.bloodpressureLL.visibility = View.GONE
                mBinding.bloodsugarLL.visibility = View.GONE
                mBinding.resultStatus.visibility = View.GONE
                mBinding.bpUserProposell.visibility = View.GONE
                mBinding.tvHRTitleText.visibility = View.GONE
                mBinding.ecgLL.visibility = View.GONE
                mBinding.HRCL.visibility = View.GONE
                mBinding.btnNext.text = "保存"
            }
            4 -> {
                bsdata = intent.extras!!.getString("bsdata")
                bloodSugarUnitType = intent.extras!!.getInt("bloodSugarUnitType")
                // The blood sugar reading arrives as a hex string. Byte 0 carries a flag bit and
                // byte 12 the value, so the decoded array must be at least 13 bytes long.
                val dataBytes: ByteArray = HexUtil.hexToByte(bsdata)
                val unitBits = HexUtil.byteToBit(dataBytes[0])
                // Takes the single character third from the end of byte 0's bit string. For
                // example, "00000100" gives substring(5, 6), which is "1".
                val amountTypeBits = unitBits.substring(unitBits.length - 3, unitBits.length - 2)
                // bloodSugarUnitType picks the displayed unit. The flag bit decides whether the
                // raw byte already matches that unit or must be converted first.
                if (bloodSugarUnitType == 1) {
                    val bs = HexUtil.byteToInt(dataBytes[12])
                    // For the mmol/L display with flag 1, the raw value is in tenths: 56 shows
                    // "5.6".
                    if (amountTypeBits.toInt() == 1) {
                        mBinding.tvBS.text = (bs.toFloat() / 10).toString()
                    } else {
                        // For the mmol/L display with flag 0, the raw value is divided by 18 and
                        // shown with one decimal: 99 shows "5.5". The format uses the default
                        // locale.
                        mBinding.tvBS.setText(String.format("%.1f", bs.toFloat() / 18))
                    }
                    mBinding.tvDanwei.text = "mmol/L"
                } else {
                    val d = HexUtil.byteToInt(dataBytes[12])
                    // For the mg/dL display with flag 0, the raw byte is shown unchanged.
                    if (amountTypeBits.toInt() == 0) {
                        mBinding.tvBS.text = d.toString()
                    } else {
                        // For the mg/dL display with flag 1, the raw value is multiplied by 1.8
                        // and rounded to a whole number: 55 gives 99.0, shown as "99".
                        val value = d.toFloat() * 1.8
                        mBinding.tvBS.setText(String.format("%.0f", value))
                    }
                    mBinding.tvDanwei.text = "mg/dL"
                }
                mBinding.tvBS.visibility = View.VISIBLE
                mBinding.bloodpressureLL.visibility = View.GONE
                mBinding.bloodsugarLL.visibility = View.VISIBLE
                mBinding.bloodoxgenLL.visibility = View.GONE
                mBinding.resultStatus.visibility = View.GONE
                mBinding.bpUserProposell.visibility = View.GONE
                mBinding.tvHRTitleText.visibility = View.GONE
                mBinding.ecgLL.visibility = View.GONE
                mBinding.HRCL.visibility = View.GONE
                mBinding.btnNext.text = "下一步"
                mViewModel.getBSDiaryDict(mActivity)
            }
            5 -> {
                mBinding.tvBS.visibility = View.VISIBLE
                mBinding.bloodpressureLL.visibility = View.GONE
                mBinding.ecgLL.visibility = View.VISIBLE
                mBinding.HRCL.visibility = View.VISIBLE
                mBinding.tvHRTitleText.visibility = View.VISIBLE
                mBinding.bloodsugarLL.visibility = View.GONE
                mBinding.bloodoxgenLL.visibility = View.GONE
                mBinding.resultStatus.visibility = View.GONE
                mBinding.bpUserProposell.visibility = View.GONE
                // The live chart and the device picture are hidden for ECG. The summary image from
                // getEcgImg is shown in ivHRPic instead.
                mBinding.ecgChart.visibility = View.GONE
                mBinding.ivDevicePic.visibility = View.GONE
                mBinding.btnNext.text = "保存"
                mBinding.tvTitleOne.text = "心率指标"
                // Every ECG extra is required. Any missing key fails a non-null assertion here.
                ecgdata = intent.extras!!.getString("ecgdata")
                hrData = intent.extras!!.getString("hrData")!!
                highHR = intent.extras!!.getString("highHR")!!
                lowHR = intent.extras!!.getString("lowHR")!!
                maxRR = intent.extras!!.getString("maxRR")!!
                minRR = intent.extras!!.getString("minRR")!!
                avgRR = intent.extras!!.getString("avgRR")!!
                sdnn = intent.extras!!.getString("SDNN")!!

                mBinding.tvAvgHR.text = hrData
                mBinding.tvHrTitle.text = "平均心率 $hrData 次/分"
                mBinding.tvSlowHr.text = lowHR
                mBinding.tvFastHr.text = highHR
                mBinding.tvAvgRR.text = avgRR
                mBinding.tvMaxRR.text = maxRR
                mBinding.tvMinRR.text = minRR
                mBinding.tvSDNN.text = sdnn

                // The three help buttons each open a common dialog with a fixed string resource
                // explaining that metric.
                mBinding.tvAvgHRhelp.setOnClickListener {
                    val string = mActivity.resources.getString(R.string.avg_hr_text)
                    showCommonDialog(string)
                }

                mBinding.tvAvgRRhelp.setOnClickListener {
                    val string = mActivity.resources.getString(R.string.avg_rr_text)
                    showCommonDialog(string)
                }

                mBinding.tvSDNNhelp.setOnClickListener {
                    val string = mActivity.resources.getString(R.string.avg_sdnn_text)
                    showCommonDialog(string)
                }

                // Requests the outline and detail images for the raw ECG data. The result feeds
                // the ivHRPic observer, the detail button and the ECG upload.
                mViewModel.getEcgImg(mActivity, ecgdata!!)
            }
            6 -> {
                wgdata = intent.extras!!.getString("wgdata")

                // The body-composition values are used only when the measured impedance is
                // non-zero. Otherwise every composition field shows "--", and the weight is always
                // shown.
                val wgData = GsonUtils.fromJson(wgdata, LSWeightBodySummaryData::class.java)

                if (wgData.weightDatas!!.impedance != 0.0) {
                    mBinding.tvFat.text = String.format("%.2f", wgData.data!!.pbf)
                    mBinding.tvMuscle.text = String.format("%.2f", wgData.data!!.muscle)
                    mBinding.tvWater.text = String.format("%.2f",wgData.data!!.water)
                    mBinding.tvBone.text = String.format("%.2f",wgData.data!!.bone)
                    mBinding.tvBasalMetabolism.text = String.format("%.0f",wgData.data!!.basalMetabolism)
                    mBinding.tvBMI.text = String.format("%.1f",wgData.data!!.bmi)
                } else {
                    mBinding.tvFat.text = "--"
                    mBinding.tvMuscle.text = "--"
                    mBinding.tvWater.text = "--"
                    mBinding.tvBone.text = "--"
                    mBinding.tvBasalMetabolism.text = "--"
                    mBinding.tvBMI.text = "--"
                }
                mBinding.tvWeights.text = String.format("%.2f", wgData.weightDatas!!.weight)

                // The weight layout replaces the general second section and the device image
                // block, unlike the other branches.
                mBinding.secondCL.visibility = View.GONE
                mBinding.wgLL.visibility = View.VISIBLE
                mBinding.deviceImgLL.visibility = View.GONE
                mBinding.ecgLL.visibility = View.GONE
                mBinding.HRCL.visibility = View.GONE
                mBinding.bpUserProposell.visibility = View.GONE
                mBinding.btnNext.text = "下一步"
                mViewModel.getWeightDiaryDict(mActivity)
            }
            else -> {}
        }
        // The time is taken when the screen opens, not when the device measured. The same label
        // text is sent with the uploads.
        dayTime = System.currentTimeMillis()
        @SuppressLint("SimpleDateFormat") @Suppress("DEPRECATION") val s = TimeUtil(mActivity)
            .getTimeByTimeMillis(dayTime, "yyyy-MM-dd HH:mm")
        mBinding.tvTestTime.text = "测量时间：$s"

        // Falls back to the default mipmap while loading, or if img is null or fails to load.
        GlideImageLoadUtils.displayImage(
            mActivity,
            img,
            mBinding.ivDevicePic,
            R.mipmap.img_long_default
        )
        // Types 1, 2, 4 and 6 forward their raw data, toJson and ids to the diary-feel screen and
        // close this one. Types 3 and 5 upload right away, and their observers close the screen on
        // success.
        mBinding.btnNext.setOnClickListener {
            when (type) {
                1 -> {
                    val intent: Intent =
                        Intent(mActivity, DeviceResultSetDiaryFeelActivity::class.java)
                    val bundle = Bundle()
                    // temp must have been set in initView. This forward uses the same keys the
                    // diary screen reads for type 1.
                    bundle.putString("temp", temp!!)
                    bundle.putString("toJson", toJson)
                    bundle.putInt("type", type!!)
                    bundle.putString("familyId", familyId)
                    bundle.putString("deviceId", deviceId)
                    bundle.putString("sn", sn)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                2 -> {
                    val intent: Intent =
                        Intent(mActivity, DeviceResultSetDiaryFeelActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("bpdata", bpdata!!)
                    bundle.putString("toJson", toJson)
                    bundle.putString("familyId", familyId)
                    bundle.putString("deviceId", deviceId)
                    bundle.putInt("type", type!!)
                    bundle.putString("sn", sn)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                // Same upload as savaData's type 3 branch. upLoadBOData's observer then finishes
                // the activity.
                3 -> {
                    mViewModel.requestUpBloodOxygenData(
                        mActivity, deviceId!!, mBinding.tvTestTime.text.toString(),
                        spodata!!, familyId, sn!!
                    )
                }
                4 -> {
                    val intent: Intent =
                        Intent(mActivity, DeviceResultSetDiaryFeelActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("bsdata", bsdata!!)
                    bundle.putString("toJson", toJson)
                    bundle.putString("familyId", familyId)
                    bundle.putString("deviceId", deviceId)
                    bundle.putInt("type", type!!)
                    // Unit type is forwarded so the next screen can interpret bsdata with the same
                    // unit rule as above.
                    bundle.putInt("bloodSugarUnitType", bloodSugarUnitType!!)
                    bundle.putString("sn", sn)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                // Uses the values currently shown in the views and both ECG image URLs. This needs
                // mEcgImgData to hold a value, or the assertion throws. The "30" argument is
                // passed as a fixed string.
                5 -> mViewModel.requestUpEcgData(
                    mActivity, deviceId!!, mBinding.tvAvgHR.text.toString(),
                    mBinding.tvSlowHr.text.toString(), mBinding.tvFastHr.text.toString(),
                    ecgdata!!, familyId, sn!!,
                    mViewModel.mEcgImgData.value!!.ecgDetailsImg!!,
                    mViewModel.mEcgImgData.value!!.ecgOutlineImg!!,
                    mBinding.tvSDNN.text.toString(),
                    mBinding.tvAvgRR.text.toString(),
                    mBinding.tvMaxRR.text.toString(),
                    mBinding.tvMinRR.text.toString(), "30"
                )

                6 -> {
                    val intent: Intent =
                        Intent(mActivity, DeviceResultSetDiaryFeelActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("wgdata", wgdata!!)
                    bundle.putString("toJson", toJson)
                    bundle.putString("familyId", familyId)
                    bundle.putString("deviceId", deviceId)
                    bundle.putInt("type", type!!)
                    bundle.putString("sn", sn)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * Consumes the back key on its down event and shows the save prompt instead, so super is not
     * called and the activity does not close on its own.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.action == KeyEvent.ACTION_DOWN
        ) {
            showIsSaveDataDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initLiveDataObserve() {
        // Reply to the type 2 proposal request: it fills the explain and propose texts and stores
        // the whole object as toJson for forwarding.
        mViewModel.mProposeAndDiaryDictData.observe(this, {
            mBinding.tvExplain.text = it.explain
            mBinding.tvPropose.text = it.propose
            // For ECG results the chart is scaled up when this data arrives.
            if (type==5) {
                mBinding.ecgChart.scaleUp()
            }

            toJson = GsonUtils.toJson(it)

        })
        // Reply to the temperature, blood sugar and weight dictionary requests. It is only
        // serialized, not shown.
        mViewModel.diaryDictData.observe(this, {
            toJson = GsonUtils.toJson(it)
        })

        mViewModel.mEcgImgData.observe(this, {
            GlideImageLoadUtils.displayImage(mActivity, it.ecgOutlineImg, mBinding.ivHRPic)
        })

        // Each upload-success stream shows its message, posts REFRESH so other screens reload, and
        // closes this activity.
        mViewModel.upLoadTempData.observe(this, {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        })
        mViewModel.upLoadECGBean.observe(this, {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        })
        mViewModel.upLoadBPData.observe(this, {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        })
        mViewModel.upLoadBOData.observe(this, {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        })

        // Another part of the app can post a new serial number on this bus key. Empty strings are
        // ignored so an existing sn is kept.
        LiveEventBus.get("体温sn", String::class.java).observe(mActivity, {
            if (it.isNotEmpty()) {
                sn = it
            }
        })

        // Drives the shared progress dialog. Fail also shows its message, and none of the three
        // states closes the screen.
        mViewModel.loadState.observe(this, {
            if (it is LoadState.Loading) {
                showProgressDialog()
            } else if (it is LoadState.Fail) {
                dismissProgressDialog()
                ToastUtil.showToast(this, it.msg, 2000)
            } else if (it is LoadState.Success) {
                dismissProgressDialog()
            }
        })
    }

    override fun initRequestData() {
    }

    //是否保存数据
    private fun showIsSaveDataDialog() {
        // Outside touches do not dismiss it, so the user must choose save or discard.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                // Yes dismisses and calls savaData, which uploads. Whether the screen closes then
                // depends on the matching upload observer. Cancel closes without saving.
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "是否保存数据？"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        savaData()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * Uploads the current result for the active type instead of forwarding to the diary screen.
     * Types 1 and 2 use the same data that Next would forward.
     */
    private fun savaData() {
        when (type) {
            1 -> {
                // temp must parse as a float. A non-numeric string throws here.
                mViewModel.requestUpTemperatureData(
                    mActivity,
                    deviceId!!,
                    mBinding.tvTestTime.text.toString(),
                    familyId,
                    sn!!,
                    temp!!.toFloat()
                )
            }
            2 -> {
                mViewModel.requestUpBloodpressureData(
                    mActivity,
                    deviceId!!,
                    mBinding.tvTestTime.text.toString(),
                    bpdata!!, familyId, sn!!
                )
            }
            3 -> {
                mViewModel.requestUpBloodOxygenData(
                    mActivity, deviceId!!, mBinding.tvTestTime.text.toString(),
                    spodata!!, familyId, sn!!
                )
            }
            // Sends the displayed, already unit-converted text from tvBS together with the unit
            // type, not the raw hex.
            4 -> mViewModel.requestUpBloodSugarData(
                mActivity, deviceId!!, bloodSugarUnitType!!,
                mBinding.tvBS.text.toString(), familyId, sn!!
            )
            5 -> mViewModel.requestUpEcgData(
                mActivity, deviceId!!, mBinding.tvAvgHR.text.toString(),
                mBinding.tvSlowHr.text.toString(), mBinding.tvFastHr.text
                    .toString(), ecgdata!!, familyId, sn!!,
                mViewModel.mEcgImgData.value!!.ecgDetailsImg!!,
                mViewModel.mEcgImgData.value!!.ecgOutlineImg!!,
                mBinding.tvSDNN.text.toString(),
                mBinding.tvAvgRR.text.toString(),
                mBinding.tvMaxRR.text.toString(),
                mBinding.tvMinRR.text.toString(), "30"
            )
            6 -> {
                // Rebuilds the weight payload from the stored JSON rather than from the views,
                // which may show "--".
                val wgData = GsonUtils.fromJson(wgdata, LSWeightBodySummaryData::class.java)
                val successDataBean = DevicesWeightResultData()
                successDataBean.familyId = familyId
                successDataBean.serialNumber = sn!!
                successDataBean.deviceId = deviceId!!

                // Same impedance rule as the display. Locale.US keeps a dot as the decimal
                // separator whatever the device locale, so 12.5 is sent as "12.50".
                if (wgData.weightDatas!!.impedance != 0.0) {
                    successDataBean.bodyFat = String.format(Locale.US, "%.2f", wgData.data!!.pbf)
                    successDataBean.muscle = String.format(Locale.US, "%.2f", wgData.data!!.muscle)
                    successDataBean.water = String.format(Locale.US, "%.2f", wgData.data!!.water)
                    successDataBean.boneWeight = String.format(Locale.US, "%.2f", wgData.data!!.bone)
                    successDataBean.basalMetabolism = String.format(Locale.US, "%.0f", wgData.data!!.basalMetabolism)
                    successDataBean.bmi = String.format(Locale.US, "%.1f", wgData.data!!.bmi)
                } else {
                    // With no impedance, each composition field is sent as "0" instead of the "--"
                    // shown on screen.
                    successDataBean.bodyFat = "0"
                    successDataBean.muscle = "0"
                    successDataBean.water = "0"
                    successDataBean.boneWeight = "0"
                    successDataBean.basalMetabolism = "0"
                    successDataBean.bmi = "0"
                }
                // Weight is always sent with two decimals, for example 70.0 becomes "70.00".
                successDataBean.weight = String.format(Locale.US, "%.2f", wgData.weightDatas!!.weight)
                mViewModel.requestUpWeightDailyData(mActivity, successDataBean)
            }
            else -> {
            }
        }
    }

}
