/*
 * Stores app settings and cached records in the default MMKV store, and initMMKV must run before
 * any read or write. Primitive values go through typed get and put wrappers, and put picks one by
 * the runtime type of the value. Each bean is turned into JSON with Gson and stored as a string
 * under a fixed key. Its getter reads that string with an empty default and returns null when
 * nothing, or an empty string, was stored. Fetal heart samples are kept as one comma-joined string
 * instead of JSON.
 */
package com.qualatia.wldlibrary.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.bean.DevicesFetalHeartDataBean
import com.qualatia.wldlibrary.bean.FGHistoryWeightList
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.FetalHeartHistoryDatas
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserLoginBean
import com.qualatia.wldlibrary.bean.WLECGDetailData
import com.qualatia.wldlibrary.constant.Constants

//基于MMKV的本地存储
object SpUtils {
    /**
     * Storage keys for the bean and list helpers below; each key holds a single value, so saving
     * again overwrites the previous entry.
     */
    val DEVICES_FETALHEART = "DEVICES_FETALHEART"
    val FETALHEART_HISTORY = "FETALHEART_HISTORY"
    val WLECG_DETAIL = "WLECG_DETAIL"
    val FEATAL_HEART_AUDIO_DATA = "FEATAL_HEART_AUDIO_DATA"
    const val SYNC_CURRENT_DATA = "SYNC_CURRENT_DATA"
    const val HARDWARE_VERSION = "HARDWARE_VERSION"
    val FETAL_HEART_HEART = "FETAL_HEART_HEART"
    val FGWEIGHT_UNIT = "FGWEIGHT_UNIT"
    val FGWEIGHT_HISTORY = "FGWEIGHT_HISTORY"

    /**
     * Returns the root directory MMKV will use; it has to run before any accessor here calls
     * defaultMMKV.
     */
    fun initMMKV(context: Context): String {
        return MMKV.initialize(context)
    }

