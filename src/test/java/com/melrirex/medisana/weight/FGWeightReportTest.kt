/*
 * Tests the FG report list and the share card, both reached from the FG Home fragment. The report
 * test seeds two weighings and opens the list from the report link. It binds the first row by
 * hand, opens its report, then deletes it through the confirm dialog and checks the stored
 * weights. The share test waits for the page to pick the latest weighing as shareId. It grants the
 * share screen external storage and asserts on the decoded image. Finally it checks the screenshot
 * request the stub server received.
 */
package com.melrirex.medisana.weight

import androidx.fragment.app.DialogFragment
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.oxygenScale
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.weight.ui.FGWeightFragment
import com.melrirex.medisana.weight.ui.FGWeightReportActivity
import com.melrirex.medisana.weight.ui.FGWeightReportListActivity
import com.melrirex.medisana.weight.ui.FGWeightShareActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The FG reports list today's weighings, one opens, one is deleted; the share card of the latest is made. */
@RunWith(RobolectricTestRunner::class)
class FGWeightReportTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun reportsOpenAndOneIsDeleted() {
        val account = server.fgSession("13700001551")
        val now = System.currentTimeMillis()
        val first = server.fgWeighing(account, now - 60_000, "74.0", "24.2", "22.0")
        server.fgWeighing(account, now, "72.5", "23.7", "18.0")
        val page = server.devicePage(account, FG_ID, FG_MAC, FGWeightFragment::class.java)
        page.mBinding!!.tvWeightReport.performClick()
        val reports = open(FGWeightReportListActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        awaitMain { reports.mWGDiaryDataBeans.size == 2 }
        val adapter = reports.mBinding.rvReport.adapter!!
        // Creating and binding a view holder for position 0 gives a row view without laying out
        // the list. Position 0 holds first, the earlier weighing.
        val item = adapter.createViewHolder(reports.mBinding.rvReport, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }

        item.itemView.findViewById<android.view.View>(R.id.llRoot).performClick()
        val report = open(FGWeightReportActivity::class.java, reports.awaitStarted())
        // The report screen opened from the row carries the id of first.
        assertEquals(first.id, report.reportId)

        item.itemView.findViewById<android.view.View>(R.id.btnDelete).performClick()
        // The confirm dialog is the last DialogFragment shown on the report list.
        clickInDialog(R.id.tv_alert_dialog_yes) { reports.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last() as? com.qualatia.wldlibrary.widget.customdialog.WLDDialog }
        awaitMain { reports.mWGDiaryDataBeans.size == 1 }
        // Only the 72.5 kg weighing remains stored after first is deleted.
        assertEquals(listOf("72.5"), server.oxygenScale().of(server.oxygenScale().weights, account, "0", FG_ID).map { it.values["weight"] })
    }

    @Test
    fun shareCardOfTheLatestIsMade() {
        val account = server.fgSession("13700001552")
        val latest = server.fgWeighing(account, System.currentTimeMillis(), "72.5", "23.7", "18.0")
        val page = server.devicePage(account, FG_ID, FG_MAC, FGWeightFragment::class.java)
        // Waits until the page has chosen the latest weighing for sharing before opening the share
        // screen.
        awaitMain { page.shareId == latest.id }
        page.mBinding!!.llShare.performClick()
        val share = open(FGWeightShareActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        // A phone with shared storage, the app allowed to manage it.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(share.getSystemService(android.app.AppOpsManager::class.java)).setMode("android:manage_external_storage",
            android.os.Process.myUid(), share.packageName, android.app.AppOpsManager.MODE_ALLOWED)

        share.mBinding.topLL.tvShare.performClick()
        // Waits for the share screen's view model to hold the image as Base64.
        awaitMain { share.mViewModel.base64Img.value != null }
        // The decoded card is 360 pixels wide.
        assertEquals(360, com.qualatia.wldlibrary.utils.ImageUtils.Base64StringToImage(share.mViewModel.base64Img.value)!!.width)
        // The screenshot request's url ends in id= followed by the latest weighing's id.
        assertEquals(latest.id, server.lastRequest("/api/puppeteer/screenshot").query("url").substringAfterLast("id="))
    }
}
