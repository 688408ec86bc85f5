/*
 * Holds two integer unit codes, both defaulting to zero.
 */
package com.qualatia.wldlibrary.bean

data class FGWeightUnitDataBean(var heightUnit :Int = 0 ,var  weightUnit:Int = 0 )
