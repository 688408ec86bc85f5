/*
 * Mutable member record holding head picture, id, nickname, integer sex and a selection flag,
 * defaulting to empty, zero or false.
 */
package com.melrirex.medisana.members.adapter

data class MembersSelectedData(var headPic: String = "",
                               var id: String = "",
                               var nickName: String = "",
                               var sex: Int = 0,
                               var isSelected: Boolean = false,)
