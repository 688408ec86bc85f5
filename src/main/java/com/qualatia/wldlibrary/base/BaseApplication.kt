package com.qualatia.wldlibrary.base

import android.app.Application
import android.content.Context
import com.qualatia.wldlibrary.utils.SpUtils

/**
 * Base Application: keeps the application context for code that has none at hand, and opens the
 * MMKV store that SpUtils reads before anything else runs.
 */
open class BaseApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        SpUtils.initMMKV(this)
    }
}
