/*
 * Shows a paged list of abnormal readings for one device. It loads blood sugar records when the
 * intent's type is 4 and blood pressure records for any other type. initView reads type and
 * deviceId from the intent, sets the titles and header columns, and wires pull-to-refresh and
 * load-more. initRequestData picks the adapter and asks the view model for the first page. Results
 * come back through LiveData observers that fill the adapter and stop the refresh spinners. The
 * shared page counter decides whether a result replaces the list or is appended to it.
 */
package com.melrirex.medisana.bloodpressure.ui

import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.databinding.ActivityExceptionDataListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodSugarExceptionDatas
import com.qualatia.wldlibrary.bean.ExceptionDatas

class ExceptionDataActivity :
    com.qualatia.wldlibrary.base.BaseActivity<ActivityExceptionDataListBinding, BloodPressureViewModel>() {
    /**
     * Read from the intent in initView; Bundle.getInt returns 0 when the extra is absent, so after
     * that it holds 0 rather than null. Every request passes it with !!.
     */
    var type: kotlin.Int? = null
    var userInfo: com.qualatia.wldlibrary.bean.UserBodyDataBean? = null
    /**
     * Page number sent with each request. Refresh resets it to 1 and load-more increments it; the
     * observers compare it with 1 to choose replace or append.
     */
    var page: kotlin.Int = 1
    /**
     * Family member id from shared preferences; it is sent unchanged with every request.
     */
    var familyId: String = ""
    var deviceId: String = ""
    /**
     * Backing list for the blood pressure adapter; each result reassigns it to the list of the
     * latest page only.
     */
    var dataBeans: java.util.ArrayList<com.qualatia.wldlibrary.bean.ExceptionDatas.RowsData> =
        java.util.ArrayList()
    lateinit var mExceptionDataAdapter: com.melrirex.medisana.bloodpressure.adapter.ExceptionDataAdapter

    /**
     * Blood sugar counterpart of dataBeans, used only when type is 4.
     */
    var dataBSBeans: java.util.ArrayList<com.qualatia.wldlibrary.bean.BloodSugarExceptionDatas.RowsData> =
        java.util.ArrayList()
    lateinit var mBSExceptionDataAdapter: com.melrirex.medisana.bloodsugar.adapter.BSExceptionDataAdapter

    override fun initRequestData() {
        userInfo = com.qualatia.wldlibrary.utils.SpUtils.getUserInfoData()
        // Reads the stored family member with a default of "0", and also maps a stored empty value
        // to "0".
        familyId = if (com.qualatia.wldlibrary.utils.SpUtils.getString(
                com.qualatia.wldlibrary.constant.Constants.FAMILYMEMBER, "0"
            ) != ""
        ) com.qualatia.wldlibrary.utils.SpUtils.getString(
            com.qualatia.wldlibrary.constant.Constants.FAMILYMEMBER,
            "0"
        ) else "0"
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            mActivity
        )
        layoutManager.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL)
        mBinding.dataExceptionListRV.setLayoutManager(layoutManager)
        mBinding.dataExceptionListRV.setItemAnimator(androidx.recyclerview.widget.DefaultItemAnimator())
        // type 4 lists blood sugar records, all other types blood pressure records
        if (type != null && type == 4) {
            mViewModel.requestGetBSExceptionData(
                mActivity,
                type!!, page, familyId, deviceId
            )
            // Only the adapter for the chosen branch is created. The observer for the other data
            // type uses a lateinit adapter that is never assigned here.
            mBSExceptionDataAdapter =
                com.melrirex.medisana.bloodsugar.adapter.BSExceptionDataAdapter(
                    R.layout.item_exception_data_list,
                    dataBSBeans, type!!
                )
            mBinding.dataExceptionListRV.setAdapter(mBSExceptionDataAdapter)
        } else {
            mExceptionDataAdapter =
                com.melrirex.medisana.bloodpressure.adapter.ExceptionDataAdapter(
                    R.layout.item_exception_data_list,
                    dataBeans, type!!
                )
            mViewModel.requestGetExceptionData(mActivity, type!!, page, familyId, deviceId)
            mBinding.dataExceptionListRV.setAdapter(mExceptionDataAdapter)
        }
    }

    override fun ActivityExceptionDataListBinding.initView() {
        mBinding.topLL.tpocBackLlayout.setOnClickListener(object :
            android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                finish()
            }
        })
        // deviceId defaults to an empty string when the extra is missing.
        type = getIntent().getExtras()!!.getInt("type")
        deviceId = getIntent().getExtras()!!.getString("deviceId", "")
        // Types 1 to 3 show both reading columns with their own titles. Type 4 hides those two
        // columns and shows the count section with a blood sugar unit header. Type 0 only sets the
        // title.
        if (type != null && type == 1) {
            mBinding.topLL.tvTitle.setText("高压异常数据")
            mBinding.tvExceptionTitle.setText("高压异常")
            mBinding.tvLowData.setVisibility(android.view.View.VISIBLE)
            mBinding.tvHighData.setVisibility(android.view.View.VISIBLE)
        } else if (type != null && type == 2) {
            mBinding.topLL.tvTitle.setText("低压异常数据")
            mBinding.tvExceptionTitle.setText("低压异常")
            mBinding.tvLowData.setVisibility(android.view.View.VISIBLE)
            mBinding.tvHighData.setVisibility(android.view.View.VISIBLE)
        } else if (type != null && type == 3) {
            mBinding.topLL.tvTitle.setText("脉搏异常数据")
            mBinding.tvExceptionTitle.setText("脉搏异常")
            mBinding.tvLowData.setVisibility(android.view.View.VISIBLE)
            mBinding.tvHighData.setVisibility(android.view.View.VISIBLE)
        } else if (type != null && type == 4) {
            mBinding.topLL.tvTitle.setText("历史数据")
            mBinding.tvTempData.setText("血糖\n mmol/L")
            mBinding.numsCL.setVisibility(android.view.View.VISIBLE)
            mBinding.tvLowData.setVisibility(android.view.View.INVISIBLE)
            mBinding.tvHighData.setVisibility(android.view.View.INVISIBLE)
        } else if (type != null && type == 0) {
            mBinding.topLL.tvTitle.setText("历史数据")
        }

        // Both callbacks repeat the type-4 split from initRequestData, so refresh and paging hit
        // the same endpoint as the first load.
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the observer replace the list instead of appending.
                page = 1
                if (type != null && type == 4) {
                    mViewModel.requestGetBSExceptionData(
                        mActivity,
                        type!!, page, familyId, deviceId
                    )
                } else {
                    mViewModel.requestGetExceptionData(
                        mActivity,
                        type!!, page, familyId, deviceId
                    )
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after two load-mores page is 3, and that result is appended after
                // pages 1 and 2.
                page++
                if (type != null && type == 4) {
                    mViewModel.requestGetBSExceptionData(
                        mActivity,
                        type!!, page, familyId, deviceId
                    )
                } else {
                    mViewModel.requestGetExceptionData(
                        mActivity,
                        type!!, page, familyId, deviceId
                    )
                }
            }
        })
    }

    /**
     * Blood pressure and blood sugar results each have their own observer, and loadState drives
     * the progress dialog for both.
     */
    override fun initLiveDataObserve() {
        mViewModel.bloodPressureExceptionData
            .observe(this, object : androidx.lifecycle.Observer<ExceptionDatas> {
                override fun onChanged(it: ExceptionDatas) {
                    // Both spinners are stopped on every result, whichever gesture started the
                    // request, so neither stays spinning.
                    mBinding.smartRefreshLayout.finishRefresh()
                    mBinding.smartRefreshLayout.finishLoadMore()
                    // The total count and the list change only when the page has rows.
                    if (!it.list.isEmpty()) {
                        mBinding.tvExceptionTimes.text = it.total.toString()
                        // The cast assumes the view model delivers an ArrayList; dataBeans then
                        // holds just this page.
                        dataBeans = it.list as ArrayList<ExceptionDatas.RowsData>
                        // When page is 1, setNewData replaces the adapter contents. Later pages
                        // use addData, so rows accumulate across load-mores.
                        if (page == 1) {
                            mExceptionDataAdapter.setNewData(dataBeans)
                        } else {
                            mExceptionDataAdapter.addData(dataBeans)
                        }

                        mExceptionDataAdapter.notifyDataSetChanged()
                    }

                }
            })

        // Mirrors the blood pressure observer, using the blood sugar adapter and list.
        mViewModel.mBloodSugarExceptionDatas
            .observe(this, object : androidx.lifecycle.Observer<BloodSugarExceptionDatas> {
                override fun onChanged(it: BloodSugarExceptionDatas) {
                    mBinding.smartRefreshLayout.finishRefresh()
                    mBinding.smartRefreshLayout.finishLoadMore()
                    if (!it.list.isEmpty()) {
                        mBinding.tvExceptionTimes.text = it.total.toString()
                        dataBSBeans = it.list as ArrayList<BloodSugarExceptionDatas.RowsData>
                        if (page == 1) {
                            mBSExceptionDataAdapter.setNewData(dataBSBeans)
                        } else {
                            mBSExceptionDataAdapter.addData(dataBSBeans)
                        }

                        mBSExceptionDataAdapter.notifyDataSetChanged()
                    }

                }
            })

        // Loading shows the dialog, and both Fail and Success dismiss it. Fail also shows the
        // message from the state for 2000 ms.
        mViewModel.loadState.observe(this, object : androidx.lifecycle.Observer<LoadState> {
            override fun onChanged(it: LoadState) {
                when (it) {
                    is LoadState.Loading -> {
                        showProgressDialog()
                    }

                    is LoadState.Fail -> {
                        dismissProgressDialog()
                        com.qualatia.wldlibrary.utils.ToastUtil.showToast(
                            this@ExceptionDataActivity,
                            it.msg, 2000
                        )
                    }

                    is LoadState.Success -> {
                        dismissProgressDialog()
                    }
                }
            }

        })

    }
}
