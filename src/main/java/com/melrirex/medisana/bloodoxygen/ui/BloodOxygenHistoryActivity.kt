/*
 * Shows a paged history of ExceptionDatas rows for one device, loaded through
 * BloodOxygenViewModel. initView reads type and deviceId from the intent and ties pull-to-refresh
 * and load-more to page. initRequestData resolves familyId, sends the first request and attaches
 * SpoDataAdapter. initLiveDataObserve applies each result page and the loading state.
 */
package com.melrirex.medisana.bloodoxygen.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.melrirex.medisana.R
import com.melrirex.medisana.bloodoxygen.adapter.SpoDataAdapter
import com.melrirex.medisana.bloodoxygen.viewmodel.BloodOxygenViewModel
import com.melrirex.medisana.databinding.ActivityBoHistoryDataListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.ExceptionDatas
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class BloodOxygenHistoryActivity :
    BaseActivity<ActivityBoHistoryDataListBinding, BloodOxygenViewModel>() {

    var dataBeans = arrayListOf<ExceptionDatas.RowsData>()
    lateinit var mExceptionDataAdapter: SpoDataAdapter
    var type: Int? = null
    var userInfo: UserBodyDataBean? = null
    var page = 1
    var familyId: String = ""
    var deviceId: String =""

    override fun ActivityBoHistoryDataListBinding.initView() {
        mBinding?.topLL!!.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // The intent must carry extras, and type must be set here before initRequestData reads it
        // with !!.
        type = intent.extras!!.getInt("type")
        deviceId = intent.extras!!.getString("deviceId", "")
        mBinding?.topLL!!.tvTitle.text = "历史数据"
        // Refresh restarts at page 1, and load-more asks for the next page with the same type,
        // familyId and deviceId.
        mBinding!!.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mViewModel.requestGetExceptionData(mActivity, type!!, page, familyId, deviceId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                mViewModel.requestGetExceptionData(mActivity, type!!, page, familyId, deviceId)
            }

        }

        )
    }
    override fun initLiveDataObserve() {
        // Each result ends both spinners. An empty first page clears the list and shows the total;
        // an empty later page changes nothing and page keeps its increment; a non-empty first page
        // replaces the list and later pages append.
        mViewModel.bloodOxygenExceptionData.observe(this) {
            mBinding!!.smartRefreshLayout.finishRefresh()
            mBinding!!.smartRefreshLayout.finishLoadMore()
            if (it.list.isEmpty() && page == 1) {
                mBinding!!.tvExceptionTimes.text = it.total.toString()
                dataBeans = arrayListOf<ExceptionDatas.RowsData>()
                mExceptionDataAdapter.setNewData(dataBeans)
            } else if (!it.list.isEmpty()) {
                mBinding!!.tvExceptionTimes.text = it.total.toString()
                // After this, dataBeans holds only the latest page, not the full list the adapter
                // shows.
                dataBeans = it.list as ArrayList<ExceptionDatas.RowsData>
                if (page == 1) {
                    mExceptionDataAdapter.setNewData(dataBeans)
                } else {
                    mExceptionDataAdapter.addData(dataBeans)
                }
                mExceptionDataAdapter.notifyDataSetChanged()
            }
        }

        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    mBinding!!.smartRefreshLayout.finishRefresh()
                    mBinding!!.smartRefreshLayout.finishLoadMore()
                    // Undoes the load-more increment, so a retry asks for the same page; page 1 is
                    // never lowered.
                    if (page > 1) {
                        page--
                    }
                    ToastUtil.showToast(this, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }
    }

    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
        // Both a missing key and a stored empty string give "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
            Constants.FAMILYMEMBER,
            "0"
        ) else "0"
        mViewModel.requestGetExceptionData(mActivity, type!!, page, familyId, deviceId)

        // Built with dataBeans, which is still the empty initial list at this point.
        mExceptionDataAdapter = SpoDataAdapter(R.layout.item_exception_data_list, dataBeans, type!!)

        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding!!.dataExceptionListRV.layoutManager = linearLayoutManager
        mBinding!!.dataExceptionListRV.itemAnimator = DefaultItemAnimator()
        mBinding!!.dataExceptionListRV.adapter = mExceptionDataAdapter
    }

}
