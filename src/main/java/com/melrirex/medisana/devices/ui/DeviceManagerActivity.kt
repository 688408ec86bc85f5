/*
 * Shows the signed-in user's devices in a list and lets the user add, rebind or unbind them, or
 * open a unit-picker dialog. initRequestData loads the user from SpUtils and wires the list
 * adapter and its row callbacks, and onResume asks DeviceViewModel for the device list.
 * initLiveDataObserve routes the view model's results into the adapter and the progress dialog. An
 * unbind goes from a confirmation dialog to the view model, and its result triggers a broadcast
 * refresh and a reload of the list. A rebind maps the row's device id to one of several binding
 * activities, then finishes this screen.
 */
package com.melrirex.medisana.devices.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodsugar.adapter.BSSelectedAdapter
import com.melrirex.medisana.bloodsugar.adapter.BSSelectedData
import com.melrirex.medisana.databinding.ActivityDevicesControllorListBinding
import com.melrirex.medisana.devices.adapter.DeviceControllerAdapter
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * userInfo is read with !! in onResume and after an unbind, so initRequestData must have stored a
 * non-null user before either runs.
 */
class DeviceManagerActivity : BaseActivity<ActivityDevicesControllorListBinding, DeviceViewModel>() {
    /**
     * The adapter is built on the first instance of this list, but the list observer later
     * replaces this reference with each new result and hands that result to the adapter with
     * setNewData.
     */
    var dataBeans = arrayListOf<DevicesControllerDataBean>()
    var userInfo: UserBodyDataBean? = null
    lateinit var devicesAdapter: DeviceControllerAdapter
    /**
     * Reassigned every time the unit dialog builds its view, so it only refers to the adapter of
     * the dialog built most recently.
     */
    lateinit var mBSSelectedAdapter: BSSelectedAdapter
    var yesButton: TextView? = null
    var cancelButton: TextView? = null
    /**
     * Order matters: index 0 (mg/dL) is the row preselected when the unit dialog opens.
     */
    private val tabs =
        arrayOf("mg/dL", "mmol/L")

    /**
     * Wires the back and add buttons and the static header; the device list itself is wired later
     * in initRequestData.
     */
    override fun ActivityDevicesControllorListBinding.initView() {
        mBinding!!.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mBinding!!.addDevice.setOnClickListener {
            startActivity(
                Intent(
                    mActivity,
                    DeviceListsActivity::class.java
                )
            )
        }
        mBinding!!.topLL.tvTitle.text = "设备管理"
        // The tab strip in the shared layout is hidden on this screen.
        mBinding!!.tabLL.visibility = View.GONE
    }

    override fun initLiveDataObserve() {
        // Any screen can post true on "back_main" to close this one; false or null is ignored.
        LiveEventBus.get("back_main", Boolean::class.java).observe(mActivity, Observer {
            if (it == true) {
                finish()
            }
        })
        // Each device-list result hides the progress dialog and replaces the adapter's rows.
        mViewModel.devicesControllerData.observe(this, Observer {
            dismissProgressDialog()
            // Empties the previous list before the reference moves to the new result, so the
            // adapter never keeps stale rows it may still hold.
            dataBeans.clear()
            // The cast throws if the view model delivers a list that is not an ArrayList.
            dataBeans = it as ArrayList<DevicesControllerDataBean>
            // An empty result clears the adapter's rows and attaches the
            // layout_data_empty placeholder to the list.
            if (!dataBeans.isNullOrEmpty() && dataBeans.size > 0) {
                devicesAdapter.setNewData(dataBeans)
                devicesAdapter.notifyDataSetChanged()
            } else {
                devicesAdapter.setNewData(dataBeans)
                devicesAdapter.bindToRecyclerView(mBinding!!.deviceListRV)
                devicesAdapter.setEmptyView(R.layout.layout_data_empty)
            }
        })
        // Fires when an unbind request finishes; there is no success check here, so the list is
        // reloaded either way.
        mViewModel.disDindDeviceData.observe(this, Observer {
            dismissProgressDialog()
            // Tells other screens listening on FRAGMENT_SMART_REFRESH to refresh, because the set
            // of bound devices may have changed.
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            mViewModel.requestDevicesControllorList(mActivity, userInfo!!.userId)
        })
        // Drives the shared progress dialog. Loading shows it, and both Fail and Success hide it,
        // with Fail also toasting the message using 2000 as the duration argument.
        mViewModel.loadState.observe(this, Observer { loadState ->
            when (loadState) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this,loadState.msg,2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        })
    }

