package com.qualatia.wldlibrary

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.qualatia.wldlibrary.bean.DownloadDTO
import com.qualatia.wldlibrary.custom.CustomUpdateParser
import com.qualatia.wldlibrary.https.OKHttpUpdateHttpService
import com.qualatia.wldlibrary.utils.CalendarUtil
import com.qualatia.wldlibrary.utils.DownloadFileUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Library helpers written for the build: month bounds, the update parser and http service, the
 * body download, and the builder dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WldLibraryTest {

    @Test
    fun calendar() {
        val end = CalendarUtil.getEndDayByYearMonth(2024, 2)
        val c = Calendar.getInstance(); c.time = end
        assertEquals(29, c.get(Calendar.DAY_OF_MONTH))
        assertEquals(1, c.get(Calendar.MONTH))
    }

    @Test
    fun parser() {
        val e = CustomUpdateParser().parseJson("""{"errCode":"0","errMsg":"","data":{"isForce":true,"url":"http://x/a.apk","remark":"r","title":"t"}}""")!!
        assertTrue(e.isHasUpdate); assertTrue(e.isForce); assertEquals("http://x/a.apk", e.downloadUrl); assertEquals("r", e.updateContent)
    }

    @Test
    fun download() {
        val dir = File(System.getProperty("java.io.tmpdir"), "qdl" + System.nanoTime())
        var got: File? = null
        var last = -1
        runBlocking {
            DownloadFileUtil.download(DownloadDTO("a.bin", dir.path, ByteArray(20000) { 7 }.toResponseBody("application/octet-stream".toMediaType()),
                object : DownloadDTO.DownloadCallback {
                    override fun onSuccess(file: File?) { got = file }
                    override fun onProgress(progress: Int) { last = progress }
                    override fun onFailure(e: Exception?) { throw AssertionError(e) }
                }))
        }
        assertEquals(20000L, got!!.length()); assertEquals(100, last)
    }

    @Test
    fun updateHttpGet() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val b = ("q=" + ex.requestURI.query).toByteArray(); ex.sendResponseHeaders(200, b.size.toLong()); ex.responseBody.use { it.write(b) }
        }
        server.start()
        try {
            val latch = CountDownLatch(1); var result = ""
            OKHttpUpdateHttpService().asyncGet("http://127.0.0.1:${server.address.port}/cfg", mapOf("appVersion" to "1.0"), object : com.xuexiang.xupdate.proxy.IUpdateHttpService.Callback {
                override fun onSuccess(r: String) { result = r; latch.countDown() }
                override fun onError(t: Throwable) { latch.countDown() }
            })
            latch.await(5, TimeUnit.SECONDS)
            assertEquals("q=appVersion=1.0", result)
        } finally { server.stop(0) }
    }

    @Test
    fun dialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        var converted = false
        val d = WLDDialog.init(activity.supportFragmentManager)
            .setLayoutRes(com.qualatia.wldlibrary.R.layout.logout_dialogs)
            .setWidthScale(0.8f)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) { converted = true }
            }).show()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertTrue(converted)
        assertTrue(d.dialog!!.isShowing)
        d.dismiss()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
    }
}
