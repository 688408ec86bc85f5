/*
 * Checks the FG scale screens against a simulated ICDeviceManager scale. The measuring screen
 * opens the result screen, which shows the weight and BMI. From there, the diary screen saves the
 * weighing. Backing out of the result screen also saves it, with a decimal point even in a German
 * locale. A weighing far from the latest one is asked about and, on "no", is stored as unclaimed.
 * Refusing to turn on Bluetooth ends the measurement.
 */
package com.melrirex.medisana.weight

import android.content.Intent
import android.view.View
import cn.icomon.icdevicemanager.SimulatedScales
import cn.icomon.icdevicemanager.model.other.ICConstant
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.oxygenScale
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.weight.ui.FGWeightControllerDevicesActivity
import com.melrirex.medisana.weight.ui.FGWeightDeviceResultActivity
import com.melrirex.medisana.weight.ui.FGWeightDeviceResultSetDiaryFeelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BloodPressureEndpoints
import stubserver.StubServer

/** The FG body-composition scale weighs; the reading is rated by the server and saved with its diary. */
@RunWith(RobolectricTestRunner::class)
class FGWeighTest {
    private val server: StubServer = TestServer.start()

    /**
     * Captured when the test instance is created, so it can be restored after tests that change
     * the default locale.
     */
    private val locale = java.util.Locale.getDefault()

    /**
     * Resets the simulated scales and restores the default locale after every test, because the
     * locale is process-wide.
     */
    @After
    fun radioOff() { SimulatedScales.reset(); java.util.Locale.setDefault(locale) }

    /** The measuring screen as the Home page's measure button opens it for device 19. */
    private fun measure(weightKg: Double) = SimulatedScales.register(FG_MAC, "FG", ICConstant.ICDeviceType.ICDeviceTypeFatScale, -50)
        .weighing(weightKg, 520.0, 510.0, 480.0, 470.0).let {
            // Opens the measuring screen with the extras it reads for device 19, with the MAC as
            // its serial number.
            open(FGWeightControllerDevicesActivity::class.java, Intent().putExtra("deviceId", FG_ID).putExtra("sn", FG_MAC)
                .putExtra("img", "").putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf(FG_MAC)))
        }

    @Test
    fun weighingIsRatedAndSavedWithItsDiary() {
        // The session's account holder is a 35-year-old man of 175 cm.
        val account = server.fgSession("13700001501")
        home()
        // Allows 30 for the simulated weighing to start the result screen.
        val result = open(FGWeightDeviceResultActivity::class.java, measure(72.5).awaitStarted(30))
        awaitMain { result.weight.isNotEmpty() && result.toJson.isNotEmpty() }
        with(result.mBinding) {
            // BMI is 72.5 / (1.75 × 1.75) = 72.5 / 3.0625 = 23.67, shown as "23.7".
            assertEquals(listOf("72.5", "kg", "23.7"), listOf(tvWeight, tvWeightUnit, tvBMI).map { it.text.toString() })
            assertEquals(View.VISIBLE, ivBMI.visibility) // rated against the BMI range the scale gave
        }

        result.mBinding.btnNext.performClick()
        val diary = open(FGWeightDeviceResultSetDiaryFeelActivity::class.java, result.awaitStarted())
        assertEquals("72.5", diary.mBinding.userWGLL.tvWeight.text.toString())
        diary.mBinding.setFeelLL.feelRV.clickText("良好")
        diary.mBinding.setFeelLL.edRemark.setText("after running")
        diary.mBinding.btnSave.performClick()
        awaitMain { diary.isFinishing }

        val saved = server.oxygenScale().of(server.oxygenScale().weights, account, "0", FG_ID).single()
        // The diary save stores two decimals: "72.50" and "23.67".
        assertEquals(listOf("72.50", "23.67"), listOf(saved.values["weight"], saved.values["bmi"]))
        assertEquals(listOf("after running", "良好"), listOf(saved.remarks, BloodPressureEndpoints.selected(saved.diaryJson, "feel")))
        assertEquals(FG_MAC, saved.serialNumber)
    }

    @Test
    fun readingSavedOnAGermanPhoneKeepsTheDecimalPoint() {
        server.fgSession("13700001504")
        home()
        // Set after home(), so only the result screen and the save run in the German locale, which
        // uses a decimal comma.
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        val result = open(FGWeightDeviceResultActivity::class.java, measure(72.5).awaitStarted(30))
        awaitMain { result.weight.isNotEmpty() }
        // The back button asks for confirmation; answering yes saves the weighing and closes the
        // screen.
        result.mBinding.topLL.tpocBackLlayout.performClick()
        clickInDialog(com.melrirex.medisana.R.id.tv_alert_dialog_yes) {
            result.supportFragmentManager.fragments.lastOrNull() as? com.qualatia.wldlibrary.widget.customdialog.WLDDialog
        }
        awaitMain { result.isFinishing }
        val sent = server.lastRequest("/api/weight/user/wgHistory/addData").json()
        // The request still carries "72.5" and "23.7", not "72,5" and "23,7".
        assertEquals(listOf("72.5", "23.7"), listOf("weight", "bmi").map { sent.get(it).asString })
    }

    @Test
    fun readingFarFromTheLatestIsAskedAboutAndSavedUnclaimedOnNo() {
        val account = server.fgSession("13700001502")
        home()
        val scale = server.oxygenScale()
        // A 60.00 kg weighing from one day earlier; the new 72.5 kg is 12.5 kg above it.
        scale.add(scale.weights, account, "0", FG_ID, FG_MAC, System.currentTimeMillis() - 86_400_000,
            mapOf("weight" to "60.00"), "", "")
        val measuring = measure(72.5)
        // The comparison dialog is only clicked once the scale's data has arrived.
        awaitMain(30) { measuring.mICWeightData != null }
        // Answering "no" to the comparison dialog closes the measuring screen.
        clickInDialog(com.melrirex.medisana.R.id.tvNot) { measuring.compareLargeDialog }
        awaitMain { measuring.isFinishing }

        assertEquals(1, scale.of(scale.weights, account, "0", FG_ID).size) // only the earlier one
        // The rejected weighing is kept by the server as an unclaimed record.
        assertEquals("72.50", server.fg().unclaimed.single().values["weight"])
    }

    @Test
    fun bluetoothLeftOffEndsTheMeasurement() {
        server.fgSession("13700001503")
        // With the adapter off, the measuring screen asks for Bluetooth to be turned on.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val measuring = measure(72.5)
        val ask = shadowOf(measuring).nextStartedActivityForResult
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.action)

        // Plays the user refusing the request, which makes the screen show its dialog.
        shadowOf(measuring).receiveResult(ask.intent, android.app.Activity.RESULT_CANCELED, null)
        clickInDialog(com.melrirex.medisana.R.id.tv_alert_dialog_yes) {
            measuring.supportFragmentManager.fragments.lastOrNull() as? com.qualatia.wldlibrary.widget.customdialog.WLDDialog
        }
        assertTrue(measuring.isFinishing)
        assertEquals(null, measuring.mICWeightData) // nothing was weighed
    }
}
