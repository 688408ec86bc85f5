/*
 * Checks the exam-report list on MedicalReportsActivity and on MedicalReportsFragment shown as a
 * page, against reports seeded into the stub server's RecordsData part. Reports are stored per
 * account and member id, with "0" for the account holder. The first test pulls up through two
 * pages and lays out the list so it can open a row's report in WebViewActivity. The other two
 * tests switch the member through the event bus, and check that a member's reports stay hidden
 * while the holder is shown.
 */
package com.melrirex.medisana.records

import android.view.View
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.nextStarted
import com.melrirex.medisana.account.open
import com.melrirex.medisana.account.signedIn
import com.melrirex.medisana.account.toastShown
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.pullUp
import com.melrirex.medisana.health.ui.MedicalReportsActivity
import com.melrirex.medisana.health.ui.MedicalReportsFragment
import com.melrirex.medisana.bloodoxygen.showPage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.melrirex.medisana.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.RecordsEndpoints
import stubserver.StubServer

/** Exam reports, on their screen and as a page: the member's reports, newest first, ten a page; a report opens in the web view. */
@RunWith(RobolectricTestRunner::class)
class ExamReportsTest {
    private val server: StubServer = TestServer.start()
    /**
     * The getter asks the store for the part on every use instead of keeping a reference in a
     * field.
     */
    private val records get() = server.store().part(RecordsEndpoints.RecordsData::class.java) { RecordsEndpoints.RecordsData() }

    @Test
    fun reportsArePagedNewestFirstAndOpen() {
        val a = server.signedIn("13600001921")
        // Days 10..21 give twelve reports. Newest first puts report 21 at index 0, the first page
        // holds ten, and the second page holds the remaining two, ending with report 10 at index
        // 11.
        for (day in 10..21) {
            records.addReport(a, "0", RecordsEndpoints.Report("血压报告$day", "2026-11-$day", server.baseUrl() + "h5/report$day"))
        }
        val reports = open(MedicalReportsActivity::class.java)
        awaitMain { reports.mMedicalReportsAdapter.data.size == 10 }
        assertEquals("血压报告21", reports.mMedicalReportsAdapter.data[0].title)
        // The row's nickName comes from the signed-in account, since these reports belong to
        // member "0".
        assertEquals(a.nickName, reports.mMedicalReportsAdapter.data[0].nickName)

        reports.mBinding.smartRefreshLayout.pullUp(reports.mBinding.medicalReportsRV)
        awaitMain { reports.mMedicalReportsAdapter.data.size == 12 }
        assertEquals("血压报告10", reports.mMedicalReportsAdapter.data[11].title)
        reports.mBinding.smartRefreshLayout.pullUp(reports.mBinding.medicalReportsRV)
        // A third pull finds nothing more, so the screen shows the last-page toast instead of
        // adding rows.
        toastShown("已经是最后一页了")

        val rv = reports.mBinding.medicalReportsRV
        rv.scrollToPosition(0)
        // An exact measure and layout make the RecyclerView bind rows, so a view holder exists for
        // position 0; without them the lookup returns null and the !! fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("2026-11-21", row.findViewById<TextView>(R.id.tvTimes).text.toString())
        row.findViewById<View>(R.id.btnReadReport).performClick()
        val web = reports.nextStarted()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The url extra is the seeded report's link, which shows the row opens its own report.
        assertEquals(server.baseUrl() + "h5/report21", web.getStringExtra("url"))
    }

    @Test
    fun theReportsPageFollowsTheChosenMember() {
        val a = server.signedIn("13600001923")
        val kid = server.store().addMember(a, "Kid")
        records.addReport(a, "0", RecordsEndpoints.Report("血压报告", "2026-11-02", "http://x/bp"))
        records.addReport(a, kid.id, RecordsEndpoints.Report("体温报告", "2026-11-01", "http://x/t"))
        val page = showPage(MedicalReportsFragment())
        awaitMain { page.mMedicalReportsAdapter.data.map { it.title } == listOf("血压报告") }
        // Posting a member on UPDATE switches the page to that member's reports, so only the kid's
        // report remains, with the kid's name.
        LiveEventBus.get<FamilyMembersDataBean>(EventBusConstants.UPDATE).post(FamilyMembersDataBean(id = kid.id, nickName = "Kid"))
        awaitMain { page.mMedicalReportsAdapter.data.map { it.title } == listOf("体温报告") }
        assertEquals("Kid", page.mMedicalReportsAdapter.data[0].nickName)
    }

    @Test
    fun anotherMembersReportsAreNotShown() {
        val a = server.signedIn("13600001922")
        val kid = server.store().addMember(a, "Kid")
        records.addReport(a, kid.id, RecordsEndpoints.Report("体温报告", "2026-11-01", "http://x/r"))
        val reports = open(MedicalReportsActivity::class.java)
        // The view model must hold data first, so an empty adapter means filtered out and not
        // simply not yet loaded.
        awaitMain { reports.mViewModel.mMedicalReportsData.value != null }
        // Idling the main looper for 500 ms lets any pending adapter update land before the size
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(0, reports.mMedicalReportsAdapter.data.size)
    }
}
