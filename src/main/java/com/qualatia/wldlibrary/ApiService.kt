/*
 * Declares the app's HTTP contract as a single Retrofit interface. Retrofit turns each suspend
 * function into a request: the method and path come from its annotation, @Query arguments are
 * appended to the URL in parameter order, and an @Body argument is serialized by the converter the
 * Retrofit instance was built with. Every call except downloadFile decodes the reply into a
 * BaseResponseBean wrapping that endpoint's payload type, while downloadFile returns the raw
 * ResponseBody. The interface keeps no state, so calls are independent of each other. A non-2xx
 * status makes the suspend call throw HttpException instead of returning a bean.
 */
package com.qualatia.wldlibrary

import com.qualatia.wldlibrary.bean.AIBloodOxygenTargetDataBean
import com.qualatia.wldlibrary.bean.AIBloodPressTargetDataBean
import com.qualatia.wldlibrary.bean.AIChartDataBean
import com.qualatia.wldlibrary.bean.AIHeartRateTargetDataBean
import com.qualatia.wldlibrary.bean.AIInviteCheckData
import com.qualatia.wldlibrary.bean.AIInviteDataBean
import com.qualatia.wldlibrary.bean.AIWeightTargetDataBean
import com.qualatia.wldlibrary.bean.AddRemindData
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.bean.AtomizerAeroInsHistoryDatas
import com.qualatia.wldlibrary.bean.BSDiaryDayData
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.BloodSugarExceptionData
import com.qualatia.wldlibrary.bean.BloodSugarExceptionDatas
import com.qualatia.wldlibrary.bean.BloodSugarSetDanweiBodyData
import com.qualatia.wldlibrary.bean.ChangeWeightBean
import com.qualatia.wldlibrary.bean.CompareWeightBean
import com.qualatia.wldlibrary.bean.DeepSeekHistoryDataBean
import com.qualatia.wldlibrary.bean.DeepSeekHistoryDetailDataBean
import com.qualatia.wldlibrary.bean.DeepSeekQuestHintDataBean
import com.qualatia.wldlibrary.bean.DeviceRecommendData
import com.qualatia.wldlibrary.bean.DeviceTypesData
import com.qualatia.wldlibrary.bean.DevicesAtomizerDataBean
import com.qualatia.wldlibrary.bean.DevicesAtomizerHistoryBean
import com.qualatia.wldlibrary.bean.DevicesAtomizerResultData
import com.qualatia.wldlibrary.bean.DevicesBloodOxygenDataBean
import com.qualatia.wldlibrary.bean.DevicesBloodOxygenHistoryBean
import com.qualatia.wldlibrary.bean.DevicesBloodOxygenResultData
import com.qualatia.wldlibrary.bean.DevicesBloodPressureDataBean
import com.qualatia.wldlibrary.bean.DevicesBloodPressureHistoryBean
import com.qualatia.wldlibrary.bean.DevicesBloodSugarDataBean
import com.qualatia.wldlibrary.bean.DevicesBloodSugarHistoryBean
import com.qualatia.wldlibrary.bean.DevicesBloodSugarResultData
import com.qualatia.wldlibrary.bean.DevicesBloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesEcgDataBean
import com.qualatia.wldlibrary.bean.DevicesEcgResultData
import com.qualatia.wldlibrary.bean.DevicesFetalHeartDataBean
import com.qualatia.wldlibrary.bean.DevicesFetalHeartHistoryBean
import com.qualatia.wldlibrary.bean.DevicesFetalHeartResultData
import com.qualatia.wldlibrary.bean.DevicesSleepMonitorDataBean
import com.qualatia.wldlibrary.bean.DevicesT31TemperatureChartDataBean
import com.qualatia.wldlibrary.bean.DevicesT31TemperatureMainDataBean
import com.qualatia.wldlibrary.bean.DevicesT31TemperatureNotifyDataBean
import com.qualatia.wldlibrary.bean.DevicesTabDataBean
import com.qualatia.wldlibrary.bean.DevicesTemperatureDataBean
import com.qualatia.wldlibrary.bean.DevicesTemperatureHistoryBean
import com.qualatia.wldlibrary.bean.DevicesTemperatureResultData
import com.qualatia.wldlibrary.bean.DevicesWLECGDataBean
import com.qualatia.wldlibrary.bean.DevicesWLECGHistoryBean
import com.qualatia.wldlibrary.bean.DevicesWatchChartDataBean
import com.qualatia.wldlibrary.bean.DevicesWatchDataBean
import com.qualatia.wldlibrary.bean.DevicesWeightDataBean
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.DiaryDayData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.DiaryExportData
import com.qualatia.wldlibrary.bean.DiaryMonthData
import com.qualatia.wldlibrary.bean.EcgHistoryDatas
import com.qualatia.wldlibrary.bean.EcgImgData
import com.qualatia.wldlibrary.bean.EcgPostData
import com.qualatia.wldlibrary.bean.EditBloodOxygenData
import com.qualatia.wldlibrary.bean.EditBloodPressData
import com.qualatia.wldlibrary.bean.EditHeartRateData
import com.qualatia.wldlibrary.bean.EditWeightData
import com.qualatia.wldlibrary.bean.ExceptionDatas
import com.qualatia.wldlibrary.bean.FGWeightChartDetailBean
import com.qualatia.wldlibrary.bean.FGWeightClaimData
import com.qualatia.wldlibrary.bean.FGWeightClaimListDataBen
import com.qualatia.wldlibrary.bean.FGWeightHistoryData
import com.qualatia.wldlibrary.bean.FGWeightStandardDataBean
import com.qualatia.wldlibrary.bean.FGWeightUnitDataBean
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.FamilyRightsData
import com.qualatia.wldlibrary.bean.FetalHeartHistoryDatas
import com.qualatia.wldlibrary.bean.FetalHeartSetBirthData
import com.qualatia.wldlibrary.bean.HealthArticlesData
import com.qualatia.wldlibrary.bean.IDLIST
import com.qualatia.wldlibrary.bean.ImageCaptcheDataBean
import com.qualatia.wldlibrary.bean.InputBloodOxygenData
import com.qualatia.wldlibrary.bean.InputBloodPressData
import com.qualatia.wldlibrary.bean.InputTemperatureData
import com.qualatia.wldlibrary.bean.InputWeightData
import com.qualatia.wldlibrary.bean.JpushUserData
import com.qualatia.wldlibrary.bean.MedicalReportsDatas
import com.qualatia.wldlibrary.bean.PageData
import com.qualatia.wldlibrary.bean.PagesData
import com.qualatia.wldlibrary.bean.PolicyData
import com.qualatia.wldlibrary.bean.ProposeAndDiaryDictData
import com.qualatia.wldlibrary.bean.ProposeAndDiaryDictPostData
import com.qualatia.wldlibrary.bean.RecommedDeviceData
import com.qualatia.wldlibrary.bean.RemindExamineTimeData
import com.qualatia.wldlibrary.bean.RemindListData
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.SleepMonitorCalendarDataBean
import com.qualatia.wldlibrary.bean.SleepMonitorReportEntity
import com.qualatia.wldlibrary.bean.T31TempDiaryDayData
import com.qualatia.wldlibrary.bean.T31TempTrustCancleWxDataBean
import com.qualatia.wldlibrary.bean.T31TempTrustDataBean
import com.qualatia.wldlibrary.bean.TempDiaryDayData
import com.qualatia.wldlibrary.bean.UpDialyData
import com.qualatia.wldlibrary.bean.UpLoadHeadDataBean
import com.qualatia.wldlibrary.bean.UpTimeIntervalData
import com.qualatia.wldlibrary.bean.UpdateCaseData
import com.qualatia.wldlibrary.bean.UpdateRemindData
import com.qualatia.wldlibrary.bean.UploadCaseData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserCaseListData
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.bean.UserProposeBodyData
import com.qualatia.wldlibrary.bean.UserProposeData
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.bean.WLECGCheckBean
import com.qualatia.wldlibrary.bean.WLECGDetailData
import com.qualatia.wldlibrary.bean.WLECGHistoryDatas
import com.qualatia.wldlibrary.bean.WLECGImgDetailData
import com.qualatia.wldlibrary.bean.WLECGIsNormalData
import com.qualatia.wldlibrary.bean.WLECGSaveData
import com.qualatia.wldlibrary.bean.WatchHistoryData
import com.qualatia.wldlibrary.bean.WxShareBean
import com.qualatia.wldlibrary.bean.bpAddList
import com.qualatia.wldlibrary.bean.bpmAddList
import com.qualatia.wldlibrary.bean.errorParams
import com.qualatia.wldlibrary.bean.sleepAddList
import com.qualatia.wldlibrary.bean.spoAddList
import com.qualatia.wldlibrary.bean.stepAddList
import com.qualatia.wldlibrary.bean.updateFamilyRightsData
import com.qualatia.wldlibrary.bean.userSleepMonitorReportList

