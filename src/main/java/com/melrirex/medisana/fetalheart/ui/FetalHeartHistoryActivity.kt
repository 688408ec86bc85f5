/*
 * Shows a paged list of fetal heart history records for one device and family member, and opens
 * the detail screen for a tapped row. initRequestData works out the family id, requests the
 * current page and attaches the adapter. Pull-to-refresh resets page to 1, and load-more
 * increments it before asking again. Results come back through the view model's LiveData: page 1
 * replaces the list and later pages are appended. A failed request steps the page counter back, so
 * the next load-more asks for the same page again.
 */
package com.melrirex.medisana.fetalheart.ui

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFetalHeartHistoryBinding
import com.melrirex.medisana.fetalheart.adapter.FetalHeartHistoryAdapter
import com.melrirex.medisana.fetalheart.viewmodel.FetalHeartViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FetalHeartHistoryDatas
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class FetalHeartHistoryActivity : BaseActivity<ActivityFetalHeartHistoryBinding, FetalHeartViewModel>(), FetalHeartHistoryAdapter.OnFetalHeartHistoryListener {
    lateinit var mAdapter: FetalHeartHistoryAdapter
    /**
     * The value read from the intent in initView is overwritten in initRequestData by the stored
     * family member value.
     */
    var familyId: String="" //当前选中的家人ID
    var deviceId:String=""//当前设备ID
    /**
     * One-based page number that is sent with every request. onLoadMore raises it before the
     * request, and the Fail branch lowers it again.
     */
    var page = 1
    /**
     * Starts as the list handed to the adapter. After that it is replaced by each non-empty
     * result, so it holds only the latest page.
     */
    var dataBeans = ArrayList<FetalHeartHistoryDatas.RowsData>()

    override fun ActivityFetalHeartHistoryBinding.initView() {
        // The intent must carry extras or this line throws. A missing key gives an empty string.
        deviceId= intent.extras!!.getString("deviceId","")!!
        familyId= intent.extras!!.getString("familyId","")!!
        mBinding.topLL.tvTitle.text = "历史数据"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                mViewModel.requestGetFetalHeartHistoryData(mActivity,page,familyId,deviceId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mViewModel.requestGetFetalHeartHistoryData(mActivity,page,familyId,deviceId)
            }
        })
    }

    override fun initLiveDataObserve() {
        mViewModel.mFetalHeartHistoryDatas.observe(this, object : Observer<FetalHeartHistoryDatas?> {
            override fun onChanged(t: FetalHeartHistoryDatas?) {
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.smartRefreshLayout.finishLoadMore()
                // The result and its list must be non-null. An empty list leaves the adapter
                // untouched, and page keeps its incremented value. So each further load-more past
                // the end asks for a higher page number.
                if (t!!.list!!.isNotEmpty()) {
                    // The cast requires the list to be an ArrayList at runtime.
                    dataBeans=t.list as ArrayList<FetalHeartHistoryDatas.RowsData>
                    if (page == 1) {
                        mAdapter.setNewData(dataBeans)
                    } else {
                        mAdapter.addData(dataBeans)
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
        this.mViewModel.loadState.observe(this, object : Observer<LoadState> {
            override fun onChanged(state: LoadState) {
                when (state) {
                    is LoadState.Loading -> {
                        showProgressDialog()
                    }

                    is LoadState.Fail -> {
                        dismissProgressDialog()
                        mBinding.smartRefreshLayout.finishRefresh()
                        mBinding.smartRefreshLayout.finishLoadMore()
                        // For example, if load-more moves page from 2 to 3 and that request fails,
                        // page goes back to 2. A failed refresh leaves page at 1.
                        if (page > 1) {
                            page -= 1
                        }
                        ToastUtil.showToast(
                            this@FetalHeartHistoryActivity,
                            state.msg,
                            2000
                        )
                    }

                    is LoadState.Success -> {
                        dismissProgressDialog()
                    }
                }
            }
        })
    }

    override fun initRequestData() {
        // After both reads, familyId holds the stored family member id, defaulting to "0". An
        // empty stored string becomes "0".
        familyId = SpUtils.getString(
            Constants.FAMILYMEMBER,
            "0"
        )
        if(familyId!="") {
            familyId=SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
            )
        }else{
            familyId="0"
        }
        mViewModel.requestGetFetalHeartHistoryData(mActivity,page,familyId,deviceId)
        mAdapter =
            FetalHeartHistoryAdapter(R.layout.item_fh_history_data_list, dataBeans)
        mAdapter.setonFetalHeartHistoryListener(this)
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvFetalHeart.layoutManager = manager
        mBinding.rvFetalHeart.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        mBinding.rvFetalHeart.adapter = mAdapter
    }

    /**
     * Only the record's id is passed on, under the key "id".
     */
    override fun onFetalHeartHistory(item: FetalHeartHistoryDatas.RowsData) {
        val intent = Intent(this, FetalHeartHistoryDetailActivity::class.java)
        intent.putExtra("id", item.id)
        startActivity(intent)
    }


}
