/*
 * Builds suspend lambdas that WeightViewModel passes to a coroutine launch. Calling a builder only
 * captures its arguments; the wrapped request function runs when the coroutine starts. Each
 * top-level builder and each member of WeightRequestBlock forwards its arguments unchanged to one
 * request function of this package. The builders hold no state and add no behaviour of their own.
 */
package com.melrirex.medisana.weight.viewmodel

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.FGHistoryWeightList
import com.qualatia.wldlibrary.bean.FGWeightClaimData
import com.qualatia.wldlibrary.bean.FGWeightClaimDataBen
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine bodies WeightViewModel hands to launch: each one runs the request function of
 * this package with the given arguments, the view model and the calling screen.
 */
object WeightRequestBlock {

    /**
     * The screen reference is nullable and is passed on as it is; the lambda holds it until the
     * coroutine finishes.
     */
    fun requestWGDiaryMonthBlock(
        familyId: String, month: String, deviceId: String,
        viewModel: WeightViewModel, context: AppCompatActivity?
    ): suspend CoroutineScope.() -> Unit = {
        requestWGDiaryMonth(familyId, month, deviceId, viewModel, context)
    }

    fun requestWGDiaryDayBlock(
        familyId: String, day: String, deviceId: String,
        viewModel: WeightViewModel, context: AppCompatActivity?
    ): suspend CoroutineScope.() -> Unit = {
        requestWGDiaryDay(familyId, day, deviceId, viewModel, context)
    }

    /**
     * Takes only an id, unlike the day block, which keys its request by family, day and device.
     */
    fun requestOtherWGDiaryDayBlock(
        id: String, viewModel: WeightViewModel, context: AppCompatActivity?
    ): suspend CoroutineScope.() -> Unit = {
        requestOtherWGDiaryDay(id, viewModel, context)
    }
}

fun getFGWeightStandardBlock(
    dataBean: DevicesWeightResultData, model: WeightViewModel, activity: AppCompatActivity?
): suspend CoroutineScope.() -> Unit = {
    getFGWeightStandard(dataBean, model, activity)
}

/**
 * The claim and delete builders take a plain Activity, while the diary builders take an
 * AppCompatActivity.
 */
fun getClaimWeightDataBlock(
    deviceId: String, model: WeightViewModel, activity: Activity?
): suspend CoroutineScope.() -> Unit = {
    getClaimWeightData(deviceId, model, activity)
}

fun deleteFGWeightDataBlock(
    records: List<FGWeightClaimDataBen>, model: WeightViewModel, activity: Activity?
): suspend CoroutineScope.() -> Unit = {
    deleteFGWeightData(records, model, activity)
}

fun claimFGWeightDataBlock(
    data: FGWeightClaimData, model: WeightViewModel, activity: Activity?
): suspend CoroutineScope.() -> Unit = {
    claimFGWeightData(data, model, activity)
}

/**
 * The callee takes the screen before the view model, the reverse of this builder's parameter
 * order.
 */
fun isDeviceExitBlock(
    deviceId: String, viewModel: WeightViewModel, context: AppCompatActivity?
): suspend CoroutineScope.() -> Unit = {
    isDeviceExit(deviceId, context, viewModel)
}

/**
 * Internal, so only code in the same module can build this block.
 */
internal fun uploadHistoryWeightDataBlock(
    weightHistoryData: FGHistoryWeightList, familyId: String, deviceId: String,
    viewModel: WeightViewModel, activity: AppCompatActivity?
): suspend CoroutineScope.() -> Unit = {
    uploadHistoryWeightData(weightHistoryData, familyId, deviceId, viewModel, activity)
}

fun requestWeightHistoryBlock(
    id: String, type: String, mouth: String, deviceId: String,
    viewModel: WeightViewModel, context: Activity?
): suspend CoroutineScope.() -> Unit = {
    requestWeightHistory(id, type, mouth, deviceId, viewModel, context)
}

fun getFGWeightChartDetailBlock(
    familyId: String, deviceId: String, type: Int, typeIndex: Int, month: String,
    model: WeightViewModel, activity: Activity?
): suspend CoroutineScope.() -> Unit = {
    getFGWeightChartDetail(familyId, deviceId, type, typeIndex, month, model, activity)
}
