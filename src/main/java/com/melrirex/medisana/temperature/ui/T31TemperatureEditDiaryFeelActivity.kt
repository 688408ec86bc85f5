/*
 * Lets the user edit the diary of one temperature reading, which arrives as JSON in the intent
 * extra "toJson". The reading's temperature, nickname, sex, avatar, check time and saved remark
 * fill the header, and its diary groups fill a checkable feeling list. Each check rewrites that
 * group's dictionary list and re-serialises every group into postJson. The save button sends
 * postJson with the trimmed remark and the entry id through the view model. When the entry has no
 * groups, the diary dictionary is fetched to supply them. Other diary entries are requested with
 * the id and listed below, and a successful upload posts a refresh event and closes the screen.
 */
package com.melrirex.medisana.temperature.ui

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.adapter.EditDiaryFeelingListAdapter
import com.melrirex.medisana.databinding.ActivityT31TemperatureEditDiaryFeelBinding
import com.melrirex.medisana.temperature.adapter.T31TempEditDiaryAdapter
import com.melrirex.medisana.temperature.viewmodel.TemperatureViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.DiaryDictPostData.DiaryDictPostList
import com.qualatia.wldlibrary.bean.T31TempDiaryDayData
import com.qualatia.wldlibrary.bean.UpDialyData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil

/**
 * 描述：编辑心情日志
 */
