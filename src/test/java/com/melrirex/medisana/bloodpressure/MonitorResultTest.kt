/*
 * Simulates a Wi-Fi/NB monitor that posts its reading over HTTP, as monitorPosts does. The reading
 * must reach an open measuring screen through the stub server's WebSocket and start the result
 * screen. Binding the serial, pointing URLConstant.WS_URL at the stub and waiting for the socket
 * to open must all happen before posting. A second test posts for an unbound serial and expects an
 * error code in the reply.
 */
package com.melrirex.medisana.bloodpressure

import android.content.Intent
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.ControllorDevicesActivity
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.qualatia.wldlibrary.constant.URLConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.DevicesEndpoints
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** A Wi-Fi/NB monitor's reading reaches the open measuring screen over the server's WebSocket. */
@RunWith(RobolectricTestRunner::class)
class MonitorResultTest {
    private val server: StubServer = TestServer.start()

    /** What the monitor does after measuring: post its reading to the server. */
    private fun monitorPosts(json: String): String {
        // The path is appended without a separator, so baseUrl() is expected to end with a slash.
        val c = URL(server.baseUrl() + "api/device/monitor/bloodpressure").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        // Reads the reply body, which carries either "data":1 or an errCode.
        return c.inputStream.bufferedReader().readText()
    }

    @Test
    fun postedReadingOpensTheResultOfTheBoundMonitor() {
        val account = server.bpSession("13900000041")
        // Without this binding the server has no account to route WF0001's reading to, as the
        // refused case shows.
        server.store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }.bind(account, "0", "1", "WF0001")
        // Points the app's WebSocket at the stub server before the measuring screen connects.
        URLConstant.WS_URL = server.bp().wsUrl()
        radioReady()
        val measuring = open(ControllorDevicesActivity::class.java, Intent().putExtra("type", 0).putExtra("deviceId", "1")
            .putExtra("img", "").putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf("WF0001"))
            .putExtra("sn", "WF0001"))
        // Posting before the socket opens would leave no connected screen to receive the reading.
        awaitMain { server.bp().socket.openCount() == 1 }

        // "data":1 is the reply for an accepted reading.
        assertTrue(monitorPosts("""{"serialNumber":"WF0001","systolicPressure":133,"diastolicPressure":87,"heartRate":71,"errMsg":""}""")
            .contains("\"data\":1"))

        val result = measuring.awaitStarted()
        assertEquals(DeviceResultActivity::class.java.name, result.component!!.className)
        // Type 2 is the result screen's blood-pressure type, the same one MeasurementResultTest
        // opens it with.
        assertEquals(2, result.getIntExtra("type", 0))
        assertTrue(result.getStringExtra("bpdata")!!.contains("\"systolicPressure\":133"))
    }

    @Test
    fun readingOfAnUnboundMonitorIsRefused() {
        // NOPE01 was never bound, so the post is refused with E0204.
        assertTrue(monitorPosts("""{"serialNumber":"NOPE01","systolicPressure":120}""").contains("\"errCode\":\"E0204\""))
    }
}