import java.util.Objects

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime from these annotations. A path that starts with a
 * slash replaces any path in the base URL and keeps only its scheme, host and port. Functions that
 * share a path are separate methods that send different query sets or bodies to one endpoint, as
 * the two addDevices overloads do.
 */
interface ApiService {

    //获取配置项
    @GET("/api/common/config/getConfig")
    suspend fun getAppConfig(@Query("appVersion") type: String): BaseResponseBean<AppUpdateDataBean>

    //上传用户头像
    @Multipart
    @POST("/api/common/file/upload")
    suspend fun editUserAvatar(@Part file: MultipartBody.Part): BaseResponseBean<UpLoadHeadDataBean>

    //获取OSS上传策略
    @GET("/api/common/file/oss/policy")
    suspend fun getPolicy(): BaseResponseBean<PolicyData>

    //查询是否有邀请码
    @POST("/api/ai/user/aiPop/checkAiPop")
    suspend fun checkInviteCode(@Body body: AIInviteCheckData): BaseResponseBean<AIInviteDataBean>

    //查询首页弹窗信息
    @GET("/api/ai/user/aiPop/getAiPop")
    suspend fun getAIPop(@Query("familyId") familyId: String): BaseResponseBean<AIInviteDataBean>

    //获取AI图表数据
    @GET("/api/measure/user/userMeasure/getAiStatData")
    suspend fun getAIChartData(
        @Query("familyId") familyId: String,
        @Query("type") type: Int,
    ): BaseResponseBean<AIChartDataBean>

    //获取首页血压AI目标值
    @GET("/api/ai/user/aiTarget/getBpTarget")
    suspend fun getAIBloodPressTarget(@Query("familyId") familyId: String): BaseResponseBean<AIBloodPressTargetDataBean>

    //获取首页心率AI目标值
    @GET("/api/ai/user/aiTarget/getBpmTarget")
    suspend fun getAIHeartRateTarget(@Query("familyId") familyId: String): BaseResponseBean<AIHeartRateTargetDataBean>

    //获取首页体重AI目标值
    @GET("/api/ai/user/aiTarget/getWgTarget")
    suspend fun getAIWeightTarget(@Query("familyId") familyId: String): BaseResponseBean<AIWeightTargetDataBean>

    //获取首页blood oxygen AI目标值
    @GET("/api/ai/user/aiTarget/getSpoTarget")
    suspend fun getAIBloodOxygenTarget(@Query("familyId") familyId: String): BaseResponseBean<AIBloodOxygenTargetDataBean>

    //获取用户信息
    @GET("/api/user/user/account/getUser")
    suspend fun getUserInfo():BaseResponseBean<UserBodyDataBean>

    //获取短信验证码
    @POST("/api/user/user/account/sendSms")
    suspend fun sendSms(@Body dto: UserDataBean): BaseResponseBean<String>

    /**
     * Posts a UserDataBean to reg. sendSms, login, code login and password reset send the same
     * body type. Which fields the server reads is chosen by the path, not by the Kotlin type.
     */
    @POST("/api/user/user/account/reg")
    suspend fun userRegister(@Body dto: UserDataBean): BaseResponseBean<UserBodyDataBean>

    //忘记密码
    @POST("/api/user/user/account/forgetPassword")
    suspend fun userForgetPwd(@Body dto: UserDataBean):BaseResponseBean<UserBodyDataBean>

    /**
     * Posts the UserDataBean to phoneLogin. It returns the same UserBodyDataBean payload type as
     * userLogin and userRegister.
     */
    @POST("/api/user/user/account/phoneLogin")
    suspend fun userLoginByCode(@Body dto: UserDataBean):BaseResponseBean<UserBodyDataBean>

    /**
     * This password change returns only a String payload inside the wrapper, unlike the login
     * calls, which return a user bean.
     */
    @POST("/api/user/user/account/changePwd")
    suspend fun userSetPwd(@Body dto: UserDataBean):BaseResponseBean<String>

    @POST("/api/user/user/account/login")
    suspend fun userLogin(@Body dto: UserDataBean):BaseResponseBean<UserBodyDataBean>

    /**
     * Logout is a parameterless GET. Any identity the server needs must travel outside the
     * declared parameters, for example in headers or cookies added by the client.
     */
    @GET("/api/user/user/account/logout")
    suspend fun userLogout():BaseResponseBean<String>

    //注册推送
    @POST("/api/health/push")
    suspend fun initJpush(@Body body: JpushUserData): BaseResponseBean<String>

    //获取用户家庭成员
    @POST("/api/user/user/familyMember/getList")
    suspend fun getMemberList(): BaseResponseBean<List<FamilyMembersDataBean>>

    //id 家庭成员id
    @POST("/api/user/user/familyMember/delete")
    suspend fun getDeleteMember(@Query("id") id: String): BaseResponseBean<List<FamilyMembersDataBean>>

    //用户添加家庭成员
    @POST("/api/user/user/familyMember/add")
    suspend fun postAddMember(@Body familyMemeberVo: FamilyMembersDataBean):BaseResponseBean<String>

    //修改家庭成员
    @POST("/api/user/user/familyMember/update")
    suspend fun getUpdateMember(@Body familyMemeberVo: FamilyMembersDataBean):BaseResponseBean<String>

    //申请注销账号
    @POST("/api/user/user/account/applyDestory")
    suspend fun applyDestory():BaseResponseBean<Objects>

    //撤销注销账号
    @POST("/api/user/user/account/applyRollback")
    suspend fun applyRollback(): BaseResponseBean<Objects>

    /**
     * Reads the device type catalogue from the v1 deviceService path. This tree is separate from
     * the /api/device/user paths used by the binding calls below.
     */
    @GET("/api/deviceService/v1/deviceTypes")
    suspend fun deviceTypes():BaseResponseBean<List<DeviceTypesData>>


    // 获取绑定设备列表（旧版）
    @GET("/api/device/user/userDevice/getUserDeviceList")
    suspend fun getBindDevicesCategoryListOld():BaseResponseBean<List<DevicesControllerDataBean>>


    // 获取绑定设备分类
    @GET("/api/device/user/userDevice/getCategory")
    suspend fun getBindDevicesCategory(@Query("userId") userId:String):BaseResponseBean<List<DevicesControllerDataBean>>


