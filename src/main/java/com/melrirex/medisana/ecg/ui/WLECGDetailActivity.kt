/*
 * Shows the result of one ECG measurement, chosen by a Long id that arrives in the launching
 * intent's extras. initView reads that id and wires the buttons, which open the image view or web
 * report pages for the same id. initLiveDataObserve ties the view model's loadState to the
 * progress dialog and copies each wlecgDetailData emission into the labels and tag images.
 * initRequestData asks ECGViewModel for the detail of that id. It dereferences id with !!, so it
 * relies on initView having run first.
 */
package com.melrirex.medisana.ecg.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityWlecgDetailBinding
import com.melrirex.medisana.ecg.viewmodel.ECGViewModel
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.TimeUtil

class WLECGDetailActivity : BaseActivity<ActivityWlecgDetailBinding,ECGViewModel>(){

    /**
     * Holds the measurement id shared by every click handler and the request. It starts at 0 and
     * is replaced in initView.
     */
    var id: Long? = 0L

    override fun ActivityWlecgDetailBinding.initView() {
        // extras!! throws if the activity was started without extras. A Bundle without an "id" key
        // makes getLong return 0.
        id=intent.extras!!.getLong("id")

        mBinding.topLL.tvTitle.text="测量结果"

        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        mBinding.btnNext.setOnClickListener {
            // Posts true on REFRESH before closing, so subscribers to that event can reload. The
            // back button closes without posting.
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        }

        mBinding.tvLook.setOnClickListener {
            var intent= Intent(mActivity, WLECGImgDetailActivity::class.java)
            var bundle = Bundle()
            // The image screen gets the same id under the same "id" key, so it can load the same
            // measurement.
            bundle.putLong("id",id!!)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        mBinding.tvHeartMore.setOnClickListener {
            var intent = Intent(mActivity, WebViewActivity::class.java)
            var bundle = Bundle()
            // Each of the four "more" handlers opens WebViewActivity with a report page URL and a
            // title. The measurement id is appended as the id query parameter, and the handlers
            // differ only in page path and title.
            bundle.putString("url", "https://www.report-host.example/report/#/pages/ecg/cardiacRiskNo?id=${id!!}")
            bundle.putString("title", "心脏风险")
            intent.putExtras(bundle)
            startActivity(intent)

        }

        mBinding.tvRMSSDMore.setOnClickListener {
            var intent = Intent(mActivity, WebViewActivity::class.java)
            var bundle = Bundle()
            bundle.putString("url", "https://www.report-host.example/report/#/pages/ecg/rmssd?id=${id!!}")
            bundle.putString("title", "心率变异性")
            intent.putExtras(bundle)
            startActivity(intent)
        }

        mBinding.tvANSMore.setOnClickListener {
            var intent = Intent(mActivity, WebViewActivity::class.java)
            var bundle = Bundle()
            bundle.putString("url", "https://www.report-host.example/report/#/pages/ecg/ans?id=${id!!}")
            bundle.putString("title", "神经平衡度")
            intent.putExtras(bundle)
            startActivity(intent)
        }

        mBinding.tvHVMore.setOnClickListener {
            var intent = Intent(mActivity, WebViewActivity::class.java)
            var bundle = Bundle()
            bundle.putString("url", "https://www.report-host.example/report/#/pages/ecg/avgHeart?id=${id!!}")
            bundle.putString("title", "心率")
            intent.putExtras(bundle)
            startActivity(intent)
        }

    }

    override fun initLiveDataObserve() {
        // Loading shows the progress dialog, and Fail or Success dismiss it. A failure shows no
        // message here.
        mViewModel!!.loadState.observe(this, androidx.lifecycle.Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        })

        mViewModel.wlecgDetailData.observe(this, Observer {
            // A null emission is ignored, so the screen keeps its layout defaults.
            it?.let {
                // The label is a fixed prefix followed by checkTime formatted by TimeUtil with the
                // pattern yyyy-MM-dd HH:mm.
                mBinding.tvTime.text="60秒标准心电检测  "
                    .plus(
                        TimeUtil(this).getTimeByTimeMillis(
                            it.checkTime,
                            "yyyy-MM-dd HH:mm"
                        )
                    )

                // img_long_default is passed along with the outline image URL as the default image
                // for ivECG.
                GlideImageLoadUtils.displayImage(this, it.outlineImg, mBinding.ivECG,
                    R.mipmap.img_long_default)

                mBinding.tvRisk.text=it.heartRisk.riskMsg

                // Each of the three heartRisk flags picks the risky tag when true and the safe tag
                // when false.
                if (it.heartRisk.aiAnalysis) {
                    mBinding.ivAIAnalysis.setImageResource(R.mipmap.tag_wl_risky)
                } else {
                    mBinding.ivAIAnalysis.setImageResource(R.mipmap.tag_wl_safe)
                }

                if (it.heartRisk.typicalAnalysis) {
                    mBinding.ivTypeAnalysis.setImageResource(R.mipmap.tag_wl_risky)
                } else {
                    mBinding.ivTypeAnalysis.setImageResource(R.mipmap.tag_wl_safe)
                }

                if (it.heartRisk.stressIndexAnalysis) {
                    mBinding.ivStressIndexAnalysis.setImageResource(R.mipmap.tag_wl_risky)
                } else {
                    mBinding.ivStressIndexAnalysis.setImageResource(R.mipmap.tag_wl_safe)
                }

                // The RMSSD, ANS and mean heart rate values are shown as received, with no
                // formatting or units added here.
                mBinding.tvRMSSD.text=it.heartRateVariability.rmssd
                mBinding.tvRMSSDRisk.text=it.heartRateVariability.riskMsg



                mBinding.tvANS.text=it.neurologicalBalance.ans
                mBinding.tvANSRisk.text=it.neurologicalBalance.riskMsg


                mBinding.tvHeartRate.text=it.heart.meanHR

            }
        })
    }

    override fun initRequestData() {
        // Requests the detail with the id read in initView. The result arrives through
        // wlecgDetailData and loadState.
        mViewModel.getWLECGDetailData(this,id!!)
    }
}
