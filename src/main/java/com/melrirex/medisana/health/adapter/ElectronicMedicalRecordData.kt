/*
 * Mutable pair of names plus an integer, all defaulted when omitted.
 */
package com.melrirex.medisana.health.adapter

 data class ElectronicMedicalRecordData(var name : String = "" , var name2 : String = "" , var value: Int = 0)
