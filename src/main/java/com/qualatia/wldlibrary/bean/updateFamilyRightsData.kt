/*
 * Holds two nullable flags that default to false and a nullable id that defaults to null, so null
 * and false stay distinct values.
 */
package com.qualatia.wldlibrary.bean

data class updateFamilyRightsData(var isRight: Boolean? = false, var isPush: Boolean? = false, var id: String? = null)
