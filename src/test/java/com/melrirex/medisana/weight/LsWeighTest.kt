/*
 * Drives the LS body-fat scale flows: a simulated scale weighs through ControllorDevicesActivity,
 * and readings are also fed straight to DeviceResultActivity through the wgdata extra.
 * saveWithFeel then saves each reading with a diary feel and remark. The tests check the stored
 * record and the Home fragment. Simulated devices are reset after each test. Two further tests
 * build SettingAdapter's child editor twice, for a time picker and for multiple choice. They check
 * that the values set in the first editor are still on the SettingItem and shown in the rebuilt
 * one.
 */
package com.melrirex.medisana.weight

import android.content.Intent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TimePicker
import androidx.core.view.children
import com.calrovia.plugin.ble.SimulatedLsDevices
import com.calrovia.plugin.ble.data.LSDeviceType
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodoxygen.homePage
import com.melrirex.medisana.bloodoxygen.oxygenScale
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.devices.ui.ControllorDevicesActivity
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.melrirex.medisana.devices.ui.DeviceResultSetDiaryFeelActivity
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.weight.adapter.SettingAdapter
import com.melrirex.medisana.weight.enums.SettingOptions
import com.melrirex.medisana.weight.model.SettingItem
import com.melrirex.medisana.weight.ui.WeightFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BloodPressureEndpoints
import stubserver.StubServer
import java.util.Calendar

/** The LS body-fat scale (device 11, measuring type 8) weighs; the body composition is shown and saved with a diary. */
@RunWith(RobolectricTestRunner::class)
class LsWeighTest {
    /**
     * Serves as the scale's address and serial number, and is checked as the stored serialNumber.
     */
    private val mac = "AA:BB:CC:00:00:11"
    private val server: StubServer = TestServer.start()

    /**
     * Clears the simulated devices after each test, so a registered scale does not reach the next
     * test.
     */
    @After
    fun radioOff() = SimulatedLsDevices.reset()

