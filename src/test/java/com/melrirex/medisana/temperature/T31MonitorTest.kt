/*
 * Drives the T31 Home page through a simulated Bluetooth patch and checks what the stub server
 * gets over MQTT. The connected helper seeds the session and opens Home. It then waits until the
 * app has opened a GATT link to the patch and its MQTT client is connected, and only then builds
 * the Patch. Tests send frames through the Patch and read back the page's texts, the server's
 * readings and alerts, and the posted notifications. Each test closes Home and resets the radio
 * afterwards, because user ids repeat across tests.
 */
package com.melrirex.medisana.temperature

import android.app.NotificationManager
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.radioReady
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The T31 patch's readings go over MQTT to the server, which answers with the highs and alerts. */
@RunWith(RobolectricTestRunner::class)
class T31MonitorTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server.
     */
    private val server: StubServer = TestServer.start()

    @Before
    fun radioOn() = radioReady()

    /**
     * The Home page, and with it its MQTT link, is closed before the simulated radio is reset.
     */
    @After
    fun radioOff() {
        closeT31Page()
        SimulatedBle.reset()
    }

    /**
     * Patch attaches to the last GATT the app opened for PATCH_MAC, so it can only be built after
     * the first wait below succeeds. The key is the user id and member 0, as the server stores
     * them.
     */
    private fun connected(phone: String): Triple<com.melrirex.medisana.temperature.ui.T31TemperatureFragment, Patch, String> {
        val account = server.t31Session(phone)
        val page = t31Page()
        // The Home page asks whether the patch is bound and then connects to its serial; MQTT is up once initData's answer is in.
        awaitMain { page.helper != null && shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PATCH_MAC)).bluetoothGatts.isNotEmpty() }
        awaitMain { page.mViewModel!!.devicesT31TemperatureBean.value != null && mqttUp(page) }
        return Triple(page, Patch(), account.userId + "/0")
    }

    /**
     * Reads the view model's private mqttClient field by reflection. A null client counts as not
     * connected, and a renamed field makes getDeclaredField throw.
     */
    private fun mqttUp(page: com.melrirex.medisana.temperature.ui.T31TemperatureFragment): Boolean {
        val f = page.mViewModel!!.javaClass.getDeclaredField("mqttClient").apply { isAccessible = true }
        return (f.get(page.mViewModel) as org.eclipse.paho.mqttv5.client.MqttClient?)?.isConnected == true
    }

    /**
     * Lists every notification posted so far in this test.
     */
    private fun notifications() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun readingsReachTheServerAndTheHighComesBack() {
        val (page, patch, key) = connected("13920001101")
        patch.send(0xB1, 0x03, 80, 0x01, 0x68)
        // 36.8 becomes 3680 hundredths, sent as the bytes 14 and 96 (14 × 256 + 96), once for the
        // body and once for the patch.
        patch.temperature(36.8)

        awaitMain { page.mBinding.tvMeasureTemperature.text.toString() == "36.8°C" }
        assertEquals("80%已连接", page.mBinding.tvBattery.text.toString())
        // Exactly one reading reached the server, tagged with the patch's serial.
        val stored = server.t31().readings(key).single()
        assertEquals(listOf(PATCH_MAC, 36.8f), listOf(stored.sn, stored.temp))
        // One reading gives one point in the page's 10-entry list, and 36.8 is too low to post any
        // notification.
        assertEquals(1, page.m10Entries.size)
        assertEquals(0, notifications().size)
        page.mBinding.tabRV.clickText("3H")
        // Choosing 3H makes the page request chart data of type 1; its points are compared after
        // mapToLinearScale, not as raw degrees.
        awaitMain { page.mViewModel!!.devicesT31TemperatureChartDataBean.value?.type == 1 }
        assertEquals(listOf(com.melrirex.medisana.utils.ChartHelper.mapToLinearScale(36.8f)), page.entries.map { it.y })

        // Unbound (MainActivity's answer that the patch is gone): the app says so over MQTT and the session ends.
        com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>(com.qualatia.wldlibrary.constant.EventBusConstants.T31_TEMPERATURE_UNBIND).post(true)
        // The unbind event makes the app tell the server over MQTT, which marks the latest session
        // ended.
        awaitMain { server.t31().latest(key).ended }
        assertEquals(listOf("设备离线", "00:00:00"), listOf(page.mBinding.tvBattery.text.toString(), page.mBinding.tvMeasureTime.text.toString()))
    }

    @Test
    fun aClosedHomeLeavesThePatchToTheNextPage() {
        val (_, patch, _) = connected("13920001105")
        // Home closes while the patch stays linked: its next frame reaches no dead page, and a reopened Home gets the one after.
        closeT31Page()
        // This frame arrives after Home is destroyed and must not touch the dead page.
        patch.send(0xB1, 0x03, 80, 0x01, 0x68)
        val page = t31Page()
        awaitMain { page.helper != null }
        patch.send(0xB1, 0x03, 80, 0x01, 0x68)
        // The battery text is checked without waiting, so the reopened page must handle the frame
        // within send.
        assertEquals("80%已连接", page.mBinding.tvBattery.text.toString())
    }

    @Test
    fun alarmFiresOnceAboveTheThresholdWithinTheInterval() {
        val (page, patch, key) = connected("13920001102")
        // Spinner position 2 is confirmed below to set the server's interval to 30.
        page.mBinding.spTime.setSelection(2)
        awaitMain { server.t31().interval(key.substringBefore('/')) == 30 }

        // 37.4 stays under the 37.5 threshold, so no alert is raised.
        patch.temperature(37.4)
        awaitMain { server.t31().readings(key).size == 1 && page.mBinding.tvMeasureTemperature.text.toString() == "37.4°C" }
        assertEquals(0, server.t31().alerts.size)
        // Moving tempTime back 10 s makes the next reading count as arriving ten seconds later.
        page.tempTime -= 10_000 // as ten seconds later
        patch.temperature(38.0)
        awaitMain { notifications().size == 1 && page.dialogTexts().any { it.contains("超过设定的温度 37.5°C") } }
        assertEquals("体温警报", shadowOf(notifications()[0]).contentTitle)
        assertTrue(page.dialogTexts().any { it.startsWith("Mia的体温在") })

        page.tempTime -= 10_000
        patch.temperature(38.6)
        awaitMain { page.mBinding.tvMeasureTemperature.text.toString() == "38.6°C" }
        // 38.6 is above the threshold again but inside the 30-minute interval, so the counts stay
        // at one alert and one notification.
        assertEquals(listOf(1, 1), listOf(server.t31().alerts.size, notifications().size))
    }

    @Test
    fun bandWithItsNoticeOffRaisesNoAlarm() {
        val (page, patch, key) = connected("13920001103")
        page.mBinding.ivHigh.performClick()
        // Band 2 is the high band that ivHigh toggles; the test waits for each switch to reach the
        // server before the next.
        awaitMain { server.t31().settings(key.substringBefore('/'))[2].notice == 0 }
        page.mBinding.ivHighRing.performClick()
        awaitMain { server.t31().settings(key.substringBefore('/'))[2].noticeRing == 0 }
        // Only shake is still on for the band, and with notice off, 39.2 still raises nothing.
        assertEquals(listOf(0, 0, 1), server.t31().settings(key.substringBefore('/'))[2].let { listOf(it.notice, it.noticeRing, it.noticeShake) })

        patch.temperature(39.2)
        awaitMain { page.mBinding.tvMeasureTemperature.text.toString() == "39.2°C" }
        assertEquals(listOf(0, 0), listOf(server.t31().alerts.size, notifications().size))
    }

    @Test
    fun anIntervalTheServerDoesNotOfferIsRefused() {
        val (page, _, key) = connected("13920001104")
        // 7 minutes is not among the intervals the server offers, so it answers with an error
        // toast and the interval stays at 5.
        page.mViewModel!!.updateT31TimeIntervalMinute(page.requireActivity(), 7)
        awaitMain { ShadowToast.getTextOfLatestToast() == "参数错误" }
        assertEquals(5, server.t31().interval(key.substringBefore('/')))
    }
}
