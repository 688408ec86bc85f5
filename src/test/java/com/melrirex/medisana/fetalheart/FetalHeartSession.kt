package com.melrirex.medisana.fetalheart

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.R
import com.melrirex.medisana.fetalheart.ui.FetalHeartFragment
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.FetalHeartEndpoints
import stubserver.StubServer

/** The fetal-heart recordings and babies of the replacement server. */
internal fun StubServer.fh(): FetalHeartEndpoints.Data =
    store().part(FetalHeartEndpoints.Data::class.java) { FetalHeartEndpoints.Data() }

/** Robolectric decodes no media: every file or stream the screens open reads as a one-second clip. */
internal fun mediaReady() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

/** Shared storage present and "all files access" granted in the settings page, as the screens that write audio ask. */
internal fun filesGranted() {
    android.os.Environment.getExternalStorageDirectory().mkdirs()
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/** The doppler's Home page (device model 17), shown as MainFragment shows it for the current member. */
internal fun homePage(): FetalHeartFragment {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
    val page = FetalHeartFragment(DevicesControllerDataBean(id = "17", sn = "FHR0017", createdTime = 0, updatedTime = 0, version = 0), 0)
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    return page
}
