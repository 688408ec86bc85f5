package com.melrirex.medisana.pictureselector

import android.util.Log
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.melrirex.medisana.utils.GlideEngine

/**
 * Engine the picture selector falls back to when it is restored without its caller: Glide for
 * images, and a result listener that only logs.
 */
class PictureSelectorEngineImp : PictureSelectorEngine {

    override fun createEngine(): ImageEngine {
        return GlideEngine.createGlideEngine()
    }

    override fun getResultCallbackListener(): OnResultCallbackListener<LocalMedia> {
        return object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                Log.i(TAG, "onResult:" + (result?.size ?: 0))
            }

            override fun onCancel() {
                Log.i(TAG, "onCancel")
            }
        }
    }

    companion object {
        private const val TAG = "PictureSelectorEngine"
    }
}
