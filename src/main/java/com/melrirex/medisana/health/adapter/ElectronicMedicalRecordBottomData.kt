/*
 * Mutable name and integer value pair, both defaulted for empty construction.
 */
package com.melrirex.medisana.health.adapter

data class ElectronicMedicalRecordBottomData(var name: String = "", var value: Int = 0)
