/*
 * Thread-safe staging area for parsed stream events. Each event is routed by type into its own
 * queue, and consumers drain a type in index order. All access goes through one lock.
 */
package com.melrirex.medisana.widget

import java.util.PriorityQueue

class EventBuffer(private val capacity: Int = 200) {
    /**
     * Both queues order by SSEEvent.compareTo, so poll returns the lowest index first, not the
     * earliest arrival.
     */
    private val reasoningBuffer = PriorityQueue<SSEEvent>()
    private val contentBuffer = PriorityQueue<SSEEvent>()
    private val lock = Any()

    fun clearContentBuffer() = synchronized(lock) { contentBuffer.clear() }

    fun addEvent(event: SSEEvent) {
        synchronized(lock) {
            when (event.type) {
                SSEEvent.EventType.REASONING -> reasoningBuffer.add(event)
                SSEEvent.EventType.CONTENT -> contentBuffer.add(event)
            }
        }
    }

    /**
     * Polls up to batchSize times and drops the nulls from an empty queue. With 2 events queued
     * and batchSize 5, it returns 2. A batchSize of zero or less returns an empty list.
     */
    fun getNextEvents(type: SSEEvent.EventType, batchSize: Int = 5): List<SSEEvent> = synchronized(lock) {
        val buffer = when (type) {
            SSEEvent.EventType.REASONING -> reasoningBuffer
            SSEEvent.EventType.CONTENT -> contentBuffer
        }
        (0 until batchSize).mapNotNull { buffer.poll() }
    }

    /**
     * A caller can check this before getNextEvents to avoid an empty batch, but another thread may
     * drain the queue between the two calls.
     */
    fun hasPendingEvents(type: SSEEvent.EventType): Boolean = synchronized(lock) {
        when (type) {
            SSEEvent.EventType.REASONING -> reasoningBuffer.isNotEmpty()
            SSEEvent.EventType.CONTENT -> contentBuffer.isNotEmpty()
        }
    }
}
