package com.melrirex.medisana.sleepmonitor

import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.radioReady
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.SleepMonitorEndpoints
import java.time.LocalDate

/** The bound monitor connects from the Home page, hands over its nights, they land on the server, and the week shows. */
@RunWith(RobolectricTestRunner::class)
class SleepMonitorSyncTest {

    @After
    fun radioOff() = SimulatedBle.reset()

    @Test
    fun syncUploadsNightsAndShowsTheWeek() {
        val server = TestServer.start()
        val account = server.monitorSession("13500001724")
        radioReady()
        // The latest night is yesterday's: the page shows it under its own date, not today's.
        val latest = LocalDate.now().minusDays(1)
        SimulatedBle.register(monitor(listOf(Night(latest.minusDays(1)), Night(latest))))

        val page = monitorPage()
        awaitMain(40) { page.mBinding.tvNumber.text.toString() == "98" }
        with(page.mBinding) {
            assertEquals(listOf("在线", latest.toString(), "8.0h", "97%", "2.0h", "25%", "1.0h", "12%", "60", "15"),
                listOf(tvHint, tvTypeNumber, tvEffectiveSleepDuration, tvEffectiveSleepPercentage, tvSleepTime,
                    tvSleepTimePercentage, tvSnoreTime, tvSnoreTimePercentage, tvHR, tvBreath).map { it.text.toString() })
        }
        val nights = SleepMonitorEndpoints.data(server.store()).of(account.userId + "/0")
        assertEquals(listOf(latest.minusDays(1).toString(), latest.toString()), nights.keys.toList())
        assertEquals(60, nights[latest.toString()]!!.heart[10])
        assertEquals(1, server.requests("/api/measure/user/userSleepMonitor/addDataBatch").size)
    }
}