    fun put(key: String, value: Any): Boolean {
        // Picks the typed writer by runtime type, so an Int 5 goes to putInt and a String goes to
        // putString. Any other type, such as a List or a bean, is not stored and false is
        // returned, which is why the bean helpers turn objects into JSON first.
        return when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            else -> false
        }
    }

    fun getString(key: String, defValue: String): String {
        // The elvis fallback covers a null from decodeString, so callers always get a non-null
        // String, and a missing key yields defValue.
        return MMKV.defaultMMKV().decodeString(key, defValue) ?: defValue
    }

    fun putString(key: String, value: String): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getInt(key: String, defValue: Int): Int {
        // Returns defValue when the key is absent; the other numeric and boolean getters follow
        // the same rule.
        return MMKV.defaultMMKV().decodeInt(key, defValue)
    }

    fun putInt(key: String, value: Int): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getLong(key: String, defValue: Long): Long {
        return MMKV.defaultMMKV().decodeLong(key, defValue)
    }

    fun putLong(key: String, value: Long): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getDouble(key: String, defValue: Double): Double {
        return MMKV.defaultMMKV().decodeDouble(key, defValue)
    }

    fun putDouble(key: String, value: Double): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getFloat(key: String, defValue: Float): Float {
        return MMKV.defaultMMKV().decodeFloat(key, defValue)
    }

    fun putFloat(key: String, value: Float): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun contains(key: String): Boolean {
        // True even when the stored value is an empty string, such as the one
        // clearFGWeightHistoryData leaves behind.
        return MMKV.defaultMMKV().contains(key)
    }

    //保存用户信息
    fun saveUserInfo(userLoginDataBean: UserLoginBean.Data?) {
        // The TypeToken passes the bean type to Gson. A null argument serializes as the text null,
        // which getUserInfo then parses back to null because that text is not empty.
        val type = object : TypeToken<UserLoginBean.Data>() {}.type
        val data = Gson().toJson(userLoginDataBean, type)
        put(Constants.USER_INFO, data)
    }

    //获取用户信息
    fun getUserInfo(): UserLoginBean.Data? {
        var data: UserLoginBean.Data? = null
        val type = object : TypeToken<UserLoginBean.Data>() {}.type
        val gson = Gson()
        val json = getString(Constants.USER_INFO, "")
        // An empty string means nothing was saved, so fromJson is skipped and null is returned.
        if ("" != json) {
            data = gson.fromJson(json, type)
        }
        return data

    }

    //保存App信息
    fun saveAppConfigInfo(appUpdateDataBean: AppUpdateDataBean?) {
        val type = object : TypeToken<AppUpdateDataBean>() {}.type
        val data = Gson().toJson(appUpdateDataBean, type)
        put(Constants.APP_INFO, data)
    }

    //获取App信息
    fun getAppConfigInfo(): AppUpdateDataBean? {
        var data: AppUpdateDataBean? = null
        val type = object : TypeToken<AppUpdateDataBean>() {}.type
        val gson = Gson()
        val json = getString(Constants.APP_INFO, "")
        if ("" != json) {
            data = gson.fromJson(json, type)
        }
        return data
    }
    //保存用户信息
    fun saveUserInfo(userInfoDataBean: UserBodyDataBean?) {
        // This overload is chosen by parameter type: a UserBodyDataBean goes to USER_INFO_DATA,
        // kept apart from the login data under USER_INFO. A bare null literal would match both
        // overloads and does not compile.
        val type = object : TypeToken<UserBodyDataBean>() {}.type
        val data = Gson().toJson(userInfoDataBean, type)
        put(Constants.USER_INFO_DATA, data)
    }

    //获取用户信息
    fun getUserInfoData(): UserBodyDataBean? {
        val type = object : TypeToken<UserBodyDataBean>() {}.type
        var data: UserBodyDataBean? = null
        val gson = Gson()
        val json = getString(Constants.USER_INFO_DATA, "")
        if ("" != json) {
            data = gson.fromJson(json, type)
        }
        return data
    }

    val FAMILYMEMBER = "familyMember"
    /**
     * Key under which saveMemberInfo and getMemberInfo keep the family member JSON.
     */
    val FAMILY_DATA = "familyData"

    //获取家庭成员信息
    fun getMemberInfo(): FamilyMembersDataBean? {
        var member: FamilyMembersDataBean? = null
        val type = object : TypeToken<FamilyMembersDataBean>() {}.type
        val gson = Gson()
        val json: String = getString(FAMILY_DATA, "")
        if ("" != json) {
            // If the stored text is not valid JSON for this type, fromJson throws, and nothing
            // here catches the exception.
            member = gson.fromJson(json, type)
        }
        return member
    }

    //保存家庭成员信息
    fun saveMemberInfo(familyMember: FamilyMembersDataBean?) {
        //获取类型
        val type = object : TypeToken<FamilyMembersDataBean>() {}.type
        //将对象转化成json串
        val json = Gson().toJson(familyMember, type)
        //保存本地
        put(FAMILY_DATA, json)
    }


    //保存胎心设备信息
    fun saveDevicesFetalHeartBean(devices: DevicesFetalHeartDataBean?) {
        //获取类型
        val type = object : TypeToken<DevicesFetalHeartDataBean>() {}.type
        //将对象转化成json串
        val json = Gson().toJson(devices, type)
        //保存本地
        put(DEVICES_FETALHEART, json)
    }

    //获取胎心设备信息
    fun getDevicesFetalHeartBean(): DevicesFetalHeartDataBean? {
        var devices: DevicesFetalHeartDataBean? = null
        val type = object : TypeToken<DevicesFetalHeartDataBean>() {}.type
        val gson = Gson()
        val json: String = getString(DEVICES_FETALHEART, "")
        if ("" != json) {
            devices = gson.fromJson(json, type)
        }
        return devices
    }


    //保存胎心历史数据
    fun saveFetalHeartHistoryBean(rowsData: FetalHeartHistoryDatas.RowsData?) {
        //获取类型
        val type = object : TypeToken<FetalHeartHistoryDatas.RowsData>() {}.type
        //将对象转化成json串
        val json = Gson().toJson(rowsData, type)
        //保存本地
        put(FETALHEART_HISTORY, json)
    }

    //获取胎心历史数据
    fun getFetalHeartHistoryBean(): FetalHeartHistoryDatas.RowsData? {
        var devices: FetalHeartHistoryDatas.RowsData? = null
        val type = object : TypeToken<FetalHeartHistoryDatas.RowsData>() {}.type
        val gson = Gson()
        val json: String = getString(FETALHEART_HISTORY, "")
        if ("" != json) {
            devices = gson.fromJson(json, type)
        }
        return devices
    }


    //保存胎心数据
    fun saveFHData(info: List<String>) {
        // Joins with commas, so the list 140 and 142 is stored as 140,142. A sample that itself
        // contains a comma comes back as two entries when read.
        val fhData = TextUtils.join(",", info)
        putString(FETAL_HEART_HEART, fhData)
    }

    //获取胎心数据
    fun getFHData(): ArrayList<String> {
        val fhData = getString(FETAL_HEART_HEART, "")
        val mList = ArrayList<String>()
        // An empty or unset value gives an empty list; without this check, splitting the empty
        // string would yield one empty element.
        if (!TextUtils.isEmpty(fhData)) {
            val split = fhData.split(",")
            // The entries are copied one by one because split returns a List while this method
            // returns an ArrayList.
            for (i in split.indices) {
                mList.add(split[i])
            }
        }
        return mList
    }


    //保存WLECG详情数据
    fun saveWLECGDetailBean(detailData: WLECGDetailData?) {
        //获取类型
        val type = object : TypeToken<WLECGDetailData>() {}.type
        //将对象转化成json串
        val json = Gson().toJson(detailData, type)
        //保存本地
        put(WLECG_DETAIL, json)
    }

    //获取WLECG详情数据
    fun getWLECGDetailBean(): WLECGDetailData? {
        var devices: WLECGDetailData? = null
        val type = object : TypeToken<WLECGDetailData>() {}.type
        val gson = Gson()
        val json: String = getString(WLECG_DETAIL, "")
        if ("" != json) {
            devices = gson.fromJson(json, type)
        }
        return devices
    }


    //记录体重单位
    fun setFGWeightUnit(weightUnit:Int) {
        // No range check is made, so any Int is stored as given.
        putInt( FGWEIGHT_UNIT, weightUnit)
    }
    fun getFGWeightUnit():Int {
        // Returns 0 when no unit has been recorded.
        return getInt(FGWEIGHT_UNIT, 0)
    }

    //保存体重历史数据
    fun setFGWeightHistoryData(history: FGHistoryWeightList) {
        //获取类型
        val type = object : TypeToken<FGHistoryWeightList>() {}.type
        //将对象转化成json串
        val json = Gson().toJson(history, type)
        //保存本地
        put(FGWEIGHT_HISTORY, json)
    }

    //读取体重历史数据
    fun getFGWeightHistoryData(): FGHistoryWeightList? {
        var history: FGHistoryWeightList? = null
        val type = object : TypeToken<FGHistoryWeightList>() {}.type
        val gson = Gson()
        val json: String = getString(FGWEIGHT_HISTORY, "")
        if ("" != json) {
            // Like the other bean getters, this returns null when the key is missing or empty.
            history = gson.fromJson(json, type)
        }
        return history
    }

    fun clearFGWeightHistoryData() {
        // Stores an empty string instead of removing the key, which getFGWeightHistoryData treats
        // as no history and answers with null.
        put(FGWEIGHT_HISTORY, "")
    }

}
