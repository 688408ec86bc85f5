/*
 * Exposes two network calls as flows, one fetching user body data and one logging out; each wraps
 * a single commonService request in BaseRepository's flowRequest and emits the response bean.
 */
package com.melrirex.medisana.main.repository

import com.qualatia.wldlibrary.base.BaseRepository
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.https.NetRequest
import kotlinx.coroutines.flow.Flow

class MainRepository:BaseRepository() {
    fun userInfo(): Flow<BaseResponseBean<UserBodyDataBean>> =flowRequest {
        emit( NetRequest.commonService .getUserInfo())
    }
    fun userLogout(): Flow<BaseResponseBean<String>> =flowRequest {
        emit( NetRequest.commonService.userLogout())
    }
}
