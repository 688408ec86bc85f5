/*
 * Shows one analysis session as a question-and-reply conversation. The session id comes from the
 * launching intent, and initRequestData sends it to the view model. The observer appends the
 * returned messages to dataBeans, which the adapter displays. loadState drives the progress dialog
 * and the failure toast.
 */
package com.melrirex.medisana.deepseek.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityDeepSeekHistoryDetailBinding
import com.melrirex.medisana.deepseek.adapter.DeepSeekHistoryDetailAdapter
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DeepSeekHistoryDetailDataBean
import com.qualatia.wldlibrary.utils.ToastUtil

class DeepSeekHistoryDetailActivity :
    BaseActivity<ActivityDeepSeekHistoryDetailBinding, DeepSeekViewModel>() {
    lateinit var mAdapter: DeepSeekHistoryDetailAdapter
    var familyId:String = ""
    var sessionId:String = ""
    var dataBeans = arrayListOf<DeepSeekHistoryDetailDataBean>()
    override fun ActivityDeepSeekHistoryDetailBinding.initView() {
        val bundle = intent.extras
        // Extras are required, so starting this screen without any throws. A missing "id" key
        // gives an empty session id, which is still sent with the request.
        sessionId = bundle!!.getString("id","")

        mBinding.topLL.tvTitle.text = "健康分析"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mAdapter = DeepSeekHistoryDetailAdapter(dataBeans)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvHistoryDetail.layoutManager = linearLayoutManager
        mBinding.rvHistoryDetail.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        mBinding.rvHistoryDetail.adapter = mAdapter
        // Binding comes before setEmptyView because the layout-id overload inflates into the bound
        // RecyclerView. The empty layout stays until messages arrive.
        if (dataBeans.isEmpty() || dataBeans.size <= 0) {
            mAdapter.bindToRecyclerView(mBinding.rvHistoryDetail)
            mAdapter.setEmptyView(R.layout.layout_no_data_empty)
        }
        mAdapter.setNewData(dataBeans)

    }

    override fun initLiveDataObserve() {
        mViewModel!!.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }
        mViewModel.mDeepSeekHistoryDetailDataBean.observe(this, Observer {
            // Messages are appended to the shared list, so a second non-empty emission adds to the
            // conversation rather than replacing it.
            if (it.isNotEmpty()) {
                dataBeans.addAll(it)
                mAdapter.setNewData(dataBeans)
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun initRequestData() {
        mViewModel.getDeepSeekHistoryDetail(this,sessionId)
    }


}
