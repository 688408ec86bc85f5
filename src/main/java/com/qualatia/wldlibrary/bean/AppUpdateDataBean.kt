/*
 * Holds app update details as mutable text fields plus a force flag, which defaults to false while
 * every string defaults to empty.
 */
package com.qualatia.wldlibrary.bean

data class AppUpdateDataBean(
    		var isForce: Boolean = false,
		var url: String = "",
		var md5: String = "",
		var title: String = "",
		var endpointUpload: String = "",
		var endpointManager: String = "",
		var bucketName: String = "",
		var environment: String = "",
		var remark: String = ""
	)