class T31TemperatureEditDiaryFeelActivity :
    BaseActivity<ActivityT31TemperatureEditDiaryFeelBinding, TemperatureViewModel>() {

    /**
     * Assigned in initView over the empty mTempDiaryDataBeans list. The other-diaries observer
     * later fills it with setNewData.
     */
    lateinit var mTempEditDiaryAdapter: T31TempEditDiaryAdapter

    lateinit var editDiaryFeelingListAdapter: EditDiaryFeelingListAdapter
    var userInfo: UserBodyDataBean? = null

    /**
     * Comes from the stored family member preference, with "0" used when that value is empty.
     */
    var familyId = ""

    var sn: String? = null

    /**
     * JSON form of postLists and the exact text that save uploads. It is rebuilt after each change
     * to postLists: on load, on every check and when the dictionary arrives.
     */
    var postJson = ""

    /**
     * Raw JSON of the reading, which initView parses into diaryDataTemp.
     */
    var dataJson = ""
    var id = ""

    /**
     * 是编辑，还是添加
     */
    var isEdit = false

    /**
     * 提交用的bean
     */
    var postLists = arrayListOf<DiaryDictPostData>()

    /**
     * 心情具体
     */
    var itemList = arrayListOf<DiaryDictPostList>()
    var mTempDiaryDataBeans = arrayListOf<T31TempDiaryDayData>()
    var diaryDataTemp: T31TempDiaryDayData? = null
    override fun ActivityT31TemperatureEditDiaryFeelBinding.initView() {
        // The "id", "sn" and "toJson" extras are required, and the !! operators throw if the
        // extras or any of these strings are missing. A missing "isEdit" reads as false.
        id = intent.extras!!.getString("id")!!
        sn = intent.extras!!.getString("sn")!!
        isEdit = intent.extras!!.getBoolean("isEdit")
        dataJson = intent.extras!!.getString("toJson")!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Sets only the starting visibility. The other-diaries observer overrides it from whether
        // the returned list is empty.
        if (isEdit) {
            mBinding.bpDiaryRV.visibility = View.VISIBLE
        } else {
            mBinding.bpDiaryRV.visibility = View.GONE
        }
        // A missing key yields the default "0", and a stored empty string is also replaced by "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        mBinding.topLL.tvTitle.text = "添加日记"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        //保存
        mBinding.btnSave.setOnClickListener {
            // Sends postJson as of the last change to postLists. The upLoadBean observer handles
            // the success that follows.
            var bean = UpDialyData()
            bean.id = id
            bean.diaryJson = postJson
            bean.remarks = mBinding.setFeelLL.edRemark.text!!.trim().toString()
            mViewModel.getTempUpdateDiary(mActivity, bean)
        }

        // Attached before the saved remark is set, so that remark is also capped at 100 characters
        // and counted.
        mBinding.setFeelLL.edRemark.addTextChangedListener(textWatcher)
        //赋值
        diaryDataTemp = GsonUtils.fromJson(dataJson, T31TempDiaryDayData::class.java)
        postLists = diaryDataTemp!!.diaryList

        editDiaryFeelingListAdapter = EditDiaryFeelingListAdapter()
        mBinding.setFeelLL.feelRV.layoutManager = LinearLayoutManager(mActivity)
        mBinding.setFeelLL.feelRV.adapter = editDiaryFeelingListAdapter
        // Serialised at once, so saving without touching the list still uploads the existing
        // groups.
        postJson = GsonUtils.toJson(postLists)
        editDiaryFeelingListAdapter.setNewData(postLists)
        editDiaryFeelingListAdapter.notifyDataSetChanged()

        //数据字典
        if (postLists.isEmpty()) {
            mViewModel.getT31TempDiaryDict(this@T31TemperatureEditDiaryFeelActivity)
        }

        mBinding.userTempLL.tvTemp.text = diaryDataTemp!!.temperature.toString()
        mBinding.userTempLL.tvAlertDialogName.text = diaryDataTemp!!.nickName
        when (diaryDataTemp!!.sex) {
            2 -> {
                mBinding.userTempLL.tvAlertDialogSex.text = "｜女"
            }
            1 -> {
                mBinding.userTempLL.tvAlertDialogSex.text = "｜男"
            }
            0 -> {
                mBinding.userTempLL.tvAlertDialogSex.text = "｜"
            }
        }
        GlideImageLoadUtils.displayRoundImage(
            mActivity,
            diaryDataTemp!!.headPic,
            mBinding.userTempLL.ivHead,
            R.mipmap.img_default_head
        )
        // Formats checkTime as a millisecond timestamp. The !! throws if checkTime is null.
        mBinding.userTempLL.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(
            diaryDataTemp!!.checkTime!!,
            "yyyy-MM-dd HH:mm"
        )
        if (diaryDataTemp!!.remarks != "") {
            mBinding.setFeelLL.edRemark.setText(diaryDataTemp!!.remarks)
        }

        mTempEditDiaryAdapter = T31TempEditDiaryAdapter(
            R.layout.item_edit_temp_dialy_history,
            mTempDiaryDataBeans
        )
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        mBinding.bpDiaryRV.layoutManager = manager
        mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.bpDiaryRV.adapter = mTempEditDiaryAdapter
        mTempEditDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
        mViewModel.requestOtherTempDiaryDay(mActivity, id)

        editDiaryFeelingListAdapter.setOnItemChecksListener(object :
            EditDiaryFeelingListAdapter.OnItemChecksListener {
            // Here position indexes postLists. For example, a tick in the third group sets
            // postLists[2].diaryDictList to data, and postJson is then regenerated for all groups,
            // not just that one.
            override fun onItemChecks(position: Int, data: ArrayList<DiaryDictPostList>, itemPos: Int) {
                itemList = data
                postLists[position].diaryDictList = data
                postJson = GsonUtils.toJson(postLists)
                Log.e("toJson", postJson)
            }
        })


    }

    override fun initLiveDataObserve() {
        // A successful upload posts true on the REFRESH channel so listeners can reload, then
        // closes the screen.
        mViewModel.upLoadBean.observe(this) {
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        }
        mViewModel.otherT31TempDiaryData.observe(this) {
            // The !! throws on a null list. An empty list hides both the title and the list, even
            // in edit mode.
            if (it!!.isEmpty()) {
                mBinding.tvDiaryTitle.visibility = View.GONE
                mBinding.bpDiaryRV.visibility = View.GONE
            } else {
                mBinding.tvDiaryTitle.visibility = View.VISIBLE
                mBinding.bpDiaryRV.visibility = View.VISIBLE
            }
            mTempEditDiaryAdapter.setNewData(it)
            mTempEditDiaryAdapter.notifyDataSetChanged()
        }
        // This load state is shared by every request of the view model, so each request drives the
        // same progress dialog. A failure shows its message for 2000 ms.
        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(
                        this@T31TemperatureEditDiaryFeelActivity,
                        it.msg,
                        2000
                    )
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }
        mViewModel.diaryDictData.observe(this) {
            // Clearing and refilling keeps the same list object while replacing any existing
            // groups with the dictionary. postJson is refreshed so that save uploads the
            // dictionary groups.
            postLists.clear()
            postLists.addAll(it)
            postJson = GsonUtils.toJson(postLists)
            editDiaryFeelingListAdapter.setNewData(postLists)
            editDiaryFeelingListAdapter.notifyDataSetChanged()

        }

    }

    /**
     * Caps the remark at 100 characters. For example, a paste that reaches 130 characters with the
     * cursor at 130 is cut to the first 100, and the cursor moves to 100. A cursor at 40 stays at
     * 40. The setText call re-enters this watcher, but the length is then 100, so no further cut
     * happens.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val editable = mBinding.setFeelLL.edRemark.text!!
            var len = editable.length
            if (len > 100) {
                // Read before setText, because replacing the text resets the selection.
                val selEndIndex = Selection.getSelectionEnd(s)
                val str = editable.toString()
                //截取新字符串
                val newStr = str.substring(0, 100)
                mBinding.setFeelLL.edRemark.setText(newStr)
                var newEditable = mBinding.setFeelLL.edRemark.getText()!!
                //新字符串的长度
                val newLen = newEditable.length
                //设置新光标所在的位置
                Selection.setSelection(
                    newEditable, if (selEndIndex > newLen) newEditable.length else selEndIndex
                )
            }
            // Shows the length after any truncation. This runs on every pass, including the
            // re-entrant one.
            mBinding.setFeelLL.tvEdtLength.text = "" + mBinding.setFeelLL.edRemark.text.toString().length

        }
    }

    override fun initRequestData() {
        // Loads the stored user profile into userInfo. The network requests start in initView, not
        // here.
        userInfo = SpUtils.getUserInfoData()
    }

}
