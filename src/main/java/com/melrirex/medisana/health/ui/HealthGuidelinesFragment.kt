/*
 * Shows a paged, vertically scrolling list of health articles for the family member id read from
 * SpUtils, and opens a tapped article in WebViewActivity. Pull-to-refresh and load-more both call
 * mViewModel.getHealthArticles with the shared page and pageSize fields. The mHealthArticlesData
 * observer reads page to decide whether to replace or append the adapter's rows. A tap first
 * stores the clicked row in healthGuidelinesBean and then asks for the article detail, and the
 * mHealthArticlesDetail observer depends on that stored row.
 */
package com.melrirex.medisana.health.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentHealthGuidelinesBinding
import com.melrirex.medisana.health.adapter.HealthGuidelinesAdapter
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.BaseFragment
import com.qualatia.wldlibrary.bean.HealthArticlesData
import com.qualatia.wldlibrary.bean.HealthArticlesData.HealthArticlesListData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class HealthGuidelinesFragment : BaseFragment<FragmentHealthGuidelinesBinding, HealthViewModel>() {
    var userInfo: UserBodyDataBean? = null
    var imgPath: String? = null
    /**
     * Starts at 1 for the first request. Responses for page 1 replace the list, and later pages
     * are appended.
     */
    var page = 1
    var pageSize = 10
    /**
     * Only the list observer writes this, copying it from each response. While it is false,
     * load-more sends no request and only shows a toast.
     */
    var hasNextPage = true
    /**
     * Family member id sent with every list request. It is set once in initView.
     */
    var familyId = ""
    var healthGuidelinesBeans = arrayListOf<HealthArticlesListData>()
    lateinit var healthGuidelinesAdapter: HealthGuidelinesAdapter
    /**
     * Row from the last tap. The detail observer raises its clickNum, so it has to be set before
     * getHealthArticlesDetail is called.
     */
    var healthGuidelinesBean = HealthArticlesListData()

    override fun FragmentHealthGuidelinesBinding.initView() {
        healthGuidelinesAdapter = HealthGuidelinesAdapter(R.layout.item_health_guidelines)
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.healthGRV.layoutManager = manager
        mBinding.healthGRV.itemAnimator = DefaultItemAnimator()
        mBinding.healthGRV.adapter = healthGuidelinesAdapter
        // Reads the stored family member id. A stored empty string becomes "0", and "0" is also
        // passed as the default.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        healthGuidelinesAdapter.setOnItemClickListener { adapter, view, position ->
            healthGuidelinesBeans = adapter.data as ArrayList<HealthArticlesListData>
            healthGuidelinesBean = healthGuidelinesBeans[position]
            // id must be non-null. A row without an id throws before any request is made.
            mViewModel.getHealthArticlesDetail(mActivity, healthGuidelinesBeans[position].id!!)
        }
        mBinding.smartRefreshLayout.setOnRefreshListener {
            page = 1
            mViewModel.getHealthArticles(mActivity, familyId.toString(), page, pageSize)
            // The refresh indicator closes right away, not when the response arrives.
            mBinding.smartRefreshLayout.finishRefresh()
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            if (hasNextPage) {
                // page goes up before the request, so the observer sees page > 1 when the response
                // lands and appends. Example: after page 1, one load-more sends page 2 and its
                // rows go through addData.
                ++page
                mViewModel.getHealthArticles(mActivity, familyId.toString(), page, pageSize)
            } else {
                ToastUtil.showToast(mActivity, "已经是最后一页了")
            }
            mBinding.smartRefreshLayout.finishLoadMore()
        }
    }

    override fun initRequestData() {
        mViewModel.getHealthArticles(mActivity, familyId.toString(), page, pageSize)
    }

    override fun initLiveDataObserve() {
        mViewModel.mHealthArticlesData.observe(this, object : Observer<HealthArticlesData> {
            override fun onChanged(data: HealthArticlesData) {
                // hasNextPage must be non-null in every response, or this line throws.
                hasNextPage = data.hasNextPage!!
                // The branch uses page as it stands when the response arrives, which is the page
                // of the latest request.
                if (page > 1) {
                    healthGuidelinesAdapter.addData(data.list!!)
                } else {
                    healthGuidelinesAdapter.setNewData(data.list)
                }
                healthGuidelinesAdapter.notifyDataSetChanged()
            }
        })
        mViewModel.mHealthArticlesDetail.observe(this, object : Observer<String> {
            override fun onChanged(path: String) {
                // Count the click locally, then open the article if a URL came back
                healthGuidelinesBean.clickNum = healthGuidelinesBean.clickNum!! + 1
                healthGuidelinesAdapter.setNewData(healthGuidelinesBeans)
                healthGuidelinesAdapter.notifyDataSetChanged()
                if (path.isNotEmpty()) {
                    val intent = Intent(mActivity, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("url", path.toString())
                    bundle.putBoolean("isRich", false)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        })
    }
}
