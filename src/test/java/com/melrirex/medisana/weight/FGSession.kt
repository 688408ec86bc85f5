package com.melrirex.medisana.weight

import com.google.gson.Gson
import com.melrirex.medisana.bloodoxygen.oxygenScale
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.radioReady
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.utils.SpUtils
import stubserver.FGWeightEndpoints
import stubserver.Store
import stubserver.StubServer

/** The FG scale as the app knows it: device 19 with its MAC as serial number. */
internal const val FG_ID = "19"
internal const val FG_MAC = "AA:BB:CC:00:00:19"

/** Logged in, the account holder a 35-year-old man of 175 cm, the radio ready. */
internal fun StubServer.fgSession(phone: String): Store.Account = bpSession(phone).also {
    it.sex = 1
    it.height = "175"
    it.birthday = java.time.LocalDate.now().minusYears(35).minusDays(1).toString()
    SpUtils.saveUserInfo(SpUtils.getUserInfoData()!!.copy(sex = 1, height = "175", age = 35, birthday = it.birthday))
    radioReady()
}

internal fun StubServer.fg(): FGWeightEndpoints.Data = store().part(FGWeightEndpoints.Data::class.java) { FGWeightEndpoints.Data() }

/** A weighing of the account holder saved as the FG scale's screens post it (weight, BMI, body fat with their ranges). */
internal fun StubServer.fgWeighing(a: Store.Account, time: Long, weight: String, bmi: String, bodyFat: String, remarks: String = "") =
    oxygenScale().let { scale ->
        val body = DevicesWeightResultData(familyId = "0", deviceId = FG_ID, serialNumber = FG_MAC, weight = weight, bmi = bmi,
            bodyFat = bodyFat, weightRange = "56.7-76.6", bmiRange = "18.5-24.0", bodyFatRange = "11.0-21.0", remarks = remarks)
        scale.add(scale.weights, a, "0", FG_ID, FG_MAC, time, mapOf("weight" to weight, "bmi" to bmi, "bodyFat" to bodyFat), "", remarks)
            .also { fg().bodies[it.id] = Gson().toJsonTree(body).asJsonObject }
    }

/** Clicks a view of the dialog once the screen has shown it. */
internal fun clickInDialog(id: Int, dialog: () -> com.qualatia.wldlibrary.widget.customdialog.WLDDialog?) {
    awaitMain { dialog()?.dialog?.isShowing == true }
    dialog()!!.dialog!!.findViewById<android.view.View>(id).performClick()
}
