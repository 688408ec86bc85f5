/*
 * Holds one picture's path, names and upload flag, all nullable with defaults.
 */
package com.melrirex.medisana.health.bean

class UploadData {

    data class UploadPicData(
        var path: String? = "",
        var name: String? = "",
        var fielname: String? = "",
        var isUpload:  Boolean? = false
    )
}
