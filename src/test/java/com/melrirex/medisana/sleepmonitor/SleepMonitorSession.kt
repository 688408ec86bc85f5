package com.melrirex.medisana.sleepmonitor

import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.main.ui.MainFragment
import com.melrirex.medisana.sleepmonitor.ui.SleepMonitorReportFragment
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.robolectric.Robolectric
import stubserver.DevicesEndpoints
import stubserver.SleepMonitorEndpoints
import stubserver.Store
import stubserver.StubServer
import java.time.LocalDate
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal const val MONITOR_MAC = "AA:BB:CC:00:00:24"

/** A session as LoginActivity leaves it, with the sleep monitor (device 24, serial [MONITOR_MAC]) bound to the holder. */
internal fun StubServer.monitorSession(phone: String): Store.Account {
    val a = store().addAccount(phone, "secret", true)
    SpUtils.put(Constants.AGREE_XIEYI, "1")
    SpUtils.put(Constants.USER_TOKEN, store().issueToken(a))
    SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, userId = a.userId, isInfoComplete = true, token = a.token))
    store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }.bind(a, "0", "24", MONITOR_MAC)
    return a
}

/** The monitor's page of the Home pager, as MainActivity shows it after login. */
internal fun monitorPage(): SleepMonitorReportFragment {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    var page: SleepMonitorReportFragment? = null
    awaitMain {
        main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SleepMonitorReportFragment>()?.firstOrNull()?.also { page = it } != null
    }
    return page!!
}

/**
 * The night of [day], recorded from 22:00 the evening before: per minute 0 out of bed, 1 awake in bed, 2 light, 3 deep, 4 REM.
 * 10 min out of bed, 20 awake, 120 light, 120 deep (the first 60 snoring), 10 awake, 120 REM, 120 light, 10 awake.
 */
internal class Night(val day: LocalDate, heartRate: Int = 60) {
    val sleep = IntArray(1440).also { s ->
        listOf(10 to 1, 20 to 1, 120 to 2, 120 to 3, 10 to 1, 120 to 4, 120 to 2, 10 to 1).fold(0) { at, (len, v) ->
            if (at >= 10) s.fill(v, at, at + len); at + len
        }
    }
    val snore = IntArray(1440).also { it.fill(1, 150, 210) }
    val heart = IntArray(1440).also { it.fill(heartRate, 10, 530) }
    val breath = IntArray(1440).also { it.fill(15, 10, 530) }
    private val date = intArrayOf(day.year / 100, day.year % 100, day.monthValue, day.dayOfMonth, 22, 0, 0, 0, 0, 0)

    /** The day's transfer as the monitor sends it: date, one skipped byte, then the two minute series. */
    fun record(a: IntArray, b: IntArray) = (date + 0 + a + b).map { it.toByte() }.toByteArray()
}

/** Stores [night] for the account's holder as the monitor's upload (addDataBatch) does. */
internal fun StubServer.seed(account: Store.Account, night: Night) {
    fun hex(a: IntArray) = a.joinToString("") { "%02X".format(it) }
    SleepMonitorEndpoints.data(store()).put(account.userId + "/0", SleepMonitorEndpoints.night(
        night.day.toString().replace("-", "") + "2200", hex(night.sleep), hex(night.snore), hex(night.heart), hex(night.breath)))
}

/** A reply frame: 7E, AA AA 01 01, command, payload, byte-sum checksum (escaped), 7E. */
internal fun reply(command: Int, payload: ByteArray): ByteArray {
    val body = byteArrayOf(0xAA.toByte(), 0xAA.toByte(), 1, 1, command.toByte()) + payload
    val sum = body.sumOf { it.toInt() and 0xFF } and 0xFF
    val check = when (sum) { 0x7E -> byteArrayOf(0x5E, 0x7D); 0x5E -> byteArrayOf(0x5E, 0x5D); else -> byteArrayOf(sum.toByte()) }
    return byteArrayOf(0x7E) + body + check + byteArrayOf(0x7E)
}

/**
 * The monitor: answers time sync with its version and uuid, the starts (10, 15) with [startResult], and each
 * request (day, packet) of sleep (11) or heart-rate (16) data with that packet of [nights] (128 bytes a packet;
 * a count of 0 past the last night).
 */
internal fun monitor(nights: List<Night>, startResult: Int = 0) = SimulatedBle.Device("LE-01", MONITOR_MAC, -50)
    .responder { _, w ->
        val cmd = w[5].toInt() and 0xFF
        fun packet(day: Int, pkt: Int, record: (Night) -> ByteArray): ByteArray {
            val all = nights.getOrNull(day)?.let(record) ?: return byteArrayOf(day.toByte(), 0, 0, 0, 0)
            val count = (all.size + 127) / 128
            val part = all.copyOfRange(pkt * 128, minOf(all.size, pkt * 128 + 128))
            return byteArrayOf(day.toByte(), count.toByte(), pkt.toByte(), part.size.toByte(), 0) + part
        }
        val frame = when (cmd) {
            0x00 -> reply(0, "LE-01-01-V3.0.1".toByteArray().copyOf(48) + ByteArray(16) { it.toByte() })
            0x10, 0x15 -> reply(cmd, byteArrayOf(startResult.toByte()))
            0x11 -> reply(cmd, packet(w[6].toInt(), w[7].toInt()) { it.record(it.sleep, it.snore) })
            0x16 -> reply(cmd, packet(w[6].toInt(), w[7].toInt()) { it.record(it.heart, it.breath) })
            else -> null
        }
        // The answer comes over the air 30 ms after the write, as from the device.
        frame?.let { radio.schedule({ SimulatedBle.sendFromDevice(MONITOR_MAC, it) }, 30, TimeUnit.MILLISECONDS) }
        emptyList()
    }

private val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "monitor").apply { isDaemon = true } }
