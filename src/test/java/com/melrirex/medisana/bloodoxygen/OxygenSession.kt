package com.melrirex.medisana.bloodoxygen

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import org.robolectric.Robolectric
import stubserver.OxygenScaleEndpoints
import stubserver.StubServer

/** The blood-oxygen and LS-scale records the server keeps. */
internal fun StubServer.oxygenScale(): OxygenScaleEndpoints.Data =
    store().part(OxygenScaleEndpoints.Data::class.java) { OxygenScaleEndpoints.Data() }

/** A bound device as the Home page's pager gets it. */
internal fun device(id: String, sn: String) = DevicesControllerDataBean(id = id, sn = sn, createdTime = 0, updatedTime = 0, version = 0)

/** Shows a device page of the Home pager in a plain host activity, as MainFragment's pager does. */
internal fun <T : Fragment> showPage(page: T): T {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    return page
}
