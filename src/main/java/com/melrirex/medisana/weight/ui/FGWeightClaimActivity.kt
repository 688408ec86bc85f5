/*
 * Lists a scale's unclaimed weight records so the user can claim them for a family member or
 * delete them. It also pulls offline history from the scale over Bluetooth. initRequestData asks
 * the view model for the records, the member list and whether the device exists. A positive device
 * check starts silentConnection, which registers the ICDevice with the SDK. The history callbacks
 * fill FGHistoryWeight, and saveHistoryData uploads it once cacheTime reaches 0. A claim copies
 * selectList into the member dialog, recalculates body composition for familyId, and submits the
 * results. Every successful claim, delete or upload clears the lists and refetches the records.
 */
package com.melrirex.medisana.weight.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.icomon.icdevicemanager.ICDeviceManager
import cn.icomon.icdevicemanager.ICDeviceManagerDelegate
import cn.icomon.icdevicemanager.model.data.ICCoordData
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData
import cn.icomon.icdevicemanager.model.data.ICRulerData
import cn.icomon.icdevicemanager.model.data.ICSkipData
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData
import cn.icomon.icdevicemanager.model.data.ICWeightData
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData
import cn.icomon.icdevicemanager.model.device.ICDevice
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo
import cn.icomon.icdevicemanager.model.device.ICUserInfo
import cn.icomon.icdevicemanager.model.other.ICConstant
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.application.MyApplication
import com.melrirex.medisana.databinding.ActivityFgWeightClaimBinding
import com.melrirex.medisana.members.adapter.MembersSelectedAdapter
import com.melrirex.medisana.members.adapter.MembersSelectedData
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.utils.ViewHolderListener
import com.melrirex.medisana.weight.adapter.FGWGClaimAdapter
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.FGHistoryWeight
import com.qualatia.wldlibrary.bean.FGHistoryWeightList
import com.qualatia.wldlibrary.bean.FGWeightClaimData
import com.qualatia.wldlibrary.bean.FGWeightClaimDataBen
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import java.math.BigDecimal
import java.util.Locale

/**
 * Registered with ICDeviceManager as its delegate in startScanConnect. Of all the delegate
 * callbacks, only onReceiveWeightHistoryData does anything.
 */
