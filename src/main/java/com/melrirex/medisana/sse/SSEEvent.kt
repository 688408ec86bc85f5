package com.melrirex.medisana.sse

import android.util.Log
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONObject

data class SSEEvent(
    val id: String,
    val index: Int,
    val type: EventType,
    val content: String,
    val timestamp: Long = System.currentTimeMillis()
) : Comparable<SSEEvent> {

    enum class EventType { REASONING, CONTENT }

    private val arrival = arrivals.getAndIncrement()

    /**
     * Ordering uses index, then creation order, so events with equal index (every chunk of one
     * choice) leave a PriorityQueue in the order they arrived.
     */
    override fun compareTo(other: SSEEvent): Int =
        compareValuesBy(this, other, { it.index }, { it.arrival })

    fun isValid(): Boolean = content.isNotBlank() && index >= 0

    companion object {
        private val arrivals = AtomicLong()

        /**
         * Returns null for an empty choices array and for any parse error, such as bad JSON or a
         * missing id, index or delta; errors are logged.
         */
        fun fromJson(json: String): SSEEvent? {
            return try {
                val jsonObj = JSONObject(json)
                val choice = jsonObj.getJSONArray("choices")
                    .optJSONObject(0) ?: return null

                val (type, content) = resolveContentType(
                    choice.getJSONObject("delta")
                )

                SSEEvent(
                    id = jsonObj.getString("id"),
                    index = choice.getInt("index"),
                    type = type,
                    content = content
                )
            } catch (e: Exception) {
                Log.e("SSE", "解析错误", e)
                null
            }
        }

        private fun resolveContentType(delta: JSONObject): Pair<EventType, String> {
            // reasoning_content wins when both keys hold non-null values; a delta with neither yields empty
            // CONTENT, which isValid rejects.
            return when {
                !delta.isNull("reasoning_content") ->
                    EventType.REASONING to delta.getString("reasoning_content")

                delta.has("content") ->
                    EventType.CONTENT to delta.getString("content")

                else -> EventType.CONTENT to ""
            }
        }
    }
}
