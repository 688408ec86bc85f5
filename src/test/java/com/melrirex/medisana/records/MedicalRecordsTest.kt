/*
 * Tests the electronic medical-record screens against the stub server.
 * ElectronicMedicalRecordActivity lists the cases seeded under member "0" of the signed-in
 * account, UploadMedicalRecordActivity creates or edits a case, and SetMedicalRecordTimeActivity
 * stores the next-visit time. Tests that need the picture storage either save an app config
 * pointing at the server, or run MainActivity through started() so the app saves the config the
 * server hands out. The picture is then picked by answering the gallery request by hand. Every
 * upload screen is tracked and destroyed after its test, and list rows are reached by laying the
 * RecyclerView out first.
 */
package com.melrirex.medisana.records

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.confirmDialog
import com.melrirex.medisana.account.nextStarted
import com.melrirex.medisana.account.open
import com.melrirex.medisana.account.home
import com.melrirex.medisana.account.signedIn
import com.melrirex.medisana.account.toastShown
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.confirmTimePicker
import com.melrirex.medisana.health.ui.ElectronicMedicalRecordActivity
import com.melrirex.medisana.health.ui.SetMedicalRecordTimeActivity
import com.melrirex.medisana.health.ui.UploadMedicalRecordActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.melrirex.medisana.main.ui.MainActivity
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import stubserver.OssStorage
import stubserver.RecordsEndpoints
import stubserver.StubServer

/** Medical records: the list of a member's records, a new one's pictures through the storage, editing and deleting one, the next-visit reminder. */
@RunWith(RobolectricTestRunner::class)
class MedicalRecordsTest {
    private val server: StubServer = TestServer.start()
    /**
     * The getter asks the store for the part on every use, so each test works with its own
     * server's data.
     */
    private val records get() = server.store().part(RecordsEndpoints.RecordsData::class.java) { RecordsEndpoints.RecordsData() }

    /**
     * Every upload screen opened through openUpload is kept here until closeUploads destroys it.
     */
    private val uploads = mutableListOf<ActivityController<UploadMedicalRecordActivity>>()

    /** Upload screens observe the process-wide event bus ("uploadsuccess"), so each is destroyed after its test. */
    private fun openUpload(intent: Intent) =
        Robolectric.buildActivity(UploadMedicalRecordActivity::class.java, intent).setup().also { uploads += it }.get()

    @After
    fun closeUploads() = uploads.forEach { it.destroy() }

    /**
     * Each call measures the list to an exact 1080 by 20000 and lays it out, so row i is bound;
     * the !! fails if that position has no view holder.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * The adapter counts one item when the list is empty, so n = 0 waits for a count of 1, while n
     * = 2 waits for 2.
     */
    private fun listed(list: ElectronicMedicalRecordActivity, n: Int) =
        awaitMain { list.datalist.size == n && list.mBinding.medicalRecordRV.adapter!!.itemCount == maxOf(n, 1) }

    @Test
    fun aRecordIsListedEditedAndDeleted() {
        val a = server.signedIn("13600001911")
        home()
        // The picture lives at the server's file endpoint, so the edit can be checked to send that
        // same url back unchanged.
        val pic = server.baseUrl() + "api/common/file/get?name=1-a.png"
        records.cases(a, "0").add(RecordsEndpoints.Case("501", "2026-12-01 10:00:00", "", mutableListOf(pic)))
        // Saving the config directly, with the server as upload endpoint, replaces running
        // MainActivity in tests that need no new picture.
        SpUtils.saveAppConfigInfo(AppUpdateDataBean(endpointUpload = server.baseUrl(), bucketName = "records"))
        val list = open(ElectronicMedicalRecordActivity::class.java)
        listed(list, 1)
        assertEquals("2026-12-01 10:00:00", list.mBinding.medicalRecordRV.row(0).findViewById<TextView>(R.id.tvEMRtime).text.toString())
        // No reminder has been set for this member yet.
        assertEquals("未设置：", list.mBinding.nextTimeRemind.text.toString())

        list.mBinding.medicalRecordRV.row(0).findViewById<View>(R.id.tvEdit).performClick()
        val upload = openUpload(list.nextStarted())
        // Saving without changes still sends updateCase, carrying the case number and its existing
        // picture url.
        upload.mBinding.topLL.tvSave.performClick()
        toastShown("成功")
        assertTrue(upload.isFinishing)
        val sent = server.lastRequest("/api/health/user/familyMemberCase/updateCase").json()
        assertEquals("501", sent.get("caseNo").asString)
        assertEquals(pic, sent.getAsJsonArray("caseUrlList")[0].asString)

        list.mBinding.medicalRecordRV.row(0).findViewById<View>(R.id.tvDelete).performClick()
        // confirmDialog returns the dialog's message; the list emptying and the server's cases
        // clearing afterwards show the deletion went through.
        assertEquals("是否删除此条病历？", list.confirmDialog())
        listed(list, 0)
        assertTrue(records.cases(a, "0").isEmpty())
    }

