package com.melrirex.medisana.bloodsugar

import stubserver.DevicesEndpoints
import stubserver.Store
import stubserver.StubServer
import stubserver.SugarTempEndpoints

/** The glucose and temperature readings of the replacement server. */
internal fun StubServer.sugarTemp(): SugarTempEndpoints.Data =
    store().part(SugarTempEndpoints.Data::class.java) { SugarTempEndpoints.Data() }

/** Binds a meter (model deviceId, serial sn) to the account holder, as the bind screens do. */
internal fun StubServer.bindMeter(a: Store.Account, deviceId: String, sn: String): DevicesEndpoints.Binding =
    store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }.bind(a, "0", deviceId, sn)

/** A diary JSON with the given choices selected, as the diary screens post it. */
internal fun diaryOf(vararg choices: Pair<String, String>) =
    choices.joinToString(",", "[", "]") { (type, title) ->
        """{"diaryDictType":"$type","diaryDictList":[{"title":"$title","isSelect":true}]}"""
    }
