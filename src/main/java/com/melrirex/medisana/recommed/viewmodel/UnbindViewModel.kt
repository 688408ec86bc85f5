/*
 * Adds a family member, uploads a compressed avatar image and fetches the family member list
 * through NetRequest.commonService, publishing the results through LiveData. Each request runs
 * inside launch with a work block and an error block. The server's errCode picks the branch:
 * "E0300" or "E0301" starts LoginActivity and finishes the calling activity, "0" publishes the
 * payload and sets loadState to Success, and any other code sets loadState to Fail with errMsg.
 * All three requests share the one loadState, so its observer cannot tell which call a state
 * belongs to.
 */
package com.melrirex.medisana.recommed.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UpLoadHeadDataBean
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch
import id.zelory.compressor.Compressor
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UnbindViewModel : BaseViewModelNR() {
    /**
     * Mutable backing fields are internal, so code in the same module can set them directly;
     * everything else sees only the read-only LiveData below.
     */
    internal val upLoadHeadDataBean = MutableLiveData<UpLoadHeadDataBean>()
    internal val familyMembersDataBeans = MutableLiveData<String>()
    private val familyMembersUpdateDataBeans = MutableLiveData<String>()
    private val familyMembersDeleteDataBean = MutableLiveData<String>()
    /**
     * Both the list and its entries are nullable, because the server's data is passed through
     * unchanged.
     */
    private val familyMemberDataBean =
        MutableLiveData<List<FamilyMembersDataBean?>?>()
    val upLoadHeadDataData: LiveData<UpLoadHeadDataBean> = upLoadHeadDataBean
    val familyMembersData: LiveData<String> = familyMembersDataBeans
    val familyMembersUpdateData: LiveData<String> = familyMembersUpdateDataBeans
    val familyMemberData: LiveData<List<FamilyMembersDataBean?>?> = familyMemberDataBean
    val familyMembersDeleteData: LiveData<String> = familyMembersDeleteDataBean

    /**
     * On success this publishes the server's errMsg, not a data payload, to familyMembersData.
     */
    fun requestAddMember(context: AppCompatActivity, url: String, nickName: String, ymd: String, sex: Int) {
        launch({
            val familyMembersDataBean = FamilyMembersDataBean().apply {
            headPic = url
                birthday = ymd
                this.sex = sex
                this.nickName = nickName
            }
            val resultData = NetRequest.commonService.postAddMember(familyMembersDataBean).dataConvert()
            when (resultData.errCode) {
                // these codes send the user back to the login screen
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    // A null errMsg is replaced with "" so observers of familyMembersData always
                    // receive a non-null string.
                    if (resultData.errMsg == null) {
                        resultData.errMsg = ""
                    }
                    familyMembersDataBeans.value = resultData.errMsg
                    // Success is set synchronously with value, but the failure branch uses
                    // postValue, which defers delivery to the main looper.
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (resultData.errMsg == null) {
                        resultData.errMsg = ""
                    }
                    // errMsg was made non-null just above, so the !! cannot throw here.
                    loadState.postValue(LoadState.Fail(resultData.errMsg!!))
                }
            }
        }, {
            // Any error handed to this block becomes a Fail state, with an empty message when the
            // error carries none.
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    /**
     * The image is compressed before upload, and the compressed file's name becomes the filename
     * of the multipart part named "file".
     */
    fun requestUpLoadHead(context: AppCompatActivity, file: File) {
        launch({
            val actualImage = Compressor.compress(context, file)
            // The part body uses the compressed file, not the original one passed in.
            val requestFile: RequestBody = actualImage.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("file", actualImage.name, requestFile)
            val resultData = NetRequest.commonService.editUserAvatar(body).dataConvert()
            when (resultData.errCode) {
                // these codes send the user back to the login screen
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    // The avatar result bean goes to upLoadHeadDataData before Success is
                    // signalled, so a Success observer can already read it.
                    upLoadHeadDataBean.value = resultData.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (resultData.errMsg == null) {
                        resultData.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(resultData.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    /**
     * Fetches the members of the current session; an expired session redirects to login exactly as
     * in the other requests.
     */
    fun requestGetMemberList(context: AppCompatActivity) {
        launch({
            val resultData = NetRequest.commonService.getMemberList().dataConvert()
            when (resultData.errCode) {
                // these codes send the user back to the login screen
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    // The list is published as received, nulls included, before loadState reports
                    // Success.
                    familyMemberDataBean.value = resultData.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (resultData.errMsg == null) {
                        resultData.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(resultData.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }
}
