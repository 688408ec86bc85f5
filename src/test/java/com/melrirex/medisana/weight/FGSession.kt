package com.melrirex.medisana.weight

import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.radioReady
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import stubserver.FGWeightEndpoints
import stubserver.Store
import stubserver.StubServer

/** The FG scale as the app knows it: device 19 with its MAC as serial number. */
internal const val FG_ID = "19"
internal const val FG_MAC = "AA:BB:CC:00:00:19"

/** Logged in, the account holder (a 35-year-old man, 175 cm) as the current member, the radio ready. */
internal fun StubServer.fgSession(phone: String): Store.Account = bpSession(phone).also {
    SpUtils.saveMemberInfo(FamilyMembersDataBean(id = "0", nickName = "Li", sex = 1, age = 35, height = "175"))
    radioReady()
}

internal fun StubServer.fg(): FGWeightEndpoints.Data = store().part(FGWeightEndpoints.Data::class.java) { FGWeightEndpoints.Data() }
