/*
 * Lists a device's atomizer history page by page with pull-to-refresh and load-more. The page
 * counter is shared by the refresh listener, the load-more listener and the observers. Refresh
 * resets it to 1, load-more increments it before requesting, and a failed load rolls it back.
 * Responses for page 1 replace the adapter contents, and later pages are appended. Load state
 * drives the progress dialog and error toasts.
 */
package com.melrirex.medisana.atomizer.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.atomizer.adapter.AtomizerAeroInsHistoryAdapter
import com.melrirex.medisana.atomizer.viewmodel.AtomizerViewModel
import com.melrirex.medisana.databinding.ActivityAtomizerAeroinsHistoryBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesAtomizerHistoryDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class AtomizerAeroInsHistoryActivity : BaseActivity<ActivityAtomizerAeroinsHistoryBinding, AtomizerViewModel>() {

    var familyId = ""
    var deviceId: String = ""
    var page = 1
    /**
     * This list is the adapter's initial backing list. Each non-empty response reassigns it to
     * that response's page.
     */
    var dataBeans = ArrayList<DevicesAtomizerHistoryDataBean>()

    /**
     * Assigned in `initRequestData`; the history observer uses it, so it must be set before a
     * response is handled.
     */
    lateinit var mAdapter: AtomizerAeroInsHistoryAdapter

    override fun ActivityAtomizerAeroinsHistoryBinding.initView() {
        // `initRequestData` reassigns `familyId` from stored preferences, with "0" when the stored
        // value is empty.
        deviceId = intent.extras!!.getString("deviceId","")
        familyId = intent.extras!!.getString("familyId","")
        mBinding.topLL.tvTitle.text = "历史数据"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mViewModel.requestAtomizerHistoryData(mActivity, page, familyId, deviceId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the request, so a failure must undo it (see the
                // Fail branch).
                page++
                mViewModel.requestAtomizerHistoryData(mActivity, page, familyId, deviceId)
            }
        })
    }


    override fun initRequestData() {
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != ""){
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        }else{
            "0"
        }
        mViewModel.requestAtomizerHistoryData(mActivity, page, familyId, deviceId)
        mAdapter = AtomizerAeroInsHistoryAdapter(R.layout.item_atomizer_aeroins, dataBeans)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvAeroins.layoutManager = linearLayoutManager
        mBinding.rvAeroins.itemAnimator = DefaultItemAnimator()
        mBinding.rvAeroins.adapter = mAdapter


    }

    override fun initLiveDataObserve() {
        // Both spinners are stopped for every response. An empty list leaves the current items
        // untouched, which also ends load-more at the last page.
        mViewModel.mAtomizerAeroInsHistoryDatas.observe(this) {
            mBinding.smartRefreshLayout.finishRefresh()
            mBinding.smartRefreshLayout.finishLoadMore()
            if (it.list.isNotEmpty()) {
                //历史数据列表
                dataBeans = it.list as ArrayList<DevicesAtomizerHistoryDataBean>
                // The cast above requires the response list to be an `ArrayList`; otherwise it
                // throws. Page 1 replaces the data, and any later page appends it.
                if (page == 1) {
                    mAdapter.setNewData(dataBeans)
                } else {
                    mAdapter.addData(dataBeans)
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    mBinding.smartRefreshLayout.finishRefresh()
                    mBinding.smartRefreshLayout.finishLoadMore()
                    // This rolls back the increment from load-more, so a retry requests the same
                    // page. For example, page 2 fails, the counter goes back to 1, and the next
                    // load-more asks for 2 again. A failed refresh stays at 1.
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
}
