/*
 * Shows a paged list of ECG history records with pull-to-refresh and load-more. The page field is
 * shared state: refresh sets it to 1, load-more raises it, and a failed load lowers it again. The
 * data observer reads page to choose between replacing and appending the adapter's items. Tapping
 * a row saves that record through SpUtils and opens WLECGDetailActivity with the record's id.
 */
package com.melrirex.medisana.ecg.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityWlecgHistoryBinding
import com.melrirex.medisana.ecg.adapter.WLECGListAdapter
import com.melrirex.medisana.ecg.viewmodel.ECGViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.WLECGDetailData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class WLECGHistoryActivity : BaseActivity<ActivityWlecgHistoryBinding, ECGViewModel>(),
    WLECGListAdapter.OnWLECGHistoryListener {


    lateinit var mAdapter: WLECGListAdapter

    /**
     * familyId is read from extras in initView, but initRequestData overwrites it with the stored
     * family member.
     */
    var familyId= ""

    var deviceId =""

    /**
     * Page numbers start at 1. Page 1 means a fresh list.
     */
    var page =1

    /**
     * This list is handed to the adapter when it is built. Each non-empty response then reassigns
     * the field to the response list.
     */
    var dataBeans =ArrayList<WLECGDetailData>()


    override fun ActivityWlecgHistoryBinding.initView() {
        // getString with a default gives "" when the key is missing.
        deviceId=intent.extras!!.getString("deviceId","")
        familyId=intent.extras!!.getString("familyId","")
        mBinding.topLL.tvTitle.text="历史数据"

        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish()  }

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mViewModel.requestWLECGHistoryData(mActivity, page, familyId,deviceId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request is sent. The Fail branch lowers it back if the
                // request fails.
                page++
                mViewModel.requestWLECGHistoryData(mActivity, page, familyId,deviceId)
            }
        })
    }

    override fun initLiveDataObserve() {

        mViewModel.wlecgHistoryDatas.observe(this, Observer {
            // Both spinners are stopped on every response, because the observer cannot tell
            // whether refresh or load-more caused it.
            mBinding.smartRefreshLayout.finishRefresh()
            mBinding.smartRefreshLayout.finishLoadMore()

            // An empty page leaves the adapter untouched, so a load-more past the end adds
            // nothing.
            if (it.list.isNotEmpty()) {
                dataBeans = it.list as ArrayList<WLECGDetailData>
                // For example, after two load-mores page is 3, so the results are appended. After
                // a refresh page is 1, so the list is replaced.
                if (page == 1) {
                    mAdapter.setNewData(dataBeans)
                } else {
                    mAdapter.addData(dataBeans)

                }
                mAdapter.notifyDataSetChanged()
            }
        })

        mViewModel.loadState.observe(this, androidx.lifecycle.Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    mBinding.smartRefreshLayout.finishRefresh()
                    mBinding.smartRefreshLayout.finishLoadMore()
                    // Lowering page lets the next load-more ask for the same page again. For
                    // example, page 3 fails, page drops to 2, and the next load-more requests 3
                    // again. Page 1 is never lowered.
                    if (page > 1) page--
                    ToastUtil.showToast(this, it.msg, 2000)
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        })
    }

    override fun initRequestData() {
        // Uses the stored family member when it is non-empty, otherwise "0". A missing key also
        // gives "0".
        familyId= if (SpUtils.getString(Constants.FAMILYMEMBER,"0")!=""){
            SpUtils.getString(Constants.FAMILYMEMBER,"0")
        }else{
            "0"
        }
        mViewModel.requestWLECGHistoryData(mActivity,page,familyId,deviceId)

        mAdapter= WLECGListAdapter(R.layout.item_wlecg_history,dataBeans)
        mAdapter.setonWLECGHistoryListener(this)
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvWLECG.layoutManager=manager
        mBinding.rvWLECG.itemAnimator =DefaultItemAnimator()
        mBinding.rvWLECG.adapter=mAdapter
    }

    /**
     * Called by the adapter for a tapped row. The detail screen gets only the id through extras,
     * and the full record is saved in SpUtils before it opens.
     */
    override fun onWLECGHistory(item: WLECGDetailData) {
        SpUtils.saveWLECGDetailBean(item)
        var intent=Intent(mActivity, WLECGDetailActivity::class.java)
        var bundle = Bundle()
        bundle.putLong("id",item.id)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
