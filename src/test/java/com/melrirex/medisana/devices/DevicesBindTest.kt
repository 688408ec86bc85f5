/*
 * Opens the NB-IoT bind screen with the extras the catalogue would pass, types a card number and
 * presses Next. Next binds the card on the stub server and shows a success dialog. confirmBound()
 * clicks that dialog and returns the intent it starts. That intent is the reminder offer when the
 * account has no measuring reminder of type "1" in family "0", and Home when it has one. One test
 * recreates the screen while the dialog is up to check that the restored dialog still leads on.
 */
package com.melrirex.medisana.devices

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.BindDeviceToNBActivity
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.remind.ui.NeedAddRemindActivity
import com.melrirex.medisana.utils.ShowTitleDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Bind an NB-IoT device, the reminder offered after binding. */
@RunWith(RobolectricTestRunner::class)
class DevicesBindTest {
    private val server: StubServer = TestServer.start()

    /** The extras DeviceListsActivity puts for a catalogue entry opening BindDeviceToNBActivity, once Home's member list has come. */
    private fun nbScreen(deviceId: String): BindDeviceToNBActivity = nbController(deviceId).get()

    private fun nbController(deviceId: String): ActivityController<BindDeviceToNBActivity> {
        home()
        val extras = Bundle().apply {
            putInt("type", 0); putString("initNetDesc", ""); putString("networkImg", ""); putString("deviceId", deviceId)
            putString("img", ""); putString("imgs", ""); putString("name", "NB血压计")
        }
        // The controller is returned rather than the activity alone, so a test can recreate the
        // same screen.
        return Robolectric.buildActivity(BindDeviceToNBActivity::class.java, Intent().putExtras(extras)).setup()
    }

    /** Confirms the bind-success dialog the screen shows and returns the screen it opens next. */
    private fun FragmentActivity.confirmBound(): Intent {
        clickInDialog(R.id.tv_alert_dialog_message)
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the intent is kept
        // the first time it appears instead of being read again after the wait.
        awaitMain { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun nbCardBindsAndOffersTheFirstMeasuringReminder() {
        val account = DevicesSession.logIn(server)
        val nb = nbScreen("5")

        nb.mBinding.edWifiCardNum.setText("89860011112222333344")
        nb.mBinding.btnNext.performClick()
        val next = nb.confirmBound()

        val bound = DevicesSession.devices(server).bindings(account).single()
        // The card number itself becomes the serial, bound to model "5" in family "0".
        assertEquals(listOf("5", "89860011112222333344", "0"), listOf(bound.deviceId, bound.sn, bound.familyId))
        assertEquals(NeedAddRemindActivity::class.java.name, next.component!!.className)
        // Type 1 here is the same "1" under which the saved reminder is later stored and looked
        // up.
        assertEquals(listOf(1, -1), listOf(next.getIntExtra("type", 0), next.getIntExtra("position", 0)))
    }

    @Test
    fun bindSuccessDialogStillConfirmsAfterTheScreenIsRecreated() {
        DevicesSession.logIn(server)
        val nb = nbController("5")
        nb.get().mBinding.edWifiCardNum.setText("89860011112222333388")
        nb.get().mBinding.btnNext.performClick()
        // The wait makes sure the ShowTitleDialog is attached before recreate, so the click
        // afterwards goes to the restored dialog.
        awaitMain { nb.get().supportFragmentManager.fragments.any { it is ShowTitleDialog } }

        nb.recreate()

        assertEquals(NeedAddRemindActivity::class.java.name, nb.get().confirmBound().component!!.className)
    }

    @Test
    fun reminderOfferedAfterBindingIsSavedForTheMember() {
        val account = DevicesSession.logIn(server)
        val nb = nbScreen("6")
        nb.mBinding.edWifiCardNum.setText("89860011112222333355")
        nb.mBinding.btnNext.performClick()
        // The offer screen is built from the very intent the dialog started, so it gets the extras
        // checked in the first test.
        val offer = Robolectric.buildActivity(NeedAddRemindActivity::class.java, nb.confirmBound()).setup().get()
        assertEquals("该测量了，请按时测量", offer.mBinding.edRemindContent.text.toString())

        offer.mBinding.remindOneCL.performClick()
        confirmTimePicker()
        offer.mBinding.btnSave.performClick()

        awaitMain { offer.isFinishing }
        val saved = DevicesSession.devices(server).reminders(account, "0", "1").single()
        // The saved time is compared with what tvTimeOne shows, so the test does not depend on a
        // fixed clock time.
        assertEquals(listOf(offer.mBinding.tvTimeOne.text.toString(), "该测量了，请按时测量"), listOf(saved.remindTime, saved.remindContent))
    }

    @Test
    fun withAMeasuringReminderAlreadySetBindingReturnsHome() {
        val account = DevicesSession.logIn(server)
        // An existing type "1" reminder in family "0" makes the dialog lead back to Home instead
        // of the offer.
        DevicesSession.devices(server).addReminder(account, "0", "1", "08:00", "测量")
        val nb = nbScreen("5")
        nb.mBinding.edWifiCardNum.setText("89860011112222333366")
        nb.mBinding.btnNext.performClick()

        assertEquals(MainActivity::class.java.name, nb.confirmBound().component!!.className)
    }

    @Test
    fun cardNumberIsRequiredAndACardOfAnotherAccountIsRefused() {
        // The card is bound to a first account; the test relies on the second logIn putting a
        // different account in session, which then tries the same card.
        val other = DevicesSession.logIn(server)
        DevicesSession.devices(server).bind(other, "0", "5", "89860011112222333377")
        DevicesSession.logIn(server)
        val nb = nbScreen("5")

        nb.mBinding.btnNext.performClick()
        // The empty-field toast is read right after the click, with no wait, so it must appear
        // without any server round trip.
        assertEquals("请输入绑定的卡号", ShadowToast.getTextOfLatestToast())

        nb.mBinding.edWifiCardNum.setText("89860011112222333377")
        nb.mBinding.btnNext.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "该设备已被其他用户绑定" }
        // The refused attempt leaves the binding with the first account.
        assertEquals(other.userId, DevicesSession.devices(server).bindingBySn("89860011112222333377").userId)
    }
}
