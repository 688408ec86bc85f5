package com.qualatia.wldlibrary.utils

import com.qualatia.wldlibrary.bean.DownloadDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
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
                var lastProgress = -1
                val file = save(dto.body, dto.filepath, dto.filename) { written, total ->
                    val progress = (written * 100 / total).toInt()
                    if (progress != lastProgress) {
                        lastProgress = progress
                        callback.onProgress(progress)
                    }
                }
                callback.onSuccess(file)
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }

    /** Writes the body to dir/name (dir made if missing), calling onProgress(written, total) as bytes arrive when the total is known. */
    fun save(body: ResponseBody, dir: String, name: String, onProgress: (written: Long, total: Long) -> Unit): File {
        val folder = File(dir)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File(folder, name)
        val total = body.contentLength()
        var written = 0L
        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    written += read
                    if (total > 0) {
                        onProgress(written, total)
                    }
                }
                output.flush()
            }
        }
        return file
    }
}
