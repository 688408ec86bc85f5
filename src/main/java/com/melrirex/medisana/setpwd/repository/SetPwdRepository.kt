/*
 * Exposes the password-set API call as a Flow of BaseResponseBean by running
 * NetRequest.commonService.userSetPwd with the given UserDataBean inside BaseRepository's
 * flowRequest block.
 */
package com.melrirex.medisana.setpwd.repository

import com.qualatia.wldlibrary.base.BaseRepository
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.https.NetRequest

import kotlinx.coroutines.flow.Flow

class SetPwdRepository: BaseRepository() {

    fun userSetPwd(data: UserDataBean): Flow<BaseResponseBean<String?>> {
        return flowRequest {
            NetRequest.commonService.userSetPwd(data)
        }
    }

}