class FGWeightClaimActivity : BaseActivity<ActivityFgWeightClaimBinding, WeightViewModel>(),
    ICDeviceManagerDelegate {
    /**
     * Created in initView. Every later use assumes initView has already run.
     */
    lateinit var mFGWGClaimAdapter: FGWGClaimAdapter
    /**
     * Read from the intent extras. The view-model calls dereference it with !!, so a missing
     * "deviceId" extra throws there.
     */
    var deviceId: String? = ""
    /**
     * Becomes the MAC address of device in startScanConnect.
     */
    var sn: String? = null
    /**
     * Holds the checked beans, taken from allList. The select-all label and the llSelect toggle
     * both compare its size with allList's size.
     */
    var selectList: ArrayList<FGWeightClaimDataBen> = ArrayList()
    /**
     * Backs the adapter. The claimWeightData observer replaces it with each non-empty server list
     * and hands the new list to setNewData.
     */
    var allList: ArrayList<FGWeightClaimDataBen> = ArrayList()
    /**
     * Created empty in initView. Only startScanConnect gives it a MAC address before it is added
     * to the SDK.
     */
    var device: ICDevice? = null
    /**
     * Profile from SpUtils, used for the ICUserInfo passed to updateUserInfo. startScanConnect
     * dereferences it with !!.
     */
    var familyMembersDataBean: FamilyMembersDataBean? = null
    /**
     * Empty until the familyMembersData observer fires. Until then the member dialog shows no rows
     * and claimWeightData falls back to the stored profile.
     */
    var memberDataBeans: ArrayList<FamilyMembersDataBean> = ArrayList()
    /**
     * The member a claim is filed under. A click in the member dialog changes it at once, even if
     * the dialog is then cancelled. It is also passed to uploadHistoryWeightData.
     */
    var familyId: String? = null
    /**
     * Collects every history record the scale reports in this activity's lifetime. saveHistoryData
     * persists and uploads the whole list.
     */
    var FGHistoryWeight: ArrayList<FGHistoryWeight> = ArrayList()
    /**
     * Kept so a dialog that is still open is dismissed before a new one replaces it.
     */
    var selectMemberDialog: WLDDialog? = null
    /**
     * Uses !! on intent.extras, so starting the activity without extras throws here.
     */
    override fun ActivityFgWeightClaimBinding.initView() {
        mBinding.topLL.tvTitle.text = "数据认领"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        deviceId = intent.extras!!.getString("deviceId")
        sn = intent.extras!!.getString("sn")
        familyMembersDataBean = SpUtils.getMemberInfo()
        // An empty stored value becomes "0". Any other value, including the default "0", is used
        // as it is.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "")
                SpUtils.getString(Constants.FAMILYMEMBER, "0")
            else
                "0"
        mFGWGClaimAdapter = FGWGClaimAdapter(R.layout.item_fg_weight_claim, allList)
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        mBinding.rvClaim.layoutManager = manager
        mBinding.rvClaim.itemAnimator = DefaultItemAnimator()
        mBinding.rvClaim.adapter = mFGWGClaimAdapter
        mFGWGClaimAdapter.bindToRecyclerView(mBinding.rvClaim)
        mFGWGClaimAdapter.setEmptyView(R.layout.item_fg_weight_empty)
        mFGWGClaimAdapter.setOnItemSelectListener(object : FGWGClaimAdapter.OnItemSelectListener {
            override fun onItemSelect(position: Int, data: FGWeightClaimDataBen) {
                // The bean's flag and its membership in selectList are flipped together so they
                // stay in step. A second tap on the same row undoes both.
                data.isSelected = !data.isSelected
                if (selectList.contains(data))
                    selectList.remove(data)
                else
                    selectList.add(data)
                // Example: with 3 records, checking the third makes selectList.size 3 ==
                // allList.size 3, so the label switches to the deselect text.
                checkAllStatusHint()
                mFGWGClaimAdapter.notifyDataSetChanged()
            }

        })
        // When every record is checked, a tap unchecks them all; otherwise it checks them all.
        // With an empty list neither branch runs and the tap does nothing.
        mBinding.llSelect.setOnClickListener {
            if (allList.isNotEmpty() && allList.size == selectList.size) {
                for (ben in allList) {
                    ben.isSelected = false
                }
                selectList.clear()
                mBinding.tvSelect.text = "全选"
                mFGWGClaimAdapter.notifyDataSetChanged()
            } else if (allList.isNotEmpty() && selectList.size < allList.size) {
                for (ben in allList) {
                    ben.isSelected = true
                }
                // Cleared before addAll so already-checked beans are not added twice. With 1 of 3
                // checked, skipping the clear would leave 4 entries and break the size
                // comparisons.
                selectList.clear()
                selectList.addAll(allList)
                mBinding.tvSelect.text = "取消全选"
                mFGWGClaimAdapter.notifyDataSetChanged()
            }
        }
        mBinding.llClaim.setOnClickListener {
            // Claiming needs at least one checked record. The claim itself runs from the dialog's
            // confirm button.
            if (selectList.isNotEmpty()) {
                showMemberSelectDialog()
            }
        }

        mBinding.llDelete.setOnClickListener {
            if (selectList.isNotEmpty()) {
                // Deletes every checked record. The isDeletedSuccess observer then clears the
                // lists and refetches.
                mViewModel.deleteFGWeightData(this@FGWeightClaimActivity, selectList)
            }
        }
        // The MAC address stays unset until startScanConnect runs, which only happens when the
        // view model reports that the device exists.
        device = ICDevice()
    }

    //静默连接
    private fun silentConnection() {
        //蓝牙适配器
        val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        //设备是不支持蓝牙
        if (mBluetoothAdapter == null) {
            // Device does not support Bluetooth
            return
        } else {
            // With Bluetooth off the connection is skipped silently; no prompt is shown.
            if (!mBluetoothAdapter.isEnabled) {
                return
            }
        }
        // 获取定位权限
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) // 如果 Android 版本大于等于 Android 12
                // Android 12 and later need the runtime Bluetooth permissions in addition to fine
                // location. Earlier versions check only fine location.
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            else
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Only checks the permissions and never requests them. If any is missing, no scan or
        // connect happens.
        if (!XXPermissions.isGranted(this, permissions)) {
            return
        }
        startScanConnect()
    }

    /**
     * Order matters here. The delegate is set before addDevices, so history callbacks reach this
     * activity. The SDK is initialised at most once per MyApplication instance, guarded by
     * isFGWeightInit, so a recreated activity does not initialise it again.
     */
    fun startScanConnect() {
        //绑定连接设备
        val userInfo = ICUserInfo()
        userInfo.age = familyMembersDataBean!!.age
        userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal
        userInfo.height = familyMembersDataBean!!.height.toInt()
        // A sex value outside 0..2 leaves userInfo.sex at the ICUserInfo default.
        when (familyMembersDataBean!!.sex) {
            0 -> userInfo.sex = ICConstant.ICSexType.ICSexTypeUnknown
            1 -> userInfo.sex = ICConstant.ICSexType.ICSexTypeMale
            2 -> userInfo.sex = ICConstant.ICSexType.ICSexTypeFemal
        }
        //设置设备管理类代理对象
        ICDeviceManager.shared().setDelegate(this)
        ICDeviceManager.shared().updateUserInfo(userInfo)
        if (!MyApplication.instance!!.isFGWeightInit) {
            val mgrConfig = ICDeviceManagerConfig()
            mgrConfig.context = applicationContext
            ICDeviceManager.shared().initMgrWithConfig(mgrConfig)
            MyApplication.instance!!.isFGWeightInit = true
        }
        // A null sn leaves the device without an address before it is added.
        device!!.macAddr = sn
        addDevices()
    }

    //展示选择成员弹框
    private fun showMemberSelectDialog() {
        if (selectMemberDialog != null) {
            // Dismisses any earlier dialog so only one member picker is open at a time.
            selectMemberDialog!!.dismiss()
        }
        selectMemberDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_select_member)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val memberRv = holder.getView(R.id.memberRv) as RecyclerView
                    var memberList = ArrayList<MembersSelectedData>()
                    for (item in memberDataBeans) {
                        var membersSelectedData = MembersSelectedData()
                        membersSelectedData.headPic = item.headPic
                        membersSelectedData.id = item.id
                        membersSelectedData.nickName = item.nickName
                        membersSelectedData.sex = item.sex
                        // Pre-checks the row whose id equals the current familyId. If no id
                        // matches, no row starts checked.
                        membersSelectedData.isSelected = familyId == item.id
                        memberList.add(membersSelectedData)
                    }
                    var membersAdapter = MembersSelectedAdapter(R.layout.item_member_selected, memberList)
                    val manager = LinearLayoutManager(mActivity)
                    manager.orientation = RecyclerView.VERTICAL
                    memberRv.layoutManager = manager
                    memberRv.itemAnimator = DefaultItemAnimator()
                    memberRv.adapter = membersAdapter
                    // Single choice: every row is unchecked, then the tapped row is checked and
                    // its id becomes familyId.
                    membersAdapter.setOnItemClickListener { adapter, view, position ->
                        var datas = adapter.data
                        for (item in datas as ArrayList<MembersSelectedData>) {
                            item.isSelected = false
                        }
                        (datas as ArrayList<MembersSelectedData>)[position].isSelected = true
                        familyId = datas[position].id
                        membersAdapter.notifyDataSetChanged()
                    }
                    val cancel = holder.getView(R.id.tv_alert_dialog_cancel) as TextView // 取消按钮
                    cancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    val confirm = holder.getView(R.id.tv_alert_dialog_yes) as TextView // 确定按钮
                    confirm.setOnClickListener {
                        // claimWeightData reads familyId as the row clicks left it. Confirming
                        // without a click claims for the preselected member.
                        dialog.dismiss()
                        claimWeightData()
                    }
                }
            }).show()
    }

    //认领数据
    private fun claimWeightData() {
        if (selectList.isNotEmpty()) {
            // The progress dialog shown here is dismissed by the loadState observer or by
            // isClaimSuccess.
            showProgressDialog()
            var fgWeightClaimData = FGWeightClaimData()
            var claimDataArray = java.util.ArrayList<DevicesWeightResultData>()
            for (item in selectList) {
                var weightData = ICWeightData()
                weightData.weight_kg = item.weightKg.toDouble()
                weightData.electrode = item.electrode
                weightData.bfa_type = ICConstant.ICBFAType.valueOf(item.bfaType)
                val listImp = java.util.ArrayList<Double>()
                // Impedances are stored as comma-separated text, and empty pieces are skipped.
                // "500.1,,480" gives [500.1, 480.0], and "" gives an empty list.
                val parts = item.impendences.split(",")

                for (part in parts) {
                    if (part.isNotEmpty()) listImp.add(part.toDouble())
                }
                weightData.impendences = listImp
                val userInfo = ICUserInfo()
                // The body composition is recalculated from the member picked in the dialog,
                // falling back to the profile in SpUtils.getMemberInfo(). familyId also
                // tags the result. A sex outside 0..2 leaves userInfo.sex at its default.
                val member = memberDataBeans.firstOrNull { it.id == familyId } ?: SpUtils.getMemberInfo()!!
                when (member.sex) {
                    0 -> userInfo.sex = ICConstant.ICSexType.ICSexTypeUnknown
                    1 -> userInfo.sex = ICConstant.ICSexType.ICSexTypeMale
                    2 -> userInfo.sex = ICConstant.ICSexType.ICSexTypeFemal
                }
                userInfo.age = member.age
                userInfo.height = member.height.toInt()
                userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal
                val algorithmsManager = ICDeviceManager.shared().getBodyFatAlgorithmsManager()
                // When the recalculation returns null, the record is left out of the claim without
                // notice. With 3 selected and one null, only 2 are sent.
                val data = algorithmsManager.reCalcBodyFatWithWeightData(weightData, userInfo)
                if (data != null) {
                    val cacheData = DevicesWeightResultData()
                    // Carries over the record's id alongside the recalculated values.
                    cacheData.id = item.id
                    cacheData.familyId = familyId.toString()
                    cacheData.deviceId = deviceId!!
                    // String.format uses Locale.US, so the decimal separator is always a dot:
                    // 72.46 is stored as "72.5".
                    cacheData.bodyFat = String.format(Locale.US, "%.1f", data.bodyFatPercent)
                    cacheData.muscle = String.format(Locale.US, "%.1f", data.musclePercent)
                    cacheData.water = String.format(Locale.US, "%.1f", data.moisturePercent)
                    cacheData.weight = String.format(Locale.US, "%.1f", data.weight_kg)
                    cacheData.boneWeight = String.format(Locale.US, "%.1f", data.boneMass)
                    // BMR is appended unformatted, unlike the one-decimal fields.
                    cacheData.basalMetabolism = "" + data.bmr
                    cacheData.bmi = String.format(Locale.US, "%.1f", data.bmi)
                    // Fat mass is percent times weight / 100. Example: 20.0% of 70.0 kg gives
                    // "14.0", and fatWeight below gives 70.0 − 14.0 = "56.0".
                    cacheData.fat = String.format(Locale.US, "%.1f", data.bodyFatPercent * data.weight_kg / 100)
                    cacheData.fatWeight = String.format(
                        Locale.US, "%.1f",
                        data.weight_kg - data.bodyFatPercent * data.weight_kg / 100
                    )
                    cacheData.bone = String.format(Locale.US, "%.1f", data.smPercent)
                    cacheData.waterWeight =
                        String.format(Locale.US, "%.1f", (data.moisturePercent * data.weight_kg / 100))
                    cacheData.protein = String.format(Locale.US, "%.1f", data.proteinPercent)
                    cacheData.proteinWeight =
                        String.format(Locale.US, "%.1f", data.proteinPercent * data.weight_kg / 100)
                    cacheData.muscleWeight =
                        String.format(Locale.US, "%.1f", data.musclePercent * data.weight_kg / 100)
                    // Each range is written as "min-max" with one decimal, e.g. "55.2-68.4".
                    cacheData.weightRange =
                        String.format(Locale.US, "%.1f", data.weightMin) + "-" + String.format(
                            Locale.US, "%.1f",
                            data.weightMax
                        )
                    cacheData.bmiRange =
                        String.format(Locale.US, "%.1f", data.bmiMin) + "-" + String.format(
                            Locale.US, "%.1f",
                            data.bmiMax
                        )
                    cacheData.bodyFatRange =
                        String.format(Locale.US, "%.1f", data.bfpMin) + "-" + String.format(
                            Locale.US, "%.1f",
                            data.bfpMax
                        )
                    // The BMR range is joined from the raw values without formatting.
                    cacheData.basalMetabolismRange = "" + data.bmrMin + "-" + data.bmrMax
                    cacheData.muscleWeightRange =
                        String.format(Locale.US, "%.1f", data.muscleMassMin) + "-" + String.format(
                            Locale.US, "%.1f",
                            data.muscleMassMax
                        )
                    cacheData.fatRange =
                        String.format(Locale.US, "%.1f", data.bfmMin) + "-" + String.format(
                            Locale.US, "%.1f",
                            data.bfmMax
                        )
                    cacheData.boneWeightRange =
                        String.format(Locale.US, "%.1f", data.boneMin) + "-" + String.format(
                            Locale.US, "%.1f",
                            data.boneMax
                        )
                    cacheData.waterWeightRange =
                        String.format(Locale.US, "%.1f", data.waterMassMin) + "-" + String.format(
                            Locale.US, "%.1f",
                            data.waterMassMax
                        )
                    cacheData.proteinWeightRange =
                        String.format(Locale.US, "%.1f", data.proteinMassMin) + "-" + String.format(
                            Locale.US, "%.1f",
                            data.proteinMassMax
                        )
                    cacheData.boneRange =
                        String.format(Locale.US, "%.1f", data.smmMin) + "-" + String.format(Locale.US, "%.1f", data.smmMax)
                    cacheData.isClaim = false
                    // Without extData, the segmental fields of userWgReport keep their defaults.
                    if (data.extData != null) {
                        cacheData.userWgReport.leftArmKg =
                            String.format(Locale.US, "%.1f", data.extData.left_arm_kg)
                        cacheData.userWgReport.rightArmKg =
                            String.format(Locale.US, "%.1f", data.extData.right_arm_kg)
                        cacheData.userWgReport.leftLegKg =
                            String.format(Locale.US, "%.1f", data.extData.left_leg_kg)
                        cacheData.userWgReport.rightLegKg =
                            String.format(Locale.US, "%.1f", data.extData.right_leg_kg)
                        cacheData.userWgReport.allBodyKg =
                            String.format(Locale.US, "%.1f", data.extData.all_body_kg)
                        cacheData.userWgReport.leftArmMuscleKg =
                            String.format(Locale.US, "%.1f", data.extData.left_arm_muscle_kg)
                        cacheData.userWgReport.rightArmMuscleKg =
                            String.format(Locale.US, "%.1f", data.extData.right_arm_muscle_kg)
                        cacheData.userWgReport.leftLegMuscleKg =
                            String.format(Locale.US, "%.1f", data.extData.left_leg_muscle_kg)
                        cacheData.userWgReport.rightLegMuscleKg =
                            String.format(Locale.US, "%.1f", data.extData.right_leg_muscle_kg)
                        cacheData.userWgReport.allBodyMuscleKg =
                            String.format(Locale.US, "%.1f", data.extData.all_body_muscle_kg)
                        cacheData.userWgReport.leftArm =
                            String.format(Locale.US, "%.1f", data.extData.left_arm)
                        cacheData.userWgReport.rightArm =
                            String.format(Locale.US, "%.1f", data.extData.right_arm)
                        cacheData.userWgReport.leftLeg =
                            String.format(Locale.US, "%.1f", data.extData.left_leg)
                        cacheData.userWgReport.rightLeg =
                            String.format(Locale.US, "%.1f", data.extData.right_leg)
                        cacheData.userWgReport.allBody =
                            String.format(Locale.US, "%.1f", data.extData.all_body)
                        cacheData.userWgReport.leftArmMuscle =
                            String.format(Locale.US, "%.1f", data.extData.left_arm_muscle)
                        cacheData.userWgReport.rightArmMuscle =
                            String.format(Locale.US, "%.1f", data.extData.right_arm_muscle)
                        cacheData.userWgReport.leftLegMuscle =
                            String.format(Locale.US, "%.1f", data.extData.left_leg_muscle)
                        cacheData.userWgReport.rightLegMuscle =
                            String.format(Locale.US, "%.1f", data.extData.right_leg_muscle)
                        cacheData.userWgReport.allBodyMuscle =
                            String.format(Locale.US, "%.1f", data.extData.all_body_muscle)
                    }
                    cacheData.bodyType = "" + data.bodyType
                    cacheData.bodyScore = String.format(Locale.US, "%.1f", data.bodyScore)
                    // Rebuilds the comma-separated text read at the top of the loop. [500.0,
                    // 480.5] becomes "500.0,480.5". With no impedances, cacheData.impendences
                    // keeps its default.
                    if (data.impendences.isNotEmpty()) {

                        var res = ""
                        for (i in 0 until data.impendences.size) {
                            if (i == data.impendences.size - 1) {
                                res += data.impendences[i]
                            } else {
                                res += data.impendences[i]
                                res += ","
                            }
                        }
                        cacheData.impendences = res
                    }
                    cacheData.targetWeight = String.format(Locale.US, "%.1f", data.targetWeight)
                    cacheData.weightControl = String.format(Locale.US, "%.1f", data.weightControl)
                    cacheData.bfmControl = String.format(Locale.US, "%.1f", data.bfmControl)
                    cacheData.ffmControl = String.format(Locale.US, "%.1f", data.ffmControl)
                    cacheData.visceralFat = String.format(Locale.US, "%.1f", data.visceralFat)
                    cacheData.subcutaneousFatPercent =
                        String.format(Locale.US, "%.1f", data.subcutaneousFatPercent)
                    cacheData.smi = String.format(Locale.US, "%.1f", data.smi)
                    cacheData.physicalAge = String.format(Locale.US, "%.1f", data.physicalAge)
                    cacheData.whr = String.format(Locale.US, "%.1f", data.whr)
                    cacheData.smmStandard = String.format(Locale.US, "%.1f", data.smmStandard)
                    cacheData.weightStandard = String.format(Locale.US, "%.1f", data.weightStandard)
                    cacheData.bfaType = data.bfa_type.value
                    cacheData.electrode = data.electrode
                    claimDataArray.add(cacheData)
                }
            }
            // Can be empty when every recalculation returned null; the request is still sent.
            fgWeightClaimData.claimWgList = claimDataArray
            mViewModel.claimFGWeightData(this, fgWeightClaimData)
        }
    }

    /**
     * Also called after single toggles. An empty allList always shows the select-all text.
     */
    private fun checkAllStatusHint() {
        if (allList.isNotEmpty() && allList.size == selectList.size) {
            mBinding.tvSelect.text = "取消全选"
        } else {
            mBinding.tvSelect.text = "全选"
        }
    }

    override fun initLiveDataObserve() {
        // Ties the progress dialog to the view model's load state. States other than Loading, Fail
        // and Success are ignored.
        mViewModel.loadState.observe(this, {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
                else -> {}
            }
        })
        mViewModel.claimWeightData.observe(this, {
            // A null or empty result changes nothing on screen.
            if (it != null && it.list.isNotEmpty()) {
                selectList.clear()
                allList.clear()
                mBinding.tvSelect.text = "全选"
                // Replaces the list reference; selectList was cleared above so it holds no beans
                // from the old list. The cast assumes the server list is an ArrayList.
                allList = it.list as ArrayList<FGWeightClaimDataBen>
                //设置EmptyView
                val view = DataStatusViewUtils.getView(
                    mActivity,
                    R.layout.item_fg_weight_empty,
                    "暂无数据",
                    View.OnClickListener { },
                    object : ViewHolderListener() {
                        override fun convertView(holder: ViewHolder) {

                        }
                    })
                // Replaces the empty view set in initView with one built by DataStatusViewUtils.
                mFGWGClaimAdapter.emptyView = view
                mFGWGClaimAdapter.setNewData(allList)
                mFGWGClaimAdapter.notifyDataSetChanged()
            }
        })
        mViewModel.isClaimSuccess.observe(this, {
            // After a claim, the selection and list are cleared and the records are refetched.
            // Claimed records drop out only if the server stops returning them.
            selectList.clear()
            allList.clear()
            dismissProgressDialog()
            mFGWGClaimAdapter.notifyDataSetChanged()
            mViewModel.getClaimWeightData(this, deviceId!!)
        })
        mViewModel.isDeletedSuccess.observe(this, {
            // Same reset and refetch as after a claim.
            selectList.clear()
            allList.clear()
            dismissProgressDialog()
            mFGWGClaimAdapter.notifyDataSetChanged()
            mViewModel.getClaimWeightData(this, deviceId!!)
        })
        mViewModel.familyMembersData.observe(this, {
            // Replaces the member list the dialog and claimWeightData read.
            memberDataBeans = it as ArrayList<FamilyMembersDataBean>
        })

        mViewModel.isDeviceExit.observe(this, {
            // Only a true value starts the Bluetooth connection. With false, no history is
            // fetched.
            if (it) {
                silentConnection()
            }
        })
        mViewModel.cacheTime.observe(this, {
            if (it != null) {
                // Reached after addDevices calls setCacheTime(5) on a successful add. When
                // cacheTime emits 0, the hint switches to its done state and the collected history
                // is saved.
                if (it == 0) {
                    //dismiss动画
                    //展示数据
                    mBinding.pb.visibility = View.GONE
                    mBinding.ivHint.visibility = View.VISIBLE
                    mBinding.ivHint.setImageResource(R.mipmap.ic_check)
                    mBinding.tvHint.text = "数据获取完成"
                    saveHistoryData()
                }
            }
        })
        mViewModel.isUpdateHistory.observe(this, {
            //上传历史记录，请求一次认领数据
            mViewModel.getClaimWeightData(this, deviceId!!)
        })
    }

    /**
     * Fetches the records, then the members, then the device check. The device check may start the
     * Bluetooth connection. All three calls use deviceId with !!.
     */
    override fun initRequestData() {
        mViewModel.getClaimWeightData(this, deviceId!!)
        mViewModel.requestGetMemberList(mActivity)
        mViewModel.isDeviceExit(mActivity, deviceId!!)
    }

    /**
     * Empty, like every delegate callback here except onReceiveWeightHistoryData.
     */
    override fun onInitFinish(success: Boolean) {

    }

    override fun onReceiveConfigWifiResult(device: ICDevice?, state: ICConstant.ICConfigWifiState?) {

    }

    override fun onBleState(state: ICConstant.ICBleState?) {
    }

    override fun onDeviceConnectionChanged(
        device: ICDevice?,
        state: ICConstant.ICDeviceConnectState?
    ) {
    }

    override fun onReceiveWeightData(device: ICDevice?, data: ICWeightData?) {
    }

    override fun onReceiveRSSI(device: ICDevice?, rssi: Int) {
    }

    override fun onReceiveDeviceInfo(device: ICDevice?, deviceInfo: ICDeviceInfo?) {
    }

    /**
     * Turns each history record into an FGHistoryWeight and appends it to the list that
     * saveHistoryData uploads. A null record is ignored.
     */
    override fun onReceiveWeightHistoryData(device: ICDevice?, data: ICWeightHistoryData?) {
        if (data != null) {
            val weight = com.qualatia.wldlibrary.bean.FGHistoryWeight()
            weight.weight_kg = data!!.weight_kg
            weight.electrode = data!!.electrode
            weight.bfa_type = data!!.bfa_type.value
            var res = ""
            // Joins the impedances with commas, e.g. [500.0, 480.5] becomes "500.0,480.5". This
            // matches the format claimWeightData splits.
            for (i in 0 until data!!.impendences.size) {
                if (i == data!!.impendences.size - 1) {
                    res += data!!.impendences[i]
                } else {
                    res += data!!.impendences[i]
                    res += ","
                }
            }
            weight.impendences = res
            // Converts the SDK time to milliseconds by multiplying by 1000, e.g. 12 becomes 12000.
            weight.checkTime = BigDecimal(data!!.time).multiply(BigDecimal(1000)).toLong()
            FGHistoryWeight.add(weight)
        }

    }

    override fun onReceiveWeightCenterData(device: ICDevice?, data: ICWeightCenterData?) {

    }

    override fun onReceiveMeasureStepData(
        device: ICDevice?,
        step: ICConstant.ICMeasureStep?,
        data: Any?
    ) {

    }

    override fun onNodeConnectionChanged(
        device: ICDevice?,
        node: Int,
        state: ICConstant.ICDeviceConnectState?
    ) {

    }

    override fun onReceiveBattery(device: ICDevice?, battery: Int, ext: Any?) {

    }

    override fun onReceiveSkipData(device: ICDevice?, data: ICSkipData?) {

    }

    override fun onReceiveHistorySkipData(device: ICDevice?, arrayList: ICSkipData?) {

    }

    override fun onReceiveRulerData(device: ICDevice?, data: ICRulerData?) {

    }

    override fun onReceiveRulerHistoryData(device: ICDevice?, data: ICRulerData?) {

    }

    override fun onReceiveRulerMeasureModeChanged(
        device: ICDevice?,
        mode: ICConstant.ICRulerMeasureMode?
    ) {

    }

    override fun onReceiveRulerUnitChanged(device: ICDevice?, unit: ICConstant.ICRulerUnit?) {

    }

    override fun onReceiveDebugData(device: ICDevice?, type: Int, data: Any?) {

    }

    override fun onReceiveCoordData(device: ICDevice?, coordData: ICCoordData?) {
    }

    override fun onReceiveHR(device: ICDevice?, hr: Int) {

    }

    override fun onReceiveKitchenScaleData(device: ICDevice?, data: ICKitchenScaleData?) {

    }

    override fun onReceiveKitchenScaleUnitChanged(
        device: ICDevice?,
        unit: ICConstant.ICKitchenScaleUnit?
    ) {

    }

    override fun onReceiveUpgradePercent(
        device: ICDevice?,
        status: ICConstant.ICUpgradeStatus?,
        percent: Int
    ) {

    }

    override fun onReceiveWeightUnitChanged(device: ICDevice?, unit: ICConstant.ICWeightUnit?) {

    }

    override fun onReceiveDeviceLightSetting(device: ICDevice?, setting: Any?) {

    }

    override fun onReceiveUserInfo(device: ICDevice?, userInfo: ICUserInfo?) {

    }

    override fun onReceiveUserInfoList(device: ICDevice?, userInfoList: MutableList<ICUserInfo>?) {

    }

    private fun removeDevices() {
        // The result code of the removal is ignored.
        ICDeviceManager.shared().removeDevice(device) { iCDevice, removeDeviceCallBackCode ->
        }
    }

    private fun addDevices() {
        // Only a successful add shows the progress bar and starts cacheTime at 5. Any other code
        // leaves the screen unchanged, so no history is saved.
        ICDeviceManager.shared().addDevice(device) { iCDevice, addDeviceCallBackCode ->
            when (addDeviceCallBackCode) {
                ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess -> {
                    mBinding.pb.visibility = View.VISIBLE
                    mBinding.ivHint.visibility = View.GONE
                    mBinding.tvHint.text = "离线数据获取中..."
                    mViewModel.setCacheTime(5)
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the delegate first so the SDK stops calling into this destroyed activity.
        ICDeviceManager.shared().setDelegate(null)
        //移除SDK设备
        if (device != null) {
            removeDevices()
        }
    }

    private fun saveHistoryData() {
        // With no history collected, nothing is stored or uploaded, and isUpdateHistory is not
        // triggered from here.
        if (FGHistoryWeight.isNotEmpty()) {
            val data = FGHistoryWeightList()
            data.weightList = FGHistoryWeight
            // Stores the list first, then uploads the copy read back from SpUtils. The !! throws
            // if that read returns null.
            SpUtils.setFGWeightHistoryData(data)
            mViewModel.uploadHistoryWeightData(
                this,
                deviceId!!,
                familyId!!,
                SpUtils.getFGWeightHistoryData()!!
            )
        }

    }
}