    /**
     * Opens a modal unit-picker dialog built from tabs; touching outside does not close it.
     */
    private  fun showSetDanweiDialog(sn:String) {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.set_danwei_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    // Rows are rebuilt from tabs on every open, so the dialog always starts with
                    // mg/dL selected.
                    val dataArr = arrayListOf<BSSelectedData>()
                    var danweiRv = holder.getView<RecyclerView>(R.id.danweiRv)
                    (tabs).forEachIndexed { index, s ->
                        var data = BSSelectedData()
                        data.isSelected = index == 0
                        data.name = s
                        dataArr.add(data)
                    }
                    mBSSelectedAdapter = BSSelectedAdapter(R.layout.item_set_danwei, dataArr)
                    val linearLayoutManager = LinearLayoutManager(mActivity)
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    danweiRv.layoutManager = linearLayoutManager
                    danweiRv.itemAnimator = DefaultItemAnimator()
                    danweiRv.adapter = mBSSelectedAdapter
                    mBSSelectedAdapter.notifyDataSetChanged()
                    // Single-choice selection: a tap clears every row's flag, then sets the tapped
                    // row. For example, tapping position 1 leaves mg/dL false and mmol/L true, and
                    // the list is redrawn.
                    mBSSelectedAdapter.setOnItemClickListener { adapter, view, position ->
                        var data = adapter.data as ArrayList<BSSelectedData>
                        data.forEachIndexed { index, bloodSugarSelectedData ->
                            bloodSugarSelectedData.isSelected = false
                        }
                        data[position].isSelected = true
                        mBSSelectedAdapter.setNewData(data)
                        mBSSelectedAdapter.notifyDataSetChanged()
                    }
                    var tvTitle = holder.getView<TextView>(R.id.tv_alert_dialog_title)
                    tvTitle.setText(
                        "血糖单位"
                    )
                    // The confirm and cancel buttons both just close the dialog.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Confirmation dialog for unbinding the device with serial sn; touching outside does not close
     * it.
     */
    private  fun showDialog(sn:String) {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    var tvMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    tvMessage.setText(
                        "解除后将不保存历史检测数据"
                    )
                    var tvTitle = holder.getView<TextView>(R.id.tv_alert_dialog_title)
                    tvTitle.setText(
                        "确认解除该设备？"
                    )
                    // Confirming closes the dialog first, then sends the unbind request; the
                    // outcome returns through disDindDeviceData, which reloads the list.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        mViewModel!!.requestDevicesDisBind(mActivity, sn)
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()

                    }
                }
            })
            .show()
    }

    /**
     * Reloads on every resume, including the first start and returning from DeviceListsActivity,
     * so newly added devices appear without manual refresh.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.requestDevicesControllorList(mActivity, userInfo!!.userId)
    }

    /**
     * Order matters: the user must be loaded before any request uses userInfo, and the adapter
     * must exist before the list observer calls setNewData on it.
     */
    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
        // The adapter starts with the empty dataBeans list; rows arrive only through the
        // devicesControllerData observer.
        devicesAdapter = DeviceControllerAdapter(R.layout.item_devices_controllor, dataBeans, 0)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding!!.deviceListRV.layoutManager = linearLayoutManager
        mBinding!!.deviceListRV.itemAnimator = DefaultItemAnimator()
        mBinding!!.deviceListRV.adapter = devicesAdapter
        // Rows report three actions back here: open the unit dialog, rebind at a list position,
        // and unbind by serial.
        devicesAdapter.setOnItemSelectListener(object : DeviceControllerAdapter.OnItemSelectListener{
            override fun onItemSetDanwei(sn: String) {
                showSetDanweiDialog(sn)
            }

            // Builds the extras for the chosen binding screen, starts it, then closes this screen.
            override fun onItemReBindSelect(position: Int) {
                var bundle = Bundle()
                // The device type id decides which binding screen opens
                var intent = when(dataBeans[position].id.toInt()){
                    // Example: a row with id "9" gets type 1 plus initNetDesc and opens
                    // BindDeviceToWifiActivity, while id "11" gets type 6 and opens
                    // BindDeviceBleActivity. An id that is not numeric makes toInt throw before
                    // any screen opens.
                    1,3,4 -> {
                        bundle.putInt("type",0)
                        bundle.putString("initNetDesc",dataBeans[position].initNetDesc)
                        Intent(mActivity, BindDeviceToWifiActivity::class.java)
                    }
                    2 -> {
                        bundle.putInt("type",1)
                        Intent(mActivity, BindDeviceActivity::class.java)
                    }
                    9 -> {
                        bundle.putInt("type",1)
                        bundle.putString("initNetDesc",dataBeans[position].initNetDesc)
                        Intent(mActivity, BindDeviceToWifiActivity::class.java)
                    }
                    11 -> {
                        bundle.putInt("type",6)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    8 -> {
                        bundle.putInt("type",0)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    7 -> {
                        bundle.putInt("type",2)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    10 -> {
                        bundle.putInt("type",1)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    12 -> {
                        bundle.putInt("type",3)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    13 -> {
                        bundle.putInt("type",4)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    14 -> {
                        bundle.putInt("type",5)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    16 -> {
                        bundle.putInt("type",7)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    17 -> {
                        bundle.putInt("type",8)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    18 -> {
                        bundle.putInt("type",9)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    19 -> {
                        bundle.putInt("type",10)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    22 -> {
                        bundle.putInt("type",22)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    23 -> {
                        bundle.putInt("type",23)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    24 -> {
                        bundle.putInt("type",24)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    25 -> {
                        bundle.putInt("type",25)
                        Intent(mActivity, BindDeviceBleActivity::class.java)
                    }
                    // Ids 5 and 6 are the only cases that also pass networkImg under its own key,
                    // on top of the common "img" extra added below.
                    5,6 -> {
                        bundle.putInt("type",0)
                        bundle.putString("initNetDesc",dataBeans[position].initNetDesc)
                        bundle.putString("networkImg",dataBeans[position].networkImg)
                        Intent(mActivity, BindDeviceToNBActivity::class.java)
                    }
                    else -> {
                        // Unlisted ids open BindDeviceActivity with no "type" extra in the bundle.
                        Intent(mActivity, BindDeviceActivity::class.java)
                    }
                }
                // These extras are added for every branch after the type-specific ones. "id" and
                // "deviceId" both carry the row's id, "img" carries networkImg and "imgs" carries
                // imgUrl.
                bundle.putString("id",dataBeans[position].id)
                bundle.putString("deviceId",dataBeans[position].id)
                bundle.putString("img",dataBeans[position].networkImg)
                bundle.putString("imgs",dataBeans[position].imgUrl)
                bundle.putString("name",dataBeans[position].name)
                intent.putExtras(bundle)
                startActivity(intent)
                // Because this screen is finished, it will not reload on return; a new instance
                // reloads in its own onResume.
                finish()
            }

            // Unbinding goes through a confirmation dialog rather than firing the request straight
            // away.
            override fun onItemDisBindSelect(sn: String) {
                showDialog(sn)
            }

        })
    }

}
