package com.melrirex.medisana.account

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.melrirex.medisana.R
import com.melrirex.medisana.awaitMain
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer

/** A logged-in session, stored as LoginActivity stores it after a login (token, user). */
fun StubServer.signedIn(phone: String, password: String = "secret01", complete: Boolean = true): Store.Account {
    val a = store().addAccount(phone, password, complete)
    a.nickName = "Me" + phone.takeLast(3)
    val token = store().issueToken(a)
    SpUtils.put(Constants.USER_TOKEN, token)
    SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, nickName = a.nickName, height = a.height, token = token,
        userId = a.userId, isInfoComplete = complete))
    return a
}

/** Home (MainActivity) as the app opens it after the login, once its member list has set the current member. */
fun home(): com.melrirex.medisana.main.ui.MainActivity =
    open(com.melrirex.medisana.main.ui.MainActivity::class.java).also { awaitMain { SpUtils.getMemberInfo() != null } }

fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent ?: Intent()).setup().get()

/** The activity this one starts next, waiting for the server's answer first. */
fun Activity.nextStarted(seconds: Long = 10): Intent {
    var next: Intent? = null
    awaitMain(seconds) { shadowOf(this).nextStartedActivity?.also { next = it } != null }
    return next!!
}

fun toastShown(text: String, seconds: Long = 10) =
    awaitMain(seconds) { ShadowToast.getTextOfLatestToast() == text }

/** Taps "yes" on the confirmation dialog shown through [fm]; returns its message. */
fun FragmentActivity.confirmDialog(fm: FragmentManager = supportFragmentManager): String {
    awaitMain { fm.fragments.any { it is DialogFragment && it.dialog != null } }
    val dialog = fm.fragments.filterIsInstance<DialogFragment>().last().dialog!!
    val message = dialog.findViewById<TextView>(R.id.tv_alert_dialog_message).text.toString()
    dialog.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()
    return message
}
