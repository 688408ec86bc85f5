/*
 * Holds three integer values per entry; only img can be reassigned after construction.
 */
package com.qualatia.wldlibrary.bean

data class MainDataBean(var img: Int,
                        val title: Int,
                        val bg: Int)
