/*
 * Holds the health screens' LiveData and issues their network calls: each request method runs one
 * NetRequest.commonService call inside launch, converts the response with dataConvert and branches
 * on errCode. Code "0" writes a payload or a message into that method's LiveData and then sets
 * loadState to Success; "E0300" or "E0301" starts LoginActivity from the passed activity and
 * finishes that activity; any other code posts LoadState.Fail with errMsg, or with empty text when
 * errMsg is missing. When launch runs its second block, the failure's message becomes
 * LoadState.Fail. loadState comes from BaseViewModelNR and every method here writes it, so a
 * screen observing it sees the state of whichever request wrote last.
 */
package com.melrirex.medisana.health.viewmodel

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AIChartDataBean
import com.qualatia.wldlibrary.bean.AIInviteCheckData
import com.qualatia.wldlibrary.bean.AIInviteDataBean
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.HealthArticlesData
import com.qualatia.wldlibrary.bean.MedicalReportsDatas
import com.qualatia.wldlibrary.bean.PageData
import com.qualatia.wldlibrary.bean.PagesData
import com.qualatia.wldlibrary.bean.PolicyData
import com.qualatia.wldlibrary.bean.RemindExamineTimeData
import com.qualatia.wldlibrary.bean.UpdateCaseData
import com.qualatia.wldlibrary.bean.UploadCaseData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserCaseListData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

/**
 * Being a BaseViewModelNR lets each method call launch on this and write the inherited loadState;
 * results live only in the LiveData fields below.
 */
class HealthViewModel : BaseViewModelNR() {
    /**
     * Kept private so callers only see the read-only familyMemberData view.
     */
    private val familyMemberDataBean: MutableLiveData<List<FamilyMembersDataBean>> =
        MutableLiveData<List<FamilyMembersDataBean>>()

    /**
     * Public mutable result holders, one per request; each is written only on errCode "0" by its
     * request method, so after a failed call it keeps the previous value.
     */
    var mMedicalReportsData = MutableLiveData<MedicalReportsDatas>()
    var mHealthArticlesData = MutableLiveData<HealthArticlesData>()
    var mUserCaseListData = MutableLiveData<UserCaseListData>()
    var mPolicyData = MutableLiveData<PolicyData>()
    /**
     * mDeleteCaseData, mUpCaseData, mUpdateCaseData and mRemindExamineTimeData receive the
     * response's errMsg, or a default text when it is null, rather than a payload;
     * mHealthArticlesDetail is the exception and receives data.data.
     */
    var mDeleteCaseData = MutableLiveData<String>()
    var mUpCaseData = MutableLiveData<String>()
    var mHealthArticlesDetail = MutableLiveData<String>()
    var mUpdateCaseData = MutableLiveData<String>()
    /**
     * Written by both addRemindExamineTime and updateRemindExamineTime, so an observer cannot tell
     * which of the two produced a value.
     */
    var mRemindExamineTimeData = MutableLiveData<String>()
    /**
     * Written by requestGetUserInfo and exposed read-only through userInfoData.
     */
    private val userInfoBean: MutableLiveData<UserBodyDataBean> =
        MutableLiveData<UserBodyDataBean>()

    /**
     * Read-only views that return the same holder instances, so observers see every write made
     * through the private fields.
     */
    val familyMemberData: LiveData<List<FamilyMembersDataBean>> = familyMemberDataBean
    val userInfoData: LiveData<UserBodyDataBean> = userInfoBean

    var mAIChartDataBean = MutableLiveData<AIChartDataBean>()
    /**
     * Only ever set to true, by checkAIInviteCode on errCode "0"; a rejected code leaves it
     * unchanged and is reported through loadState alone.
     */
    var mIsCheckCodeSuccess = MutableLiveData<Boolean>()
    var mAIInviteDataBean = MutableLiveData<AIInviteDataBean>()




