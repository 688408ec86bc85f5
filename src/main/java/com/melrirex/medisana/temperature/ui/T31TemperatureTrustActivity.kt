/*
 * Lists the wxShares entries of a T31 device and lets the user cancel one. initView reads the
 * device sn and binds the adapter to the shared dataBeans list. initRequestData resolves familyId
 * and asks the view model for the list. The observers then refill dataBeans in place on each
 * result. Tapping an entry opens a confirm dialog that calls cancelT31TrustWX. The cancel result
 * then triggers a fresh list request, so the shown list follows the server after every
 * cancellation.
 */
package com.melrirex.medisana.temperature.ui

import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityT31TemperatureTrustBinding
import com.melrirex.medisana.temperature.adapter.T31TempTrustAdapter
import com.melrirex.medisana.temperature.viewmodel.TemperatureViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.T31TempTrustWxDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import com.qualatia.wldlibrary.widget.customdialog.base.setText

class T31TemperatureTrustActivity :
    BaseActivity<ActivityT31TemperatureTrustBinding, TemperatureViewModel>() {

    /**
     * Device serial taken from the launching intent and reused for every list reload.
     */
    var sn = ""
    lateinit var mAdapter: T31TempTrustAdapter
    /**
     * Stays "" until initRequestData stores the preference value, or "0" if that value is empty;
     * the cancel call parses it with toLong.
     */
    var familyId = ""
    /**
     * The one list instance shared by the adapter and the click handler. Observers change it in
     * place rather than replacing it, so both keep seeing the same contents.
     */
    var dataBeans = arrayListOf<T31TempTrustWxDataBean>()

    override fun ActivityT31TemperatureTrustBinding.initView() {
        // The !! throws if the activity was started without extras; a missing "sn" key gives "".
        sn = intent.extras!!.getString("sn", "")
        mBinding.topLL.tvTitle.text = "信任列表"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mAdapter = T31TempTrustAdapter(dataBeans)
        val manager = LinearLayoutManager(mActivity)
        //设置布局显示为线性纵向显示
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvWX.layoutManager = manager
        mBinding.rvWX.itemAnimator = DefaultItemAnimator()
        mBinding.rvWX.adapter = mAdapter
        // dataBeans starts empty on a new instance, so the empty-data layout is installed before
        // any result arrives and shows until entries are loaded.
        if (dataBeans.isEmpty() || dataBeans.size <= 0) {
            mAdapter.bindToRecyclerView(mBinding.rvWX)
            mAdapter.setEmptyView(R.layout.layout_no_data_empty)
        }
        mAdapter.setNewData(dataBeans)
        // i is the tapped position. It is read again only when the confirm view is pressed, so it
        // indexes whatever dataBeans holds at that moment.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            WLDDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.dialog_common)
                .setWidthScale(0.9f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(true)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.setText(R.id.tv_alert_dialog_message, "是否取消共享？")
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                            dialog.dismiss()
                        }
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            // toLong throws NumberFormatException if the stored family id is not
                            // numeric; the "0" fallback parses to 0.
                            mViewModel.cancelT31TrustWX(this@T31TemperatureTrustActivity, familyId.toLong(), dataBeans[i].wxOpenid)
                            dialog.dismiss()
                        }
                    }
                })
                .show()
        }
    }

    override fun initLiveDataObserve() {
        mViewModel.mT31TempTrustDataBean.observe(this, Observer {
            // Both branches clear first. For example, 3 shares followed by a reload that returns 2
            // leaves exactly 2; a null or empty result leaves none, so the empty view appears.
            if (it != null && it.wxShares.isNotEmpty()) {
                dataBeans.clear()
                dataBeans.addAll(it.wxShares)
                mAdapter.setNewData(dataBeans)
                mAdapter.notifyDataSetChanged()
            } else {
                dataBeans.clear()
                mAdapter.setNewData(dataBeans)
                mAdapter.notifyDataSetChanged()
            }
        })
        // Any emission, whatever its value, re-requests the list with the current familyId and sn.
        // This is how a cancelled entry disappears.
        mViewModel!!.isCancelT31TempShare.observe(this, Observer {
            mViewModel.getT31TempTrustList(mActivity, familyId, sn)
        })
        // Loading shows the progress dialog. Fail and Success both dismiss it, and Fail also
        // toasts the message for 2000 ms.
        mViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> showProgressDialog()
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
                is LoadState.Success -> dismissProgressDialog()
            }
        })
    }

    override fun initRequestData() {
        // A missing preference yields the default "0", and a stored empty string is also mapped to
        // "0", so familyId is never empty here.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
        mViewModel.getT31TempTrustList(mActivity, familyId, sn)
    }
}
