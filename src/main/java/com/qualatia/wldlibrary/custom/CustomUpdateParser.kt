package com.qualatia.wldlibrary.custom

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.utils.SpUtils
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback
import com.xuexiang.xupdate.proxy.IUpdateParser

/**
 * Turns the config endpoint's reply (BaseResponseBean<AppUpdateDataBean>) into an UpdateEntity.
 * There is an update when the call succeeded (errCode "0") and the config carries a download url.
 */
class CustomUpdateParser : IUpdateParser {

    override fun parseJson(json: String): UpdateEntity? {
        val type = object : TypeToken<BaseResponseBean<AppUpdateDataBean?>>() {}.type
        val response: BaseResponseBean<AppUpdateDataBean?> = Gson().fromJson(json, type) ?: return null
        val data = response.data
        if (data != null) SpUtils.saveAppConfigInfo(data) // the upload endpoint and bucket for later screens
        val hasUpdate = response.errCode == "0" && data != null && data.url != ""
        val entity = UpdateEntity()
            .setHasUpdate(hasUpdate)
        if (data != null) {
            entity.setForce(data.isForce)
                .setVersionName(data.title)
                .setUpdateContent(data.remark)
                .setDownloadUrl(data.url)
                .setMd5(data.md5)
        }
        return entity
    }

    override fun parseJson(json: String, callback: IUpdateParseCallback) {
        callback.onParseResult(parseJson(json))
    }

    override fun isAsyncParser(): Boolean {
        return false
    }
}
