package com.melrirex.medisana.devices

import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import stubserver.DevicesEndpoints
import stubserver.Store
import stubserver.StubServer
import java.util.concurrent.atomic.AtomicInteger

/** A logged-in session as LoginActivity leaves it, the holder (member "0") chosen as MainFragment saves it. */
object DevicesSession {
    private val phones = AtomicInteger()

    fun logIn(server: StubServer): Store.Account {
        val phone = "139%08d".format(phones.incrementAndGet())
        val account = server.store().addAccount(phone, "secret", true)
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        SpUtils.put(Constants.USER_TOKEN, server.store().issueToken(account))
        SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, userId = account.userId, isInfoComplete = true, token = account.token))
        SpUtils.saveMemberInfo(FamilyMembersDataBean(id = "0", height = "170", nickName = "holder"))
        return account
    }

    fun devices(server: StubServer): DevicesEndpoints.Data =
        server.store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }
}

/** Clicks the view [id] of the dialog fragment the screen shows (WLDDialog, ShowTitleDialog). */
fun androidx.fragment.app.FragmentActivity.clickInDialog(id: Int) {
    var view: android.view.View? = null
    com.melrirex.medisana.awaitMain {
        supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .firstNotNullOfOrNull { it.dialog?.findViewById<android.view.View>(id) ?: it.view?.findViewById(id) }
            ?.also { view = it } != null
    }
    view!!.performClick()
}

/** Confirms the time picker (DatePickDialog) as it opens, on the current time. */
fun confirmTimePicker() {
    val root = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
    fun views(v: android.view.View): List<android.view.View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    views(root).filterIsInstance<android.widget.Button>().last().performClick()
}
