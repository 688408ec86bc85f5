/*
 * Mutable profile record; height and id are strings that default to "0".
 */
package com.qualatia.wldlibrary.bean

data class FamilyMembersDataBean(var age:Int = 0  ,var birthday:String="" ,var headPic:String="" ,var height:String="0" ,var id:String="0" ,var nickName:String="" ,var phone:String="",var sex:Int = 0)
