/*
 * Pairs weight body data with its related weight records, both null by default.
 */
package com.melrirex.medisana.bean

import com.calrovia.weight.algorithm.LSWeightBodyData
import com.melrirex.medisana.weight.model.WeightDatas

data class LSWeightBodySummaryData(var data: LSWeightBodyData? = null, var weightDatas: WeightDatas? = null)