    /**
     * Unlike the other request methods it takes a nullable Activity and posts no Loading state;
     * the activity is used only on the login-redirect path, where context!! throws if it is null.
     */
    fun requestGetUserInfo(
        context: Activity?
    ) {
        // launch takes the request block first and a failure block second; the failure block
        // receives an object whose message is turned into LoadState.Fail.
        this.launch({
            val data =
                NetRequest.commonService.getUserInfo()
                    .dataConvert()

            // The when has no else branch, so codes other than the three matched fall through to
            // the failure handling below; errCode "0" stores the payload and returns before
            // reaching it.
            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context!!.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // The payload is stored before loadState changes, so an observer reacting to
                    // Success can already read the new userInfoData value.
                    userInfoBean.value = data.data
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            // errMsg is set to empty text when null so the !! below cannot throw; an unmatched
            // errCode with a null errMsg thus yields LoadState.Fail with empty text.
            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 新建用户复检提醒接口
    * */
    fun addRemindExamineTime(
        context: AppCompatActivity,
        data: RemindExamineTimeData
    ) {
        // Posts Loading before the request, as getExportReportList, updateRemindExamineTime,
        // deleteCase and checkAIInviteCode also do; the other methods go straight to the request.
        this.launch({
            loadState.postValue(LoadState.Loading())

            // This local data shadows the parameter, but its initializer still sends the
            // RemindExamineTimeData parameter because a local is not in scope inside its own
            // initializer; from the next line on, data means the converted response.
            val data =
                NetRequest.commonService.addRemindExamineTime(data)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // A null errMsg on success is replaced by a default success text, so the
                    // observer of mRemindExamineTimeData always receives a non-null message.
                    if (data.errMsg == null)
                        data.errMsg = "成功"

                    mRemindExamineTimeData.value = data.errMsg
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 获取导出报告列表接口
    * */
    fun getExportReportList(
        context: AppCompatActivity,
        familyId: String,
        pageNum: Int,
        pageSize: Int
    ) {
        // pageNum and pageSize are forwarded unchanged with no range check here.
        this.launch({
            loadState.postValue(LoadState.Loading())

            // The request body is a PagesData, whereas getHealthArticles builds a PageData with
            // the same three fields.
            val params = PagesData()
            params.familyId = familyId
            params.pageNum = pageNum
            params.pageSize = pageSize

            val data =
                NetRequest.commonService.getExportReportList(params)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // Each response replaces the previous value; pages are not merged here, so a
                    // caller loading more pages must combine them itself.
                    mMedicalReportsData.value = data.data
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 复检时间修改接口
    * */
    fun updateRemindExamineTime(
        context: AppCompatActivity,
        data: RemindExamineTimeData
    ) {
        // Same flow as addRemindExamineTime apart from the endpoint, and the parameter is shadowed
        // by the response in the same way; both write mRemindExamineTimeData.
        this.launch({
            loadState.postValue(LoadState.Loading())

            val data =
                NetRequest.commonService.updateRemindExamineTime(data)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    if (data.errMsg == null)
                        data.errMsg = "成功"

                    mRemindExamineTimeData.value = data.errMsg
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 更新一态判定接口
    * */
    fun updateCase(
        context: AppCompatActivity,
        data: UpdateCaseData
    ) {
        // Posts no Loading state; the UpdateCaseData parameter is sent, then the name data refers
        // to the converted response.
        this.launch({
            val data =
                NetRequest.commonService.updateCase(data)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // Null errMsg becomes the default success text before being published in
                    // mUpdateCaseData.
                    if (data.errMsg == null)
                        data.errMsg = "成功"

                    mUpdateCaseData.value = data.errMsg
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 一态判定上传接口
    * */
    fun uploadCase(
        context: AppCompatActivity,
        data: UploadCaseData
    ) {
        // Same shape as updateCase but sends an UploadCaseData and publishes the result text in
        // mUpCaseData.
        this.launch({
            val data =
                NetRequest.commonService.uploadCase(data)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    if (data.errMsg == null)
                        data.errMsg = "成功"

                    mUpCaseData.value = data.errMsg
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 一态判定删除接口
    * */
    fun deleteCase(
        context: AppCompatActivity,
        caseNo: String
    ) {
        // caseNo is passed directly as the request argument; on success mDeleteCaseData receives
        // errMsg, or a deletion-success text when errMsg is null.
        this.launch({
            loadState.postValue(LoadState.Loading())

            val data =
                NetRequest.commonService.deleteCase(caseNo)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    if (data.errMsg == null)
                        data.errMsg = "删除成功"

                    mDeleteCaseData.value = data.errMsg
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 获取一太判定列表结接口
    * */
    fun getCaseList(
        context: AppCompatActivity,
        familyId: String
    ) {
        // Fetches the case list for one familyId and stores data.data in mUserCaseListData without
        // transformation; no Loading state is posted.
        this.launch({
            val data =
                NetRequest.commonService.getCaseList(familyId)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mUserCaseListData.value = data.data
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 获取健康文章列表接口
    * */
    fun getHealthArticles(
        context: AppCompatActivity,
        familyId: String,
        pageNum: Int,
        pageSize: Int
    ) {
        // Paging like getExportReportList, but the body is a PageData and no Loading state is
        // posted before the request.
        this.launch({
            val params = PageData()
            params.familyId = familyId
            params.pageNum = pageNum
            params.pageSize = pageSize

            val data =
                NetRequest.commonService.getHealthArticles(params)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mHealthArticlesData.value = data.data
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }


    /**
     * 科普文章详情
     */
    fun getHealthArticlesDetail(
        context: AppCompatActivity,
        id: String
    ) {
        // The id is forwarded as the only request argument; mHealthArticlesDetail then receives
        // data.data, the response payload, unlike the String holders that receive errMsg.
        this.launch({
            val data =
                NetRequest.commonService.getHealthArticlesDetail(id)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mHealthArticlesDetail.value = data.data
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }



    /*
        * 获取报告图表数据
        * */
    fun getAIChartData(
        context: AppCompatActivity,
        familyId: String,
        type: Int
    ) {
        // familyId and type are forwarded as two separate arguments; type is passed through
        // unchecked, and the chart payload goes to mAIChartDataBean.
        this.launch({
            val data =
                NetRequest.commonService.getAIChartData(familyId, type)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mAIChartDataBean.value = data.data
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }


    /*
    * 获取AI邀请码弹窗数据
    * */
    fun getAIInvitePop(
        context: AppCompatActivity,
        familyId: String
    ) {
        // Calls the getAIPop endpoint for one familyId and stores its payload in
        // mAIInviteDataBean.
        this.launch({
            val data =
                NetRequest.commonService.getAIPop(familyId)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mAIInviteDataBean.value = data.data
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /*
    * 校验AI邀请码接口
    * */
    fun checkAIInviteCode(
        context: AppCompatActivity,
        code: String,
        familyId: String
    ) {
        // Verifies an invite code for a family; the outcome is reported through
        // mIsCheckCodeSuccess on success and through loadState otherwise.
        this.launch({
            loadState.postValue(LoadState.Loading())

            val params = AIInviteCheckData()
            params.code = code
            // toLong throws NumberFormatException when familyId is not a decimal number that fits
            // a Long, e.g. "12a"; this happens after Loading was posted and before any request is
            // sent.
            params.familyId = familyId.toLong()

            val data =
                NetRequest.commonService.checkInviteCode(params)
                    .dataConvert()

            when (data.errCode) {
                "E0300", "E0301" -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // Success carries no payload here; only the true flag and loadState change.
                    mIsCheckCodeSuccess.value = true
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }

            // As in the other methods, a null errMsg becomes empty text so the Fail message below
            // is never null.
            if (data.errMsg == null)
                data.errMsg = ""

            loadState.postValue(LoadState.Fail(data.errMsg!!))

        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }
}
