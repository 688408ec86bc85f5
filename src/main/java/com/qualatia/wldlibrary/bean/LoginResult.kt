/*
 * Holds the userid and unitname carried as the data of a LoginResponse.
 */
package com.qualatia.wldlibrary.bean

data class LoginResult(
    val userid:String,
    val unitname:String
)
