/*
 * Uses two WL recordings from EcgSession, varied from a day ago and steady from now, whose RMSSD,
 * ANS and RR values are known. The history screen lists them, and a row opens the detail screen,
 * whose intent is replayed. The detail's look button then opens the full trace page the same way.
 * A second test asks the detail screen for an id the server does not hold.
 */
package com.melrirex.medisana.ecg

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.ecg.ui.WLECGDetailActivity
import com.melrirex.medisana.ecg.ui.WLECGHistoryActivity
import com.melrirex.medisana.ecg.ui.WLECGImgDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The WL ECG history lists recordings newest first; a row opens its result, the result its full trace page. */
@RunWith(RobolectricTestRunner::class)
class WLEcgHistoryTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun historyDetailAndTrace() {
        val account = server.bpSession("13900001251")
        val now = System.currentTimeMillis()
        server.ecg().addWl("5001", account, "0", "18", now - 86_400_000, varied)
        server.ecg().addWl("5002", account, "0", "18", now, steady)

        val history = open(WLECGHistoryActivity::class.java, Intent().putExtra("deviceId", "18").putExtra("familyId", "0"))
        val rv = history.mBinding.rvWLECG
        awaitMain { rv.adapter!!.itemCount == 2 }
        // Rows exist only after layout, hence the explicit measure and layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // Newest first: steady (RMSSD 40) above varied (about 55.06, shown as 55.1).
        assertEquals(listOf("40", "55.1"), (0..1).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvHeartRate).text.toString() })

        // The second row is the day-old varied recording.
        rv.getChildAt(1).findViewById<View>(R.id.llRoot).performClick()
        val detail = open(WLECGDetailActivity::class.java, history.awaitStarted())
        awaitMain { detail.mBinding.tvRMSSD.text.toString() == "55.1" }
        // The heart rate comes from varied's mean RR: (800+800+880+880)/4 = 840 ms, and 60000/840
        // ≈ 71.43, shown as 71.4.
        assertEquals(listOf("好", "-4.7", "71.4"), listOf(detail.mBinding.tvRMSSDRisk, detail.mBinding.tvANS, detail.mBinding.tvHeartRate)
            .map { it.text.toString() })

        detail.mBinding.tvLook.performClick()
        val trace = open(WLECGImgDetailActivity::class.java, detail.awaitStarted())
        // The trace page repeats the detail's heart rate; name and sex come from the bpSession
        // account.
        awaitMain { trace.mBinding.tvMeanHR.text.toString() == "心率：71.4 bpm" }
        assertEquals(listOf("姓名：Li", "性别：女"), listOf(trace.mBinding.tvName, trace.mBinding.tvSex).map { it.text.toString() })
    }

    @Test
    fun unknownRecordIsRefused() {
        server.bpSession("13900001252")
        // No record with id 999 is stored on the server.
        val detail = open(WLECGDetailActivity::class.java, Intent().putExtra("id", 999L))
        awaitMain { server.requests("/api/measure/user/wavele/ecgHistory/getWaveleMeasureResultVoDetail").isNotEmpty() }
        // The screen reports a failed load instead of showing values, so RMSSD stays blank.
        awaitMain { detail.mViewModel.loadState.value is com.qualatia.wldlibrary.base.LoadState.Fail }
        assertEquals("", detail.mBinding.tvRMSSD.text.toString())
    }
}
