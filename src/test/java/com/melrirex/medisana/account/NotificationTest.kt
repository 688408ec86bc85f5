/*
 * Checks the notification prompt that MainActivity shows on its first resume, running against a
 * stub server under Robolectric. Each test signs in a fresh account with signedIn, builds
 * MainActivity, and uses prompt to find the prompt dialog by its title text. The first test turns
 * notifications off in the shadow NotificationManager, taps yes, and checks the settings intent
 * and the channel the app creates. The second test declines, checks that no channel exists, and
 * then checks that a second MainActivity shows no prompt.
 */
package com.melrirex.medisana.account

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Allow notifications: the prompt MainActivity shows once, on its first resume. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /**
     * JUnit makes a new test-class instance for each test method, so this runs TestServer.start
     * once per test before the body signs in.
     */
    private val server: StubServer = TestServer.start()
    private val notifications = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Idles the main looper first so the dialog posted during resume exists. DialogFragments whose
     * dialog is not created yet are skipped. It returns null when no dialog carries the prompt
     * title, which is how the second test checks that the prompt is absent.
     */
    private fun prompt(main: MainActivity): android.app.Dialog? {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { it.dialog?.findViewById<TextView>(R.id.tv_alert_dialog_title)?.text == "示例应用想给你发送通知" }?.dialog
    }

    @Test
    fun allowingOpensTheNotificationSettingsAndCreatesTheChannel() {
        server.signedIn("13600002301")
        // Set before the activity is built, so its first resume already sees notifications as
        // disabled.
        shadowOf(notifications).setNotificationsEnabled(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = prompt(main)!!
        assertEquals("通知可能包括提醒，声音和图标标记，这些可在设置中配置",
            dialog.findViewById<TextView>(R.id.tv_alert_dialog_message).text.toString())

        dialog.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()

        // nextStartedActivity takes the launch off the shadow's queue. The yes button must open
        // the system page for this package's notification settings.
        val settings = shadowOf(main).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(main.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
        assertEquals("MyGroupId", notifications.getNotificationChannel("MyChannelId").group)
        // Dismissal can be posted, so the test waits on the main thread instead of asserting right
        // away.
        awaitMain { !dialog.isShowing }
    }

    @Test
    fun declinedPromptIsNotShownAgain() {
        server.signedIn("13600002302")
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        prompt(first)!!.findViewById<TextView>(R.id.tv_alert_dialog_cancel).performClick()
        // Declining must not create the channel that allowing creates.
        assertNull(notifications.getNotificationChannel("MyChannelId"))

        // The decline outlasts the activity: a fresh MainActivity in the same test finds no
        // prompt.
        assertNull(prompt(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
    }
}
