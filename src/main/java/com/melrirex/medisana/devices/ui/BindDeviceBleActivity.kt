/*
 * Shows a device-binding instruction screen whose texts, view visibility and picture depend on the
 * integer "type" taken from the launching intent, then forwards to BindDeviceListsActivity.
 * initView reads the extras, fills the layout through a when on type and wires the next button;
 * for type 4 it also builds a two-row unit list whose chosen index is held in currentDanweiType.
 * initLiveDataObserve ties view-model LiveData to the same forward navigation and to a progress
 * dialog, and initRequestData loads the stored user info. Both the next button and the unit-data
 * observer pass the extras on and finish this screen.
 */
package com.melrirex.medisana.devices.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodsugar.adapter.BSSelectedAdapter
import com.melrirex.medisana.bloodsugar.adapter.BSSelectedData
import com.melrirex.medisana.databinding.ActivityDevicesBindBleBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class BindDeviceBleActivity :
    BaseDeviceControllerActivity<ActivityDevicesBindBleBinding, DeviceViewModel>() {
    /**
     * Assigned only in the type 4 branch of initView, so touching it for any other type throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBSSelectedAdapter: BSSelectedAdapter
    var userInfo: UserBodyDataBean? = null

    /**
     * Holds the "imgs" extra. It is forwarded under the key "img", so the next screen receives
     * this value rather than img.
     */
    var imgs: String = ""

    /**
     * Index into tabs: 0 means mg/dL and 1 means mmol/L. It starts at 0, is overwritten from
     * SpUtils only for type 4, and is then changed by row clicks.
     */
    var currentDanweiType: Int? = 0;
    /**
     * Position in this array is the unit code that is stored and forwarded, so reordering the
     * entries changes what a saved value means.
     */
    private val tabs = arrayOf("mg/dL", "mmol/L")

    override fun ActivityDevicesBindBleBinding.initView() {
        // Every extra is read through extras!!, so launching without extras throws. "imgs" must
        // also be present because of its own !!, while the other strings may be null.
        type = intent.extras!!.getInt("type");
        deviceId = intent.extras!!.getString("deviceId");
        img = intent.extras!!.getString("img");
        imgs= intent.extras!!.getString("imgs")!!
        name = intent.extras!!.getString("name");
        mBinding.topLL.tvTitle.text = "绑定设备"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // Each branch sets the instruction texts, hides unused text views and picks the picture.
        // INVISIBLE keeps a view's space in the layout, while GONE removes it. Branches 0, 1 and 4
        // load bundled mipmap images, and 9 and 24 hide the picture. All other branches, including
        // else, load the img extra, each passing img_default.
        when (type) {
            0 -> {//蓝牙血压计
                mBinding.tvTopTwo.text = "短按蓝牙血压计上的【开机/关闭】按钮"
                mBinding.tvTopTwoText.text = "短按蓝牙血压计上的【开机/关闭】按钮"
                GlideImageLoadUtils.loadLocalImage(
                    mActivity,
                    R.mipmap.img_yice_pic,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }

            1 -> {
                mBinding.tvTopTwo.text = "短按蓝牙血压计上的【开机/关闭】按钮"
                mBinding.tvTopTwoText.text = "短按蓝牙血压计上的【开机/关闭】按钮"
                mBinding.tvTopTwoText.visibility = View.INVISIBLE
                mBinding.tvTopSecondText.visibility = View.INVISIBLE
                GlideImageLoadUtils.loadLocalImage(
                    mActivity,
                    R.mipmap.img_yice_pic2,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }

            2 -> {
                mBinding.tvTopTwo.text = "短按血氧仪上的【开机/关闭】按钮"
                mBinding.tvTopTwoText.text = "短按血氧仪上的【开机/关闭】按钮"
                mBinding.tvTopTwoText.visibility = View.INVISIBLE
                mBinding.tvTopSecondText.visibility = View.INVISIBLE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }

            3 -> {
                mBinding.tvTopTwo.text = "短按蓝牙温度计上的【开机/关闭】按钮"
                mBinding.tvTopTwoText.text = "短按蓝牙温度计上的【开机/关闭】按钮"
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }

            4 -> {//蓝牙血糖仪
                // The last saved unit is preselected. With nothing saved it falls back to 0, which
                // is mg/dL.
                currentDanweiType = SpUtils.getInt("currentDanweiType", 0)
                mBinding.tvTopTwo.text =
                    "1.长按设备【开/关】按钮\n" +
                            "2.按两次【>】按钮"
                mBinding.tvTopSecondText.text = "屏幕上角字母闪烁为成功进入设备待连接状态"
                mBinding.tvTopTwoText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                mBinding.tvTopThree.text = "请设置正确的数值"
                mBinding.tvTopThreeText.text = "血糖单位"
                mBinding.threeLL.visibility = View.VISIBLE
                //设置普通血糖的单位选择
                val chooseData = ArrayList<BSSelectedData>()
                // Builds one row per unit. For example, with a stored value of 1 the second row,
                // mmol/L, is marked selected and the first is not.
                for (j in tabs.indices) {
                    chooseData.add(
                        BSSelectedData().apply {
                            this.isSelected = j == currentDanweiType
                            this.name = tabs[j]
                        }
                    )
                }
                mBSSelectedAdapter = BSSelectedAdapter(R.layout.item_set_danwei, chooseData)
                val linearLayoutManager = LinearLayoutManager(mActivity)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                mBinding.danweiRv.layoutManager = linearLayoutManager
                mBinding.danweiRv.itemAnimator = DefaultItemAnimator()
                mBinding.danweiRv.adapter = mBSSelectedAdapter
                mBSSelectedAdapter.notifyDataSetChanged()
                // Keeps a single selection: every row is cleared, the tapped row is set, and its
                // position becomes currentDanweiType. For example, tapping row 0 sets 0, which is
                // mg/dL. The choice is only held in memory here.
                mBSSelectedAdapter.setOnItemClickListener { adapter, view, position ->
                    var data = adapter.data as ArrayList<BSSelectedData>
                    for (i in data.indices) {
                        data[i].isSelected = false

                    }
                    data[position].isSelected = true
                    currentDanweiType = position
                    mBSSelectedAdapter.setNewData(data)
                    mBSSelectedAdapter.notifyDataSetChanged()
                }
                GlideImageLoadUtils.loadLocalImage(
                    mActivity,
                    R.mipmap.img_xuetangyi,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )

            }

            5 -> {
                mBinding.tvTopTwo.text = "长按设备【开/关闭】按钮开机后，点击下一步"
                mBinding.tvTopTwoText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                mBinding.tvTopSecondText.visibility = View.GONE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }

            6 -> {//蓝牙脂肪秤
                mBinding.tvTopTwo.text = "单脚踩亮体脂秤激活蓝牙秤"
                mBinding.tvTopTwoText.visibility = View.GONE
                mBinding.tvTopSecondText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }

            7 -> {
                mBinding.tvTopTwo.text = "短按医脉温度计上的【开机/关闭】按钮"
                mBinding.tvTopTwoText.text = "短按医脉温度计上的【开机/关闭】按钮"
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }

            8 -> {
                mBinding.tvTopTwo.text = "长按设备【开机】按钮开机后，点击下一步"
                mBinding.tvTopTwoText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                mBinding.tvTopSecondText.visibility = View.GONE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }

            9 -> {
                mBinding.tvTopTwo.text = "搜索设备"
                mBinding.tvTopTwoText.text = "搜索设备"
                mBinding.tvTopSecondText.visibility = View.INVISIBLE
                mBinding.tvTopTwoSecond.visibility = View.INVISIBLE
                mBinding.ivTwo.visibility = View.GONE
            }

            10 -> {
                mBinding.tvTopTwo.text = "轻踩秤"
                mBinding.tvTopTwoText.text = "秤需要放在硬质平坦地面上，避免地毯或不平整地面会造成误差"
                mBinding.tvTopSecondText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }
            22 -> {
                mBinding.tvTopTwo.text = "短按【开/关闭】按钮将设备开机"
                mBinding.tvTopTwoText.text = "点击【下一步】自动进入设备搜索功能"
                mBinding.tvTopSecondText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }
            23 -> {//手腕式智能血压
                mBinding.tvTopTwo.text = "APP自动搜索附近腕式电子血压手表BPW2"
                mBinding.tvTopTwoText.visibility = View.GONE
                mBinding.tvTopSecondText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }
            24 -> {
                mBinding.tvTopTwo.text = "将设备通电，设备灯闪烁蓝光即可进入下一步"
                mBinding.tvTopTwoText.visibility = View.INVISIBLE
                mBinding.tvTopSecondText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                mBinding.ivTwo.visibility = View.GONE
            }
            25 -> {
                mBinding.tvTopTwo.text = "APP自动搜索附近无线电子体温计"
                mBinding.tvTopTwoText.visibility = View.GONE
                mBinding.tvTopSecondText.visibility = View.GONE
                mBinding.tvTopTwoSecond.visibility = View.GONE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }
            else -> {
                // For any type not listed above, tvTopTwo keeps its layout text, two text lines
                // are hidden but keep their space, and the picture comes from img.
                mBinding.tvTopTwoText.visibility = View.INVISIBLE
                mBinding.tvTopSecondText.visibility = View.INVISIBLE
                GlideImageLoadUtils.displayImage(
                    mActivity,
                    img,
                    mBinding.ivTwo,
                    R.mipmap.img_default
                )
            }
        }
        // Only type 4 adds currentDanweiType to the bundle. Every type sends type, deviceId, name,
        // and imgs under the key "img". finish() removes this screen, so Back from the list does
        // not return here.
        mBinding.btnNext.setOnClickListener {
            val bundle = Bundle()
            if (type == 4) {
                // The !! relies on currentDanweiType holding a value. The shown code only ever
                // assigns non-null values to it.
                bundle.putInt("currentDanweiType", currentDanweiType!!)
            }
            bundle.putInt("type",type!!)
            val intent = Intent(mActivity, BindDeviceListsActivity::class.java)
            bundle.putString("deviceId", deviceId)
            bundle.putString("img", imgs)
            bundle.putString("name", name)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }
    }

    override fun initLiveDataObserve() {
        // When unit-setting data arrives, the chosen unit is saved to SpUtils under the same key
        // initView reads. The same navigation as the next button then runs, but without
        // currentDanweiType in the bundle.
        mViewModel.mBloodSugarSetDanweiDataBean.observe(this) {
            SpUtils.putInt("currentDanweiType", currentDanweiType!!)
            val bundle = Bundle()
            bundle.putInt("type",type!!)
            val intent = Intent(mActivity, BindDeviceListsActivity::class.java)
            bundle.putString("deviceId", deviceId)
            bundle.putString("img", imgs)
            bundle.putString("name", name)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }
        mViewModel.bindDeviceData.observe(this) {

        }
        mViewModel.needbindDeviceData.observe(this){

        }
        // Drives the progress dialog from the view model's load state. It is shown on Loading and
        // dismissed on Success or Fail, and Fail also toasts its msg for 2000 ms.
        mViewModel.loadState.observe(this) {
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
    }

    override fun initRequestData() {
        // Replaces userInfo with the profile that SpUtils holds.
        userInfo = SpUtils.getUserInfoData()
    }

    override fun onDestroy() {
        // Only hands off to the base class. This screen adds no cleanup of its own.
        super.onDestroy()
    }
}
