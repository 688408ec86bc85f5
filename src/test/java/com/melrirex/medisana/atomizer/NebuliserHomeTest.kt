/*
 * Seeds three nebuliser records for device 22 in the stub server and checks the Home fragment's
 * totals, latest mode and chart, then the history screen it opens. The records run 300 seconds at
 * three days ago, 60 seconds a minute ago, and 120 seconds now. That gives today 60 + 120 = 180
 * and both the 7-day and 30-day totals 300 + 60 + 120 = 480. The newest record has checkMode 2,
 * shown as the first label, and 120 seconds. History rows come newest first: mode 2, then the two
 * mode 1 records, with the oldest row showing 300.
 */
package com.melrirex.medisana.atomizer

import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.atomizer.ui.AtomizerAeroInsFragment
import com.melrirex.medisana.atomizer.ui.AtomizerAeroInsHistoryActivity
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodoxygen.homePage
import com.melrirex.medisana.watch.watchSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The nebuliser's Home page sums its use and shows the latest session; its history lists every session. */
@RunWith(RobolectricTestRunner::class)
class NebuliserHomeTest {
    @Test
    fun usageAndHistory() {
        val server = TestServer.start()
        val account = server.watchSession("13500001631", "AA:BB:CC:00:02:22", "22")
        val now = System.currentTimeMillis()
        // nebuliserWatch creates the store's data part on first use.
        val data = server.nebuliserWatch()
        data.add(account, "0", "22", "atomizer", now - 3 * 86_400_000L, "checkMode", 1, "checkSecond", 300)
        data.add(account, "0", "22", "atomizer", now - 60_000, "checkMode", 1, "checkSecond", 60)
        data.add(account, "0", "22", "atomizer", now, "checkMode", 2, "checkSecond", 120)

        val page = homePage(AtomizerAeroInsFragment::class.java)
        with(page.mBinding) {
            // Values arrive asynchronously, so the test waits for today's total before reading the
            // other fields.
            awaitMain { tvToday.text.toString() == "180" }
            assertEquals(listOf("480", "480", "直喷", "120"), listOf(tv7day, tv30day, tvModel, tvHistoryUseTime).map { it.text.toString() })
            // Three records yield two chart entries in the first data set.
            awaitMain { chart.data?.dataSets?.get(0)?.entryCount == 2 }
            tvHistory.performClick()
        }
        // awaitStarted waits for the activity the page's host started, and the history screen is
        // built from that intent.
        val history = open(AtomizerAeroInsHistoryActivity::class.java, page.requireActivity().awaitStarted())
        val rv = history.mBinding.rvAeroins
        awaitMain { rv.adapter!!.itemCount == 3 }
        // Each row as the adapter binds it (rows are full-height, so bind them directly).
        val rows = (0 until 3).map { i ->
            val a = rv.adapter!!
            a.createViewHolder(rv, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView
        }
        assertEquals(listOf("直喷", "呼吸", "呼吸"), rows.map { it.findViewById<TextView>(R.id.tvModel).text.toString() })
        assertEquals("300", rows[2].findViewById<TextView>(R.id.tvHistoryUseTime).text.toString())
    }
}
