/*
 * Sets the baby's due date and nickname on the info screen and checks what the stub server stores.
 * The first test reaches the screen through the Home page's link and saves a date one year ahead.
 * The second opens the screen with empty extras and checks the prompts for a missing date and a
 * missing name. pickDate drives the platform date dialog by walking its view tree.
 */
package com.melrirex.medisana.fetalheart

import android.content.Intent
import android.widget.Button
import android.widget.NumberPicker
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.fetalheart.ui.FetalHeartSetBabyInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The baby's due date and name, set from the Home page. */
@RunWith(RobolectricTestRunner::class)
class FetalHeartBabyInfoTest {
    private val server: StubServer = TestServer.start()

    /** In the open date picker, turns the year wheel to [yearsAhead] years on (0 keeps today) and presses OK. */
    private fun pickDate(yearsAhead: Int) {
        // The dialog that the last tap opened.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // A depth-first list of the root and all of its descendants.
        fun views(v: android.view.View): List<android.view.View> =
            listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        if (yearsAhead > 0) {
            // Takes the first NumberPicker in the tree as the year wheel.
            val year = views(root).filterIsInstance<NumberPicker>().first()
            // NumberPicker.setValue does not notify its listener, so the test reads the private
            // listener and calls it with the old and new values, as a user's scroll would.
            val turned = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
                .get(year) as NumberPicker.OnValueChangeListener
            year.value += yearsAhead
            turned.onValueChange(year, year.value - yearsAhead, year.value)
        }
        // The last button in the tree is treated as OK.
        views(root).filterIsInstance<Button>().last().performClick()
    }

    /**
     * Calendar.add keeps the month and day, except that 29 February becomes 28 February.
     */
    private fun nextYear() = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time)

    @Test
    fun dueDateAndNameAreSaved() {
        val a = server.bpSession("13900001321")
        val page = server.homePage(a)
        // The placeholder text shows that no baby info is stored yet.
        awaitMain { page.mBinding.tvChildBirthDate.text.toString() == "完善信息" }
        page.mBinding.tvChildBirthDate.performClick()
        // Opens the intent that the Home page started.
        val screen = open(FetalHeartSetBabyInfoActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        screen.mBinding.tvBirthDay.performClick()
        pickDate(1)
        assertEquals(nextYear(), screen.mBinding.tvBirthDay.text.toString())
        screen.mBinding.etNickname.setText("Bao")
        screen.mBinding.btnSave.performClick()
        awaitMain { screen.isFinishing }
        // Stored under userId/0 (the user and family 0) as the date, then the nickname.
        assertEquals(listOf(nextYear(), "Bao"), server.fh().babies["${a.userId}/0"]!!.toList())
    }

    @Test
    fun aDateFromTodayOnAndANameAreRequired() {
        server.bpSession("13900001322")
        // Empty birthday and nickname extras, so nothing is preset.
        val screen = open(FetalHeartSetBabyInfoActivity::class.java, Intent().putExtra("deviceId", "17").putExtra("familyId", "0")
            .putExtra("nickName", "").putExtra("birthday", ""))
        val b = screen.mBinding
        b.btnSave.performClick()
        // Saving without a date is refused first.
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast())
        b.tvBirthDay.performClick()
        pickDate(0) // today: the dialog offers no earlier day, and today is not before today
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Calendar.getInstance().time), b.tvBirthDay.text.toString())
        b.btnSave.performClick()
        // With a date set but no name, the second prompt appears, the screen stays open and
        // nothing is stored.
        assertEquals("请输入宝宝昵称", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertTrue(server.fh().babies.isEmpty())
    }
}
