/*
 * Shows one device's ECG summary and a paged list of ECG history records for a chosen day. Device
 * and page index come from the fragment arguments, and the summary and history arrive through the
 * activity-scoped MainViewModel. initData requests the summary. The summary observer fills the
 * header, sets currentDay and then requests a history page. The history observer replaces or
 * appends list rows depending on page. Because the ViewModel is shared, every observer drops
 * results unless currentDeviceId equals this fragment's deviceId, and the many !! on mViewModel
 * need initView to have run first.
 */
package com.melrirex.medisana.ecg.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentEcgBinding
import com.melrirex.medisana.ecg.adapter.EcgListAdapter
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesEcgDataBean
import com.qualatia.wldlibrary.bean.EcgHistoryDatas
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat

class ECGFragment() : LazyFragment<FragmentEcgBinding>(), OnChartValueSelectedListener {

    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        // Keeps the device and index in the arguments bundle, which a recreated fragment keeps;
        // onCreate reads them back through pageDevice and pageIndex.
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    /**
     * One-based history page. initData, refresh and a picked date reset it to 1, load-more raises
     * it, and a failed request lowers it again.
     */
    var page = 1
    var mViewModel : MainViewModel? = null
    var mEcgListAdapter: EcgListAdapter? = null
    /**
     * Time of the last history request sent from the summary observer, used by its one-second
     * gate.
     */
    private var mExitTime: Long = 0
    /**
     * Time of the last accepted REFRESH_FRAGMENT event, used by the two-second gate in
     * initLiveDataObserve.
     */
    private var mExitTimeShow: Long = 0
    var familyId : String? = null
    var deviceId : String? = ""
    /**
     * Taken from the latest history response; while false, load-more only shows a toast.
     */
    var hasNextPage = true
    var devicesControllerDataBeans: DevicesControllerDataBean?= null
    var curIndex: Int? = 0
    var userInfo: UserBodyDataBean?=null
    var isType: Int? = 0
    var currentType: Int? = -1
    /**
     * Reassigned on every history response, so it does not stay the same list the adapter was
     * built with.
     */
    var dataBeans = ArrayList<EcgHistoryDatas. RowsData>()
    /**
     * Day used for history queries in yyyy-MM-dd form. It stays empty until a summary arrives or a
     * date is picked.
     */
    var currentDay = ""
    /**
     * Member id seen at the last check, or "0" when none is stored; onResume compares against it.
     */
    var curUserId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        deviceId = devicesControllerDataBean.id
        devicesControllerDataBeans = devicesControllerDataBean
        curIndex = index
    }

    override fun FragmentEcgBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        // Scoped to the activity, so other fragments of the same activity see the same LiveData
        // values. This is why observers check currentDeviceId.
        mViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"
    }

    override fun onResume() {
        super.onResume()
        // Elvis binds tighter than !=, so this compares against the stored id or "0". If a
        // different member was chosen while the fragment was away, the data reloads.
        if (curUserId != SpUtils.getMemberInfo()?.id ?: "0") {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }

    fun initData() {
        page = 1
        // An empty stored value and a missing one both give "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        // Only the summary is requested here; the history page follows from the devicesEcgDataBean
        // observer.
        mViewModel!!.requestMainEcg(mActivity, familyId!!, devicesControllerDataBeans!!.id)
    }

    override fun initLiveDataObserve() {
        mViewModel!!.devicesEcgDataBean.observe(this, Observer<DevicesEcgDataBean> {
            dismissProgressDialog()
            if (mViewModel!!.currentDeviceId == deviceId) {
                GlideImageLoadUtils.displayImage(mActivity, it.productImg,mBinding.ivDeviceLeft,
                    R.mipmap.img_default)
                // An average of "0" counts as no measurement: the time is cleared, "--" is shown
                // and history is queried for today.
                if (it.avgHeartRate == "0") {
                    mBinding.tvTime.text = ""
                    mBinding.tvWenDuHigh.text = "--"
                    currentDay = TimeUtil(mActivity).getTimeByTimeMillis(System.currentTimeMillis(),"yyyy-MM-dd")
                    mBinding.ecgTime.text = currentDay
                } else {
                    var dataTime = it.lastCheckTime
                    // A zero check time likewise falls back to today, but the average heart rate
                    // is still shown.
                    if (dataTime.toInt() == 0) {
                        mBinding.tvTime.text = ""
                        currentDay = TimeUtil(mActivity).getTimeByTimeMillis(System.currentTimeMillis(),"yyyy-MM-dd")
                        mBinding.ecgTime.text = currentDay
                    } else {
                        mBinding.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(
                            it.lastCheckTime,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        currentDay = TimeUtil(mActivity).getTimeByTimeMillis(
                            it.lastCheckTime,
                            "yyyy-MM-dd"
                        )
                        mBinding.ecgTime.text = currentDay
                    }
                    mBinding.tvWenDuHigh.text = it.avgHeartRate
                }
                // Throttle history requests to at most one per second
                if (System.currentTimeMillis() - mExitTime > 1000) {
                    mExitTime = System.currentTimeMillis()
                    mViewModel!!.requestEcgHistory(
                        mActivity, familyId!!,
                        currentDay, page, devicesControllerDataBeans!!.id
                    )
                }else{
                    // A summary arriving within one second of the previous history request sends
                    // none. For example, summaries 400 ms apart produce a single history request.
                    dismissProgressDialog()
                }
            }
        })
        mViewModel!!.ecgHistoryDatas.observe(this, Observer<EcgHistoryDatas> {
            if (mViewModel!!.currentDeviceId == deviceId) {
                dataBeans = ArrayList()
                // Throws if the response has no hasNextPage value.
                hasNextPage = it.hasNextPage!!
                mBinding.smartRefreshLayout.finishLoadMore()
                // Normally lazyInit has already built the adapter; this covers a response arriving
                // before it.
                if (mEcgListAdapter == null) {
                    mEcgListAdapter = EcgListAdapter(R.layout.item_ecg_layout, dataBeans)
                }
                // An empty first page empties the adapter; on a later empty page its data is left
                // as it is. The empty view is set either way.
                if (it.list.isEmpty() || it.list.size <= 0) {
                    if (page == 1) mEcgListAdapter!!.setNewData(dataBeans)
                    mEcgListAdapter!!.setEmptyView(R.layout.layout_ecg_data_empty)
                    mEcgListAdapter!!.notifyDataSetChanged()
                } else {
                    dataBeans = it.list as ArrayList<EcgHistoryDatas.RowsData>
                    // Page 1 replaces the rows and later pages append. For example, after one
                    // load-more, page 2's rows go below page 1's.
                    if (page == 1) {
                        mEcgListAdapter!!.setNewData(dataBeans)
                    } else {
                        mEcgListAdapter!!.addData(dataBeans)
                    }
                    mEcgListAdapter!!.notifyDataSetChanged()
                }
            }
        })
        mViewModel!!.loadState.observe(this, Observer<LoadState> {
            when(it){
                is LoadState.Loading -> {
                   showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    mBinding.smartRefreshLayout.finishLoadMore()
                    // Undoes the load-more increment so the next load-more asks for the same page
                    // again: page 3 fails, page returns to 2, and the next attempt asks for 3. It
                    // is checked against the shared device id, not the failing request.
                    if (mViewModel!!.currentDeviceId == deviceId && page > 1) page--
                    ToastUtil.showToast(mActivity,it.msg,2000)
                }
                is LoadState.Success ->{
                    dismissProgressDialog()
                }
            }
        })

        // Sticky, so the last posted index is delivered on subscribe. It acts only when the index
        // matches this fragment's curIndex and at least two seconds have passed since the last
        // accepted event.
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java).observeSticky(this, Observer {
            if (it == curIndex && System.currentTimeMillis() - mExitTimeShow > 2000) {
                mExitTimeShow = System.currentTimeMillis()
                dismissProgressDialog()
                initData()
            }
        })
    }

    override fun initRequestData() {
        // Uses the same "0" fallback as initData; it does not send a request.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        isType = 0
    }

    override fun lazyInit() {
        // Starts with an empty list and a new adapter, dropping any rows from an earlier lazyInit.
        dataBeans.clear()
        mEcgListAdapter = EcgListAdapter(R.layout.item_ecg_layout, dataBeans)
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.ecgListRV.layoutManager = layoutManager
        mBinding.ecgListRV.itemAnimator = DefaultItemAnimator()
        mBinding.ecgListRV.adapter = mEcgListAdapter
        mEcgListAdapter!!.notifyDataSetChanged()
        // Opens the result screen with the tapped row's values passed as strings. The !! fields
        // throw if that row lacks them.
        mEcgListAdapter!!.setOnItemOpenListener(object : EcgListAdapter.OnItemOpenListener {
            override fun onItemOpenSelect(position: Int) {
                val dataItems = mEcgListAdapter!!.data as ArrayList<EcgHistoryDatas.RowsData>
                val intent = Intent(mActivity, ECGResultAnlyseActivity::class.java)
                val args = Bundle()
                args.putString("hrData", dataItems[position].avgHeartRate.toString())
                // Passed as a fixed value, not taken from the row.
                args.putString("time","30")
                args.putString("imgDetail", dataItems[position].ecgDetailsImg)
                args.putString("img", dataItems[position].ecgOutlineImg)
                args.putLong("day", dataItems[position].checkTime!!)
                args.putString("highHR", dataItems[position].fastestHeartRate!!.toString())
                args.putString("lowHR", dataItems[position].slowestHeartRate!!.toString())
                args.putString("maxRR", dataItems[position].maxRr!!.toString())
                args.putString("minRR", dataItems[position].minRr!!.toString())
                args.putString("avgRR", dataItems[position].avgRr!!.toString())
                args.putString("SDNN", dataItems[position].sdnn!!.toString())
                intent.putExtras(args)
                startActivity(intent)
            }

        })
        mEcgListAdapter!!.bindToRecyclerView(mBinding.ecgListRV)
        mEcgListAdapter!!.setEmptyView(R.layout.layout_ecg_data_empty)
        // The picker opens at currentDay, or at today when no day is set yet.
        mBinding.ecgTime.setOnClickListener { view ->
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(60)
            //设置标题
            dialog.setIsLimt(false)
            dialog.setTitle("选择日期")
            //设置类型
            dialog.setIsNoMiss(false)
            dialog.setType(DateType.TYPE_YMD)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd")
            if (currentDay!="") {
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(currentDay,"yyyy-MM-dd"))
            } else {
                // This local shadows the field, so the field currentDay stays empty here.
                val currentDay = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(currentDay,"yyyy-MM-dd"))
            }
            dialog.setOnChangeLisener { }
            dialog.setOnSureNoMissLisener { date ->
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val nowDate = System.currentTimeMillis()
                val selectDate = date.time
                // A future date only shows a toast and keeps the dialog open. Otherwise page 1 of
                // the picked day is requested directly, without a new summary request.
                if (selectDate > nowDate) {
                    ToastUtil.showToast(mActivity,"所选日期不能大于今日")
                } else {
                    currentDay = sdf.format(date)
                    page = 1
                    mBinding.ecgTime.text = currentDay
                    mViewModel!!.requestEcgHistory(mActivity, familyId!!, currentDay, page, devicesControllerDataBeans!!.id)
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A false hasNextPage ends the load-more animation at once, since no response will
                // arrive to end it.
                if (hasNextPage) {
                    page += 1
                    mViewModel!!.requestEcgHistory(mActivity, familyId!!, currentDay, page, devicesControllerDataBeans!!.id)
                } else {
                    ToastUtil.showToast(mActivity,"已经是最后一页了")
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
            }

            // Posts FRAGMENT_SMART_REFRESH, then reloads through initData. The refresh animation
            // ends right away, without waiting for the response.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
                showProgressDialogCanCancel()
                initData()
                mBinding.smartRefreshLayout.finishRefresh()
            }
        })
        // First load once the list and listeners are in place.
        initData()
    }

    /**
     * Required by OnChartValueSelectedListener; chart selection has no effect here.
     */
    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

}
