/*
 * Holds the view model for family members and the user's avatar: it adds, updates, deletes and
 * lists members, and uploads a compressed avatar image. Each request method runs its call inside
 * `launch` and gives it an error block, converts the reply with `dataConvert`, then branches on
 * `errCode`. Code "0" puts the result into a private MutableLiveData, which is exposed as
 * read-only LiveData, and sets `loadState` to Success. "E0300" or "E0301" opens LoginActivity and
 * finishes the passed activity. Any other code posts a Fail state carrying `errMsg`.
 */
package com.melrirex.medisana.members.viewmodel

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

class MemberViewModel : BaseViewModelNR() {
    /**
     * Set only when an avatar upload returns "0", and holds the reply's `data` payload.
     */
    private val upLoadHeadDataBean = MutableLiveData<UpLoadHeadDataBean>()
    val upLoadHeadDataData: LiveData<UpLoadHeadDataBean> = upLoadHeadDataBean

    /**
     * Holds the add reply's `errMsg` after a successful add, and is never null because null
     * becomes "".
     */
    private val familyMembersDataBeans = MutableLiveData<String>()
    val familyMembersData: LiveData<String> = familyMembersDataBeans

    private val familyMembersUpdateDataBeans = MutableLiveData<String>()
    val familyMembersUpdateData: LiveData<String> = familyMembersUpdateDataBeans

    private val familyMembersDeleteDataBean = MutableLiveData<String>()
    val familyMembersDeleteData: LiveData<String> = familyMembersDeleteDataBean

    /**
     * Holds the member list from `getMemberList` exactly as the reply's `data`, set only on code
     * "0".
     */
    private val familyMemberDataBean = MutableLiveData<List<FamilyMembersDataBean>>()
    val familyMemberData: LiveData<List<FamilyMembersDataBean>> = familyMemberDataBean
    fun requestAddMember(
        context: AppCompatActivity,
        url: String,
        nickName: String,
        ymd: String,
        height: String,
        sex: Int
    ) {
        launch({
            val bean = FamilyMembersDataBean()
            bean.headPic = url
            bean.birthday = ymd
            bean.sex = sex
            bean.height = height
            // A new member is sent with an empty id, whereas `requestUpdateMember` sends the
            // existing id.
            bean.id = ""
            bean.nickName = nickName
            val baseBean = NetRequest.commonService.postAddMember(bean).dataConvert()
            when (baseBean.errCode) {
                "0" -> {
                    // Null is swapped for "" so the LiveData below never receives null.
                    if (baseBean.errMsg == null) baseBean.errMsg = ""
                    familyMembersDataBeans.value = baseBean.errMsg
                    // `value` (setValue) must run on the main thread, so this branch depends on
                    // `launch` running the block there. The else branch uses postValue, which
                    // works from any thread and delivers later.
                    loadState.value = LoadState.Success()
                }

                "E0300", "E0301" -> {
                    // For these two codes no LiveData or `loadState` is updated, so `loadState`
                    // keeps its previous value while the app moves to LoginActivity and closes the
                    // caller.
                    context.startActivity(
                        Intent(
                            context,
                            LoginActivity::class.java
                        )
                    )
                    context.finish()
                }

                else -> {
                    if (baseBean.errMsg == null) baseBean.errMsg = ""
                    // Replacing a null `errMsg` with "" on the line above is what keeps this `!!`
                    // from throwing.
                    loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
                }
            }
        }, {
            // Error block of `launch`: it reports the throwable's message as a Fail state.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    fun requestUpLoadHead(context: AppCompatActivity, file: File) {
        launch({
            // Compresses the picked image first, and the upload below uses the compressed file and
            // its name rather than the original.
            val compressedImageFile: File = Compressor.compress(context, file)
            val mFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), compressedImageFile)
            // The multipart field is named "file" and carries the compressed file's name.
            val files = MultipartBody.Part.createFormData("file", compressedImageFile.getName(), mFile)
            val baseBean = NetRequest.commonService.editUserAvatar(files).dataConvert()
            when (baseBean.errCode) {
                "0" -> {
                    // Unlike the member calls, success here publishes the reply's `data` instead
                    // of `errMsg`.
                    upLoadHeadDataBean.value = baseBean.data
                    loadState.value = LoadState.Success()
                }

                "E0300", "E0301" -> {
                    context.startActivity(
                        Intent(
                            context,
                            LoginActivity::class.java
                        )
                    )
                    context.finish()
                }

                else -> {
                    if (baseBean.errMsg == null) baseBean.errMsg = ""
                    loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same flow as `requestAddMember`, but it calls `getUpdateMember` and the bean carries the
     * member's existing id.
     */
    fun requestUpdateMember(
        context: AppCompatActivity,
        url: String,
        nickName: String,
        ymd: String,
        height: String,
        sex: Int,
        id: String?
    ) {
        launch({
            val bean = FamilyMembersDataBean()
            bean.headPic = url
            bean.birthday = ymd
            bean.sex = sex
            bean.height = height
            // A null id throws here, before any request is sent.
            bean.id = id!!
            bean.nickName = nickName
            val baseBean = NetRequest.commonService.getUpdateMember(bean).dataConvert()
            when (baseBean.errCode) {
                "0" -> {
                    // Only the update path replaces a null or empty message with fixed default
                    // text; add and delete fall back to "".
                    if (baseBean.errMsg == null || baseBean.errMsg == "") baseBean.errMsg =
                        "编辑成功"
                    familyMembersUpdateDataBeans.value = baseBean.errMsg
                    loadState.value = LoadState.Success()
                }

                "E0300", "E0301" -> {
                    context.startActivity(
                        Intent(
                            context,
                            LoginActivity::class.java
                        )
                    )
                    context.finish()
                }

                else -> {
                    if (baseBean.errMsg == null) baseBean.errMsg = ""
                    loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Deletes by id alone and builds no bean.
     */
    fun requestDeleteMember(
        context: AppCompatActivity,
        id: String
    ) {
        launch({
            // The reply's `data` is ignored, and success publishes only the message text.
            val baseBean = NetRequest.commonService.getDeleteMember(id).dataConvert()
            when (baseBean.errCode) {
                "0" -> {
                    if (baseBean.errMsg == null) baseBean.errMsg = ""
                    familyMembersDeleteDataBean.value = baseBean.errMsg
                    loadState.value = LoadState.Success()
                }

                "E0300", "E0301" -> {
                    context.startActivity(
                        Intent(
                            context,
                            LoginActivity::class.java
                        )
                    )
                    context.finish()
                }

                else -> {
                    if (baseBean.errMsg == null) baseBean.errMsg = ""
                    loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
    /**
     * The only call that fills `familyMemberData`, and it takes no arguments beyond the activity
     * used for the login redirect.
     */
    fun requestGetMemberList(context: AppCompatActivity) {
        launch({
            val baseBean = NetRequest.commonService.getMemberList().dataConvert()
            when (baseBean.errCode) {
                "0" -> {
                    // Both `data` and Success are set with setValue, so observers of the list see
                    // it before the Success state.
                    familyMemberDataBean.value = baseBean.data
                    loadState.value = LoadState.Success()
                }

                "E0300", "E0301" -> {
                    context.startActivity(
                        Intent(
                            context,
                            LoginActivity::class.java
                        )
                    )
                    context.finish()
                }

                else -> {
                    if (baseBean.errMsg == null) baseBean.errMsg = ""
                    // A failed list fetch leaves `familyMemberData` holding whatever list it had
                    // before.
                    loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
}
