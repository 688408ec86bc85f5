/*
 * Holds one health category's display name and numeric type for HealthTypeAdapter.
 */
package com.melrirex.medisana.deepseek.adapter

data class HealthTypeData(var name: String = "",
                          var type: Int = 0
)
