/*
 * Parses one streamed chat-completion JSON chunk into an event tagged as reasoning or content. The
 * tag depends on which delta field is present. Events compare by index alone, which is how
 * EventBuffer orders them. Any parse failure is logged and yields null rather than an exception.
 */
package com.melrirex.medisana.widget

import android.util.Log
import org.json.JSONObject

data class SSEEvent(
    val id: String,
    val index: Int,
    val type: EventType,
    val content: String,
    val timestamp: Long = System.currentTimeMillis()
) : Comparable<SSEEvent> {

    enum class EventType { REASONING, CONTENT }

    /**
     * 判断内容是否有效
     */
    fun isValid(): Boolean {
        // This check rejects the empty content produced when a delta has neither field.
        return content.isNotBlank() && index >= 0
    }

    /**
     * 比较事件顺序
     */
    override fun compareTo(other: SSEEvent) = index.compareTo(other.index)

    companion object {
        fun fromJson(json: String): SSEEvent? {
            return try {
                val root = JSONObject(json)
                // If choices is empty, optJSONObject(0) is null and the function returns null
                // without logging. A missing choices, delta, id or index throws and is caught
                // below.
                root.getJSONArray("choices").optJSONObject(0)?.let { choice ->
                    val delta = choice.getJSONObject("delta")
                    val (type, content) = resolveContentType(delta)

                    SSEEvent(
                        id = root.getString("id"),
                        index = choice.getInt("index"),
                        type = type,
                        content = content
                    )
                }
            } catch (e: Exception) {
                Log.e("SSE", "解析错误", e)
                null
            }
        }

        // isNull is true both for an absent key and for an explicit JSON null, so reasoning wins
        // only when it carries a value. For example, a reasoning_content of "a" with content "b"
        // yields REASONING "a".
        private fun resolveContentType(delta: JSONObject): Pair<EventType, String> {
            return when {
                !delta.isNull("reasoning_content") -> Pair(
                    EventType.REASONING,
                    delta.getString("reasoning_content")
                )
                delta.has("content") -> Pair(
                    EventType.CONTENT,
                    delta.getString("content")
                )
                else -> Pair(EventType.CONTENT, "") // 默认空内容
            }
        }
    }
}
