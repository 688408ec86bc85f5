/*
 * Mutable audio record holding a title, artist and path, each defaulting to empty.
 */
package com.melrirex.medisana.test.viewmodel

data class AudioModel(
    var title: String = "",
    var artist: String = "",
    var path: String = ""
)
