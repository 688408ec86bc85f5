/*
 * Shows the selected family member's medical reports in a paged list with an empty-state layout,
 * and opens a report's detailUrl in WebViewActivity. Loading starts with a user info request, and
 * the first getExportReportList call goes out only when that request returns a non-null bean.
 * Refresh, load-more and family member events from LiveEventBus all drive the same page,
 * hasNextPage and familyId fields. The mMedicalReportsData observer reads page to choose between
 * replacing and appending rows.
 */
package com.melrirex.medisana.health.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityMedicalReportsBinding
import com.melrirex.medisana.health.adapter.MedicalReportsAdapter
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.MedicalReportsData
import com.qualatia.wldlibrary.bean.MedicalReportsDatas
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class MedicalReportsActivity : BaseActivity<ActivityMedicalReportsBinding, HealthViewModel>() {
    var userInfo: UserBodyDataBean? = null
    var imgPath: String? = null
    /**
     * Page of the latest list request, starting at 1. The list observer appends only when this is
     * above 1.
     */
    var page = 1
    var pageSize = 10
    /**
     * Copied from each response and reset to true on refresh and on a family member change. While
     * it is false, load-more only shows a toast.
     */
    var hasNextPage = true
    var phone = ""
    /**
     * Family member id for list requests. It starts from SpUtils and is overwritten by
     * LiveEventBus updates.
     */
    var familyId = ""
    lateinit var mMedicalReportsAdapter: MedicalReportsAdapter
    override fun ActivityMedicalReportsBinding.initView() {
        mBinding.topLL.tvTitle.text = "体检报告"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mMedicalReportsAdapter = MedicalReportsAdapter(R.layout.item_medical_reports)
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.medicalReportsRV.layoutManager = manager
        mBinding.medicalReportsRV.itemAnimator = DefaultItemAnimator()
        mBinding.medicalReportsRV.adapter = mMedicalReportsAdapter
        // The adapter is bound to the RecyclerView before setEmptyView so that layout_report_empty
        // can stand in while there are no rows.
        mMedicalReportsAdapter.bindToRecyclerView(mBinding.medicalReportsRV)
        mMedicalReportsAdapter.setEmptyView(R.layout.layout_report_empty)
        // A stored empty string becomes "0", and "0" is also the default passed to SpUtils.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        // Starts the load chain. The userInfoData observer registered in initRequestData sends the
        // first report request once this returns.
        mViewModel.requestGetUserInfo(mActivity)
        mMedicalReportsAdapter.setOnItemClickListener { adapter, view, position ->

        }
        mMedicalReportsAdapter.setOnItemSelectListener(object :
            MedicalReportsAdapter.OnItemEditListener {

            override fun onItemLookSelect(data: MedicalReportsData) {
                val intent = Intent(mActivity, WebViewActivity::class.java)
                val bundle = Bundle()
                // Uses the same extras as the article screen: detailUrl as url, and isRich set to
                // false.
                bundle.putString("url", data.detailUrl)
                bundle.putBoolean("isRich", false)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        mBinding.smartRefreshLayout.setOnRefreshListener {
            page = 1
            // Setting this back to true lets load-more request again after an earlier response
            // reported no next page.
            hasNextPage = true
            mViewModel.getExportReportList(mActivity, familyId, page, pageSize)
            mBinding.smartRefreshLayout.finishRefresh()
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            if (hasNextPage) {
                // page goes up before the request, so the response is appended. Example: after
                // page 1, one load-more sends page 2 and its rows go through addData.
                ++page
                mViewModel.getExportReportList(mActivity, familyId, page, pageSize)
            } else {
                ToastUtil.showToast(mActivity, "已经是最后一页了")
            }
            // Both branches close the load-more indicator at once, whether or not a request was
            // sent.
            mBinding.smartRefreshLayout.finishLoadMore()
        }
        // Reload the first page when another family member is selected
        LiveEventBus.get(EventBusConstants.UPDATE, FamilyMembersDataBean::class.java)
            .observe(mActivity) {
                // The member's id is kept as text through toString and replaces the id read from
                // SpUtils.
                familyId = it.id.toString()
                page = 1
                hasNextPage = true
                mViewModel.getExportReportList(mActivity, familyId, page, pageSize)
            }

    }

    override fun initRequestData() {
        mViewModel.userInfoData.observe(this, object : Observer<UserBodyDataBean?> {
            override fun onChanged(bean: UserBodyDataBean?) {
                // A null bean sends no request, so the list is not loaded from this path.
                if (bean != null) {
                    phone = bean.phone
                    // Sent with the current page, which is 1 before any load-more. That first
                    // response therefore replaces the list.
                    mViewModel.getExportReportList(mActivity, familyId, page, pageSize)
                }
            }
        })
        mViewModel.mMedicalReportsData.observe(this, object : Observer<MedicalReportsDatas> {
            override fun onChanged(data: MedicalReportsDatas) {
                // hasNextPage must be non-null in every response, or this line throws.
                hasNextPage = data.hasNextPage!!
                if (page > 1) {
                    // When appending, list must be non-null. When replacing, data.list is passed
                    // to setNewData unchanged.
                    mMedicalReportsAdapter.addData(data.list!!)
                } else {
                    mMedicalReportsAdapter.setNewData(data.list)
                }
                mMedicalReportsAdapter.notifyDataSetChanged()
            }
        })

    }

    override fun initLiveDataObserve() {

    }
}
