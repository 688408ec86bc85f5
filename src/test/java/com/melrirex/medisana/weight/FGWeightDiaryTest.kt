package com.melrirex.medisana.weight

import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.device
import com.melrirex.medisana.bloodoxygen.showPage
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.weight.ui.FGWeightDiaryActivity
import com.melrirex.medisana.weight.ui.FGWeightFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** N9: the FG diary, opened from the Home page, lists today's weighings with their ratings. */
@RunWith(RobolectricTestRunner::class)
class FGWeightDiaryTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun todaysWeighingsAreListedRated() {
        val account = server.fgSession("13700001521")
        val now = System.currentTimeMillis()
        server.fgWeighing(account, now - 60_000, "74.0", "24.2", "22.0", "morning")
        server.fgWeighing(account, now, "72.5", "23.7", "18.0", "evening")

        val page = showPage(FGWeightFragment(device(FG_ID, FG_MAC), 0))
        page.mBinding!!.tvWeightDate.performClick()
        val diary = open(FGWeightDiaryActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        awaitMain { diary.mWGDiaryDataBeans.size == 2 }
        assertEquals(listOf("74.0", "72.5"), diary.mWGDiaryDataBeans.map { it.weight })
        assertEquals(listOf("morning", "evening"), diary.mWGDiaryDataBeans.map { it.remarks })
        // Body fat against 11.0-21.0: 22.0 high (3), 18.0 standard (2).
        assertEquals(listOf(3, 2), diary.mWGDiaryDataBeans.map { it.bodyFatType })
    }
}
