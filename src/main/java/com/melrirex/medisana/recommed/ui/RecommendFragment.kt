/*
 * Shows a paged list of device recommendations for one family member, using pull-to-refresh and
 * load-more. Every request goes through RecommendViewModel.requestDeviceRecommend. The results
 * arrive on deviceRecommendData, where page decides whether they replace or extend the adapter's
 * rows. familyId, page and hasNextPage are shared by the refresh, load-more and event-bus paths.
 * Tapping a row opens its jumpUrl in WebViewActivity.
 */
package com.melrirex.medisana.recommed.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentRecommendBinding
import com.melrirex.medisana.recommed.adapter.RecommendAdapter
import com.melrirex.medisana.recommed.viewmodel.RecommendViewModel
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.BaseFragment
import com.qualatia.wldlibrary.bean.DeviceRecommendData
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class RecommendFragment : BaseFragment<FragmentRecommendBinding, RecommendViewModel>() {
    lateinit var recommendAdapter: RecommendAdapter
    /**
     * This is the 1-based page number of the last request, and the observer reads it to choose
     * between appending and replacing rows.
     */
    var page = 1
    var pageSize = 10
    /**
     * Set from each response, this flag gates load-more.
     */
    var hasNextPage = true
    var familyId: String? = null
    var recommendDataBeans = ArrayList<DeviceRecommendData.RecommendData>()
    var userInfo: UserBodyDataBean? = null
    var imgPath: String? = null
    override fun initRequestData() {}

    override fun initLiveDataObserve() {
        LiveEventBus.get(EventBusConstants.UPDATE, FamilyMembersDataBean::class.java)
            .observe(this) {
                // Switches familyId to the event's member and reloads from page 1.
                familyId = it.id
                page = 1
                mViewModel.requestDeviceRecommend(mActivity!!, it.id, page, pageSize)
            }
        mViewModel.deviceRecommendData.observe(this, Observer {
            it.run {
                // The response's hasNextPage is force-unwrapped, so a null value throws here.
                this@RecommendFragment.hasNextPage = this.hasNextPage!!
                // Only page 1 replaces the list. For example, after one load-more, page is 2 and
                // the new items are appended after the first 10.
                if (this@RecommendFragment.page > 1) {
                    recommendAdapter.addData(this.list)
                } else {
                    recommendAdapter.setNewData(this.list)
                }
                recommendAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun FragmentRecommendBinding.initView() {
        // Reads the stored family member id with a default of "0", and an empty stored value also
        // becomes "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0")!="") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
        // The adapter starts out backed by recommendDataBeans.
        recommendAdapter = RecommendAdapter(R.layout.item_recommed, recommendDataBeans)
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        mBinding.recommonedRV.layoutManager = layoutManager
        mBinding.recommonedRV.itemAnimator = DefaultItemAnimator()
        mBinding.recommonedRV.adapter = recommendAdapter
        mBinding.smartRefreshLayout.setOnRefreshListener {
            // Refresh resets to page 1, so the observer will replace the rows instead of
            // appending.
            recommendDataBeans.clear()
            page = 1
            mViewModel.requestDeviceRecommend(
                mActivity!!,
                familyId!!, page, pageSize
            )
            mBinding.smartRefreshLayout.finishRefresh()
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            // page is incremented before the request, so the response lands in the append branch.
            if (hasNextPage) {
                page++
                mViewModel.requestDeviceRecommend(
                    mActivity!!,
                    familyId!!, page, pageSize
                )
            } else {
                // When the last response said there is no next page, page stays unchanged and a
                // last-page toast is shown instead.
                ToastUtil.showToast(mActivity, "已经是最后一页了")
            }
            mBinding.smartRefreshLayout.finishLoadMore()
        }
        recommendAdapter.setOnItemClickListener { adapter, _, position ->
            val dataList = adapter.data as ArrayList<DeviceRecommendData.RecommendData>
            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            // WebViewActivity receives the item's jumpUrl under "url", with "isRich" set to false.
            bundle.putString("url", dataList[position].jumpUrl)
            bundle.putBoolean("isRich",false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
