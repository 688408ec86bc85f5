package com.melrirex.medisana.ecg

import stubserver.EcgEndpoints
import stubserver.StubServer

/** The ECG recordings the server keeps. */
internal fun StubServer.ecg(): EcgEndpoints.Data = store().part(EcgEndpoints.Data::class.java) { EcgEndpoints.Data() }

/** A WL card trace in µV at 250 Hz: a 1500 µV R spike after each RR interval (in samples) of [rrs]. */
internal fun trace(rrs: List<Int>): IntArray {
    val out = IntArray(rrs.sum() + 20)
    var at = 10
    out[at] = 1500
    for (rr in rrs) {
        at += rr
        out[at] = 1500
    }
    return out
}

/** RR 800/840 ms alternating: RMSSD 40 ms, SD2 0 (ans -10). */
internal val steady = trace(List(20) { if (it % 2 == 0) 200 else 210 })

/** RR 800, 800, 880, 880 ms repeated: RMSSD 55.1 ms, SDNN 40 ms (ans -4.7). */
internal val varied = trace(List(20) { if (it % 4 < 2) 200 else 220 })
