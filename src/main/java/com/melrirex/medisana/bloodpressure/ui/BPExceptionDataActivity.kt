/*
 * Shows a paged list of abnormal readings for one device. initView reads the mode and device id
 * from the intent, sets the titles and wires refresh and load-more. initRequestData resolves the
 * family member id, requests the first page and attaches the adapter. The observers replace or
 * append each returned page and drive the progress dialog, and the shared page field tells them
 * whether a result came from a refresh or a load-more.
 */
package com.melrirex.medisana.bloodpressure.ui

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.adapter.BPExceptionDataAdapter
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.databinding.ActivityBpExceptionDataListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodPressureExceptionData
import com.qualatia.wldlibrary.bean.ExceptionDatas
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class BPExceptionDataActivity : BaseActivity<ActivityBpExceptionDataListBinding, BloodPressureViewModel>() {
    lateinit var bpExceptionDataAdapter: BPExceptionDataAdapter
    /**
     * Mode from the "type" extra; it must be set before initRequestData or either refresh callback
     * runs, since they all unwrap it with !!.
     */
    var type:Int?= null
    var userInfo: UserBodyDataBean? =null
    /**
     * 1-based page sent with each request: refresh resets it to 1 and load-more raises it first,
     * so after two load-mores the request asks for page 3.
     */
    var page = 1
    var familyId = ""
    var deviceId = ""
    var dataBeans = ArrayList<BloodPressureExceptionData.RowsData>()
    @SuppressLint("NewApi")
    override fun ActivityBpExceptionDataListBinding.initView() {
        mBinding.topLL.tpocBackLlayout.setOnClickListener{
            finish()
        }
        // intent.extras!! throws when the activity starts without extras; a missing "type" key
        // reads as 0.
        type = intent.extras!!.getInt("type")
        deviceId = intent.extras!!.getString("deviceId", "")
        // Modes 1, 2 and 3 title the screen for systolic, diastolic and pulse exceptions; other
        // modes keep the layout's titles.
        when(type){
            1->{
                mBinding.topLL.tvTitle.text = "高压异常数据"
                mBinding!!.tvExceptionTitle.text = "高压异常(次)"
            }
            2->{
                mBinding.topLL.tvTitle.text = "低压异常数据"
                mBinding!!.tvExceptionTitle.text = "低压异常(次)"
            }
            3->{
                mBinding.topLL.tvTitle.text = "脉搏异常数据"
                mBinding!!.tvExceptionTitle.text = "脉搏异常(次)"
            }
        }

        mBinding!!.smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mViewModel.requestGetExceptionData(mActivity,type!!,page,familyId,deviceId)
                mBinding!!.smartRefreshLayout.finishRefresh()
                mBinding!!.smartRefreshLayout.finishLoadMore()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                mViewModel.requestGetExceptionData(mActivity,type!!,page,familyId,deviceId)
                mBinding!!.smartRefreshLayout.finishRefresh()
                mBinding!!.smartRefreshLayout.finishLoadMore()
            }

        })

    }

    override fun initLiveDataObserve() {
        mViewModel!!.bloodPressureExceptionData.observe(this, Observer<ExceptionDatas> { it ->
            if (it.list.isNotEmpty()) {
                mBinding!!.tvExceptionTimes.text = "${it.total}次"
                // Rows are copied field by field into BloodPressureExceptionData.RowsData, the
                // element type the adapter was built with.
                dataBeans = ArrayList(it.list.map { r -> BloodPressureExceptionData.RowsData(r.diastolicPressure, r.diastolicErrorType, r.systolicPressure, r.systolicErrorType, r.heartRate, r.heartErrorType, r.familyId, r.dateStr) })
                // Page 1 means a first load or a refresh, so the list is replaced; higher pages
                // are appended after the existing rows.
                if (page == 1) {
                    bpExceptionDataAdapter.setNewData(dataBeans)
                } else {
                    bpExceptionDataAdapter.addData(dataBeans)
                }

                bpExceptionDataAdapter.notifyDataSetChanged()

            }
        })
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

        userInfo = SpUtils.getUserInfoData()
        // An empty stored member id falls back to "0", the same value passed as the lookup
        // default.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER,"0") !=""){
            SpUtils.getString(Constants.FAMILYMEMBER,"0")
        } else{
            "0"
        }
        mViewModel.requestGetExceptionData(mActivity,type!!,page,familyId,deviceId)
        // The adapter gets the same mode as the screen, so its rows match the title.
        bpExceptionDataAdapter = BPExceptionDataAdapter(R.layout.item_bp_exception_data_list, dataBeans,type!!)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.dataExceptionListRV.layoutManager = linearLayoutManager
        mBinding.dataExceptionListRV.itemAnimator = DefaultItemAnimator()
        mBinding.dataExceptionListRV.adapter = bpExceptionDataAdapter


    }
}
