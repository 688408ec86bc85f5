/*
 * Drives the manual blood-pressure entry against a stub server under Robolectric, using a fresh
 * signed-in account in each test. The first test goes from the chooser's row to
 * InputBloodPressActivity with the intent the chooser started, types both values and checks the
 * single reading stored for the account. The second test checks that each empty field is refused
 * with a toast and that the server then holds no reading.
 */
package com.melrirex.medisana.health

import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.deepseek.ui.InputBloodPressActivity
import com.melrirex.medisana.deepseek.ui.InputHealthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Manual entry of measurements. */
@RunWith(RobolectricTestRunner::class)
class ManualEntryTest {
    private val server = TestServer.start()

    @Test
    fun bloodPressureEnteredByHandIsStoredForTheMember() {
        val account = server.loggedIn("13900000501")
        val chooser = Robolectric.buildActivity(InputHealthActivity::class.java).setup().get()
        // Row index 1 is the chooser's second row, and nextStarted() hands its intent to the input
        // screen so that screen opens as the chooser would start it.
        chooser.mBinding.tabRV.clickRow(1)
        val input = Robolectric.buildActivity(InputBloodPressActivity::class.java, chooser.nextStarted()).setup().get()

        input.mBinding.etHigh.setText("128")
        input.mBinding.etLow.setText("84")
        input.mBinding.btnComplete.performClick()

        // Waiting until the screen is finishing keeps the store from being read before the save
        // has completed.
        awaitMain { input.isFinishing }
        val stored = server.readingsOf(account).single()
        assertEquals("bp", stored.kind)
        // A delta of 0.0 means the stored values must equal the typed ones exactly.
        assertEquals(128.0, stored.v("systolicPressure"), 0.0)
        assertEquals(84.0, stored.v("diastolicPressure"), 0.0)
    }

    @Test
    fun anEmptyPressureIsAskedForByItsName() {
        val account = server.loggedIn("13900000502")
        val input = Robolectric.buildActivity(InputBloodPressActivity::class.java).setup().get()
        input.mBinding.btnNext.performClick()
        assertEquals("请输入高压", ShadowToast.getTextOfLatestToast())

        input.mBinding.etHigh.setText("128")
        input.mBinding.btnNext.performClick()
        assertEquals("请输入低压", ShadowToast.getTextOfLatestToast())
        // Both refusals happen before any save, so the account still has no readings.
        assertTrue(server.readingsOf(account).isEmpty())
    }
}
