/*
 * Shows a paged list of medical reports for the selected family member and opens a report's detail
 * page in a web view. initView sets up the list, reads the family id from preferences and asks for
 * user info, and the user-info observer in initRequestData then makes the first report request.
 * Pull-to-refresh, load-more and family-member change events all call getExportReportList with the
 * shared page, familyId and pageSize fields. The results observer either replaces or appends rows
 * depending on page, and the hasNextPage value from each response decides whether load-more asks
 * for another page.
 */
package com.melrirex.medisana.health.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.FragmentMedicalReportsBinding
import com.melrirex.medisana.health.adapter.MedicalReportsAdapter
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.BaseFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.HealthArticlesData
import com.qualatia.wldlibrary.bean.MedicalReportsData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class MedicalReportsFragment:BaseFragment<FragmentMedicalReportsBinding, HealthViewModel>() {
    var userInfo: UserBodyDataBean? = null
    var imgPath: String? = null
    /**
     * Number of the most recently requested page, starting at 1; together with pageSize it is sent
     * with every report request.
     */
    var page: Int = 1
    var pageSize: Int = 10
    var phone: String = ""
    /**
     * Updated from each report response and read by the load-more listener before it asks for
     * another page.
     */
    var hasNextPage: Boolean = true
    var familyId:String = ""
    var healthGuidelinesBeans: ArrayList<HealthArticlesData.HealthArticlesListData> = ArrayList()
    var healthGuidelinesBean: HealthArticlesData.HealthArticlesListData = HealthArticlesData.HealthArticlesListData()
    /**
     * Assigned in initView; the report observer in initRequestData uses it to show rows.
     */
    lateinit var mMedicalReportsAdapter: MedicalReportsAdapter

    override fun FragmentMedicalReportsBinding.initView() {
        mMedicalReportsAdapter = MedicalReportsAdapter(com.melrirex.medisana.R.layout.item_medical_reports)
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.medicalReportsRV.layoutManager = layoutManager
        mBinding.medicalReportsRV.itemAnimator = DefaultItemAnimator()
        mBinding.medicalReportsRV.adapter = mMedicalReportsAdapter
        // Binding the adapter to the RecyclerView lets the empty layout set on the next line
        // appear while the list has no rows.
        mMedicalReportsAdapter.bindToRecyclerView(mBinding.medicalReportsRV)
        mMedicalReportsAdapter.setEmptyView(com.melrirex.medisana.R.layout.layout_report_empty)
        // The preference defaults to "0", and a stored empty value also becomes "0", so familyId
        // is never empty in the requests.
        familyId = if(SpUtils.getString(Constants.FAMILYMEMBER, "0") != "")SpUtils.getString(
            Constants.FAMILYMEMBER, "0")
        else
            "0"
        mViewModel.requestGetUserInfo(mActivity)
        mMedicalReportsAdapter.setOnItemClickListener { adapter, view, position ->
        }
        // Viewing a report opens WebViewActivity on the report's detailUrl, with isRich set to
        // false.
        mMedicalReportsAdapter.setOnItemSelectListener(object :MedicalReportsAdapter.OnItemEditListener{
            override fun onItemLookSelect(data: MedicalReportsData) {
                val intent = Intent(mActivity, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url", data.detailUrl)
                bundle.putBoolean("isRich", false)
                intent.putExtras(bundle)
                startActivity(intent)
            }

        })

        mBinding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            page = 1
            hasNextPage = true
            mViewModel.getExportReportList(mActivity, familyId, page, pageSize)
            // The refresh indicator closes as soon as the request is sent, without waiting for the
            // response.
            mBinding.smartRefreshLayout.finishRefresh()
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            if (hasNextPage) {
                // The page number rises before the request, so after page 1 the next call asks for
                // page 2.
                page++
                mViewModel.getExportReportList(mActivity, familyId, page, pageSize)
            } else {
                ToastUtil.showToast(mActivity, "已经是最后一页了")
            }
            mBinding.smartRefreshLayout.finishLoadMore()
        }

        // Switching family member restarts paging at page 1 for the new id; observed with the
        // fragment view's lifecycle.
        LiveEventBus.get(EventBusConstants.UPDATE, FamilyMembersDataBean::class.java).observe(viewLifecycleOwner){
            familyId = it.id
            page = 1
            hasNextPage = true
            mViewModel.getExportReportList(mActivity, familyId, page, pageSize)
        }
    }

    override fun initRequestData() {
        // Each user-info emission stores the phone number and requests the current page for
        // familyId.
        mViewModel.userInfoData.observe(this, Observer { it ->
            it?.let {
                phone = it.phone
                mViewModel.getExportReportList(mActivity, familyId, page, pageSize)
            }
        })
        // The page field is read when the response arrives, so it must still match the page that
        // was requested.
        mViewModel.mMedicalReportsData.observe(this, Observer { it ->
            hasNextPage = it.hasNextPage!!
            // Page 1 replaces the list; later pages are appended.
            if (page > 1) {
                mMedicalReportsAdapter.addData(it.list)
            } else {
                mMedicalReportsAdapter.setNewData(it.list)
            }
            mMedicalReportsAdapter.notifyDataSetChanged()
        })
        // A failed load-more steps page back, so the next one asks for the same page again.
        mViewModel.loadState.observe(this, Observer {
            // For example, if loading page 3 fails, page drops back to 2 and the next load-more
            // asks for page 3 again; a failure on page 1 leaves page unchanged.
            if (it is LoadState.Fail && page > 1) page--
        })

    }

    override fun initLiveDataObserve() {

    }
}
