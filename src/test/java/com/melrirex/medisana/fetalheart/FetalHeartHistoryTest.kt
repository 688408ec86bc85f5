/*
 * Seeds two fetal-heart recordings, the newer one with a 512-byte ADPCM payload, and follows it
 * from the history list into its detail screen. There the test plays the server's stream and
 * downloads it, checking the WAV against the library's own decode and resample. It captures the
 * WeChat share request through a proxy and opens the editor with the downloaded file. The detail
 * screen's media player, file path and WeChat API are read, or replaced, directly on the activity.
 * A second test opens the detail screen for an id the server does not know.
 */
package com.melrirex.medisana.fetalheart

import android.content.Intent
import com.jieli.abpcm.AdpcmConvert
import com.jieli.abpcm.ResampleConvert
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.fetalheart.ui.FetalHeartAudioEditActivity
import com.melrirex.medisana.fetalheart.ui.FetalHeartHistoryActivity
import com.melrirex.medisana.fetalheart.ui.FetalHeartHistoryDetailActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.lang.reflect.Proxy

/** The history list, a recording played and downloaded from the server, shared to WeChat and opened in the editor. */
@RunWith(RobolectricTestRunner::class)
class FetalHeartHistoryTest {
    private val server: StubServer = TestServer.start()

    /** Two blocks of ADPCM as the measuring screen uploads them (hex). */
    private val audio = (0 until 512).joinToString("") { "%02X".format((it * 37 + 11) and 0xFF) }

    @Test
    fun recordingIsListedPlayedDownloadedSharedAndEdited() {
        val a = server.bpSession("13900001331")
        filesGranted()
        mediaReady()
        val now = System.currentTimeMillis()
        // The older record (150 bpm) has a one-byte payload. The newer one (138 bpm, 12 s) carries
        // the ADPCM, and the share path must include its id.
        server.fh().add(server.store().nextId(), a, "0", "17", "FHR0017", 150, now - 60_000, 20, listOf("150"), "00")
        val id = server.fh().add(server.store().nextId(), a, "0", "17", "FHR0017", 138, now, 12, listOf("136", "140"), audio).id

        // As the Home page's history link opens it.
        val history = open(FetalHeartHistoryActivity::class.java, Intent().putExtra("deviceId", "17").putExtra("familyId", "0"))
        awaitMain { history.mAdapter.data.size == 2 }
        assertEquals(listOf(138, 150), history.mAdapter.data.map { it.avgHeart }) // newest first
        // Clicks the row that shows 138, the newer record.
        history.mBinding.rvFetalHeart.clickText("138")
        val detail = open(FetalHeartHistoryDetailActivity::class.java, history.awaitStarted())
        awaitMain { detail.dataBean != null }
        assertEquals("138", detail.mBinding.tvHeartRate.text.toString())
        // The measuring-time text ends with the 12-second duration.
        assertTrue(detail.mBinding.tvMeasureTime.text.endsWith("用时12秒"))

        // The player prepares from the server's stream by itself; play is tapped only after that.
        awaitMain { shadowOf(detail.mediaPlayer).state == ShadowMediaPlayer.State.PREPARED } // the server's audio stream
        detail.mBinding.ivPlay.performClick()
        assertTrue(detail.mediaPlayer!!.isPlaying)

        detail.mBinding.ivDownLoad.performClick()
        // The first download writes the WAV and reports its path.
        awaitMain { ShadowToast.getTextOfLatestToast() == "已下载到" + detail.filePath }
        // What was uploaded is what is downloaded: the wav holds the uploaded ADPCM decoded and resampled to 8 kHz.
        val adpcm = audio.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val wav = File(detail.filePath).readBytes()
        assertEquals("RIFF", String(wav, 0, 4))
        // The bytes after the 44-byte canonical WAV header are compared with the library's own
        // conversion of the same ADPCM, from 2000 to 8000.
        assertArrayEquals(ResampleConvert(2000, 8000, 1).convert(AdpcmConvert().convert(adpcm)), wav.copyOfRange(44, wav.size))
        detail.mBinding.ivDownLoad.performClick() // already there: not fetched again
        assertEquals("已下载位置为：" + detail.filePath, ShadowToast.getTextOfLatestToast())

        val sent = mutableListOf<BaseReq>()
        val sdk = detail.api!!
        // Wraps the real API: every call is forwarded, and sendReq's argument is recorded. Proxy
        // passes null args for methods without parameters, hence the empty array.
        detail.api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            m.invoke(sdk, *(args ?: emptyArray())).also { if (m.name == "sendReq") sent += args[0] as BaseReq }
        } as IWXAPI
        detail.mBinding.topLL.tvShare.performClick()
        awaitMain { sent.isNotEmpty() }
        val card = (sent.single() as SendMessageToWX.Req).message
        // The card title carries the average rate, and the mini-program path carries the record
        // id.
        assertEquals(listOf("宝宝胎心 138 bpm", "/pages/fh/share?id=$id"), listOf(card.title, (card.mediaObject as WXMiniProgramObject).path))

        detail.mBinding.ivEdit.performClick()
        val editing = detail.awaitStarted()
        // The editor is started with the downloaded file's path.
        assertEquals(detail.filePath, editing.getStringExtra("fileName"))
        val edit = open(FetalHeartAudioEditActivity::class.java, editing)
        awaitMain { edit.mBinding.sk.max == 1000 } // the downloaded file, prepared: the bar spans the clip
        assertTrue(edit.mBinding.tvContent.text.startsWith("孕期"))
        edit.mBinding.ivPlay.performClick()
        assertTrue(edit.mediaPlayer!!.isPlaying)
    }

    @Test
    fun anUnknownRecordingShowsTheServersMessage() {
        server.bpSession("13900001332")
        val detail = open(FetalHeartHistoryDetailActivity::class.java, Intent().putExtra("id", 999L))
        // The server's error message is shown as a toast.
        awaitMain { ShadowToast.getTextOfLatestToast() == "记录不存在" }
        detail.mBinding.topLL.tvShare.performClick() // nothing to share yet
        // Tapping share with no record loaded leaves dataBean null.
        assertEquals(null, detail.dataBean)
    }
}
