/*
 * Wraps one named private SharedPreferences file. Writes go through a single Editor kept per
 * instance and are only stored once apply() is called on that same instance.
 */
package com.qualatia.wldlibrary.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences wrapper. Values set here are only stored once apply() is called.
 */
class PreferenceUtil private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    /**
     * Puts collect in this Editor. getStringValue reads the stored file, so it does not see values
     * set but not yet applied.
     */
    private val editor: SharedPreferences.Editor = preferences.edit()

    companion object {
        private const val PREFERENCE_NAME = "wld_preference"

        // Each call builds a new instance with its own Editor, so apply() on one instance does not
        // store puts made on another.
        fun newInstance(context: Context): PreferenceUtil {
            return PreferenceUtil(context)
        }
    }

    fun setStringValue(key: String, value: String?) {
        editor.putString(key, value)
    }

    fun getStringValue(key: String, defValue: String): String {
        // getString is platform-typed, and the elvis operator guarantees a non-null result.
        return preferences.getString(key, defValue) ?: defValue
    }

    fun apply() {
        editor.apply()
    }
}
