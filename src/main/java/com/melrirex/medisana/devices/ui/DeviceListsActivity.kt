/*
 * Shows device categories as a strip of tabs and the device models of the selected category as a
 * list below it. Tapping a model opens the bind screen for it and closes this screen. Each resume
 * asks the view model for the tabs. The tab reply picks the tab whose id equals the launch extra
 * categoryId, builds the strip and, after 100 ms, asks for that tab's model list. Each list reply
 * fills the adapter and, when the launch intent carries snName, either opens the matching row or
 * asks for another tab's list. The click listener maps the numeric model id to a target screen and
 * a type extra, and id 9 first needs Bluetooth on, asking through up to two dialogs.
 */
package com.melrirex.medisana.devices.ui

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityDevicesControllorListBinding
import com.melrirex.medisana.devices.adapter.DeviceControllerAdapter
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesTabDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 设备列表界面
 */
class DeviceListsActivity : BaseActivity<ActivityDevicesControllorListBinding, DeviceViewModel>() {
    /**
     * Index into tabBeans of the tab chosen from categoryId. It is the tab selected after each tab
     * reply and the starting point of the snName search. Clicking a tab does not change it, so the
     * next tab reply (after any resume) selects the categoryId tab again.
     */
    var currentPosition = 0
    /**
     * Read from SpUtils in initRequestData.
     */
    var userInfo: UserBodyDataBean?=null

    //设备数据
    var dataBeans = arrayListOf<DevicesControllerDataBean>()

    /**
     * Created in initRequestData. Any observer or click that reaches it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var devicesAdapter: DeviceControllerAdapter

    /**
     * The back control only finishes this screen, and the add-device button is hidden here.
     */
    override fun ActivityDevicesControllorListBinding.initView() {

        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding.topLL.tvTitle.text = "选择设备"
        mBinding.addDevice.visibility=View.GONE
    }

