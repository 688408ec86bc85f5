/*
 * Bundles an error message with the phone's brand and model; all three strings are required and
 * non-null.
 */
package com.qualatia.wldlibrary.bean

data class errorParams(var errorMsg: String,var phoneBrand: String,var phoneModel: String)
