package com.melrirex.medisana.bloodoxygen

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.melrirex.medisana.R
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.main.ui.MainFragment
import org.robolectric.Robolectric
import stubserver.DevicesEndpoints
import stubserver.OxygenScaleEndpoints
import stubserver.Store
import stubserver.StubServer

/** The blood-oxygen and LS-scale records the server keeps. */
internal fun StubServer.oxygenScale(): OxygenScaleEndpoints.Data =
    store().part(OxygenScaleEndpoints.Data::class.java) { OxygenScaleEndpoints.Data() }

/** Shows a page that no pager hosts (MedicalReportsFragment, DeepSeekFragment) in a plain host activity. */
internal fun <T : Fragment> showPage(page: T): T {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    return page
}

/** The device page of the Home pager, as MainActivity shows it after login. */
internal fun <T : Fragment> homePage(type: Class<T>): T {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    var page: T? = null
    awaitMain {
        main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance(type)?.firstOrNull()?.also { page = it } != null
    }
    return page!!
}

/** The Home page of the device model [id] once it is bound to the holder with serial [sn]. */
internal fun <T : Fragment> StubServer.devicePage(a: Store.Account, id: String, sn: String, type: Class<T>): T {
    store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }.bind(a, "0", id, sn)
    return homePage(type)
}