    // 获取绑定设备列表
    @GET("/api/device/user/userDevice/getUserDeviceListV2")
    suspend fun getBindDevicesCategoryList():BaseResponseBean<List<DevicesControllerDataBean>>

    // 获取体重秤单位
    @GET("/api/device/user/userDevice/getWgUnit")
    suspend fun getWeightUnit(@Query("deviceId") deviceId:String):BaseResponseBean<FGWeightUnitDataBean>

    // 设置体重秤单位
    @POST("/api/device/user/userDevice/updateWgUnit")
    suspend fun changeWeightUnit(@Body body:ChangeWeightBean):BaseResponseBean<FGWeightUnitDataBean>

    /**
     * Asks whether a device id already exists. The answer is a Boolean inside the wrapper, so the
     * caller unwraps it before acting on it.
     */
    @GET("/api/device/user/userDevice/isDeviceExist")
    suspend fun isDeviceExist(@Query("deviceId") deviceId:String):BaseResponseBean<Boolean>

    /**
     * Binds a device by sending all three values as URL query parameters of a POST. Retrofit then
     * sends an empty request body. Kotlin picks this overload when no blood sugar unit is passed.
     */
    @POST("/api/device/user/userDevice/add")
    suspend fun addDevices(
        @Query("deviceId") deviceId: String,
        @Query("sn") sn: String,
        @Query("familyId") familyId: String, ):BaseResponseBean<Boolean>

    /**
     * Uses the same endpoint as the overload above, with an extra bloodSugarUnitType query between
     * sn and familyId. The Int is sent as decimal text, so 2 becomes bloodSugarUnitType=2.
     */
    @POST("/api/device/user/userDevice/add")
    suspend fun addDevices(
        @Query("deviceId") deviceId: String,
        @Query("sn") sn: String,
        @Query("bloodSugarUnitType") bloodSugarUnitType: Int,
        @Query("familyId") familyId: String,):BaseResponseBean<Boolean>

    // 获取推荐设备
    @POST("/api/device/user/deviceRecommend/getDeviceRecommendPage")
    suspend fun getDeviceRecommend(@Body body:RecommedDeviceData):BaseResponseBean<DeviceRecommendData>

    /**
     * Unbinding is keyed only by serial number, sent as the sn query of a POST. No device id or
     * family id is passed.
     */
    @POST("/api/device/user/userDevice/delete")
    suspend fun disBindDevices(@Query("sn")sn:String):BaseResponseBean<String>


    // 获取tab列表
    @POST("/api/device/user/deviceCategory/getList")
    suspend fun getDevicesTabList():BaseResponseBean<List<DevicesTabDataBean>>

    // 获取指定分类的设备列表
    @POST("/api/device/user/device/getList")
    suspend fun getDevicesList(@Query("categoryId")categoryId:String):BaseResponseBean<List<DevicesControllerDataBean>>

    // 获取用户设备列表
    @POST("/api/device/user/userDevice/getList")
    suspend fun getDevicesControllorList(@Query("userId")userId:String):BaseResponseBean<List<DevicesControllerDataBean>>

