package com.melrirex.medisana.health

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melrirex.medisana.awaitMain
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.robolectric.Shadows.shadowOf
import stubserver.HealthEndpoints
import stubserver.StubServer
import stubserver.Store

/** A logged-in account, stored as the login screen stores it (token, user); the holder ("0") is the member shown until one is chosen. */
fun StubServer.loggedIn(phone: String): Store.Account {
    val account = store().addAccount(phone, "secret", true)
    SpUtils.put(Constants.USER_TOKEN, store().issueToken(account))
    SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, isInfoComplete = true, token = account.token, userId = account.userId))
    return account
}

fun StubServer.health(): HealthEndpoints.HealthData = HealthEndpoints.data(store())

fun StubServer.readingsOf(account: Store.Account): List<HealthEndpoints.Reading> =
    health().readings(account.userId + "/0")

/** The row at [position] of a RecyclerView, once it has laid out. */
fun RecyclerView.rowAt(position: Int, seconds: Long = 5): View {
    awaitMain(seconds) { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Clicks the row at [position] of a RecyclerView after it has laid out. */
fun RecyclerView.clickRow(position: Int) = rowAt(position).performClick()

/** The next activity this one starts, waiting for it. */
fun Activity.nextStarted(seconds: Long = 5): Intent {
    var next: Intent? = null
    awaitMain(seconds) { shadowOf(this).nextStartedActivity?.also { next = it } != null }
    return next!!
}
