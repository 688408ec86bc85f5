/*
 * Lists a family member's past analysis sessions and opens one on tap. Setup builds the list over
 * dataBeans. The request reads the member id from preferences and asks the view model, and the
 * observer appends whatever sessions arrive. loadState drives the progress dialog and the failure
 * toast. A tap passes that row's session id to DeepSeekHistoryDetailActivity under the key "id".
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityDeepSeekHistoryBinding
import com.melrirex.medisana.deepseek.adapter.DeepSeekHistoryAdapter
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DeepSeekHistoryDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class DeepSeekHistoryActivity : BaseActivity<ActivityDeepSeekHistoryBinding, DeepSeekViewModel>() {
    lateinit var mAdapter: DeepSeekHistoryAdapter
    var familyId:String = ""

    /**
     * The adapter uses this same list as its data, so appends here are what the list shows and
     * what tapped positions index into.
     */
    var dataBeans = arrayListOf<DeepSeekHistoryDataBean>()
    override fun ActivityDeepSeekHistoryBinding.initView() {
        mBinding.topLL.tvTitle.text = "历史分析"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mAdapter = DeepSeekHistoryAdapter(R.layout.item_deep_seek_history, dataBeans)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvHistory.layoutManager = linearLayoutManager
        mBinding.rvHistory.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        mBinding.rvHistory.adapter = mAdapter
        // The list is fresh at this point, so the empty layout is attached. The adapter is bound
        // to the RecyclerView first because setEmptyView with a layout id inflates into that bound
        // view.
        if (dataBeans.isEmpty() || dataBeans.size <= 0) {
            mAdapter.bindToRecyclerView(mBinding.rvHistory)
            mAdapter.setEmptyView(R.layout.layout_no_data_empty)
        }
        mAdapter.setNewData(dataBeans)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mActivity, DeepSeekHistoryDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("id", dataBeans.get(position).sessionId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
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
        mViewModel.mDeepSeekHistoryDatas.observe(this, Observer {
            if (it.isNotEmpty()) {
                // Each non-empty emission is appended rather than replacing the list. An empty one
                // leaves the list and its empty view unchanged.
                dataBeans.addAll(it)
                mAdapter.setNewData(dataBeans)
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun initRequestData() {
        // A missing key yields the default "0", and a stored empty string is also turned into "0",
        // so the request always gets a non-empty id. For example, a stored "12" sends "12".
        familyId = if(!SpUtils.getString(Constants.FAMILYMEMBER,"0").equals("")) {
            SpUtils.getString(Constants.FAMILYMEMBER,"0")
        } else {
            "0"
        }
        mViewModel.getDeepSeekHistory(this,familyId!!)
    }


}
