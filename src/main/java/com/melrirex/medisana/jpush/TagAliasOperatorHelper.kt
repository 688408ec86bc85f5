package com.melrirex.medisana.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * Sends alias operations to the push service. Each call uses the current sequence number and then
 * moves it on, so replies can be matched to their request.
 */
class TagAliasOperatorHelper private constructor() {

    /**
     * One alias operation: action is ACTION_SET (2), ACTION_DELETE (3) or ACTION_GET (4);
     * isAliasAction marks it as an alias (not a tag) operation.
     */
    class TagAliasBean {
        var action: Int = 0
        var alias: String? = null
        var isAliasAction: Boolean = false

        override fun toString(): String {
            return "TagAliasBean{action=$action, alias=$alias, isAliasAction=$isAliasAction}"
        }
    }

    companion object {
        const val ACTION_SET = 2
        const val ACTION_DELETE = 3
        const val ACTION_GET = 4

        var sequence = 1

        @Volatile
        private var instance: TagAliasOperatorHelper? = null

        fun getInstance(): TagAliasOperatorHelper {
            return instance ?: synchronized(this) {
                instance ?: TagAliasOperatorHelper().also { instance = it }
            }
        }
    }

    private val actionCache = HashMap<Int, TagAliasBean>()

    fun handleAction(context: Context?, sequence: Int, tagAliasBean: TagAliasBean?) {
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return
        }
        actionCache[sequence] = tagAliasBean
        when (tagAliasBean.action) {
            ACTION_SET -> JPushInterface.setAlias(context, sequence, tagAliasBean.alias)
            ACTION_DELETE -> JPushInterface.deleteAlias(context, sequence)
            ACTION_GET -> JPushInterface.getAlias(context, sequence)
            else -> {
                actionCache.remove(sequence)
                return
            }
        }
        Companion.sequence++
    }
}
