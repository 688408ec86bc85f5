/*
 * All fields are nullable but default to an empty id and false flags.
 */
package com.qualatia.wldlibrary.bean

data class FamilyRightsData(var id:String? =""  ,var isRight:Boolean? = false,var isPush : Boolean? = false )
