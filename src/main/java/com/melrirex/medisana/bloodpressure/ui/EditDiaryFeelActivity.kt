/*
 * A screen that attaches a feelings checklist and a free-text remark (up to 100 characters) to one
 * health reading. The integer "type" extra picks the kind: 1 temperature, 2 blood pressure, 3
 * blood sugar, 4 weight. initView decodes the reading from the "toJson" extra, fills the matching
 * header card, passes its diaryList to the feelings checklist, and asks the view model for other
 * diary entries under the same id. Each checklist change re-serializes postLists into postJson,
 * which the save button sends either as an update (isEdit) or as a new upload with the reading's
 * values. Observers in initLiveDataObserve fill the history list, close the screen after an
 * upload, and show the loading state.
 */
package com.melrirex.medisana.bloodpressure.ui

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.adapter.BPEditDiaryAdapter
import com.melrirex.medisana.bloodpressure.adapter.EditDiaryFeelingListAdapter
import com.melrirex.medisana.bloodpressure.adapter.EditDiaryFeelingListData
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.bloodsugar.adapter.BSEditDiaryAdapter
import com.melrirex.medisana.databinding.ActivityEditDiaryFeelBinding
import com.melrirex.medisana.temperature.adapter.TempEditDiaryAdapter
import com.melrirex.medisana.weight.adapter.WeightEditDiaryAdapter
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BSDiaryDayData
import com.qualatia.wldlibrary.bean.DevicesBloodSugarResultData
import com.qualatia.wldlibrary.bean.DevicesBloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesTemperatureResultData
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.DiaryDayData
import com.qualatia.wldlibrary.bean.DiaryDictData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.TempDiaryDayData
import com.qualatia.wldlibrary.bean.UpDialyData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.util.ArrayList

/**
 * The base class supplies mBinding, mViewModel and mActivity, and initView is written as an
 * extension on the binding, so binding members can be reached with or without the mBinding prefix.
 */
