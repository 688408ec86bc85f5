package com.melrirex.medisana.service

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qualatia.wldlibrary.widget.UIDisplayer
import java.io.File

/**
 * Uploads pictures to the OSS bucket one request at a time. The outcome is posted on the event
 * bus with the picture's position: "uploadsuccess", "uploadfailure", or "uploadnofind" when the
 * local file does not exist. Progress goes to the displayer.
 */
class OssService(private val oss: OSS, private val bucket: String, private val displayer: UIDisplayer) {

    fun asyncPutImage(objectKey: String, localFile: String?, position: Int, name: String?) {
        if (objectKey == "" || localFile == null || !File(localFile).exists()) {
            LiveEventBus.get<Int>("uploadnofind").post(position)
            return
        }
        val request = PutObjectRequest(bucket, objectKey, localFile)
        request.setProgressCallback { _, currentSize, totalSize ->
            if (totalSize > 0) {
                displayer.updateProgress((currentSize * 100 / totalSize).toInt())
            }
        }
        oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                LiveEventBus.get<Int>("uploadsuccess").post(position)
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
                LiveEventBus.get<Int>("uploadfailure").post(position)
            }
        })
    }
}
