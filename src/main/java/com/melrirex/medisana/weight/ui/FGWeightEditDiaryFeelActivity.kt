/*
 * Shows one weight measurement's diary entry (weight, time and member header), lets the user tick
 * feeling items and type a remark, then saves the result. initView reads the intent extras and
 * parses the measurement JSON into diaryDayDataWG. That object supplies postLists for the feeling
 * adapter, and the view model is asked for the other diary entries of the same id. Each checkbox
 * change writes into postLists and re-serializes it to postJson, which the save button sends
 * either as an update (isEdit) or as a new weight record. The observers in initLiveDataObserve
 * close the screen after a save and fill the history list.
 */
package com.melrirex.medisana.weight.ui

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.adapter.EditDiaryFeelingListAdapter
import com.melrirex.medisana.databinding.ActivityFgWeightEditDiaryFeelBinding
import com.melrirex.medisana.weight.adapter.FGWeightEditDiaryAdapter
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UpDialyData
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil

class FGWeightEditDiaryFeelActivity : BaseActivity<ActivityFgWeightEditDiaryFeelBinding, WeightViewModel>() {
    var userInfo: FamilyMembersDataBean? = null

    override fun ActivityFgWeightEditDiaryFeelBinding.initView() {
        // Every extra is force-unwrapped, so starting this screen without the "id", "sn" or
        // "toJson" strings throws before anything is shown.
        type = intent.extras!!.getInt("type")
        id = intent.extras!!.getString("id")!!
        sn = intent.extras!!.getString("sn")!!
        isEdit = intent.extras!!.getBoolean("isEdit")
        dataJson = intent.extras!!.getString("toJson")!!
        // This visibility is only provisional: the observer on otherWGDiaryDayData sets it again
        // from whether the returned list is empty, whatever isEdit is.
        if (isEdit) {
            mBinding.bpDiaryRV.visibility = View.VISIBLE
        } else {
            mBinding.bpDiaryRV.visibility = View.GONE
        }
        // A missing key already yields "0" through the default, and a stored empty string is also
        // turned into "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
        titleChange()

        // postJson is read when the button is clicked, so it carries whatever the feeling list
        // last serialized.
        mBinding.btnSave.setOnClickListener {
            // Edit mode sends only the id, diary JSON and remark. New mode copies every body
            // metric from the parsed measurement and posts a full weight record. A successful save
            // on either path reaches the upLoadWeightBean observer, which closes the screen.
            if (isEdit) {
                val data = UpDialyData()
                data.id = id
                data.diaryJson = postJson
                data.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                mViewModel.getWGUpdateDiary(mActivity, data)
            } else {
                // Each metric and sn is force-unwrapped, so a measurement JSON lacking any of them
                // throws when saving.
                val data = DevicesWeightResultData()
                data.familyId = familyId
                data.serialNumber = sn!!
                data.bodyFat = diaryDayDataWG!!.bodyFat!!
                data.muscle = diaryDayDataWG!!.muscle!!
                data.water = diaryDayDataWG!!.water!!
                data.boneWeight = diaryDayDataWG!!.boneWeight!!
                data.basalMetabolism = diaryDayDataWG!!.basalMetabolism!!
                data.bmi = diaryDayDataWG!!.bmi!!
                data.weight = diaryDayDataWG!!.weight!!
                data.diaryJson = postJson
                data.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
                mViewModel.requestWeightDailyData(mActivity, data)
            }
        }
        // The watcher is attached before the stored remark is set further down, so that setText
        // already runs the 100-character limit and fills the counter.
        initEditText()
        editDiaryFeelingListAdapter = EditDiaryFeelingListAdapter()
        mBinding.setFeelLL.feelRV.layoutManager = LinearLayoutManager(mActivity)
        mBinding.setFeelLL.feelRV.adapter = editDiaryFeelingListAdapter
        // The parsed measurement feeds the header, the remark field and the new-record save path,
        // and it must exist before postLists is read on the next line.
        diaryDayDataWG = GsonUtils.fromJson(dataJson, WGDiaryDayData::class.java)
        // postLists holds the same list object as diaryDayDataWG.diaryList, so edits made through
        // it are seen through both.
        postLists = diaryDayDataWG!!.diaryList
        mBinding.userWGLL.tvWeight.text = diaryDayDataWG!!.weight
        userInfo = SpUtils.getMemberInfo()
        mBinding.userWGLL.tvAlertDialogName.text = userInfo!!.nickName
        GlideImageLoadUtils.displayRoundImage(mActivity, userInfo!!.headPic, mBinding.userWGLL.ivHead, R.mipmap.img_default_head)
        when (userInfo!!.sex) {
            0 -> mBinding.userWGLL.tvAlertDialogSex.text = "｜"
            1 -> mBinding.userWGLL.tvAlertDialogSex.text = "｜男"
            2 -> mBinding.userWGLL.tvAlertDialogSex.text = "｜女"
        }
        val util = TimeUtil(mActivity)
        // checkTime is taken as epoch milliseconds and shown as month-day and hour:minute.
        mBinding.userWGLL.tvTime.text = util.getTimeByTimeMillis(diaryDayDataWG!!.checkTime!!, "MM-dd HH:mm")
        if (diaryDayDataWG!!.remarks != "") {
            mBinding.setFeelLL.edRemark.setText(diaryDayDataWG!!.remarks)
        }
        mFGWeightEditDiaryAdapter = FGWeightEditDiaryAdapter(R.layout.item_edit_fg_weight_dialy_history, mWGDiaryDayDataBeans);
        val manager = LinearLayoutManager(mActivity)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        mBinding.bpDiaryRV.layoutManager = manager
        mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.bpDiaryRV.adapter = mFGWeightEditDiaryAdapter
        mFGWeightEditDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
        // The result arrives asynchronously through the otherWGDiaryDayData observer.
        mViewModel.requestOtherWGDiaryDay(mActivity, id)
        // Serializing once here means a save without touching any checkbox still sends the
        // original diary list.
        postJson = GsonUtils.toJson(postLists)
        editDiaryFeelingListAdapter.setNewData(postLists)
        editDiaryFeelingListAdapter.notifyDataSetChanged()
        editDiaryFeelingListAdapter.setOnItemChecksListener(object : EditDiaryFeelingListAdapter.OnItemChecksListener {
            override fun onItemChecks(
                position: Int,
                data: java.util.ArrayList<DiaryDictPostData.DiaryDictPostList>,
                itemPos: Int
            ) {
                itemList = data
                // The whole item list of the group at position is replaced, and then the entire
                // postLists is serialized again. For example, a tick in the second group (position
                // 1) swaps postLists[1].diaryDictList and rewrites postJson.
                postLists.get(position).diaryDictList = data
                postJson = GsonUtils.toJson(postLists)
                Log.e("toJson", postJson)
            }

        })

        // finishRefresh runs right after the request is started, so the spinner stops before the
        // data returns, and the list updates later through the observer.
        mBinding.smartRefreshLayout.setOnRefreshListener({
            mViewModel.requestOtherWGDiaryDay(mActivity, id)
            mBinding.smartRefreshLayout.finishRefresh()
        })

        // Load-more fetches nothing and only ends the gesture.
        mBinding.smartRefreshLayout.setOnLoadMoreListener { mBinding.smartRefreshLayout.finishLoadMore() }
    }

