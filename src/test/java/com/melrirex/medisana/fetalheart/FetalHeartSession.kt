package com.melrirex.medisana.fetalheart

import android.Manifest
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.fetalheart.ui.FetalHeartFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.FetalHeartEndpoints
import stubserver.Store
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

/** The doppler's Home page (device model 17, serial FHR0017, bound to the holder) in MainActivity's Home pager. */
internal fun StubServer.homePage(a: Store.Account): FetalHeartFragment = devicePage(a, "17", "FHR0017", FetalHeartFragment::class.java)
