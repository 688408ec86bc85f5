package com.qualatia.wldlibrary.manager

import android.app.Activity
import java.util.Stack

/**
 * Keeps the open activities (each base activity adds itself) so they can be finished together.
 */
class AppManager private constructor() {

    private val activityStack: Stack<Activity> = Stack()

    companion object {
        private var instance: AppManager? = null

        @Synchronized
        fun getAppManager(): AppManager? {
            if (instance == null) {
                instance = AppManager()
            }
            return instance
        }
    }

    fun addActivity(activity: Activity) {
        activityStack.removeAll { it.isFinishing || it.isDestroyed }
        activityStack.add(activity)
    }

    /**
     * Finishes every activity added so far and forgets them.
     */
    fun finishAllActivity() {
        for (activity in activityStack) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activityStack.clear()
    }

    /**
     * 退出应用
     */
    fun AppExit() {
        try {
            finishAllActivity()
            android.os.Process.killProcess(android.os.Process.myPid())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