    override fun initLiveDataObserve() {
        // Any emission, whatever its value, broadcasts REFRESH=true on the event bus and finishes
        // the activity.
        mViewModel.upLoadWeightBean.observe(this, Observer {
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        })
        mViewModel.otherWGDiaryDayData.observe(this, Observer {
            // An empty result hides both the title and the list.
            if (it.isEmpty()) {
                mBinding.tvDiaryTitle.visibility = View.GONE
                mBinding.bpDiaryRV.visibility = View.GONE
            } else {
                mBinding.tvDiaryTitle.visibility = View.VISIBLE
                mBinding.bpDiaryRV.visibility = View.VISIBLE
            }
            mFGWeightEditDiaryAdapter.setNewData(it)
            mFGWeightEditDiaryAdapter.notifyDataSetChanged()
        })

        // Loading shows the progress dialog, Fail hides it and toasts the message for 2000 ms, and
        // Success only hides it.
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

    private fun titleChange() {
        mBinding.topLL.tvTitle.text = "添加日记"
        // The back area closes the screen without saving.
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
    }

    override fun initRequestData() {
        userInfo = SpUtils.getMemberInfo()
    }

    // Limits the remark to 100 characters and shows the current length
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // The text is read back from the field instead of s. For example, pasting up to 105
        // characters with the cursor at 105 keeps the first 100 characters and clamps the cursor
        // to 100. setText calls this watcher again, but the length is then 100, so no further cut
        // happens.
        override fun afterTextChanged(s: Editable) {
            val editable = mBinding.setFeelLL.edRemark.text!!
            val len = editable.length
            if (len > 100) {
                var selEndIndex = Selection.getSelectionEnd(s)
                val str = editable.toString()
                //截取新字符串
                val newStr = str.substring(0, 100)
                mBinding.setFeelLL.edRemark.setText(newStr)
                val newEditable = mBinding.setFeelLL.edRemark.text!!
                //新字符串的长度
                val newLen = newEditable.length
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = newLen
                }
                //设置新光标所在的位置
                Selection.setSelection(newEditable, selEndIndex)
            }

            // The counter is always refreshed, including after a cut, and shows the length left
            // after any truncation.
            mBinding.setFeelLL.tvEdtLength.setText("" + mBinding.setFeelLL.edRemark.text.toString().length)
        }
    }

    private fun initEditText() {
        mBinding.setFeelLL.edRemark.addTextChangedListener(textWatcher)
    }

    /**
     * lateinit fields: both adapters are assigned in initView, and the observers use
     * mFGWeightEditDiaryAdapter, so they must not emit before initView has run.
     */
    lateinit var mFGWeightEditDiaryAdapter: FGWeightEditDiaryAdapter
    var isEdit = false
    var diaryDayDataWG: WGDiaryDayData? = null
    lateinit var editDiaryFeelingListAdapter: EditDiaryFeelingListAdapter
    var type: Int? = null
    var sn: String? = null
    var familyId: String = ""
    var postJson: String = ""
    var dataJson: String = ""
    var id: String = ""
    /**
     * The groups of feeling items that the adapter edits in place and that are serialized into
     * postJson.
     */
    var postLists: java.util.ArrayList<DiaryDictPostData> = ArrayList()
    var mWGDiaryDayDataBeans: java.util.ArrayList<WGDiaryDayData> = ArrayList()
    /**
     * Only the item list of the most recently changed group is kept here.
     */
    var itemList: java.util.ArrayList<DiaryDictPostData.DiaryDictPostList> = ArrayList()
}
