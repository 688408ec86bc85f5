package com.melrirex.medisana

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BloodPressureEndpoints

/**
 * The start (README): runs the app in Robolectric against the replacement server on a free localhost port,
 * and the monitors' WebSocket address at its socket, launches the manifest's launcher activity with the app's Application, follows the screens it opens,
 * and prints the screen reached with its visible texts. With -Dlogin=phone:password the account is known
 * to the server and its session stored first, as after an earlier login.
 * Not a test of its own (no Test in its name): `mvn -B test -Dtest=AppStart -DredirectOutput=false`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = TestServer.start()
        URLConstant.WS_URL = server.store().part(BloodPressureEndpoints.BpData::class.java) { BloodPressureEndpoints.BpData() }.wsUrl()
        println("Replacement server at ${server.baseUrl()}, its WebSocket at ${URLConstant.WS_URL}, MQTT broker at ${com.melrirex.medisana.main.viewmodel.MainViewModel.MQTT_SERVER_URI}")
        System.getProperty("login")?.takeIf { it.contains(":") }?.let {
            val (phone, password) = it.split(":", limit = 2)
            server.store().addAccount(phone, password, true)
            // What LoginActivity's observer stores after a successful login.
            val user = runBlocking { NetRequest.commonService.userLogin(UserDataBean(phone = phone, password = password)) }.data!!
            SpUtils.put(Constants.USER_TOKEN, user.token)
            SpUtils.saveUserInfo(user)
            SpUtils.put(Constants.AGREE_XIEYI, "1")
        }
        val screen = launch()
        println("Screen reached: ${screen.javaClass.name}")
        visibleTexts(screen).forEach { println("  $it") }
    }

    companion object {
        /** Launches the launcher activity and follows each screen that it starts; returns the last one. */
        fun launch(): Activity {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            var intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            var activity: Activity
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                var next: Intent? = null
                runCatching { awaitMain(5) { shadowOf(activity).nextStartedActivity?.also { next = it } != null } }
                intent = next ?: return activity
            }
        }

        /** The texts a person sees: the shown TextViews of the window and of any dialog fragment. */
        fun visibleTexts(activity: Activity): List<String> {
            val roots = mutableListOf(activity.window.decorView)
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                    .mapNotNullTo(roots) { it.dialog?.window?.decorView }
            }
            return roots.flatMap { texts(it) }
        }

        private fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