    /**
     * Every observer is bound to this activity as lifecycle owner, so LiveData delivers replies
     * only while the screen is at least started.
     */
    override fun initLiveDataObserve() {

        // A missing extra gives 0, which then matches only a tab whose id parses to 0.
        categoryId = intent.getIntExtra("categoryId",0)

        mViewModel.devicesTabData.observe(this, object :Observer<List<DevicesTabDataBean>>{
            override fun onChanged(data: List<DevicesTabDataBean>) {
                // The cast requires the view model to post an ArrayList; any other List type
                // throws ClassCastException here.
                tabBeans = data as ArrayList<DevicesTabDataBean>
                for (i in 0 until tabBeans.size){
                    // Tab ids must be decimal integer strings, or parseInt throws
                    // NumberFormatException. If no id matches, currentPosition keeps its previous
                    // value (0 on the first reply).
                    if (Integer.parseInt(tabBeans[i].id)==categoryId){
                        currentPosition = i
                        break
                    }
                }
                // The navigator is rebuilt from scratch on every tab reply, so a changed tab list
                // after a resume is shown in full.
                initMagicIndicator()
                // Selecting the tab and requesting its list happen 100 ms after the new navigator
                // is attached, so the first list request of each tab reply follows
                // initMagicIndicator.
                this@DeviceListsActivity.postDelayedOnLifecycle(100){
                    mBinding.mTabMagicIndicator.onPageSelected(currentPosition)
                    mViewModel.requestDevicesList(mActivity, tabBeans[currentPosition].id)
                }

            }
        })

        mViewModel.devicesBindData.observe(this,object :Observer<List<DevicesControllerDataBean>>{
            override fun onChanged(data: List<DevicesControllerDataBean>) {
                // This empties the list object dataBeans held until now, which on the first reply
                // is the one handed to the adapter's constructor. The field then points at the
                // reply's own list.
                dataBeans.clear()
                dataBeans = data as ArrayList
                // A non-empty reply replaces the adapter's items. An empty reply clears them and
                // attaches the empty layout.
                if (!dataBeans.isNullOrEmpty() && dataBeans.size>0){
                    // The explicit notify redraws every row, with no per-item change events.
                    devicesAdapter.setNewData(data)
                    devicesAdapter.notifyDataSetChanged()
                }else{
                    devicesAdapter.setNewData(data)
                    // Only the empty branch binds the adapter to the RecyclerView before setting
                    // the empty layout.
                    devicesAdapter.bindToRecyclerView(mBinding.deviceListRV)
                    devicesAdapter.setEmptyView(R.layout.layout_data_empty)
                }
                // A device push (AddDevicesActivity) names its model by code: its row opens as a tap
                // would. Tab after tab is asked until one has it, then the selected tab's list again.
                intent.getStringExtra("snName")?.let { snName ->
                    val row = dataBeans.indexOfFirst { it.code == snName }
                    // The view argument is null, which the listener at the click handler accepts
                    // because it reads only adapter and position. Worked order with 4 tabs,
                    // currentPosition 2 and searchedTab 0: a miss asks for tab 3, then (2+2)%4 =
                    // tab 0, then tab 1, then (2+4)%4 = tab 2. At that point searchedTab is 4 and
                    // no more requests are made. With no tabs the size test is false, so the
                    // modulo never divides by zero.
                    if (row >= 0) devicesAdapter.onItemClickListener.onItemClick(devicesAdapter, null, row)
                    else if (searchedTab < tabBeans.size) mViewModel.requestDevicesList(mActivity, tabBeans[(currentPosition + ++searchedTab) % tabBeans.size].id)
                }
            }
        })

        //监听加载状态
        mViewModel.loadState.observe(this, {
            // Loading shows the progress dialog; both Fail and Success close it, and only Fail
            // shows its message for 2000 ms.
            when(it){
                is LoadState.Loading -> showProgressDialog()
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this,it.msg,2000)
                }
                is LoadState.Success ->{
                    dismissProgressDialog()
                }
            }
        })
    }

    override fun onResume() {
        // Because tabs are requested on every resume, coming back to this screen re-runs tab
        // selection, the delayed list request and, while searchedTab is below the tab count, the
        // snName search.
        super.onResume()
        //加载设备标签 tab
        mViewModel.requestDevicesTab(mActivity)
    }

    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
        // The adapter starts on the same list object as dataBeans, until the first list reply
        // replaces the field.
        devicesAdapter = DeviceControllerAdapter(R.layout.item_devices_select,dataBeans,1)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.deviceListRV.layoutManager = linearLayoutManager
        mBinding.deviceListRV.itemAnimator = DefaultItemAnimator()
        mBinding.deviceListRV.adapter = devicesAdapter
        // Each branch that starts a screen also calls finish(), so Back from the bind screen does
        // not return here. Ids without a branch leave this screen open and do nothing.
        devicesAdapter.setOnItemClickListener { adapter, view, position ->
            // The address a device push names goes on to the bind screen, which binds it where it can.
            val bundle = Bundle().apply { putString("mac", intent.getStringExtra("mac")) }
            // The adapter's data must be an ArrayList for this cast.
            val data = adapter.data as ArrayList<DevicesControllerDataBean>
            // The model id decides the target screen. Ids 1, 3, 4 and 9 go to
            // BindDeviceToWifiActivity, 2 to BindDeviceActivity, 5 and 6 to
            // BindDeviceToNBActivity, and the rest with a branch to BindDeviceBleActivity, each
            // with its own type value.
            when (Integer.parseInt(data[position].id)) {
                    //三款wifi设备
                1,3,4 -> {
                    // The Wi-Fi branches also pass initNetDesc, which the BLE branches leave out.
                    bundle.putInt("type", 0)
                    bundle.putString("initNetDesc",data[position].initNetDesc)
                    // This local val shadows the activity's intent for the rest of the branch. The
                    // "mac" extra was read above, from the activity's own launch intent.
                    val intent = Intent(mActivity, BindDeviceToWifiActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                // This is the only branch that opens BindDeviceActivity, with type 1 and no
                // initNetDesc.
                2 -> {
                    bundle.putInt("type", 1)
                    val intent = Intent(mActivity, BindDeviceActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                //NB-lot 连接步骤
                5,6 -> {
                    bundle.putInt("type", 0)
                    bundle.putString("initNetDesc",data[position].initNetDesc)
                    // The NB branches send networkImg under two keys, as networkImg and again as
                    // img.
                    bundle.putString("networkImg",data[position].networkImg)
                    val intent = Intent(mActivity, BindDeviceToNBActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                // Ids 7 and 8 open the same BLE screen and differ only in type, 2 against 0.
                7 -> {
                    bundle.putInt("type", 2)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                8 -> {
                    bundle.putInt("type", 0)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                9 ->{
                    // ChikcBlue returns true only when Bluetooth is already on. When it is off,
                    // this branch returns without navigating, and the path goes on through its
                    // dialogs and showBleOpenSuccessDialog.
                    if (ChikcBlue(0,data[position])){
                        bundle.putInt("type", 1)
                        bundle.putString("initNetDesc",data[position].initNetDesc)
                        val intent= Intent(mActivity, BindDeviceToWifiActivity::class.java)
                        bundle.putString("deviceId", data[position].id)
                        bundle.putString("img", data[position].networkImg)
                        bundle.putString("imgs",data[position].imgUrl)
                        bundle.putString("name",data[position].name)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }else{
                        return@setOnItemClickListener
                    }


                }
                // From here the BLE branches send a type that is not the id: 10→1, 11→6, 12→3,
                // 13→4, 14→5, 16→7, 17→8, 18→9 and 19→10.
                10 -> {
                    bundle.putInt("type", 1)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                11 -> {
                    bundle.putInt("type", 6)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                12 ->{
                    bundle.putInt("type", 3)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                13 ->{
                    bundle.putInt("type", 4)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                14 ->{
                    bundle.putInt("type", 5)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }


                // Id 15 has no branch, so it falls into the empty else.
                16 -> {
                    bundle.putInt("type", 7)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                17 -> {
                    bundle.putInt("type", 8)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                18 -> {
                    bundle.putInt("type", 9)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                19 -> {
                    bundle.putInt("type", 10)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                // Ids 22 to 25 send their own id as type. Ids 20 and 21 have no branch and do
                // nothing.
                22 -> {
                    bundle.putInt("type", 22)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                23 -> {

                    bundle.putInt("type", 23)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                24 -> {
                    bundle.putInt("type", 24)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                25 -> {
                    bundle.putInt("type", 25)
                    val intent = Intent(mActivity, BindDeviceBleActivity::class.java)
                    bundle.putString("deviceId", data[position].id)
                    bundle.putString("img", data[position].networkImg)
                    bundle.putString("imgs",data[position].imgUrl)
                    bundle.putString("name",data[position].name)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                else -> {
                }
            }
        }
    }
    //判断有没有打开蓝牙
    fun ChikcBlue(type: Int,devicesControllerDataBean: DevicesControllerDataBean): Boolean {
        // The result is decided before any dialog button is pressed. When Bluetooth is off, the
        // dialog is shown without waiting and the call returns false, so the later writes to
        // isOpen inside the button handlers cannot change what was returned.
        var isOpen: Boolean
        val bluetoothAdapter: BluetoothAdapter?


        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // A null default adapter means the device has no Bluetooth, which gives the toast and
        // false.
        if (bluetoothAdapter!=null){
            if (bluetoothAdapter.isEnabled) {
                isOpen = true
            } else {
                isOpen = false
            }

            if (isOpen == false) {
                //弹出 对话框
                WLDDialog.init(supportFragmentManager)
                    .setLayoutRes(R.layout.logout_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener_2(object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            val tvMessage: TextView = holder.getView(R.id.tv_alert_dialog_message)
                            tvMessage.text = "蓝牙功能尚未打开，是否打开蓝牙"
                            // The confirm button calls turnOnBluetooth. When that reports success
                            // it shows the follow-up dialog, which checks the adapter again before
                            // navigating.
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes){
                                dialog.dismiss()
                                if (turnOnBluetooth()) {
                                    showBleOpenSuccessDialog(devicesControllerDataBean)
                                    isOpen = true
                                } else {
                                    isOpen = false

                                    ToastUtil.showToast(mActivity, "打开蓝牙失败", 2000)
                                }
                            }
                            // Declining closes the whole device list, not only the dialog.
                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel){
                                dialog.dismiss()
                                isOpen = false
                                this@DeviceListsActivity.finish()
                                ToastUtil.showToast(mActivity, "请打开蓝牙才能绑定设备", 2000)
                            }
                        }
                    })
                    .show()
            }
        }else{
            ToastUtil.showToast(this, "该设备不支持蓝牙或没有蓝牙模块", 2000)
            isOpen = false
        }
        return isOpen
    }
    /**
     * BluetoothAdapter.enable() returns true when the adapter has started turning on, so the
     * adapter may still be off right after a true result. It returns false without an adapter.
     */
    fun turnOnBluetooth(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return if (bluetoothAdapter == null) {
            false
        } else bluetoothAdapter.enable()
    }

    /**
     * Confirming calls ChikcBlue again. If Bluetooth is on by then, it opens
     * BindDeviceToWifiActivity with the same extras as id 9. If it is still off, ChikcBlue shows
     * its prompt again and this toast appears as well.
     */
    fun showBleOpenSuccessDialog(data: DevicesControllerDataBean) {


        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.connected_succeed_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener_2(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val tvMessage: TextView = holder.getView(R.id.tv_alert_dialog_message)
                    tvMessage.text = "蓝牙打开后，前往测量"
                    val tvTitle: TextView = holder.getView(R.id.tv_alert_dialog_title)
                    tvTitle.setText("温馨提示")
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes){
                        dialog.dismiss()
                        if (ChikcBlue(0,data)) {
                            val bundle = Bundle()
                            bundle.putInt("type", 1)
                            bundle.putString("initNetDesc",data.initNetDesc)
                            val intent= Intent(mActivity, BindDeviceToWifiActivity::class.java)
                            bundle.putString("deviceId", data.id)
                            bundle.putString("img", data.networkImg)
                            bundle.putString("imgs",data.imgUrl)
                            bundle.putString("name",data.name)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            finish()
                        } else {
                            ToastUtil.showToast(mActivity, "打开蓝牙失败", 2000)
                        }
                    }
                }
            })
            .show()

    }
    /**
     * 标签adapter
     */
    var tabBeans = arrayListOf<DevicesTabDataBean>()
    /**
     * Each tab title is an inflated layout of an icon and a text. Selection state and scale are
     * driven by the navigator's callbacks, since getIndicator returns null and no separate
     * indicator is drawn.
     */
    fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count is read from the field, so it reflects whatever list tabBeans holds
                // when the navigator asks.
                return tabBeans.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                // The layout is inflated with no parent and becomes the content of the
                // CommonPagerTitleView.
                val contentView = LayoutInflater.from(context).inflate(R.layout.pager_title_layout, null)
                val titleImg = contentView.findViewById<View>(R.id.title_img) as ImageView
                val titleText = contentView.findViewById<View>(R.id.title_text) as TextView
                titleImg.setImageResource(R.mipmap.ic_line)
                titleText.text = tabBeans[index].name
                titleView.contentView = contentView
                titleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener{
                    override fun onSelected(index: Int, totalCount: Int) {
                        // A selected title turns dark and bold and shows its line icon. A
                        // deselected one turns light grey and normal weight and hides the icon
                        // with INVISIBLE, so it keeps its space.
                        titleText.setTextColor(Color.parseColor("#333333"))
                        titleText.setTypeface(Typeface.DEFAULT,Typeface.BOLD)
                        titleImg.visibility = View.VISIBLE
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#999999"))
                        titleText.setTypeface(Typeface.DEFAULT,Typeface.NORMAL)
                        titleImg.visibility = View.INVISIBLE
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        // The leaving title shrinks linearly from 1.33 to 0.9. With leavePercent
                        // 0.5 the scale is 1.33 − 0.43×0.5 = 1.115.
                        var scale = 1.33f + (0.9f - 1.33f) * leavePercent
                        titleText.scaleX = scale
                        titleText.scaleY = scale
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        // The entering title grows linearly from 0.9 to 1.33. With enterPercent
                        // 0.5 the scale is also 1.115, so both titles meet halfway.
                        var scale = 0.9f + (1.33f - 0.9f) * enterPercent
                        titleText.scaleX = scale
                        titleText.scaleY = scale
                    }

                }
                titleView.setOnClickListener {
                    // A manual tab click sets searchedTab to the tab count, which ends any running
                    // snName search and keeps later list replies from starting one.
                    searchedTab = tabBeans.size
                    mBinding.mTabMagicIndicator.onPageSelected(index)
                    mViewModel.requestDevicesList(mActivity, tabBeans[index].id)
                    // Reporting a scroll offset of 0 at the clicked index puts the titles at their
                    // end scale for that tab.
                    mBinding.mTabMagicIndicator.onPageScrolled(index, 0f, 0)

                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleWeight(context: Context?, index: Int): Float {
                // The first tab gets weight 2.0, the second 1.2 and every other tab 1; with three
                // tabs, the first takes 2/4.2 of the width when the navigator lays tabs out by
                // weight.
                return when (index) {
                    0 -> 2.0f
                    1 -> 1.2f
                    else -> 1f
                }
            }
        }
        // Attaching a new navigator replaces the previous one, so the tab strip shows only the
        // latest tab reply.
        mBinding.mTabMagicIndicator.setNavigator(commonNavigator)
    }

    /**
     * Set from the launch extra in initLiveDataObserve and compared with each tab id parsed as an
     * integer.
     */
    var categoryId : Int = 0

    /** How many tabs past currentPosition a device push's model was last looked for in. */
    var searchedTab = 0
}