class EditDiaryFeelActivity :
    BaseActivity<ActivityEditDiaryFeelBinding, BloodPressureViewModel>() {

    /**
     * Selects the kind of reading for both display and saving: 1 temperature, 2 blood pressure, 3
     * blood sugar, 4 weight. Any other value shows no card, leaves postLists empty, and makes the
     * save button do nothing.
     */
    var type: Int? = null
    /**
     * Key of the diary record; it is sent as the update id in edit mode and is also passed to
     * every other-diary request.
     */
    var id: String = ""
    var sn: String? = null
    /**
     * Chooses between the update calls and the new-upload calls on save, and sets whether the
     * history list starts out visible.
     */
    var isEdit: Boolean = false
    var userInfo: UserBodyDataBean? = null
    /**
     * Family member key from SpUtils, or "0" when the stored value is empty.
     */
    var familyId: String = ""

    /**
     * Decoded reading for blood pressure; the other three fields hold the temperature, weight and
     * blood sugar forms, and initView sets only the one matching type.
     */
    var diaryData: DiaryDayData?=null
    var diaryDataTemp: TempDiaryDayData?=null
    var diaryDayDataWG: WGDiaryDayData?=null
    var diaryDayDataBS: BSDiaryDayData?=null

    /**
     * JSON of postLists. It is written once after initView picks a branch and again after every
     * checklist change, and save sends it as diaryJson.
     */
    var postJson: String = ""
    /**
     * Raw JSON of the reading, taken from the "toJson" extra and decoded into the type-specific
     * field.
     */
    var dataJson: String = ""
    var mEditDiaryFeelingListDatas: ArrayList<EditDiaryFeelingListData> = arrayListOf()
    var dataLists: ArrayList<DiaryDictData> = arrayListOf()
    /**
     * Feeling groups taken from the decoded reading's diaryList; the checklist listener edits
     * entries by index before re-serializing.
     */
    var postLists: ArrayList<DiaryDictPostData> = arrayListOf()
    /**
     * Most recent item list handed back by the checklist for one group.
     */
    var itemList: ArrayList<DiaryDictPostData.DiaryDictPostList> = arrayListOf()

    /**
     * Backing lists handed to the history adapters at construction; observers later replace the
     * adapter data with setNewData.
     */
    var mBPDiaryDataBeans: ArrayList<DiaryDayData> = arrayListOf()
    var mTempDiaryDataBeans: ArrayList<TempDiaryDayData> = arrayListOf()
    var mBSDiaryDayDataBeans: ArrayList<BSDiaryDayData> = arrayListOf()
    var mWGDiaryDayDataBeans: ArrayList<WGDiaryDayData> = arrayListOf()

    /**
     * Each history adapter is created only in the initView branch that matches type.
     */
    lateinit var editDiaryFeelingListAdapter: EditDiaryFeelingListAdapter
    lateinit var mBPDiaryAdapter: BPEditDiaryAdapter
    lateinit var mTempEditDiaryAdapter: TempEditDiaryAdapter
    lateinit var mWeightEditDiaryAdapter: WeightEditDiaryAdapter
    lateinit var mBSEditDiaryAdapter: BSEditDiaryAdapter

    override fun ActivityEditDiaryFeelBinding.initView() {
        // Needs extras to be present, and "id", "sn" and "toJson" must be non-null strings, or
        // these lines throw. A missing "type" reads as 0, which matches no branch.
        type = intent.extras!!.getInt("type")
        id = intent.extras!!.getString("id")!!
        sn = intent.extras!!.getString("sn")!!
        isEdit = intent.extras!!.getBoolean("isEdit")
        dataJson = intent.extras!!.getString("toJson")!!

        // This only sets the starting state; any history observer later shows or hides the list
        // depending on whether its result is empty.
        if (isEdit){
            mBinding.bpDiaryRV.visibility = View.VISIBLE
        }else{
            mBinding.bpDiaryRV.visibility = View.GONE
        }
        // Reads the preference twice with default "0". A stored "12" gives "12", and a stored ""
        // falls back to "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }

        mBinding.topLL.tvTitle.text = "添加日记"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        // For each type, edit mode sends UpDialyData with the record id, postJson and the trimmed
        // remark. New mode builds a device result object from familyId, sn and the decoded
        // reading's values, plus postJson and the remark.
        mBinding.btnSave.setOnClickListener {
            when (type) {
                1 -> {
                    val upDialyData = UpDialyData()
                    if (isEdit) {
                        upDialyData.id = id
                        upDialyData.diaryJson = postJson
                        // The remark is trimmed, so "  ok " is sent as "ok".
                        upDialyData.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                        mViewModel.getTempUpdateDiary(mActivity, upDialyData)
                    } else {
                        val devicesTemperatureResultData = DevicesTemperatureResultData()
                        devicesTemperatureResultData.familyId = familyId!!
                        devicesTemperatureResultData.serialNumber = sn!!
                        // The temperature text is parsed as a float. A null reading, null
                        // temperature or non-numeric text throws here.
                        devicesTemperatureResultData.temperature = diaryDataTemp!!.temperature!!.toFloat()
                        devicesTemperatureResultData.diaryJson = postJson
                        devicesTemperatureResultData.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                        mViewModel.requestTemperatureDailyData(mActivity, devicesTemperatureResultData)
                    }
                }
                2 -> {
                    val upDialyData = UpDialyData()
                    if (isEdit) {
                        upDialyData.id = id
                        upDialyData.diaryJson = postJson
                        upDialyData.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                        mViewModel.getUpdateDiary(mActivity, upDialyData)
                    }else{
                        val devicesBloodpressureResultData = DevicesBloodpressureResultData()
                        devicesBloodpressureResultData.familyId = familyId!!
                        devicesBloodpressureResultData.serialNumber = sn!!
                        // The pressure and heart-rate strings are parsed as integers. "120" gives
                        // 120, but "120.5" or a null value throws.
                        devicesBloodpressureResultData.diastolicPressure = diaryData!!.diastolicPressure!!.toInt()
                        devicesBloodpressureResultData.heartRate = diaryData!!.heartRate!!.toInt()
                        devicesBloodpressureResultData.systolicPressure = diaryData!!.systolicPressure!!.toInt()
                        devicesBloodpressureResultData.diaryJson = postJson
                        devicesBloodpressureResultData.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                        mViewModel.requestUpBloodpressureDailyData(mActivity, devicesBloodpressureResultData)
                    }
                }
                3 -> {
                    val upDialyData = UpDialyData()
                    if (isEdit) {
                        upDialyData.id = id
                        upDialyData.diaryJson = postJson
                        upDialyData.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                        mViewModel.getBSUpdateDiary(mActivity, upDialyData)
                    }else{
                        val devicesBloodsugarResultData = DevicesBloodSugarResultData()
                        devicesBloodsugarResultData.familyId = familyId!!
                        devicesBloodsugarResultData.serialNumber = sn!!
                        // Blood sugar and its unit code are copied unchanged; either being null
                        // throws.
                        devicesBloodsugarResultData.bloodSugar = diaryDayDataBS!!.bloodSugar!!
                        devicesBloodsugarResultData.bloodSugarUnitType = diaryDayDataBS!!.bloodSugarUnitType!!
                        devicesBloodsugarResultData.diaryJson = postJson
                        devicesBloodsugarResultData.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                        mViewModel.requestBloodsugarDailyData(mActivity, devicesBloodsugarResultData)
                    }
                }
                4 -> {
                    val upDialyData = UpDialyData()
                    if (isEdit) {
                        upDialyData.id = id
                        upDialyData.diaryJson = postJson
                        upDialyData.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                        mViewModel.getWGUpdateDiary(mActivity, upDialyData)
                    }else{
                        val devicesWeightResultData = DevicesWeightResultData()
                        devicesWeightResultData.familyId = familyId!!
                        devicesWeightResultData.serialNumber = sn!!
                        // All seven weight metrics are copied unchanged; any null one throws.
                        devicesWeightResultData.bodyFat = diaryDayDataWG!!.bodyFat!!
                        devicesWeightResultData.muscle = diaryDayDataWG!!.muscle!!
                        devicesWeightResultData.water = diaryDayDataWG!!.water!!
                        devicesWeightResultData.boneWeight = diaryDayDataWG!!.boneWeight!!
                        devicesWeightResultData.basalMetabolism = diaryDayDataWG!!.basalMetabolism!!
                        devicesWeightResultData.bmi = diaryDayDataWG!!.bmi!!
                        devicesWeightResultData.weight = diaryDayDataWG!!.weight!!
                        devicesWeightResultData.diaryJson = postJson
                        devicesWeightResultData.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                        mViewModel.requestWeightDailyData(mActivity, devicesWeightResultData)
                    }
                }
            }
        }

        // The watcher is attached before the branches below prefill the remark, so a prefilled
        // remark is also cut to 100 characters and counted.
        mBinding.setFeelLL.edRemark.addTextChangedListener(textWatcher)
        // The feelings checklist shows postLists once the type branch has set it.
        editDiaryFeelingListAdapter = EditDiaryFeelingListAdapter()
        mBinding.setFeelLL.feelRV.layoutManager = LinearLayoutManager(mActivity)
        mBinding.setFeelLL.feelRV.adapter = editDiaryFeelingListAdapter

        //区分各个页面
        when (type) {
            // Temperature: only the temperature card is shown, and it is filled from the decoded
            // TempDiaryDayData.
            1 -> {
                mBinding.userTempLL.constraintLayout.visibility = View.VISIBLE
                mBinding.userBPLL.constraintLayout.visibility = View.GONE
                mBinding.userWGLL.constraintLayout.visibility = View.GONE
                mBinding.userBSLL.constraintLayout.visibility = View.GONE

                // Decoding assumes dataJson matches TempDiaryDayData; the !! uses below throw if
                // decoding yields null.
                diaryDataTemp = GsonUtils.fromJson(dataJson, TempDiaryDayData::class.java)
                postLists = diaryDataTemp!!.diaryList
                mBinding.userTempLL.tvTemp.text = diaryDataTemp!!.temperature
                mBinding.userTempLL.tvAlertDialogName.text = diaryDataTemp!!.nickName
                // Sex codes 0, 1 and 2 map to a separator with no label, male and female. Any
                // other code leaves the text unchanged.
                when (diaryDataTemp!!.sex) {
                    0 -> mBinding.userTempLL.tvAlertDialogSex.text = "｜"
                    1 -> mBinding.userTempLL.tvAlertDialogSex.text = "｜男"
                    2 -> mBinding.userTempLL.tvAlertDialogSex.text = "｜女"
                }
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    diaryDataTemp!!.headPic,
                    mBinding.userTempLL.ivHead,
                    R.mipmap.img_default_head
                )
                // Temperature and weight show time without the year ("MM-dd HH:mm"), while blood
                // pressure and blood sugar use "yyyy-MM-dd HH:mm".
                mBinding.userTempLL.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(diaryDataTemp!!.checkTime!!, "MM-dd HH:mm")
                // The remark field is filled only when the stored remark differs from "".
                if (diaryDataTemp!!.remarks!= ""){
                    mBinding.setFeelLL.edRemark.setText(diaryDataTemp!!.remarks)
                }
                // Each branch sets the same layout manager, animator and adapter on bpDiaryRV,
                // then binds its adapter to it; only the item layout and adapter class change.
                mTempEditDiaryAdapter = TempEditDiaryAdapter(R.layout.item_edit_temp_dialy_history, mTempDiaryDataBeans)
                val manager0 = LinearLayoutManager(mActivity)
                manager0.orientation = RecyclerView.VERTICAL
                mBinding.bpDiaryRV.layoutManager = manager0
                // 设置默认的添加删除动画效果
                mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
                mBinding.bpDiaryRV.adapter = mTempEditDiaryAdapter
                mTempEditDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
                // The matching otherTempDiaryData observer fills the list with the result.
                mViewModel.requestOtherTempDiaryDay(mActivity,id)
            }
            // Blood pressure: name, pressures and heart rate come from the decoded DiaryDayData.
            2 -> {
                mBinding.userTempLL.constraintLayout.visibility = View.GONE
                mBinding.userBPLL.constraintLayout.visibility = View.VISIBLE
                mBinding.userWGLL.constraintLayout.visibility = View.GONE
                mBinding.userBSLL.constraintLayout.visibility = View.GONE

                diaryData = GsonUtils.fromJson(dataJson, DiaryDayData::class.java)
                mBinding.userBPLL.tvAlertDialogName.text = diaryData!!.nickName
                mBinding.userBPLL.tvBPhigh.text = diaryData!!.systolicPressure
                mBinding.userBPLL.tvBPlow.text = diaryData!!.diastolicPressure
                mBinding.userBPLL.tvHeart.text = diaryData!!.heartRate
                when (diaryData!!.sex) {
                    0 -> mBinding.userBPLL.tvAlertDialogSex.text = "｜"
                    1 -> mBinding.userBPLL.tvAlertDialogSex.text = "｜男"
                    2 -> mBinding.userBPLL.tvAlertDialogSex.text = "｜女"
                }
                mBinding.userBPLL.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(diaryData!!.checkTime!!, "yyyy-MM-dd HH:mm")
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    diaryData!!.headPic,
                    mBinding.userBPLL.ivHead,
                    R.mipmap.img_default_head
                )
                if (diaryData!!.remarks!= ""){
                    mBinding.setFeelLL.edRemark.setText(diaryData!!.remarks)
                }
                // In this branch postLists is taken after the card is filled, but it is still set
                // before the postJson serialization that follows the when.
                postLists = diaryData!!.diaryList
                mBPDiaryAdapter = BPEditDiaryAdapter(R.layout.item_edit_dialy_history, mBPDiaryDataBeans)
                val manager2 = LinearLayoutManager(mActivity)
                manager2.orientation = RecyclerView.VERTICAL
                mBinding.bpDiaryRV.layoutManager = manager2
                // 设置默认的添加删除动画效果
                mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
                mBinding.bpDiaryRV.adapter = mBPDiaryAdapter
                mBPDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
                // The result arrives through the otherDiaryData observer.
                mViewModel.requestOtherDiaryDay(mActivity,id)

            }
            // Blood sugar: the card shows the value with a unit label chosen by
            // bloodSugarUnitType.
            3 -> {
                mBinding.userTempLL.constraintLayout.visibility = View.GONE
                mBinding.userBPLL.constraintLayout.visibility = View.GONE
                mBinding.userWGLL.constraintLayout.visibility = View.GONE
                mBinding.userBSLL.constraintLayout.visibility = View.VISIBLE

                diaryDayDataBS = GsonUtils.fromJson(dataJson, BSDiaryDayData::class.java)
                postLists = diaryDayDataBS!!.diaryList
                mBinding.userBSLL.tvTemp.text = diaryDayDataBS!!.bloodSugar
                // Unit code 1 shows mmol/L; any other code, including null, shows mg/dL.
                if (diaryDayDataBS!!.bloodSugarUnitType == 1){
                    mBinding.userBSLL.tvDanwei.text = "mmol/L"
                }else{
                    mBinding.userBSLL.tvDanwei.text = "mg/dL"
                }
                mBinding.userBSLL.tvAlertDialogName.text = diaryDayDataBS!!.nickName
                // Same sex mapping as the other branches, written as an if chain.
                if (diaryDayDataBS!!.sex == 2) {
                    mBinding.userBSLL.tvAlertDialogSex.text = "｜女"
                } else if(diaryDayDataBS!!.sex == 1){
                    mBinding.userBSLL.tvAlertDialogSex.text = "｜男"
                } else if(diaryDayDataBS!!.sex == 0){
                    mBinding.userBSLL.tvAlertDialogSex.text = "｜"
                }
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    diaryDayDataBS!!.headPic,
                    mBinding.userBSLL.ivHead,
                    R.mipmap.img_default_head
                )
                mBinding.userBSLL.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(diaryDayDataBS!!.checkTime!!, "yyyy-MM-dd HH:mm")
                if (diaryDayDataBS!!.remarks!= ""){
                    mBinding.setFeelLL.edRemark.setText(diaryDayDataBS!!.remarks)
                }

                mBSEditDiaryAdapter = BSEditDiaryAdapter(R.layout.item_edit_bs_dialy_history, mBSDiaryDayDataBeans)
                val manager3 = LinearLayoutManager(mActivity)
                manager3.orientation = RecyclerView.VERTICAL
                mBinding.bpDiaryRV.layoutManager = manager3
                // 设置默认的添加删除动画效果
                mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
                mBinding.bpDiaryRV.adapter = mBSEditDiaryAdapter
                mBSEditDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
                // The result arrives through the otherBSDiaryDayData observer.
                mViewModel.requestOtherBSDiaryDay(mActivity,id)
            }
            // Weight: the measurement comes from the decoded WGDiaryDayData, while name, sex and
            // head picture come from the stored user profile.
            4 -> {
                mBinding.userTempLL.constraintLayout.visibility = View.GONE
                mBinding.userBPLL.constraintLayout.visibility = View.GONE
                mBinding.userWGLL.constraintLayout.visibility = View.VISIBLE
                mBinding.userBSLL.constraintLayout.visibility = View.GONE

                diaryDayDataWG = GsonUtils.fromJson(dataJson, WGDiaryDayData::class.java)
                postLists = diaryDayDataWG!!.diaryList
                mBinding.userWGLL.tvWeight.text = diaryDayDataWG!!.weight
                // A stored profile is required; userInfo!! throws if SpUtils returns null.
                userInfo = SpUtils.getUserInfoData()
                mBinding.userWGLL.tvAlertDialogName.text = userInfo!!.nickName
                when (userInfo!!.sex) {
                    0 -> mBinding.userWGLL.tvAlertDialogSex.text = "｜"
                    1 -> mBinding.userWGLL.tvAlertDialogSex.text = "｜男"
                    2 -> mBinding.userWGLL.tvAlertDialogSex.text = "｜女"
                }
                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    userInfo!!.headPic,
                    mBinding.userWGLL.ivHead,
                    R.mipmap.img_default_head
                )
                mBinding.userWGLL.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(diaryDayDataWG!!.checkTime!!, "MM-dd HH:mm")
                if (diaryDayDataWG!!.remarks!= ""){
                    mBinding.setFeelLL.edRemark.setText(diaryDayDataWG!!.remarks)
                }

                mWeightEditDiaryAdapter = WeightEditDiaryAdapter(R.layout.item_edit_weight_dialy_history, mWGDiaryDayDataBeans)
                val manager4 = LinearLayoutManager(mActivity)
                manager4.orientation = RecyclerView.VERTICAL
                mBinding.bpDiaryRV.layoutManager = manager4
                // 设置默认的添加删除动画效果
                mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
                mBinding.bpDiaryRV.adapter = mWeightEditDiaryAdapter
                mWeightEditDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
                // The result arrives through the otherWGDiaryDayData observer.
                mViewModel.requestOtherWGDiaryDay(mActivity,id)
            }
        }

        // Serializing here means a save made without touching the checklist still sends the
        // original selections. With an unmatched type, the empty list is serialized.
        postJson = GsonUtils.toJson(postLists)
        editDiaryFeelingListAdapter.setNewData(postLists)
        editDiaryFeelingListAdapter.notifyDataSetChanged()

        // When the user checks items, the group at position gets the adapter's list and postJson
        // is rebuilt. For example, a change in group 2 replaces postLists[2].diaryDictList. The
        // position must be a valid index into postLists.
        editDiaryFeelingListAdapter.setOnItemChecksListener(object :
            EditDiaryFeelingListAdapter.OnItemChecksListener {
            override fun onItemChecks(position: Int, data: java.util.ArrayList<DiaryDictPostData.DiaryDictPostList>, itemPos: Int) {
                itemList = data
                postLists[position].diaryDictList = itemList
                postJson = GsonUtils.toJson(postLists)
                // Logs the rebuilt JSON at error level under the tag "toJson".
                Log.e("toJson", postJson)
            }
        })

        // Pulling to refresh repeats the other-diary request for the current type. finishRefresh
        // runs right after the request is issued, not when its result arrives.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            when (type) {
                1 -> {
                    mViewModel.requestOtherTempDiaryDay(mActivity, id)
                }
                2 -> {
                    mViewModel.requestOtherDiaryDay(mActivity, id)
                }
                3 -> {
                    mViewModel.requestOtherBSDiaryDay(mActivity, id)
                }
                4 -> {
                    mViewModel.requestOtherWGDiaryDay(mActivity, id)
                }
            }
            mBinding.smartRefreshLayout.finishRefresh()
        }

        // There is no paging; load-more only ends the footer animation.
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            mBinding.smartRefreshLayout.finishLoadMore()
        }

    }

    /**
     * Caps the remark at 100 characters and updates the counter. Pasting to make 130 characters
     * keeps the first 100, and a caret at 120 moves to 100. The setText inside afterTextChanged
     * fires the watcher again, but that second pass sees length 100 and only updates the counter.
     * The property is initialized in the constructor, so it exists before initView attaches it.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val editable: Editable = mBinding.setFeelLL.edRemark.text!!
            val len: Int = editable.length

            if (len > 100) {
                // The selection end is read from s before the text is replaced, because setText
                // resets the selection.
                var selEndIndex: Int = Selection.getSelectionEnd(s)
                val str = editable.toString()
                val newStr = str.substring(0, 100)
                mBinding.setFeelLL.edRemark.setText(newStr)
                val newEditable: Editable = mBinding.setFeelLL.edRemark.text!!
                val newLen: Int = newEditable.length
                if (selEndIndex > newLen) {
                    selEndIndex = newEditable.length
                }
                Selection.setSelection(newEditable, selEndIndex)
            }
            // The counter shows the current character count as plain text, for example "57".
            mBinding.setFeelLL.tvEdtLength.text =
                "" + (mBinding.setFeelLL.edRemark.text.toString().length)
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle through observe(this).
     */
    override fun initLiveDataObserve() {
        // Any value posted here sends a true REFRESH event on LiveEventBus and closes the screen.
        mViewModel.upLoadBPBean.observe(this) {
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        }

        // Refreshes the blood-pressure card. Name, sex, time and picture come from the emitted
        // value, but pressures and heart rate come from diaryData, which must already be set (type
        // 2) or this throws.
        mViewModel.userProposeData.observe(this) {
            mBinding.userBPLL.tvAlertDialogName.text = it.nickName
            mBinding.userBPLL.tvBPhigh.text = diaryData!!.systolicPressure
            mBinding.userBPLL.tvBPlow.text = diaryData!!.diastolicPressure
            mBinding.userBPLL.tvHeart.text = diaryData!!.heartRate
            when (it.sex) {
                0 -> mBinding.userBPLL.tvAlertDialogSex.text = "｜"
                1 -> mBinding.userBPLL.tvAlertDialogSex.text = "｜男"
                2 -> mBinding.userBPLL.tvAlertDialogSex.text = "｜女"
            }
            // This time format omits the year, unlike the one initView uses for the same card.
            mBinding.userBPLL.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(it.checkTime!!, "MM-dd HH:mm")
            GlideImageLoadUtils.displayRoundImage(
                mActivity,
                it.headPic,
                mBinding.userBPLL.ivHead,
                R.mipmap.img_default_head
            )
        }

        // An empty result hides both the history title and the list, and a non-empty one shows
        // them, overriding the isEdit-based visibility set in initView. The adapter data is then
        // replaced with the result.
        mViewModel.otherDiaryData.observe(this) {
            if (it.isEmpty()){
                mBinding.tvDiaryTitle.visibility = View.GONE
                mBinding.bpDiaryRV.visibility = View.GONE
            }else{
                mBinding.tvDiaryTitle.visibility = View.VISIBLE
                mBinding.bpDiaryRV.visibility = View.VISIBLE
            }
            mBPDiaryAdapter.setNewData(it)
            mBPDiaryAdapter.notifyDataSetChanged()
        }

        // Same show/hide rule as above, applied to the temperature history adapter.
        mViewModel.otherTempDiaryData.observe(this) {
            if (it.isEmpty()){
                mBinding.tvDiaryTitle.visibility = View.GONE
                mBinding.bpDiaryRV.visibility = View.GONE
            }else{
                mBinding.tvDiaryTitle.visibility = View.VISIBLE
                mBinding.bpDiaryRV.visibility = View.VISIBLE
            }
            mTempEditDiaryAdapter.setNewData(it)
            mTempEditDiaryAdapter.notifyDataSetChanged()
        }

        // Same show/hide rule, applied to the blood-sugar history adapter.
        mViewModel.otherBSDiaryDayData.observe(this) {
            if (it.isEmpty()){
                mBinding.tvDiaryTitle.visibility = View.GONE
                mBinding.bpDiaryRV.visibility = View.GONE
            }else{
                mBinding.tvDiaryTitle.visibility = View.VISIBLE
                mBinding.bpDiaryRV.visibility = View.VISIBLE
            }
            mBSEditDiaryAdapter.setNewData(it)
            mBSEditDiaryAdapter.notifyDataSetChanged()
        }

        mViewModel.otherBSDiaryDayData.observe(this) {
            if (it.isEmpty()){
                mBinding.tvDiaryTitle.visibility = View.GONE
                mBinding.bpDiaryRV.visibility = View.GONE
            }else{
                mBinding.tvDiaryTitle.visibility = View.VISIBLE
                mBinding.bpDiaryRV.visibility = View.VISIBLE
            }
            mBSEditDiaryAdapter.setNewData(it)
            mBSEditDiaryAdapter.notifyDataSetChanged()
        }

        // Same show/hide rule, applied to the weight history adapter.
        mViewModel.otherWGDiaryDayData.observe(this) {
            if (it.isEmpty()){
                mBinding.tvDiaryTitle.visibility = View.GONE
                mBinding.bpDiaryRV.visibility = View.GONE
            }else{
                mBinding.tvDiaryTitle.visibility = View.VISIBLE
                mBinding.bpDiaryRV.visibility = View.VISIBLE
            }
            mWeightEditDiaryAdapter.setNewData(it)
            mWeightEditDiaryAdapter.notifyDataSetChanged()
        }

        // Loading shows the progress dialog, Success hides it, and Fail hides it and shows the
        // failure message in a toast with duration argument 2000.
        mViewModel.loadState.observe(this) {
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
        }
    }

    /**
     * Loads the stored user profile into userInfo; the weight branch of initView also reads the
     * profile itself before using it.
     */
    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
    }
}
