/*
 * Drives the reminder screens under Robolectric against the stub server. Each test logs in a fresh
 * account through DevicesSession and seeds reminders directly into the server's device data. It
 * then opens SetRemindActivity or AddRemindActivity and checks both the rows shown and what the
 * server stored. Screen work that waits on a server reply is checked inside awaitMain with the
 * condition to wait for. setRemind calls home() before building the reminders screen, so Home's
 * setup has run first.
 */
package com.melrirex.medisana.devices

import android.content.Intent
import android.widget.TextView
import android.view.View
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.remind.ui.AddRemindActivity
import com.melrirex.medisana.remind.ui.SetRemindActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Reminders (Mine → SetRemind): list, add with the suggested text, delete. */
@RunWith(RobolectricTestRunner::class)
class DevicesRemindTest {
    /**
     * JUnit creates the test class anew for each test, so TestServer.start() runs once per test.
     */
    private val server: StubServer = TestServer.start()

    /** The reminders screen, opened once Home's member list has come. */
    private fun setRemind(): SetRemindActivity {
        home()
        return Robolectric.buildActivity(SetRemindActivity::class.java).setup().get()
    }

    @Test
    fun addsAMeasuringReminderAtThePickedTime() {
        val account = DevicesSession.logIn(server)
        // Reminders seeded with "1" as the third argument land in remindRv and those with "2" in
        // remindMedicalRv, as the waits in these tests expect.
        DevicesSession.devices(server).addReminder(account, "0", "1", "20:00", "晚上测量")
        val screen = setRemind()
        awaitMain { screen.mBinding.remindRv.childCount == 1 }
        assertEquals("20:00", screen.mBinding.remindRv.getChildAt(0).findViewById<TextView>(R.id.tvTime).text.toString())

        screen.mBinding.remindAdd.performClick()
        // The add screen is built from the very intent SetRemindActivity started, so it receives
        // exactly the extras the list screen passed.
        val add = Robolectric.buildActivity(AddRemindActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("该测量了，请按时测量", add.mBinding.edRemindContent.text.toString())
        // Tapping the first time row opens the picker; confirmTimePicker accepts it on the current
        // time, so the value is only known by reading tvTimeOne back.
        add.mBinding.remindOneCL.performClick()
        confirmTimePicker()
        val picked = add.mBinding.tvTimeOne.text.toString()
        add.mBinding.btnSave.performClick()

        awaitMain { add.isFinishing }
        val stored = DevicesSession.devices(server).reminders(account, "0", "1")
        // Only the HH:MM shape is checked because the picked time depends on the clock at run
        // time.
        assertTrue(picked.matches(Regex("\\d\\d:\\d\\d")))
        // Compared as a set of (time, content) pairs because the server's order is not asserted.
        assertEquals(setOf(picked to "该测量了，请按时测量", "20:00" to "晚上测量"), stored.map { it.remindTime to it.remindContent }.toSet())
        awaitMain { screen.mBinding.remindRv.childCount == 2 }
    }

    @Test
    fun remindersShowOnceAfterTheScreenIsRecreated() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).addReminder(account, "0", "1", "20:00", "晚上测量")
        home()
        // The controller is kept so the same activity can be recreated later, as on a
        // configuration change.
        val controller = Robolectric.buildActivity(SetRemindActivity::class.java).setup()
        awaitMain { controller.get().mBinding.remindRv.adapter!!.itemCount == 1 }
        // Added after the first load, so this reminder can only appear through the load that
        // follows recreation.
        DevicesSession.devices(server).addReminder(account, "0", "2", "12:00", "午饭后用药")

        val screen = controller.recreate().get()

        awaitMain { screen.mBinding.remindMedicalRv.adapter!!.itemCount == 1 }
        // Still one item after recreation: the earlier row is not shown twice alongside a reloaded
        // copy.
        assertEquals(1, screen.mBinding.remindRv.adapter!!.itemCount)
    }

    @Test
    fun savingWithoutATimeIsRefused() {
        DevicesSession.logIn(server)
        // The add screen is built straight from the extras it reads: type 2, position -1 and a
        // JSON list of two existing reminders; no time is ever picked.
        val intent = Intent().putExtra("type", 2).putExtra("position", -1)
            .putExtra("list", """[{"remindType":"1","remindContent":"a"},{"remindType":"2","remindContent":"b"}]""")
        val add = Robolectric.buildActivity(AddRemindActivity::class.java, intent).setup().get()
        // The request count is taken before saving, so equality afterward shows the refused save
        // sent nothing.
        val before = server.requests("/api/health/user/remind/addRemind").size

        add.mBinding.btnSave.performClick()

        assertEquals("请设置提醒时间", ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.requests("/api/health/user/remind/addRemind").size)
    }

    @Test
    fun deletesAReminderAfterConfirmation() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).addReminder(account, "0", "2", "12:00", "午饭后用药")
        val screen = setRemind()
        awaitMain { screen.mBinding.remindMedicalRv.childCount == 1 }

        screen.mBinding.remindMedicalRv.getChildAt(0).findViewById<TextView>(R.id.tvDelete).performClick()
        // Confirms the delete dialog; without this step no delete request is sent.
        screen.clickInDialog(R.id.tv_alert_dialog_yes)

        awaitMain { DevicesSession.devices(server).reminders(account, "0", "3").isEmpty() }
        awaitMain { screen.mBinding.remindMedicalRv.visibility == View.GONE }
        assertTrue(server.requests("/api/health/user/remind/deleteRemind").isNotEmpty())
    }
}