    /** A 35-year-old man, 175 cm, logged in and on Home, on a phone with Bluetooth LE. */
    private fun session(phone: String) = server.fgSession(phone).also {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Declares Bluetooth LE support on the test phone before Home opens.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true)
        home()
    }

    /**
     * Waits until the result screen holds its JSON, then goes through Next to the diary screen
     * that it starts. There it picks the feel by its text, types the remark and saves. It returns
     * once the diary screen is finishing, so callers can read the stored record.
     */
    private fun saveWithFeel(result: DeviceResultActivity, feel: String, remark: String) {
        awaitMain { result.toJson.isNotEmpty() }
        result.mBinding.btnNext.performClick()
        val diary = open(DeviceResultSetDiaryFeelActivity::class.java, result.awaitStarted())
        diary.mBinding.setFeelLL.feelRV.clickText(feel)
        diary.mBinding.setFeelLL.edRemark.setText(remark)
        diary.mBinding.btnSave.performClick()
        awaitMain { diary.isFinishing }
    }

    @Test
    fun weighingIsAnalysedAndSavedWithItsDiary() {
        val account = session("13900001101")
        // The simulated scale reports 72.5 kg with an impedance of 520.0.
        SimulatedLsDevices.register(mac, "GBF-1257-B", LSDeviceType.FatScale).weighing(72.5, 520.0)
        // Type 8 with device "11" opens the measuring screen for this scale's serial number.
        val measuring = open(ControllorDevicesActivity::class.java, Intent().putExtra("type", 8).putExtra("deviceId", "11")
            .putExtra("sn", mac).putExtra("img", "").putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf(mac)))

        // The result screen is the activity that the measuring screen starts.
        val result = open(DeviceResultActivity::class.java, measuring.awaitStarted(30))
        with(result.mBinding) {
            assertEquals("72.50", tvWeights.text.toString())
            assertEquals("23.7", tvBMI.text.toString()) // 72.5 kg / (1.75 m)²
            assertNotEquals("--", tvFat.text.toString())
        }
        saveWithFeel(result, "良好", "before breakfast")

        // Exactly one weighing must be stored under the account, "0" and device "11".
        val saved = server.oxygenScale().of(server.oxygenScale().weights, account, "0", "11").single()
        assertEquals(listOf("72.50", "23.7", result.mBinding.tvFat.text.toString()),
            listOf(saved.values["weight"], saved.values["bmi"], saved.values["bodyFat"]))
        assertEquals(mac, saved.serialNumber)
        assertEquals("before breakfast", saved.remarks)
        assertEquals("良好", BloodPressureEndpoints.selected(saved.diaryJson, "feel"))
    }

    @Test
    fun aSavedWeighingShowsOnTheHomePageOpenedAgain() {
        val account = session("13900001103")
        server.devicePage(account, "11", mac, WeightFragment::class.java)
        // A reading with impedance 0.0 is saved first, so Home has a weighing when it opens again.
        saveWithFeel(open(DeviceResultActivity::class.java, Intent().putExtra("type", 6).putExtra("deviceId", "11").putExtra("sn", mac)
            .putExtra("img", "").putExtra("wgdata", """{"weightDatas":{"weight":68.0,"impedance":0.0,"remainCount":0}}""")), "一般", "")
        // Home opened again in the same run of the app, as after logging in again.
        val page = homePage(WeightFragment::class.java)
        // Weights show with two decimals, so 68.0 shows as 68.00.
        awaitMain { page.mBinding.tvWeights.text.toString() == "68.00" }

        // A second weighing of 81.4 kg, started from Home's connect button.
        SimulatedLsDevices.register(mac, "GBF-1257-B", LSDeviceType.FatScale).weighing(81.4, 520.0)
        val home = page.requireActivity() as MainActivity
        home.mBinding.btnConnected.performClick()
        val measuring = open(ControllorDevicesActivity::class.java, home.awaitStarted())
        saveWithFeel(open(DeviceResultActivity::class.java, measuring.awaitStarted(30)), "良好", "")

        // The same page updates to the new weighing after the save.
        awaitMain { page.mBinding.tvWeights.text.toString() == "81.40" }
    }

    @Test
    fun weighingWithoutImpedanceHasNoBodyComposition() {
        val account = session("13900001102")
        val result = open(DeviceResultActivity::class.java, Intent().putExtra("type", 6).putExtra("deviceId", "11")
            .putExtra("sn", mac).putExtra("img", "")
            .putExtra("wgdata", """{"weightDatas":{"weight":68.0,"impedance":0.0,"remainCount":0}}"""))
        // With impedance 0.0 the result shows no body fat and no BMI.
        assertEquals(listOf("68.00", "--", "--"), with(result.mBinding) { listOf(tvWeights, tvFat, tvBMI).map { it.text.toString() } })

        saveWithFeel(result, "一般", "")

        val saved = server.oxygenScale().of(server.oxygenScale().weights, account, "0", "11").single()
        // The missing values are stored as "0".
        assertEquals(listOf("68.00", "0", "0", "0"), listOf("weight", "bodyFat", "muscle", "bmi").map { saved.values[it] })
    }

    /** A time set in an LS device's settings editor stays the item's, and is shown, when the list builds the editor again. */
    @Test
    fun aTimeSetInTheSettingsEditorSurvivesItsRebuild() {
        // A plain Activity serves as the adapter's context.
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val item = SettingItem("Alarm", SettingOptions.TimePicker, null)
        val adapter = SettingAdapter(activity, listOf(item))
        // Each call builds the child view anew with no view to reuse. The second call therefore
        // shows what a rebuilt editor reads from the item.
        fun editor() = adapter.getChildView(0, 0, true, null, null).findViewById<TimePicker>(R.id.timePicker)
        val now = Calendar.getInstance()
        // The time is shifted 5 hours and 17 minutes from now and wrapped without zero-padding.
        // For example, 21:50 gives "2:7". This keeps it apart from a picker that shows the current
        // time.
        val chosen = "${(now.get(Calendar.HOUR_OF_DAY) + 5) % 24}:${(now.get(Calendar.MINUTE) + 17) % 60}"
        editor().apply { hour = chosen.substringBefore(':').toInt(); minute = chosen.substringAfter(':').toInt() }
        val shown = item.textViewValue
        // The shown text starts with the time, followed by a space.
        assertEquals(chosen, shown.substringBefore(' '))

        val rebuilt = editor()
        // The item keeps the time and text, and the rebuilt picker shows the same hour and minute.
        assertEquals(listOf(chosen, shown, chosen), listOf(item.time, item.textViewValue, "${rebuilt.hour}:${rebuilt.minute}"))
    }

    /** Boxes checked in a multiple-choice settings editor stay checked, and the item's, when the list builds the editor again. */
    @Test
    fun choicesCheckedInTheSettingsEditorSurviveItsRebuild() {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val item = SettingItem("Repeat", SettingOptions.MultipleChoice, null).apply { choiceItems = listOf("Monday", "Tuesday", "Friday") }
        val adapter = SettingAdapter(activity, listOf(item))
        // The child view is a ViewGroup whose CheckBox children are the choices, in choiceItems
        // order.
        fun boxes() = (adapter.getChildView(0, 0, true, null, null) as ViewGroup).children.filterIsInstance<CheckBox>().toList()
        // Friday is checked first, then Monday.
        boxes().let { it[2].performClick(); it[0].performClick() }
        // The text lists the checked days in click order, each followed by a comma.
        assertEquals("五,一,", item.textViewValue)

        assertEquals(listOf(true, false, true), boxes().map { it.isChecked })
        // The multiChoiceResults keep the same click order as the text.
        assertEquals(listOf("五,一,", listOf("Friday", "Monday")), listOf(item.textViewValue, item.multiChoiceResults))
    }
}
