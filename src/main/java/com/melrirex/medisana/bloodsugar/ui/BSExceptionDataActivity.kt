/*
 * Shows a paged list of blood sugar exception readings for one device and family member, with
 * pull-to-refresh and load-more. initView reads the type and device id from the launching intent
 * and wires the refresh layout. initRequestData resolves the family id, asks the view model for
 * the first page and attaches the adapter. initLiveDataObserve turns view model results into list
 * updates. The page field is shared: the listeners set it before each request, and the data
 * observer reads it to choose between replacing and appending rows.
 */
package com.melrirex.medisana.bloodsugar.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.bloodsugar.adapter.BSExceptionDataAdapter
import com.melrirex.medisana.databinding.ActivityExceptionDataListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodSugarExceptionDatas
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

/**
 * @description：异常数据
 */

class BSExceptionDataActivity : BaseActivity<ActivityExceptionDataListBinding, BloodPressureViewModel>() {


    /**
     * Built in initRequestData; the data observer uses it, so it must be set before any result is
     * handled.
     */
    lateinit var mBSExceptionDataAdapter: BSExceptionDataAdapter

    override fun ActivityExceptionDataListBinding.initView() {
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // Both reads throw if the intent carries no extras; a missing deviceId falls back to an
        // empty string.
        type = intent.extras!!.getInt("type")
        deviceId = intent.extras!!.getString("deviceId","")
        mBinding.topLL.tvTitle.text = "历史数据"
        // A stored unit type of 1 labels values in mmol/L; any other value, including the default
        // 0, labels them in mg/dL.
        if (SpUtils.getInt("currentDanweiType",0)==1){
            mBinding.tvTempData.text = "血糖\n mmol/L"
        }else{
            mBinding.tvTempData.text = "血糖\n mg/dL"
        }
        mBinding.numsCL.visibility = View.VISIBLE
        mBinding.tvLowData.visibility = View.INVISIBLE
        mBinding.tvHighData.visibility = View.INVISIBLE
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts at the first page, so the observer will replace the
                // list rather than append.
                page = 1
                mViewModel.requestGetBSExceptionData(mActivity,type!!,page,familyId,deviceId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request, so a reply with page 2 or higher is
                // appended to the rows already shown.
                page++
                mViewModel.requestGetBSExceptionData(mActivity,type!!,page,familyId,deviceId)
            }
        })
    }

    override fun initLiveDataObserve() {
        mViewModel.mBloodSugarExceptionDatas.observe(this,object : Observer<BloodSugarExceptionDatas>{
            override fun onChanged(datas: BloodSugarExceptionDatas) {
                // Both spinners are stopped whatever the reply holds, so an empty page still ends
                // the pull gesture.
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.smartRefreshLayout.finishLoadMore()
                // An empty page changes nothing: the count and the rows shown stay as they were.
                if (datas!!.list.isEmpty()){
                    return
                }
                mBinding.tvExceptionTimes.text = datas.total.toString()
                dataBeans = datas.list as ArrayList<BloodSugarExceptionDatas.RowsData>
                // Page 1 swaps in the new rows; later pages add to the end, for example page 3
                // adds its rows after those of pages 1 and 2.
                if (page == 1){
                    mBSExceptionDataAdapter.setNewData(dataBeans)
                }else{
                    mBSExceptionDataAdapter.addData(dataBeans)
                }
                mBSExceptionDataAdapter.notifyDataSetChanged()

            }
        })

        mViewModel.loadState.observe(this,object : Observer<LoadState>{
            override fun onChanged(state: LoadState) {
                when(state){
                    //加载中
                    is LoadState.Loading -> { showProgressDialog() }
                    //加载成功
                    is LoadState.Success -> { dismissProgressDialog() }
                    //错误
                    is LoadState.Fail -> { dismissProgressDialog()
                        // A failed load-more gives its page back and ends the pull, so the next
                        // pull asks for it again.
                        mBinding.smartRefreshLayout.finishRefresh()
                        mBinding.smartRefreshLayout.finishLoadMore()
                        if (page > 1) page--
                        ToastUtil.showToast(this@BSExceptionDataActivity,state.msg,2000)
                    }
                }
            }
        })
    }

    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
        // A stored family member of "" is replaced by "0"; if no key is stored, the default is "0"
        // as well.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")!!
        } else {
            "0"
        }
        // type must already have been set by initView, or the !! throws here.
        mViewModel.requestGetBSExceptionData(mActivity,type!!,page,familyId,deviceId)
        // The adapter starts with the current dataBeans list and the same type that is sent with
        // each request.
        mBSExceptionDataAdapter = BSExceptionDataAdapter(
            R.layout.item_exception_data_list,
            dataBeans,
            type!!
        )
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.dataExceptionListRV.layoutManager = layoutManager
        mBinding.dataExceptionListRV.itemAnimator = DefaultItemAnimator()

        mBinding.dataExceptionListRV.adapter = mBSExceptionDataAdapter

    }


    var type : Int?=null
    var page :Int = 1
    var userInfo: UserBodyDataBean? = null
    //历史数据
    var dataBeans = ArrayList<BloodSugarExceptionDatas.RowsData>()
    var familyId = ""
    var deviceId = ""
}
