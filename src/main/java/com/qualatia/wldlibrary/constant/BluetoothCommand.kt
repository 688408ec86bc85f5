/*
 * Fixed command frames, written as hex text, for the wristband (the BPW2 constants) and the
 * nebulizer (the AeroIns constants). Only the time-sync constant is a partial frame that needs
 * more appended; the others are sent as they stand.
 */
package com.qualatia.wldlibrary.constant

/**
 * Hex command frames written to the devices.
 */
object BluetoothCommand {
    //手环 同步时间: 前缀 + yyyyMMddHHmmss + "0f"
    const val BPW2_Time_Prefix = "AB000B01"
    const val BPW2_Battery = "AB00031500"
    const val BPW2_HR = "AB00032100"
    const val BPW2_BP = "AB00032200"
    const val BPW2_B0 = "AB00032300"
    const val BPW2_Step = "AB00032400"
    const val BPW2_Sleep = "AB00032500"

    //雾化器
    const val AeroIns_ShuntDown = "A20000000000052E"
    const val AeroIns_Breath = "A20000FFAA00052E"
    const val AeroIns_Direct = "A20000FF0000012E"
    /**
     * Holds the same frame text as AeroIns_Direct.
     */
    const val AeroIns_Direct_Injection_1 = "A20000FF0000012E"
    const val AeroIns_Direct_Injection_2 = "A20000FF0000032E"
    const val AeroIns_Direct_Injection_3 = "A20000FF0000052E"
    const val AeroIns_Direct_Injection_4 = "A20000FF0000072E"
}
