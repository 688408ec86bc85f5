/*
 * Loads and changes a family's reminders through NetRequest.commonService and publishes the
 * results to LiveData that a screen observes. Every method follows the same path: it posts Loading
 * to the inherited loadState, calls the service, converts the reply with dataConvert, then
 * branches on errCode. Code "0" stores the payload in that call's LiveData field and sets Success.
 * E0300 or E0301 opens LoginActivity and finishes the calling activity. Any other code sets Fail
 * with the server message, and the second lambda given to launch sets Fail from the thrown error's
 * message.
 */
package com.melrirex.medisana.remind.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AddRemindData
import com.qualatia.wldlibrary.bean.RemindListData
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.UpdateRemindData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class RemindViewModel: BaseViewModelNR() {

    /**
     * Filled only by getRemindList. getRemindMedicalList calls the same endpoint but writes to
     * mRemindMedicalListData, so both lists can be held at once without one replacing the other.
     */
    var mRemindListData = MutableLiveData<List<RemindListData>>()
    var mRemindMedicalListData = MutableLiveData<List<RemindListData>>()
    /**
     * Filled by getRemindListDefault, whose request takes only a remindType and no familyId.
     */
    var mRemindListDefaultData = MutableLiveData<List<RemindListDefaultData>>()
    /**
     * These three fields carry the server's errMsg on success rather than a record. A null or
     * empty message is stored as an empty string, so an observer receives "" and not null.
     */
    var addRemindData = MutableLiveData<String?>()
    var updateRemindData = MutableLiveData<String?>()
    var deleteRemindData = MutableLiveData<String?>()

    /**
     * familyId and remindType go to the service unchanged. The caller must be an AppCompatActivity
     * because the login branch starts an activity from it and then finishes it.
     */
    fun getRemindList(context: AppCompatActivity, familyId: String, remindType:String) = launch({
            loadState.postValue(LoadState.Loading())
            val result = NetRequest.commonService.getRemindList(familyId, remindType).dataConvert()

            when (result.errCode){
                "0"  ->  {
                    mRemindListData.value = result.data
                    loadState.value = LoadState.Success()
                }
                // these codes send the user back to the login screen
                "E0300",
                "E0301" -> {
                    // This branch never sets Success or Fail, so loadState stays at Loading while
                    // the screen closes. For example, errCode "E0301" opens LoginActivity and
                    // finishes context.
                    context.apply {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    }
                }
                else -> {
                    // A null errMsg is replaced by "" so the !! below cannot throw. For example, a
                    // reply whose errCode is not "0", "E0300" or "E0301" and whose errMsg is null
                    // ends as Fail("").
                    if (result.errMsg.isNullOrEmpty()) {
                        result.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        },{
            // This is the failure path of launch, where it is the thrown error and its message
            // becomes the Fail text.
            loadState.value = LoadState.Fail(it.message!!)
        })

    /**
     * Takes no familyId, and on errCode "0" replaces mRemindListDefaultData with result.data.
     * Login and failure handling match getRemindList.
     */
    fun getRemindListDefault(context: AppCompatActivity, remindType: String) = launch({
        loadState.postValue(LoadState.Loading())
        val result = NetRequest.commonService.getRemindListDefault(remindType).dataConvert()
        when (result.errCode){
            "0"  ->  {
                mRemindListDefaultData.value = result.data
                loadState.value = LoadState.Success()
            }
            "E0300",
            "E0301" -> {
                context.apply {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            }
            else -> {
                if (result.errMsg.isNullOrEmpty()) {
                    result.errMsg = ""
                }
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }
    },{
        loadState.value = LoadState.Fail(it.message!!)
    })

    /**
     * On success the only output is the errMsg text in deleteRemindData. The observer learns that
     * the delete finished from that value together with Success.
     */
    fun deleteRemind(context: AppCompatActivity, id: String) = launch({
        loadState.postValue(LoadState.Loading())
        val result = NetRequest.commonService.deleteRemind(id).dataConvert()
        when (result.errCode){
            "0"  ->  {
                if (result.errMsg.isNullOrEmpty()) {
                    result.errMsg = ""
                }
                deleteRemindData.value = result.errMsg
                loadState.value = LoadState.Success()
            }
            "E0300",
            "E0301" -> {
                context.apply {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            }
            else -> {
                if (result.errMsg.isNullOrEmpty()) {
                    result.errMsg = ""
                }
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }
    },{
        loadState.value = LoadState.Fail(it.message!!)
    })

    /**
     * data is sent as given. What reaches updateRemindData is the reply's errMsg, not an updated
     * record.
     */
    fun updateRemind(context: AppCompatActivity, data: UpdateRemindData) = launch({
        loadState.postValue(LoadState.Loading())
        val result = NetRequest.commonService.updateRemind(data).dataConvert()
        when (result.errCode){
            "0"  ->  {
                if (result.errMsg.isNullOrEmpty()) {
                    result.errMsg = ""
                }
                updateRemindData.value = result.errMsg
                loadState.value = LoadState.Success()
            }
            "E0300",
            "E0301" -> {
                context.apply {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            }
            else -> {
                if (result.errMsg.isNullOrEmpty()) {
                    result.errMsg = ""
                }
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }
    },{
        loadState.value = LoadState.Fail(it.message!!)
    })

    /**
     * data is sent as given, and on errCode "0" addRemindData receives the reply's errMsg, with
     * null turned into "".
     */
    fun addRemind(context: AppCompatActivity, data: AddRemindData) = launch({
        loadState.postValue(LoadState.Loading())
        val result = NetRequest.commonService.addRemind(data).dataConvert()
        when (result.errCode){
            "0"  ->  {
                if (result.errMsg.isNullOrEmpty()) {
                    result.errMsg = ""
                }
                addRemindData.value = result.errMsg
                loadState.value = LoadState.Success()
            }
            "E0300",
            "E0301" -> {
                context.apply {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            }
            else -> {
                if (result.errMsg.isNullOrEmpty()) {
                    result.errMsg = ""
                }
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }
    },{
        loadState.value = LoadState.Fail(it.message!!)
    })

    /**
     * Same request and branches as getRemindList, differing only in the LiveData it fills.
     */
    fun getRemindMedicalList(context: AppCompatActivity, familyId: String, remindType: String) = launch({
        loadState.postValue(LoadState.Loading())
        val result = NetRequest.commonService.getRemindList(familyId, remindType).dataConvert()
        when (result.errCode){
            "0"  ->  {
                mRemindMedicalListData.value = result.data
                loadState.value = LoadState.Success()
            }
            "E0300",
            "E0301" -> {
                context.apply {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            }
            else -> {
                if (result.errMsg.isNullOrEmpty()) {
                    result.errMsg = ""
                }
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }
    },{
        loadState.value = LoadState.Fail(it.message!!)
    })
}
