/*
 * Holds three mutable strings, each defaulted so no-argument construction works.
 */
package com.qualatia.wldlibrary.bean

data class WLECGNeurologicalBalance(
        var riskMsg: String = "",
        var riskHtmlMsg: String = "",
        var ans: String = ""
)
