/*
 * Carries one blood sugar check with the person's profile fields and its diary entries.
 */
package com.qualatia.wldlibrary.bean

/**
 * bloodSugarUnitType defaults to 0 and diaryList to an empty list; all other fields default to
 * null.
 */
data class BSDiaryDayData(var checkTime :Long?=null,
                          var id :String?= null,
                          var headPic :String?= null,
                          var nickName :String?= null,
                          var sex :Int?= null,
                          var bloodSugarUnitType :Int?=0,
                          var bloodSugar :String?= null,
                          var issueDesc :String?= null,
                          var remarks :String?= null,
                          var diaryList :ArrayList<DiaryDictPostData> = arrayListOf())