    @Test
    fun theNextVisitReminderIsSetForTheMember() {
        val a = server.signedIn("13600001912")
        home()
        records.cases(a, "0").add(RecordsEndpoints.Case("502", "2026-12-02 10:00:00", "", mutableListOf("http://x/b.png")))
        val list = open(ElectronicMedicalRecordActivity::class.java)
        listed(list, 1)
        list.mBinding.dateEditLL.performClick()
        val set = open(SetMedicalRecordTimeActivity::class.java, list.nextStarted())

        set.mBinding.edSetDate.performClick()
        // The year is the first NumberPicker found in the dialog's view tree; raising it by one
        // moves the chosen date a year ahead.
        val year = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<NumberPicker>().first()
        year.value = year.value + 1
        // NumberPicker's value setter does not notify listeners, so the change listener is called
        // by hand with the old and new year.
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value - 1, year.value)
        confirmTimePicker()
        set.mBinding.edSetTime.performClick()
        confirmTimePicker()
        set.mBinding.btnSave.performClick()
        toastShown("成功")
        // The expected value joins the two fields as shown with a space, and the server keys it by
        // the account's userId plus "/0".
        val time = set.mBinding.edSetDate.text.toString() + " " + set.mBinding.edSetTime.text
        assertEquals(time, records.examineTimes[a.userId + "/0"])
        // The list screen shows the new time once the save returns to it.
        awaitMain { list.mBinding.nextTimeRemind.text.toString() == "下次复诊提醒：$time" }
    }

    @Test
    fun todayCanBePickedAsTheNextVisitDay() {
        server.signedIn("13600001918")
        home()
        // Empty time and remindId extras open the screen as for a member without a reminder.
        val set = open(SetMedicalRecordTimeActivity::class.java, Intent().putExtra("time", "").putExtra("remindId", ""))
        set.mBinding.edSetDate.performClick()
        confirmTimePicker()
        // Confirming without touching the picker keeps its starting day, which must equal today
        // formatted as yyyy-MM-dd.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), set.mBinding.edSetDate.text.toString())
    }

    @Test
    fun aReminderIsAskedForOnlyOnceThereAreRecords() {
        server.signedIn("13600001913")
        val list = open(ElectronicMedicalRecordActivity::class.java)
        // With no records, the reminder button is refused by a toast.
        listed(list, 0)
        list.mBinding.dateEditLL.performClick()
        toastShown("请先上传病历")
    }

    @Test
    fun aNewRecordNeedsAPicture() {
        server.signedIn("13600001914")
        home()
        SpUtils.saveAppConfigInfo(AppUpdateDataBean(endpointUpload = server.baseUrl(), bucketName = "records"))
        val list = open(ElectronicMedicalRecordActivity::class.java)
        list.mBinding.uploadLL.performClick()
        val upload = openUpload(list.nextStarted())
        upload.mBinding.topLL.tvSave.performClick()
        toastShown("请选择要上传的图片")
        // No uploadCase request was sent, since the save stops before reaching the server.
        assertEquals(null, server.lastRequest("/api/health/user/familyMemberCase/uploadCase"))
    }

    /** The app's start (MainActivity) checks for updates; the config it reads names the storage. */
    private fun started() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitMain { SpUtils.getAppConfigInfo() != null }
    }

    /** From the list to a new record with [picture] picked in the gallery the add tile opens. */
    private fun newRecordWith(list: ElectronicMedicalRecordActivity, picture: File): UploadMedicalRecordActivity {
        list.mBinding.uploadLL.performClick()
        val upload = openUpload(list.nextStarted())
        // Row 0 of the picture grid is the add tile, and its click starts the gallery for a
        // result.
        upload.mBinding.uploadMedicalRecordRV.row(0).findViewById<View>(R.id.fiv).performClick()
        val gallery = shadowOf(upload).nextStartedActivityForResult
        val media = LocalMedia().apply { path = picture.absolutePath; mimeType = "image/png" }
        // The gallery's answer is simulated as RESULT_OK, with one LocalMedia for the file under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        return upload
    }

    /**
     * The file is rewritten with 4096 bytes on every call, so the stored copy can be compared byte
     * for byte.
     */
    private fun picture() = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "scan.png")
        .apply { writeBytes(ByteArray(4096) { (it * 7).toByte() }) }

    @Test
    fun aNewRecordsPictureGoesToStorageAndTheRecordToTheServer() {
        val a = server.signedIn("13600001915")
        started()
        val list = open(ElectronicMedicalRecordActivity::class.java)
        listed(list, 0)
        val picture = picture()
        val upload = newRecordWith(list, picture)
        upload.mBinding.topLL.tvSave.performClick()
        toastShown("成功")
        assertTrue(upload.isFinishing)
        listed(list, 1)
        val url = records.cases(a, "0").single().caseUrlList.single()
        // The stored url must lie under the server's base url, bucket OssStorage.BUCKET and folder
        // app/health; the url itself serves as the failure message.
        assertTrue(url, url.startsWith(server.baseUrl() + OssStorage.BUCKET + "/app/health/"))
        // Downloading the stored url and comparing the bytes shows the picture itself reached the
        // storage.
        assertArrayEquals(picture.readBytes(), URL(url).readBytes())
    }

    @Test
    fun aNewRecordKeepsThePickedExamTime() {
        val a = server.signedIn("13600001917")
        started()
        val upload = newRecordWith(open(ElectronicMedicalRecordActivity::class.java), picture())
        upload.mBinding.edSetDate.performClick()
        confirmTimePicker()
        upload.mBinding.edSetTime.performClick()
        confirmTimePicker()
        upload.mBinding.topLL.tvSave.performClick()
        toastShown("成功")
        // The case's examineTime must equal the two picked fields joined by a space.
        val time = upload.mBinding.edSetDate.text.toString() + " " + upload.mBinding.edSetTime.text
        assertEquals(time, records.cases(a, "0").single().examineTime)
    }

    @Test
    fun aFailedUploadAsksToTryAgainAndSavesNoRecord() {
        server.signedIn("13600001916")
        // started() runs after this change, so the app reads the unknown bucket and the picture
        // upload fails.
        server.store().config().bucketName = "no-such-bucket" // the storage has no such bucket
        started()
        val list = open(ElectronicMedicalRecordActivity::class.java)
        val upload = newRecordWith(list, picture())
        upload.mBinding.topLL.tvSave.performClick()
        assertEquals("上传失败，请检测网络是否正常并重新上传", upload.confirmDialog())
        assertFalse(upload.isFinishing)
        // The dialog is shown, the screen stays open, and no uploadCase request was sent, so a
        // failed picture upload saves no case.
        assertEquals(null, server.lastRequest("/api/health/user/familyMemberCase/uploadCase"))
    }

    /**
     * Depth first, each view comes before its children's subtrees, so the first NumberPicker found
     * is the one earliest in the tree.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
