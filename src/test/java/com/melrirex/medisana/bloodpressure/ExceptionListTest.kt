/*
 * Opens the exception list for one value of device 1 and checks its title, its count and the
 * listed rows. Readings are seeded an hour in the past, one second apart. A second test refreshes
 * the account's token so the saved one is stale, and expects the screen to send the user to login
 * and finish.
 */
package com.melrirex.medisana.bloodpressure

import android.content.Intent
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.ui.ExceptionDataActivity
import com.melrirex.medisana.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The exception list of one value, as the Home page's rows open it (type 1 high, 2 low, 3 pulse). */
@RunWith(RobolectricTestRunner::class)
class ExceptionListTest {
    private val server: StubServer = TestServer.start()

    /**
     * Waits for adapter data, so this helper only suits cases with at least one matching
     * exception; the login case opens the screen directly.
     */
    private fun exceptions(type: Int): ExceptionDataActivity {
        val list = open(ExceptionDataActivity::class.java, Intent().putExtra("type", type).putExtra("deviceId", "1"))
        awaitMain { list.mExceptionDataAdapter.data.isNotEmpty() }
        return list
    }

    @Test
    fun onlyReadingsOutOfRangeOnTheChosenValueAreListedNewestFirst() {
        val account = server.bpSession("13900000031")
        // Offsets of one second make the three readings' order unambiguous.
        val t = System.currentTimeMillis() - 3_600_000
        server.bp().add(account, "0", "1", "BP0001", 150, 85, 70, t, "", "")
        server.bp().add(account, "0", "1", "BP0001", 120, 80, 70, t + 1000, "", "")
        server.bp().add(account, "0", "1", "BP0001", 85, 55, 50, t + 2000, "", "")

        val high = exceptions(1)
        assertEquals("高压异常数据", high.mBinding.topLL.tvTitle.text.toString())
        assertEquals("2", high.mBinding.tvExceptionTimes.text.toString())
        // Newest first: 85 (error type -1, below range) comes before 150 (type 1, above range),
        // and the in-range 120 is left out.
        assertEquals(listOf(85 to -1, 150 to 1), high.mExceptionDataAdapter.data.map { it.systolicPressure to it.systolicErrorType })

        val pulse = exceptions(3)
        // For pulse, only 50 is out of range; the 70s count as normal.
        assertEquals(listOf(50 to -1), pulse.mExceptionDataAdapter.data.map { it.heartRate to it.heartErrorType })
    }

    @Test
    fun staleSessionIsSentToLogin() {
        val account = server.bpSession("13900000032")
        // Issuing a fresh token makes the one saved by bpSession stale, and the screen is expected
        // to have it refused.
        server.store().issueToken(account)

        val list = open(ExceptionDataActivity::class.java, Intent().putExtra("type", 2).putExtra("deviceId", "1"))

        assertEquals(LoginActivity::class.java.name, list.awaitStarted().component!!.className)
        // The list finishes itself after starting login.
        assertTrue(list.isFinishing)
    }
}
