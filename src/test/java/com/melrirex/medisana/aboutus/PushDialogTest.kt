/*
 * Feeds push messages through JPushMessageReceiver.deliver into a freshly built MainActivity. It
 * checks the dialog that opens and what that dialog's confirm button does. One test checks the
 * manifest: PushMessageReceiver is the single receiver that answers JPush's receive-message action
 * for this package. The others vary the extras' type and device address, then check the titles,
 * the extras sent to AddDevicesActivity, or that nothing starts.
 */
package com.melrirex.medisana.aboutus

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.nextStarted
import com.melrirex.medisana.account.signedIn
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.AddDevicesActivity
import com.melrirex.medisana.jpush.PushExtrasBean
import com.melrirex.medisana.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** A push arrives at the app's receiver, which hands its extras to the main screen: a dialog opens. */
@RunWith(RobolectricTestRunner::class)
class PushDialogTest {
    private val server: StubServer = TestServer.start()

    /**
     * The extras go in as JSON, and their msg is the message text. The dialog returned is the last
     * DialogFragment's, once any DialogFragment's dialog is showing.
     */
    private fun pushed(extras: PushExtrasBean.Extras): Pair<MainActivity, android.app.Dialog> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        JPushMessageReceiver.deliver(main, "健康提醒", extras.msg, Gson().toJson(extras))
        awaitMain { main.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        return main to main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
    }

    @Test
    fun theReceiverAnswersJPushsMessageActionForTheAppsPackage() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Category and package are both the app's own, and setPackage limits resolution to
        // receivers in this app.
        val push = android.content.Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.packageName).setPackage(app.packageName)
        assertEquals(listOf(com.melrirex.medisana.jpush.PushMessageReceiver::class.java.name),
            app.packageManager.queryBroadcastReceivers(push, 0).map { it.activityInfo.name })
    }

    @Test
    fun aDevicePushOffersToAddTheDevice() {
        server.signedIn("13600001931")
        // Type 2 with an address. The add screen gets type 2, the mac and a model name that
        // depends on the type: 2 gives BP7SM here, while 1 gives FW240 in the next test.
        val (main, dialog) = pushed(PushExtrasBean.Extras("发现新设备", "是否添加血压计？", 2, "AA:BB:CC:DD:EE:01"))
        assertEquals("发现新设备", dialog.findViewById<TextView>(R.id.tv_alert_dialog_title).text.toString())
        assertEquals("是否添加血压计？", dialog.findViewById<TextView>(R.id.tv_alert_dialog_message).text.toString())
        dialog.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()
        val add = main.nextStarted()
        assertEquals(AddDevicesActivity::class.java.name, add.component!!.className)
        assertEquals(2, add.getIntExtra("type", -1))
        assertEquals("AA:BB:CC:DD:EE:01", add.getStringExtra("mac"))
        assertEquals("BP7SM", add.getStringExtra("snName"))
    }

    @Test
    fun aDevicePushWithoutAnAddressOpensAddingWithoutOne() {
        server.signedIn("13600001933")
        // No address is passed. The intent then has no mac extra at all, not even an empty one.
        val (main, dialog) = pushed(PushExtrasBean.Extras("发现新设备", "是否添加体重秤？", 1))
        dialog.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()
        val add = main.nextStarted()
        assertEquals("FW240", add.getStringExtra("snName"))
        assertFalse(add.hasExtra("mac"))
    }

    @Test
    fun aMessagePushOnlyCloses() {
        server.signedIn("13600001932")
        // Type 0: confirming only closes the dialog, and no activity is started.
        val (main, dialog) = pushed(PushExtrasBean.Extras("通知", "今日请测量血压", 0))
        dialog.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()
        awaitMain { !dialog.isShowing }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
