/*
 * Exposes the server call that sets a user's password, wrapping the service response in a Flow
 * built by the inherited flowRequest helper.
 */
package com.melrirex.medisana.devices.repository

import com.qualatia.wldlibrary.base.BaseRepository
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.https.NetRequest
import kotlinx.coroutines.flow.Flow

class DeviceRepository : BaseRepository() {
    //设置用户密码
    fun userSetPwd(data:UserDataBean) : Flow<BaseResponseBean<String?>> {
        return flowRequest {
            emit(NetRequest.commonService.userSetPwd( data))
        }
    }
}
