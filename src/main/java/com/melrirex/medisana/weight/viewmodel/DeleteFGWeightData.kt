/*
 * Collects the ids of the given records, asks the service to delete them in one call, and maps the
 * reply's errCode onto WeightViewModel flags and load state. Login codes open LoginActivity and
 * close the current activity.
 */
package com.melrirex.medisana.weight.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FGWeightClaimDataBen
import com.qualatia.wldlibrary.bean.IDLIST
import com.qualatia.wldlibrary.https.NetRequest

suspend fun deleteFGWeightData(
    records: List<FGWeightClaimDataBen>,
    model: WeightViewModel, activity: Activity?
) {
    // Ids keep the order of records, duplicates included; an empty list still sends a request with
    // no ids.
    val idlist = IDLIST()
    for (item in records) {
        idlist.idList.add(item.id)
    }
    val bean = NetRequest.commonService.deleteFGWeightClaimData(idlist)
    when (bean.errCode) {
        "0" -> {
            model.isDeletedSuccess.value = true
            model.loadState.value = LoadState.Success()
        }

        "E0300", "E0301" -> {
            // For these two codes, activity must be non-null, or !! throws a NullPointerException.
            activity!!.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
        else -> {
            if (bean.errMsg == null) bean.errMsg = ""
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