    // 重要指标 血压
    @GET("/api/bloodpressure/user/stat/get")
    suspend fun getMainBloodpressure(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesBloodPressureDataBean>

    // 重要指标 心电
    @GET("/api/ecg/user/ecgHistory/getRecentlyData")
    suspend fun getMainEcg(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesEcgDataBean>

    // 重要指标 胎心
    @GET("/api/measure/user/fh/fetalHeartHistory/getRecentlyData")
    suspend fun getMainFetalHeart(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesFetalHeartDataBean>

    // 重要指标 雾化机
    @GET("/api/measure/user/atomizer/atomizerHistory/getRecentlyData")
    suspend fun getMainAtomizer(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesAtomizerDataBean>

    // 重要指标 血糖
    @GET("/api/bloodsugar/user/bsHistory/getRecentlyData")
    suspend fun getMainBloodSugar(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesBloodSugarDataBean>

    // 重要指标 血氧
    @GET("/api/spo/user/spo/get")
    suspend fun getMainBloodOxygen(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesBloodOxygenDataBean>

    // 重要指标 体温
    @GET("/api/temperature/user/temperature/get")
    suspend fun getMainTemperature(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesTemperatureDataBean>

    // 重要指标 手表
    @GET("/api/measure/user/watch/getRecentlyData")
    suspend fun getMainWatch(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesWatchDataBean>
    // 重要指标 体重
    @GET("/api/weight/user/wgHistory/getRecentlyData")
    suspend fun getMainWeight(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesWeightDataBean>

    // 获取血压历史记录
    @GET("/api/bloodpressure/user/history/getStatData")
    suspend fun getBloodpressureHistory(
        @Query("familyId") familyId:String,
        @Query("type") type:Int,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<List<DevicesBloodPressureHistoryBean>>

    // 获取血糖历史记录
    @GET("/api/bloodsugar/user/bsHistory/getStatData")
    suspend fun getBloodSugarHistory(
        @Query("familyId") familyId:String,
        @Query("type") type:Int,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<List<DevicesBloodSugarHistoryBean>>

    // 获取血氧历史记录
    @GET("/api/spo/user/spo/getStatData")
    suspend fun getBloodOxygenHistory(
        @Query("familyId") familyId:String,
        @Query("type") type:Int,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<List<DevicesBloodOxygenHistoryBean>>

    // 获取体温历史记录
    @GET("/api/temperature/user/tempHistory/getStatData")
    suspend fun getTemperatureHistory(
        @Query("familyId") familyId:String,
        @Query("type") type:Int,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<List<DevicesTemperatureHistoryBean>>
    // 获取手表历史记录
    @GET("/api/measure/user/watch/getStatData")
    suspend fun getMainWatchHistory(
        @Query("familyId") familyId:String,
        @Query("type") type:String,
        @Query("deviceId") deviceId:String,
        @Query("dataType") dataType:String,
    ):BaseResponseBean<DevicesWatchChartDataBean>
    // 获取睡眠监测
    // 获取日图标
    @GET("/api/measure/user/userSleepMonitor/selectDayHsaData")
    suspend fun getSleepMonitorCalendar(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
        @Query("startDate") startDate:String,
        @Query("endDate") endDate:String,
    ):BaseResponseBean<List<SleepMonitorCalendarDataBean>>

    // 获取体重历史记录
    @GET("/api/weight/user/wgHistory/getStatData")
    suspend fun getMainWeightHistory(
        @Query("familyId") familyId:String,
        @Query("type") type:String,
        @Query("month") month:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<List<DevicesWeightHistoryBean>>

    // 体重 历史数据批量上传
    @POST("/api/weight/user/wgHistory/addHistoryDataBatch")
    suspend fun uploadHistoryWeightData(@Body body:FGWeightHistoryData): BaseResponseBean<Boolean>

    /**
     * Returns share data for the fetal heart record with the given id. getT31TemperatureWxShare
     * returns the same WxShareBean type but is keyed by family and device instead.
     */
    @GET("/api/measure/user/fh/fetalHeartHistory/getWxShare")
    suspend fun getWxShare(@Query("id") id:String):BaseResponseBean<WxShareBean>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's own path,
     * unlike the slash-prefixed paths around it. The two forms give the same URL only when the
     * base URL has no path.
     */
    @GET("api/weight/user/wgHistory/getWgClaimVoPage")
    suspend fun getClaimWeightData(@Query("deviceId")deviceId:String):BaseResponseBean<FGWeightClaimListDataBen>

    /**
     * Posts an FGWeightClaimData body to claimWg. The result is a Boolean inside the wrapper.
     */
    @POST("/api/weight/user/wgHistory/claimWg")
    suspend fun claimFGWeightData(@Body body: FGWeightClaimData): BaseResponseBean<Boolean>

    /**
     * Removes claim entries by posting an IDLIST body. Like getClaimWeightData, this path lacks a
     * leading slash and so resolves relative to the base URL's path.
     */
    @POST("api/weight/user/wgHistory/deleteWgClaim")
    suspend fun deleteFGWeightClaimData(@Body body: IDLIST): BaseResponseBean<Boolean>

    /**
     * Sends a whole DevicesWeightResultData as the body, the same type addWeightData posts, and
     * receives an FGWeightStandardDataBean for it.
     */
    @POST("/api/weight/user/wgHistory/getWgStandard")
    suspend fun getFGWeightStandard(@Body v0:DevicesWeightResultData):BaseResponseBean<FGWeightStandardDataBean>

    /**
     * Sends five query values in parameter order. type and typeIndex are Ints sent as decimal
     * text, so type=1 and typeIndex=3 appear as type=1&typeIndex=3 between deviceId and month.
     */
    @GET("/api/weight/user/wgHistory/getStatDataItem")
    suspend fun getFGWeightChartDetail(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
        @Query("type") type:Int,
        @Query("typeIndex") typeIndex:Int,
        @Query("month") month:String
    ):BaseResponseBean<FGWeightChartDetailBean>

    // 获取ecg日记录
    @GET("/api/ecg/user/ecgHistory/getHistoryDataPage")
    suspend fun getEcgHistoryData(
        @Query("pageNo") pageNo:Int,
        @Query("pageSize") pageSize:Int,
        @Query("deviceId") deviceId:String,
        @Query("day") day:String,
        @Query("familyId") familyId:String,
    ):BaseResponseBean<EcgHistoryDatas>

    /**
     * Pages blood pressure exception data. pageNo and pageSize are sent exactly as given, and
     * nothing here converts between zero-based and one-based page numbers.
     */
    @GET("/api/bloodpressure/user/history/getExceptionData")
    suspend fun getExceptionData(@Query("type") type:Int,
                                 @Query("pageNo") pageNo:Int,
                                 @Query("pageSize") pageSize:Int,
                                 @Query("deviceId") deviceId:String,
                                 @Query("familyId") familyId: String): BaseResponseBean<ExceptionDatas>

    /**
     * Pages blood oxygen history from getHistory and returns the same ExceptionDatas payload type
     * as getExceptionData, but it takes no type parameter.
     */
    @GET("/api/spo/user/spo/getHistory")
    suspend fun getSpoExceptionData(@Query("pageNo") pageNo:Int,
                                 @Query("pageSize") pageSize:Int,
                                 @Query("deviceId") deviceId:String,
                                 @Query("familyId") familyId: String): BaseResponseBean<ExceptionDatas>

    /**
     * Unlike the history reads, this ECG image lookup is a POST whose criteria travel in an
     * EcgPostData body.
     */
    @POST("/api/ecg/user/ecgHistory/getEcgImg")
    suspend fun getEcgImg(@Body body :EcgPostData): BaseResponseBean<EcgImgData>

    /**
     * Sends url as a percent-encoded query value, so any & or = it contains stays inside this one
     * parameter. The path has no leading slash, so it resolves relative to the base URL's path.
     * The reply is a String payload.
     */
    @GET("api/puppeteer/screenshot")
    suspend fun getFGWeightReportImage(@Query("url")url:String): BaseResponseBean<String>

    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

    /**
     * Returns blood pressure diary entries for one day, family member and device. The day string
     * is only percent-encoded, so its format is whatever the server parses.
     */
    @GET("/api/bloodpressure/user/history/getDiaryDay")
    suspend fun getDiaryDay(
        @Query("familyId") familyId: String,
        @Query("day") day: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<List<DiaryDayData>>

    /**
     * Variant of getDiaryDay keyed only by id, with the same List<DiaryDayData> payload type. No
     * family or device is sent.
     */
    @GET("/api/bloodpressure/user/history/otherDiaryDay")
    suspend fun otherDiaryDay(
        @Query("id") id: String
    ): BaseResponseBean<List<DiaryDayData>>

    /**
     * Month view of the blood pressure diary. The blood sugar, temperature, weight and
     * long-temperature month calls return the same List<DiaryMonthData> type.
     */
    @GET("/api/bloodpressure/user/history/getDiaryMonth")
    suspend fun getDiaryMonth(
        @Query("familyId") familyId: String,
        @Query("month") month: String,
        @Query("deviceId") deviceId: String
    ):BaseResponseBean<List<DiaryMonthData>>

    /**
     * Returns a String payload rather than file bytes. Fetching any file is a separate call.
     */
    @GET("/api/bloodpressure/user/history/diaryExportPdf")
    suspend fun getDiaryExportPdf(
        @Query("familyId") familyId: String,
        @Query("month") month: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<String>

    /**
     * Despite the get prefix, this is a POST that writes an UpDialyData body. The blood sugar,
     * temperature, weight and userLongTemp updateDiary calls post the same body type.
     */
    @POST("/api/bloodpressure/user/history/updateDiary")
    suspend fun getUpdateDiary(
        @Body body: UpDialyData
    ): BaseResponseBean<Boolean>

    /**
     * Returns the blood pressure diary dictionary as List<DiaryDictPostData>. Each measurement
     * tree has its own dictionary endpoint with this payload type.
     */
    @GET("/api/bloodpressure/user/stat/getDiaryDict")
    suspend fun getDiaryDict():BaseResponseBean<List<DiaryDictPostData>>

    /**
     * Exports the range bounded by the startTime and endTime strings for one device. It returns a
     * DiaryExportData bean, not the plain String of getDiaryExportPdf.
     */
    @GET("/api/bloodpressure/user/history/getDiaryExportUrl")
    suspend fun getDiaryExport(
        @Query("familyId") familyId: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<DiaryExportData>

    /**
     * Posts a ProposeAndDiaryDictPostData body to getUserProposeAndDiaryDict and receives one
     * ProposeAndDiaryDictData payload.
     */
    @POST("/api/bloodpressure/user/stat/getUserProposeAndDiaryDict")
    suspend fun getUserProposeAndDiaryDict(
        @Body body: ProposeAndDiaryDictPostData
    ): BaseResponseBean<ProposeAndDiaryDictData>

    /**
     * Posts a UserProposeBodyData body to getUserPropose under the same blood pressure stat path
     * as the combined call above.
     */
    @POST("/api/bloodpressure/user/stat/getUserPropose")
    suspend fun getUserPropose(
        @Body body: UserProposeBodyData
    ): BaseResponseBean<UserProposeData>

    // 血糖接口 ==========================================================
    @GET("/api/bloodsugar/user/bsHistory/getDiaryDay")
    suspend fun getBSDiaryDay(
        @Query("familyId") familyId: String,
        @Query("day") day: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<List<BSDiaryDayData>>

    /**
     * Looks up blood sugar diary entries by id alone and returns the same List<BSDiaryDayData>
     * type as getBSDiaryDay.
     */
    @GET("/api/bloodsugar/user/bsHistory/otherDiaryDay?")
    suspend fun otherBSDiaryDay(
        @Query("id") id: String
    ): BaseResponseBean<List<BSDiaryDayData>>

    /**
     * Blood sugar month view, sharing DiaryMonthData with the other month calls.
     */
    @GET("/api/bloodsugar/user/bsHistory/getDiaryMonth")
    suspend fun getBSDiaryMonth(
        @Query("familyId") familyId: String,
        @Query("month") month: String,
        @Query("deviceId") deviceId: String
    ):BaseResponseBean<List<DiaryMonthData>>

    /**
     * POST that writes an UpDialyData body to the blood sugar diary. The result is a Boolean in
     * the wrapper.
     */
    @POST("/api/bloodsugar/user/bsHistory/updateDiary")
    suspend fun getBSUpdateDiary(
        @Body body: UpDialyData
    ): BaseResponseBean<Boolean>

    /**
     * Blood sugar diary dictionary, with the same payload type as the blood pressure dictionary.
     */
    @GET("/api/bloodsugar/user/bsHistory/getDiaryDict")
    suspend fun getBSDiaryDict():BaseResponseBean<List<DiaryDictPostData>>

    /**
     * Here bloodSugarUnitType is a String, while addDevices sends the same query name as an Int.
     * Both become plain text in the URL, for example bloodSugarUnitType=2.
     */
    @GET("/api/bloodsugar/user/bsHistory/getDiaryExportUrl")
    suspend fun getBSDiaryExport(
        @Query("familyId") familyId: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("bloodSugarUnitType") bloodSugarUnitType: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<DiaryExportData>

    //获取体温数据
    @GET("/api/temperature/user/tempHistory/getDiaryDay")
    suspend fun getTempDiaryDay(
        @Query("familyId") familyId: String,
        @Query("day") day: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<List<TempDiaryDayData>>

    /**
     * Returns temperature diary entries for one id, with the same payload type as getTempDiaryDay.
     */
    @GET("/api/temperature/user/tempHistory/otherDiaryDay")
    suspend fun otherTempDiaryDay(
        @Query("id") id: String
    ): BaseResponseBean<List<TempDiaryDayData>>

    /**
     * Temperature month view returning the shared DiaryMonthData list.
     */
    @GET("/api/temperature/user/tempHistory/getDiaryMonth")
    suspend fun getTempDiaryMonth(
        @Query("familyId") familyId: String,
        @Query("month") month: String,
        @Query("deviceId") deviceId: String
    ):BaseResponseBean<List<DiaryMonthData>>

    /**
     * POST writing an UpDialyData body to the temperature diary.
     */
    @POST("/api/temperature/user/tempHistory/updateDiary")
    suspend fun getTempUpdateDiary(
        @Body body: UpDialyData
    ): BaseResponseBean<Boolean>

    /**
     * The temperature dictionary sits under the temperature/temperature path, not under
     * tempHistory like the other temperature diary calls.
     */
    @GET("/api/temperature/user/temperature/getDiaryDict")
    suspend fun getTempDiaryDict():BaseResponseBean<List<DiaryDictPostData>>

    /**
     * Temperature export over a startTime to endTime range for one device.
     */
    @GET("/api/temperature/user/tempHistory/getDiaryExportUrl")
    suspend fun getTempDiaryExport(
        @Query("familyId") familyId: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<DiaryExportData>

    /**
     * POST writing an UpDialyData body to the weight diary. It is declared before the weight day
     * and month reads, but no call here depends on another.
     */
    @POST("/api/weight/user/wgHistory/updateDiary")
    suspend fun getWGUpdateDiary(
        @Body body: UpDialyData
    ): BaseResponseBean<Boolean>

    //获取体重数据
    @GET("/api/weight/user/wgHistory/getDiaryDay")
    suspend fun getWGDiaryDay(
        @Query("familyId") familyId: String,
        @Query("day") day: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<List<WGDiaryDayData>>

    /**
     * Returns weight diary entries for one id, with the same payload type as getWGDiaryDay.
     */
    @GET("/api/weight/user/wgHistory/otherDiaryDay")
    suspend fun otherWGDiaryDay(
        @Query("id") id: String
    ): BaseResponseBean<List<WGDiaryDayData>>

    /**
     * Weight month view returning the shared DiaryMonthData list.
     */
    @GET("/api/weight/user/wgHistory/getDiaryMonth")
    suspend fun getWGDiaryMonth(
        @Query("familyId") familyId: String,
        @Query("month") month: String,
        @Query("deviceId") deviceId: String
    ):BaseResponseBean<List<DiaryMonthData>>

    /**
     * Weight diary dictionary under the wgHistory path.
     */
    @GET("/api/weight/user/wgHistory/getDiaryDict")
    suspend fun getWeightDiaryDict():BaseResponseBean<List<DiaryDictPostData>>

    /**
     * Weight export. It uses the same four query names as the blood pressure and temperature
     * exports.
     */
    @GET("/api/weight/user/wgHistory/getDiaryExportUrl")
    suspend fun getWeightDiaryExport(
        @Query("familyId") familyId: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<DiaryExportData>

    /**
     * Lists the sessions stored under the aiHistory path for one family member, one
     * DeepSeekHistoryDataBean per entry.
     */
    @GET("/api/ai/user/aiHistory/getSessionList")
    suspend fun getDeepSeekHistory(@Query("familyId") familyId: String): BaseResponseBean<List<DeepSeekHistoryDataBean>>

    /**
     * The Kotlin parameter id is sent as the sessionId query, so callers pass a session
     * identifier, not a message id.
     */
    @GET("/api/ai/user/aiHistory/getMessageDetail")
    suspend fun getDeepSeekHistoryDetail(@Query("sessionId") id: String): BaseResponseBean<List<DeepSeekHistoryDetailDataBean>>

    /**
     * Parameterless GET whose payload is a single DeepSeekQuestHintDataBean.
     */
    @GET("/api/ai/user/aiDialog/getAiDialogTips")
    suspend fun getDeepSeekQuestHint(): BaseResponseBean<DeepSeekQuestHintDataBean>

    // 雾化机 ======================================
    @POST("/api/measure/user/atomizer/atomizerHistory/addData")
    suspend fun addAtomizerData(@Body vo: DevicesAtomizerResultData): BaseResponseBean<String>

    /**
     * Atomizer history page. The paging query here is pageNum, while the ECG, blood pressure and
     * blood sugar pages use pageNo, so the names are not interchangeable.
     */
    @GET("/api/measure/user/atomizer/atomizerHistory/getHistoryDataPage")
    suspend fun requestAtomizerHistoryData(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("deviceId") deviceId:String,
        @Query("familyId") familyId:String,
    ):BaseResponseBean<AtomizerAeroInsHistoryDatas>

    /**
     * Atomizer chart data. The Int type is sent as decimal text alongside familyId and deviceId.
     */
    @GET("/api/measure/user/atomizer/atomizerHistory/getStatData")
    suspend fun getAtomizerHistory(
        @Query("familyId") familyId:String,
        @Query("type") type:Int,
        @Query("deviceId") deviceId:String):BaseResponseBean<List<DevicesAtomizerHistoryBean>>

    // 图形验证码 ==========================================
    @GET("/api/common/img/getImageCaptche")
    suspend fun getImageCaptche(@Query("type") type:String): BaseResponseBean<ImageCaptcheDataBean>

    /**
     * Sends code and imgToken as query parameters of a POST. Both values travel in the URL and the
     * request body is empty.
     */
    @POST("/api/common/img/validateImageCaptche")
    suspend fun validateImageCaptche(@Query("code") code:String,
                                     @Query("imgToken") imgToken:String): BaseResponseBean<String>

    /**
     * Article detail for one id. It comes back as a String payload rather than a structured bean.
     */
    @GET("/api/health/user/healthArticles/getHealthArticlesDetail")
    suspend fun getHealthArticlesDetail(@Query("id") id:String): BaseResponseBean<String>

    /**
     * Posts a PageData body to get an article page. getExportReportList uses a separate PagesData
     * body type.
     */
    @POST("/api/health/user/healthArticles/getHealthArticlesPage")
    suspend fun getHealthArticles(@Body body: PageData): BaseResponseBean<HealthArticlesData>

    /**
     * Case list for one family member, returned as a single UserCaseListData bean.
     */
    @GET("/api/health/user/familyMemberCase/getCaseList")
    suspend fun getCaseList(@Query("familyId") familyId: String): BaseResponseBean<UserCaseListData>

    /**
     * Not multipart, so only the UploadCaseData body as serialized by the converter is sent. No
     * file part goes with it.
     */
    @POST("/api/health/user/familyMemberCase/uploadCase")
    suspend fun uploadCase(@Body body: UploadCaseData): BaseResponseBean<Boolean>

    /**
     * Updates a case by posting an UpdateCaseData body.
     */
    @POST("/api/health/user/familyMemberCase/updateCase")
    suspend fun updateCase(@Body body: UpdateCaseData): BaseResponseBean<Boolean>

    /**
     * Deletes a case by the caseNo query on a POST. The result is a String, not a Boolean like
     * uploadCase and updateCase.
     */
    @POST("/api/health/user/familyMemberCase/deleteCase")
    suspend fun deleteCase(@Query("caseNo") caseNo: String): BaseResponseBean<String>

    // 导出报告列表
    @POST("/api/health/user/export/exportHouseList")
    suspend fun getExportReportList(@Body body: PagesData): BaseResponseBean<MedicalReportsDatas>

    /**
     * Manual blood pressure entry under /api/measure/user/bloodpressure. This is a different tree
     * from the /api/bloodpressure path that addBloodpressureData posts to.
     */
    @POST("/api/measure/user/bloodpressure/history/addBpVirtualData")
    suspend fun inputBloodPressData(@Body body:InputBloodPressData):BaseResponseBean<Boolean>

    /**
     * Removes one weight record by id, passed as a query on a POST with an empty body.
     */
    @POST("/api/weight/user/wgHistory/deleteWgDataById")
    suspend fun deleteFGWeightReport(@Query("id") id:String):BaseResponseBean<Boolean>

    /**
     * Manual blood oxygen entry under the measure tree, separate from the /api/spo path used by
     * addBloodOxygenData.
     */
    @POST("/api/measure/user/spo/spo/addSpoVirtualData")
    suspend fun inputBloodOxygenData(@Body body:InputBloodOxygenData):BaseResponseBean<Boolean>

    /**
     * Manual weight entry under the measure tree.
     */
    @POST("/api/measure/user/weight/wgHistory/addWgVirtualData")
    suspend fun inputWeightData(@Body body:InputWeightData):BaseResponseBean<Boolean>

    /**
     * Manual temperature entry. All four addXxxVirtualData calls return a Boolean in the wrapper.
     */
    @POST("/api/measure/user/temperature/tempHistory/addTempVirtualData")
    suspend fun inputTemperatureData(@Body body:InputTemperatureData):BaseResponseBean<Boolean>

    /**
     * Returns a String payload. qrUrl is percent-encoded as one query value.
     */
    @GET("/api/common/img/drawLogoQRCode")
    suspend fun drawLogoQRCode(
        @Query("qrUrl") qrUrl: String, // 待生成的URL
    ): BaseResponseBean<String>

    /**
     * Image detail of one wavele ECG record. The id is a String here but a Long in
     * getWLECGDetailData.
     */
    @GET("/api/measure/user/wavele/ecgHistory/getImgDetail")
    suspend fun getWLECGImgDetailData(@Query("id") id: String): BaseResponseBean<WLECGImgDetailData>

    /**
     * Posts a WLECGSaveData body and receives WLECGDetailData, the same type getWLECGDetailData
     * returns.
     */
    @POST("/api/measure/user/wavele/ecgHistory/addData")
    suspend fun saveWLECGData(@Body body: WLECGSaveData): BaseResponseBean<WLECGDetailData>

    /**
     * Wavele ECG chart data for an Int type. The payload is a single bean, whereas most other
     * getStatData calls here return a list.
     */
    @GET("/api/measure/user/wavele/ecgHistory/getStatData")
    suspend fun getWLECGHistory(
        @Query("familyId") familyId: String,
        @Query("type") type: Int,
        @Query("deviceId") deviceId: String
    ): BaseResponseBean<DevicesWLECGHistoryBean>

    /**
     * Wavele ECG history pages, paged with pageNum and pageSize.
     */
    @GET("/api/measure/user/wavele/ecgHistory/getHistoryDataPage")
    suspend fun getWLECGHistoryData(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("deviceId") deviceId: String,
        @Query("familyId") familyId: String
    ): BaseResponseBean<WLECGHistoryDatas>

    /**
     * Detail by numeric id. The Long goes out as decimal text, so 42 becomes id=42.
     */
    @GET("/api/measure/user/wavele/ecgHistory/getWaveleMeasureResultVoDetail")
    suspend fun getWLECGDetailData(
        @Query("id") id: Long,
    ): BaseResponseBean<WLECGDetailData>

    /**
     * Posts a WLECGCheckBean and receives WLECGIsNormalData.
     */
    @POST("/api/measure/user/wavele/ecgHistory/isAbnormal")
    suspend fun checkWLECGNormal(
        @Body body: WLECGCheckBean
    ): BaseResponseBean<WLECGIsNormalData>

    /**
     * The Kotlin parameter dateMonth is sent under the query name dateDay, and the payload is a
     * SleepMonitorReportEntity rather than the bean the week and month calls return.
     */
    @GET("/api/measure/user/userSleepMonitor/selectByDay")
    suspend fun getSleepMonitorReportDataDay(
        @Query("familyId") familyId: String,
        @Query("deviceId") deviceId: String,
        @Query("dateDay") dateMonth: String,
    ):BaseResponseBean<SleepMonitorReportEntity>

    /**
     * Month sleep report keyed by dateMonth, returning DevicesSleepMonitorDataBean like the week
     * calls.
     */
    @GET("/api/measure/user/userSleepMonitor/selectByMonth")
    suspend fun getSleepMonitorReportDataMonth(
        @Query("familyId") familyId: String,
        @Query("deviceId") deviceId: String,
        @Query("dateMonth") dateMonth: String,
    ):BaseResponseBean<DevicesSleepMonitorDataBean>


    /**
     * Week report for an explicit startDate to endDate range. It shares the selectByWeek path with
     * getSleepMonitorReportDataLastWeek.
     */
    @GET("/api/measure/user/userSleepMonitor/selectByWeek")
    suspend fun getSleepMonitorReportDataWeek(
        @Query("familyId") familyId: String,
        @Query("deviceId") deviceId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ):BaseResponseBean<DevicesSleepMonitorDataBean>

    /**
     * Same selectByWeek path as the call above but without startDate and endDate, so no range is
     * sent.
     */
    @GET("/api/measure/user/userSleepMonitor/selectByWeek")
    suspend fun getSleepMonitorReportDataLastWeek(
        @Query("familyId") familyId: String,
        @Query("deviceId") deviceId: String,
    ):BaseResponseBean<DevicesSleepMonitorDataBean>

    /**
     * Uploads a batch of sleep records wrapped in one userSleepMonitorReportList body.
     */
    @POST("/api/measure/user/userSleepMonitor/addDataBatch")
    suspend fun addSleepMonitorData(@Body body:userSleepMonitorReportList): BaseResponseBean<Boolean>

    // deviceId: 设备ID
    @GET("/api/measure/user/userLongTemp/getHomeTempData")
    suspend fun getT31TemperatureMainData(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
        @Query("type") type:String
    ):BaseResponseBean<DevicesT31TemperatureMainDataBean>

    /**
     * Share data for the userLongTemp device, keyed by family and device rather than by record id.
     */
    @GET("/api/measure/user/userLongTempShare/getWxShare")
    suspend fun getT31TemperatureWxShare(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String
    ):BaseResponseBean<WxShareBean>

    /**
     * Day diary from the userLongTemp path, returning a List<T31TempDiaryDayData>.
     */
    @GET("/api/measure/user/userLongTemp/getDiaryDay")
    suspend fun getT31TempDiaryDay(
        @Query("familyId") familyId: String,
        @Query("day") day: String,
        @Query("deviceId") deviceId: String,
    ):BaseResponseBean<List<T31TempDiaryDayData>>

    /**
     * Month view from the userLongTemp path, returning the shared DiaryMonthData list.
     */
    @GET("/api/measure/user/userLongTemp/getDiaryMonth")
    suspend fun getT31TempDiaryMonth(
        @Query("familyId") familyId: String,
        @Query("month") month: String,
        @Query("deviceId") deviceId:String
    ):BaseResponseBean<List<DiaryMonthData>>

    /**
     * POST writing an UpDialyData body to the userLongTemp diary.
     */
    @POST("/api/measure/user/userLongTemp/updateDiary")
    suspend fun getT31TempUpdateDiary(
        @Body body: UpDialyData
    ): BaseResponseBean<Boolean>

    /**
     * userLongTemp export over a startTime to endTime range for one device.
     */
    @GET("/api/measure/user/userLongTemp/getDiaryExportUrl")
    suspend fun getT31TempDiaryExport(
        @Query("familyId") familyId:String,
        @Query("startTime") startTime:String,
        @Query("endTime") endTime:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DiaryExportData>

    /**
     * userLongTemp diary entries for one id, with the same payload type as getT31TempDiaryDay.
     */
    @GET("/api/measure/user/userLongTemp/otherDiaryDay")
    suspend fun otherT31TempDiaryDay(
        @Query("id") id: String,
    ):BaseResponseBean<List<T31TempDiaryDayData>>
    /**
     * userLongTemp diary dictionary.
     */
    @GET("/api/measure/user/userLongTemp/getDiaryDict")
    suspend fun getT31TempDiaryDict():BaseResponseBean<List<DiaryDictPostData>>

    /**
     * Posts one DevicesT31TemperatureNotifyDataBean and receives a list of the same type.
     */
    @POST("/api/measure/user/userLongTempSetting/update")
    suspend fun updateNotifySetting(@Body body: DevicesT31TemperatureNotifyDataBean
    ):BaseResponseBean<List<DevicesT31TemperatureNotifyDataBean>>
    /**
     * Posts an UpTimeIntervalData body to updateInterval and returns a Boolean.
     */
    @POST("/api/measure/user/userLongTempSetting/updateInterval")
    suspend fun updateTimeInterval(@Body body: UpTimeIntervalData
    ):BaseResponseBean<Boolean>

    /**
     * Home line chart for the userLongTemp device. type is a String here, while most chart calls
     * take an Int.
     */
    @GET("/api/measure/user/userLongTemp/getHomeLineChart")
    suspend fun getT31TempHomeLineChart(
        @Query("familyId") familyId: String,
        @Query("deviceId") deviceId:String,
        @Query("type") type:String
    ):BaseResponseBean<DevicesT31TemperatureChartDataBean>

    /**
     * Trust list keyed by family and serialNumber rather than by deviceId.
     */
    @GET("/api/measure/user/userLongTempShare/getTrustList")
    suspend fun getT31TempTrustList(
        @Query("familyId") familyId: String,
        @Query("serialNumber") serialNumber:String
    ):BaseResponseBean<T31TempTrustDataBean>

    /**
     * Posts a T31TempTrustCancleWxDataBean body to cancelShare and returns a Boolean.
     */
    @POST("/api/measure/user/userLongTempShare/cancelShare")
    suspend fun cancelT31WxShare(
        @Body body: T31TempTrustCancleWxDataBean
    ):BaseResponseBean<Boolean>

    /**
     * Both familyId and remindType are query parameters on a POST, so the request body is empty.
     */
    @POST("/api/health/user/remind/getRemindList")
    suspend fun getRemindList(@Query("familyId") familyId: String,
                              @Query("remindType") remindType: String): BaseResponseBean<List<RemindListData>>

    /**
     * Default reminders keyed by remindType only, without a family id.
     */
    @POST("/api/health/user/remind/getRemindListDefault")
    suspend fun getRemindListDefault(@Query("remindType") remindType: String): BaseResponseBean<List<RemindListDefaultData>>

    /**
     * Adds a reminder from an AddRemindData body.
     */
    @POST("/api/health/user/remind/addRemind")
    suspend fun addRemind(@Body body: AddRemindData): BaseResponseBean<Boolean>

    /**
     * Deletes a reminder by the id query on a POST.
     */
    @POST("/api/health/user/remind/deleteRemind")
    suspend fun deleteRemind(@Query("id") id: String): BaseResponseBean<Boolean>

    /**
     * Updates a reminder from an UpdateRemindData body.
     */
    @POST("/api/health/user/remind/updateRemind")
    suspend fun updateRemind(@Body body: UpdateRemindData): BaseResponseBean<Boolean>

    /**
     * Uses the same path, method and body type as addRemindExamineTime, so the two functions build
     * identical requests.
     */
    @POST("/api/health/user/remind/updateOrAddRemindExamineTime")
    suspend fun updateRemindExamineTime(@Body body: RemindExamineTimeData): BaseResponseBean<Boolean>

    /**
     * Identical request to updateRemindExamineTime. Only the Kotlin name differs.
     */
    @POST("/api/health/user/remind/updateOrAddRemindExamineTime")
    suspend fun addRemindExamineTime(@Body body: RemindExamineTimeData): BaseResponseBean<Boolean>

    /**
     * Fetal heart chart data for an Int type, returned as a list.
     */
    @GET("/api/measure/user/fh/fetalHeartHistory/getStatData")
    suspend fun getFetalHeartHistory(@Query("familyId") familyId:String,
                                     @Query("type") type:Int,
                                     @Query("deviceId") deviceId:String,
    ):BaseResponseBean<List<DevicesFetalHeartHistoryBean>>

    /**
     * Fetal heart history pages from the V2 path, paged with pageNum.
     */
    @GET("/api/measure/user/fh/fetalHeartHistory/getHistoryDataPageV2")
    suspend fun getFetalHeartHistoryData(@Query("pageNum") pageNum:Int,
                                         @Query("pageSize") pageSize:Int,
                                         @Query("deviceId") deviceId:String,
                                         @Query("familyId") familyId:String
    ):BaseResponseBean<FetalHeartHistoryDatas>

    /**
     * The Kotlin parameter pageNum is sent as the id query. The payload is the nested RowsData
     * type of FetalHeartHistoryDatas.
     */
    @GET("/api/measure/user/fh/fetalHeartHistory/getHistoryDataDetail")
    suspend fun getFetalHeartHistoryDetailData(@Query("id") pageNum:Long,
    ):BaseResponseBean<FetalHeartHistoryDatas.RowsData>

    /**
     * Uploads a fetal heart measurement and returns a String payload.
     */
    @POST("/api/measure/user/fh/fetalHeartHistory/addData")
    suspend fun addFetalHeartData(@Body vo: DevicesFetalHeartResultData): BaseResponseBean<String>

    /**
     * Posted under the user familyMember path, not the fetal heart path, with a
     * FetalHeartSetBirthData body.
     */
    @POST("/api/user/user/familyMember/updateChildbirthDate")
    suspend fun updateChildbirthDate(@Body data: FetalHeartSetBirthData): BaseResponseBean<Boolean>

    /**
     * Blood sugar exception pages. type and the paging values are Ints sent as decimal text.
     */
    @GET("/api/bloodsugar/user/bsHistory/getExceptionData")
    suspend fun getBSExceptionData(
        @Query("type") type:Int,
        @Query("pageNo") pageNo:Int,
        @Query("pageSize") pageSize:Int,
        @Query("deviceId") deviceId:String,
        @Query("familyId") familyId: String
    ): BaseResponseBean<BloodSugarExceptionDatas>

    /**
     * Count variant of getBSExceptionData. It takes type but no paging values and returns a single
     * BloodSugarExceptionData.
     */
    @GET("/api/bloodsugar/user/bsHistory/getExceptionDataCount")
    suspend fun getBSExceptionDataCount(
        @Query("familyId") familyId: String,
        @Query("type") type:Int,
        @Query("deviceId") deviceId:String
    ): BaseResponseBean<BloodSugarExceptionData>
    /**
     * Posts a BloodSugarSetDanweiBodyData body to the generic userDevice/update path.
     */
    @POST("/api/device/user/userDevice/update")
    suspend fun postBloodSugarSetDanwei(@Body data: BloodSugarSetDanweiBodyData):BaseResponseBean<Boolean>

    /**
     * Watch history upload in one WatchHistoryData body.
     */
    @POST("/api/measure/user/watch/addWatchDataList")
    suspend fun addWatchHistoryData(@Body body:WatchHistoryData): BaseResponseBean<Boolean>

    /**
     * Posts an errorParams body to appErrorLog/save and returns a Boolean.
     */
    @POST("/api/measure/user/appErrorLog/save")
    suspend fun uploadErrorLog(@Body body: errorParams): BaseResponseBean<Boolean>

    /**
     * This and the four watch calls below each post one list-wrapper body to their own
     * addXxxDataBatch path and return a Boolean.
     */
    @POST("/api/measure/user/watch/addSpoDataBatch")
    suspend fun addWatchBloodOxygenData(@Body body:spoAddList): BaseResponseBean<Boolean>

    /**
     * Watch blood pressure batch in a bpAddList body.
     */
    @POST("/api/measure/user/watch/addBpDataBatch")
    suspend fun addWatchBloodPressData(@Body body:bpAddList): BaseResponseBean<Boolean>

    /**
     * Watch bpm batch in a bpmAddList body.
     */
    @POST("/api/measure/user/watch/addBpmDataBatch")
    suspend fun addWatchBpmData(@Body body:bpmAddList): BaseResponseBean<Boolean>

    /**
     * Watch sleep batch in a sleepAddList body.
     */
    @POST("/api/measure/user/watch/addSleepDataBatch")
    suspend fun addWatchSleepData(@Body body:sleepAddList): BaseResponseBean<Boolean>

    /**
     * Watch step batch in a stepAddList body.
     */
    @POST("/api/measure/user/watch/addStepDataBatch")
    suspend fun addWatchStepData(@Body body:stepAddList): BaseResponseBean<Boolean>

    /**
     * Posts an updateFamilyRightsData body to the familyRightsManagement update path.
     */
    @POST("/api/health/user/familyRightsManagement/updateFamilyRightsManagementById")
    suspend fun updateFamilyRightsManagement(@Body body:updateFamilyRightsData): BaseResponseBean<Boolean>

    /**
     * Reads FamilyRightsData for one familyId.
     */
    @GET("/api/health/user/familyRightsManagement/getFamilyRightsManagement")
    suspend fun getFamilyRightsManagement(
        @Query("familyId") familyId:String,
    ):BaseResponseBean<FamilyRightsData>

    /**
     * ECG upload returns a Boolean, whereas the blood pressure, blood oxygen, blood sugar,
     * temperature and weight addData calls return a String.
     */
    @POST("/api/ecg/user/ecgHistory/addData")
    suspend fun addEcgData(@Body vo: DevicesEcgResultData): BaseResponseBean<Boolean>

    /**
     * Posts a CompareWeightBean to isWgCompareLarge and returns a Boolean.
     */
    @POST("/api/weight/user/wgHistory/isWgCompareLarge")
    suspend fun compareWeight(@Body body: CompareWeightBean): BaseResponseBean<Boolean>

    /**
     * Posts the same CompareWeightBean type as compareWeight, but to setWgCompareId.
     */
    @POST("/api/weight/user/wgHistory/setWgCompareId")
    suspend fun compareWeightId(@Body body: CompareWeightBean): BaseResponseBean<Boolean>

    /**
     * Blood pressure upload to /api/bloodpressure, returning a String payload.
     */
    @POST("/api/bloodpressure/user/history/addData")
    suspend fun addBloodpressureData(@Body vo: DevicesBloodpressureResultData): BaseResponseBean<String>

    /**
     * Writes to addBpTarget with an EditBloodPressData body. getAIBloodPressTarget reads from
     * getBpTarget under the same aiTarget path.
     */
    @POST("/api/ai/user/aiTarget/addBpTarget")
    suspend fun editBloodPressTarget(@Body body: EditBloodPressData):BaseResponseBean<Boolean>

    /**
     * Writes to addBpmTarget. getAIHeartRateTarget reads from getBpmTarget.
     */
    @POST("/api/ai/user/aiTarget/addBpmTarget")
    suspend fun editHeartRateTarget(@Body body: EditHeartRateData):BaseResponseBean<Boolean>

    /**
     * Writes to addWgTarget. getAIWeightTarget reads from getWgTarget.
     */
    @POST("/api/ai/user/aiTarget/addWgTarget")
    suspend fun editWeightTarget(@Body body: EditWeightData):BaseResponseBean<Boolean>

    /**
     * Writes to addSpoTarget. getAIBloodOxygenTarget reads from getSpoTarget.
     */
    @POST("/api/ai/user/aiTarget/addSpoTarget")
    suspend fun editBloodOxygenTarget(@Body body: EditBloodOxygenData):BaseResponseBean<Boolean>

    /**
     * Blood oxygen upload to /api/spo, returning a String payload.
     */
    @POST("/api/spo/user/spo/addData")
    suspend fun addBloodOxygenData(@Body vo: DevicesBloodOxygenResultData): BaseResponseBean<String>

    /**
     * Blood sugar upload to /api/bloodsugar, returning a String payload.
     */
    @POST("/api/bloodsugar/user/bsHistory/addData")
    suspend fun addBloodsugarData(@Body vo: DevicesBloodSugarResultData): BaseResponseBean<String>

    /**
     * Temperature upload to /api/temperature, returning a String payload.
     */
    @POST("/api/temperature/user/tempHistory/addData")
    suspend fun addTemperatureData(@Body vo: DevicesTemperatureResultData): BaseResponseBean<String>

    /**
     * Weight upload to /api/weight, returning a String payload. Its body type is also sent to
     * getFGWeightStandard.
     */
    @POST("/api/weight/user/wgHistory/addData")
    suspend fun addWeightData(@Body vo: DevicesWeightResultData): BaseResponseBean<String>

    // 重要指标 心电 (wavele)
    @GET("/api/measure/user/wavele/ecgHistory/getRecentlyData")
    suspend fun getMainWLECG(
        @Query("familyId") familyId:String,
        @Query("deviceId") deviceId:String,
    ):BaseResponseBean<DevicesWLECGDataBean>
}
