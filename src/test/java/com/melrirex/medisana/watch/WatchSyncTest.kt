package com.melrirex.medisana.watch

import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.atomizer.nebuliserWatch
import com.melrirex.medisana.bloodoxygen.homePage
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.watch.ui.BPWWatchFragment
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.BluetoothCommand
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.DevicesEndpoints
import stubserver.Store
import stubserver.StubServer
import java.time.LocalDate

/** A session as LoginActivity leaves it, with a device (the watch, 23, by default) of serial [mac] bound to the holder. */
internal fun StubServer.watchSession(phone: String, mac: String, deviceId: String = "23"): Store.Account {
    val a = store().addAccount(phone, "secret", true)
    SpUtils.put(Constants.AGREE_XIEYI, "1")
    SpUtils.put(Constants.USER_TOKEN, store().issueToken(a))
    SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, userId = a.userId, isInfoComplete = true, token = a.token))
    store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }.bind(a, "0", deviceId, mac)
    return a
}

/** A watch frame: record type at byte 7, payload from byte 8. */
internal fun frame(type: Int, vararg payload: Int) = ByteArray(8 + payload.size).also { f ->
    f[7] = type.toByte(); payload.forEachIndexed { i, v -> f[8 + i] = v.toByte() }
}

/** The bound watch connects from the Home page, syncs, and its readings land on the server and the page. */
@RunWith(RobolectricTestRunner::class)
class WatchSyncTest {
    private val mac = "AA:BB:CC:00:00:23"
    private val d = LocalDate.now()
    /** Year as the watch sends it in two decimal halves, then month, day, hour, 0 min, 0 s. */
    private fun at(hour: Int) = intArrayOf(d.year / 100, d.year % 100, d.monthValue, d.dayOfMonth, hour, 0, 0)

    @After
    fun radioOff() = SimulatedBle.reset()

    @Test
    fun syncUploadsEveryReading() {
        val server = TestServer.start()
        val account = server.watchSession("13500001611", mac)
        radioReady()
        val history = mapOf(
            BluetoothCommand.BPW2_Battery to frame(21, 76),
            // A record with value 0 is skipped, as is a trailing partial record.
            BluetoothCommand.BPW2_HR to frame(33, 72, *at(1), 0, *at(2), 66, 20),
            BluetoothCommand.BPW2_BP to frame(34, 0, 130, 85, 0, d.year shr 8, d.year and 0xFF, d.monthValue, d.dayOfMonth, 2, 0, 0),
            BluetoothCommand.BPW2_B0 to frame(35, 97, *at(3)),
            BluetoothCommand.BPW2_Step to frame(36, 0x01, 0x2C, 0, 0, *at(4)),
            // Sleep: 3600 s deep (code 9) from 01:00, 1800 s light (code 8) from 02:00; no year in the record.
            BluetoothCommand.BPW2_Sleep to frame(37, 0x0E, 0x10, 9, d.monthValue, d.dayOfMonth, 1, 0, 0,
                0x07, 0x08, 8, d.monthValue, d.dayOfMonth, 2, 0, 0))
        // Live frames; a repeated step count and a frame too short for its type are not uploaded.
        val watch = SimulatedBle.Device("BPW2", mac, -50)
            .framesOnNotify(frame(1, 80, *at(5)), frame(2, 125, 80, 0, 0, 0, 0, *at(5)), frame(3, 98, *at(5)),
                frame(4, 0x01, 0xF4, 0, 0, *at(5)), frame(4, 0x01, 0xF4, 0, 0, *at(6)), frame(1, 90))
            .responder { _, written -> listOfNotNull(history[written.joinToString("") { "%02X".format(it) }]) }
        SimulatedBle.register(watch)

        val page = homePage(BPWWatchFragment::class.java)
        awaitMain(30) { page.mBinding.tvSleep.text.toString() == "1.5" && page.mBinding.tvHR.text.toString() == "80" }
        with(page.mBinding) {
            assertEquals(listOf("125/80", "98", "500", "76%已连接"), listOf(tvBp, tvSPO, tvStep, tvBattery).map { it.text.toString() })
        }
        val data = server.nebuliserWatch()
        fun values(kind: String, name: String) = data.of(account, "0", "23", kind).map { it.num(name).toInt() }
        assertEquals(listOf(72, 80), values("bpm", "bpm"))
        assertEquals(listOf(130, 125), values("bp", "systolicPressure"))
        assertEquals(listOf(85, 80), values("bp", "diastolicPressure"))
        assertEquals(listOf(97, 98), values("spo", "spo"))
        assertEquals(listOf(300, 500), values("step", "step"))
        assertEquals(listOf(3600 to 3, 1800 to 2), data.of(account, "0", "23", "sleep").map { it.num("sleepSecond").toInt() to it.num("sleepType").toInt() })
        assertEquals(1, server.requests("/api/measure/user/watch/addWatchDataList").size)
    }

    @Test
    fun syncRequestBeforeConnectingIsRefused() {
        TestServer.start().watchSession("13500001612", "AA:BB:CC:00:03:23")
        val page = homePage(BPWWatchFragment::class.java)
        awaitMain { page.isResumed }
        com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>(com.qualatia.wldlibrary.constant.EventBusConstants.WATCH_COMMAND).post(true)
        awaitMain { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "连接中..." }
    }
}
