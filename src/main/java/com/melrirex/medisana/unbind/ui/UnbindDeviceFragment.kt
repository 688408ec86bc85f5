/*
 * Shows recommended devices for one device category and lets the user open a recommendation's page
 * or start binding a device. RecommendViewModel.requestDeviceRecommend fills the
 * deviceRecommendData LiveData, and its observer swaps the list into UnbindDeviceAdapter.
 * loadState drives the progress dialog and error toasts. A request is made from lazyInit, and
 * again whenever a REFRESH_FRAGMENT event carries this page's index, at most once every two
 * seconds. initView must run before the observers and lazyInit, because those dereference
 * mViewModel with !!.
 */
package com.melrirex.medisana.unbind.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentUnbinddeviceBinding
import com.melrirex.medisana.devices.ui.DeviceListsActivity
import com.melrirex.medisana.recommed.viewmodel.RecommendViewModel
import com.melrirex.medisana.unbind.adapter.UnbindDeviceAdapter
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DeviceRecommendData
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class UnbindDeviceFragment(): LazyFragment<FragmentUnbinddeviceBinding>(){

    /**
     * Stores the device bean and page index as arguments, so the no-argument constructor can
     * rebuild the fragment with the same data when the system recreates it.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    var curIndex: Int? = 0
    var devicesControllerDataBeans: DevicesControllerDataBean? = null
    var unbindDeviceAdapter: UnbindDeviceAdapter? = null
    var page = 1
    var pageSize = 10

    var userInfo: UserBodyDataBean? = null
    var familyId: String? = null
    /**
     * The list currently handed to the adapter. Each non-null result replaces it rather than being
     * appended to it.
     */
    var unbindDeviceDataBeans = ArrayList<DeviceRecommendData.RecommendData>()
    /**
     * Time in milliseconds of the last accepted refresh. Because it starts at 0, the first event
     * always passes the two-second check.
     */
    private var mExitTimeShow: Long = 0
    var imgPath: String? = null


    /**
     * 请求网络数据
     */
    var mViewModel: RecommendViewModel? = null
    /**
     * Copies pageDevice and pageIndex into the fields that the refresh filter and the requests
     * read later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        this.curIndex = index
        this.devicesControllerDataBeans = devicesControllerDataBean
    }
    override fun initLiveDataObserve() {
        mViewModel!!.deviceRecommendData.observe(this,
                androidx.lifecycle.Observer<DeviceRecommendData>{
                    if (it != null) {
                            // A non-null result replaces the list. If lazyInit has not run yet,
                            // the adapter is created here, and lazyInit later builds a new adapter
                            // around this same field.
                            unbindDeviceDataBeans = it.list as ArrayList<DeviceRecommendData.RecommendData>
                        if (unbindDeviceAdapter == null) {
                            unbindDeviceAdapter =  UnbindDeviceAdapter(R.layout.item_recommed,unbindDeviceDataBeans)
                        }
                        unbindDeviceAdapter!!.setNewData(unbindDeviceDataBeans)
                        unbindDeviceAdapter!!.notifyDataSetChanged()
                    }
                    else{
                        if (unbindDeviceAdapter == null) {
                            unbindDeviceAdapter =  UnbindDeviceAdapter(R.layout.item_recommed,unbindDeviceDataBeans)
                        }
                        // On a null result the previous list stays, and the empty layout is
                        // registered; the adapter shows it only while its list is empty.
                        unbindDeviceAdapter!!.setEmptyView(R.layout.layout_data_empty)
                    }
                    dismissProgressDialog()

        })

        mViewModel!!.let {
            it.loadState.observe(
                    this,
                    androidx.lifecycle.Observer<LoadState> { loadState ->
                        when (loadState) {
                            is LoadState.Loading -> {
                                showProgressDialog()
                            }
                            is LoadState.Fail -> {
                                dismissProgressDialog()
                                // Closes the dialog and shows the failure message, passing 2000 as
                                // the toast duration.
                                ToastUtil.showToast(mActivity, loadState.msg, 2000)
                            }
                            is LoadState.Success -> {
                                dismissProgressDialog()
                            }
                        }
                    }
            )
        }
    }

    override fun FragmentUnbinddeviceBinding.initView() {
        /**
         * 获取个人信息参数
         */
        userInfo = SpUtils.getUserInfoData()
        // The stored family member id defaults to "0", and an empty stored value is also replaced
        // by "0", so familyId is never empty.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER,"0") != "") SpUtils.getString(Constants.FAMILYMEMBER,"0") else "0"
        // Scoped to this fragment, so each fragment has its own RecommendViewModel and LiveData.
        mViewModel = ViewModelProviders.of(this@UnbindDeviceFragment).get(RecommendViewModel::class.java)
    }

    override fun initRequestData() {
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
                .observeSticky(this, Observer {
                    Log.e("membersAdapters",it.toString())
                    // Sticky observation delivers the last posted index as soon as the fragment
                    // subscribes, so a refresh posted earlier still arrives. Only an index equal
                    // to curIndex triggers a request.
                    if (it == curIndex) {
                        Log.e("bploadtime", "11111111111")
                        //2秒内不能重复刷新
                        if (System.currentTimeMillis() - mExitTimeShow > 2000) {
                            mExitTimeShow = System.currentTimeMillis()
                            /**
                             * 网络请求
                             */
                            dismissProgressDialog()
                            // Throws if devicesControllerDataBeans was never set, because it is
                            // dereferenced with !!.
                            mViewModel!!.requestDeviceRecommend(mActivity, devicesControllerDataBeans!!.categoryId.toString(), familyId!!)
                        }

                    }
                })

    }

    /**
     * Builds the adapter and the list, wires the refresh, bind and item-click handlers, then makes
     * the first recommendation request for this category and family.
     */
    override fun lazyInit() {
        unbindDeviceAdapter =  UnbindDeviceAdapter(R.layout.item_recommed,unbindDeviceDataBeans)
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        mBinding!!.recommonedRV.layoutManager = layoutManager
        mBinding.recommonedRV.itemAnimator = DefaultItemAnimator()
        mBinding.recommonedRV.adapter = unbindDeviceAdapter
        // Binding to the RecyclerView comes before setEmptyView, because setEmptyView with a
        // layout id inflates that layout against the bound RecyclerView.
        unbindDeviceAdapter!!.bindToRecyclerView(mBinding.recommonedRV)
        unbindDeviceAdapter!!.setEmptyView(R.layout.layout_data_empty)


        // Pull-to-refresh only ends the refresh indicator; it makes no request.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            mBinding.smartRefreshLayout.finishRefresh()
        }



        mBinding.btnBind.setOnClickListener {
            val intent = Intent(mActivity, DeviceListsActivity::class.java)
            // categoryId is read with a safe call, so the extra is null when no device bean was
            // set.
            intent.putExtra("categoryId",devicesControllerDataBeans?.categoryId)
            startActivity(intent)
        }

        unbindDeviceAdapter!!.setOnItemClickListener { adapter, view, position ->
            val dataSou: ArrayList<DeviceRecommendData.RecommendData> = adapter.data as ArrayList<DeviceRecommendData.RecommendData>
            var intent = Intent(mActivity, WebViewActivity::class.java)
            var bundle = Bundle()
            bundle.putString("url",dataSou[position].jumpUrl)
            bundle.putBoolean("isRich",false)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        /**
         * 网络请求
         */
        mViewModel!!.requestDeviceRecommend(mActivity, devicesControllerDataBeans!!.categoryId.toString(), familyId!!)

    }



}
