/*
 * Keeps parsed SSEEvents in two priority queues, one per EventType, so reasoning and content
 * chunks are drained separately. Every access holds one lock, which lets one thread add events
 * while another polls them. Queue order follows SSEEvent.compareTo: the lowest index comes out
 * first, and events with equal index come out in arrival order.
 */
package com.melrirex.medisana.sse

import java.util.PriorityQueue

class EventBuffer(private val capacity: Int = 200) {
    private val reasoningBuffer = PriorityQueue<SSEEvent>()
    private val contentBuffer = PriorityQueue<SSEEvent>()
    private val lock = Any()

    fun clearContentBuffer() =
        synchronized(lock) {
            contentBuffer.clear()
        }

    fun addEvent(event: SSEEvent): Unit = synchronized(lock) {
        when(event.type) {
            SSEEvent.EventType.REASONING -> reasoningBuffer.add(event)
            SSEEvent.EventType.CONTENT -> contentBuffer.add(event)
        }
    }

    /**
     * Polls up to batchSize events. Once the queue is empty, poll returns null and mapNotNull
     * drops it, so fewer events or none can come back.
     */
    fun getNextEvents(type: SSEEvent.EventType, batchSize: Int = 5): List<SSEEvent> {
        return synchronized(lock) {
            val buffer = when(type) {
                SSEEvent.EventType.REASONING -> reasoningBuffer
                SSEEvent.EventType.CONTENT -> contentBuffer
            }

            (0 until batchSize).mapNotNull {
                buffer.poll()
            }
        }
    }

    fun hasPendingEvents(type: SSEEvent.EventType): Boolean = synchronized(lock) {
        when(type) {
            SSEEvent.EventType.REASONING -> reasoningBuffer.isNotEmpty()
            SSEEvent.EventType.CONTENT -> contentBuffer.isNotEmpty()
        }
    }
}
