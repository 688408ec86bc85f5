package com.qualatia.wldlibrary.utils

import com.qualatia.wldlibrary.bean.DownloadDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a download body to filepath/filename off the main thread, reporting whole percents
 * through the DTO's callback, then onSuccess with the file or onFailure with the error.
 */
object DownloadFileUtil {

    suspend fun download(dto: DownloadDTO) {
        withContext(Dispatchers.IO) {
            val callback = dto.callback
            try {
                val dir = File(dto.filepath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, dto.filename)
                val total = dto.body.contentLength()
                var written = 0L
                var lastProgress = -1
                dto.body.byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            written += read
                            if (total > 0) {
                                val progress = (written * 100 / total).toInt()
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    callback.onProgress(progress)
                                }
                            }
                        }
                        output.flush()
                    }
                }
                callback.onSuccess(file)
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }
}
