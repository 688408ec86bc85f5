/*
 * Feeds styled text into a TextView in timed steps. appendChunk cuts a Spannable into 50-character
 * pieces and copies each piece with its span ranges clamped. It then appends the piece to a shared
 * buffer under a mutex, pushes a fresh copy to the view and waits delayMillis. appendRaw and
 * getFullRawText keep a separate unstyled accumulation behind its own mutex, and both block the
 * caller. clear empties both stores while holding both locks. All coroutines run on the main
 * dispatcher in one scope that onDestroy cancels.
 */
package com.melrirex.medisana.sse

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.TextView
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TypewriterHelper(
    private val textView: TextView, // 需要应用打字机效果的 TextView
    private val delayMillis: Long = 50L // 每个字符显示的延迟时间
) {
    /**
     * The main dispatcher keeps buffer and view access on the UI thread, and SupervisorJob stops
     * one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob()) // 协程作用域

    /**
     * Holds everything shown so far; appendChunk, animateText and clear all change it.
     */
    private  val contentBuffer= SpannableStringBuilder()
    /**
     * The lock is taken once per segment, so segments from two concurrent appendChunk calls can
     * interleave, but never inside one segment.
     */
    private val mutex = Mutex()

    private val taskQueue = ConcurrentLinkedQueue<String>()
    private var isProcessing = AtomicBoolean(false)
    private val rawContentMutex = Mutex() // 协程同步锁
    private var rawContent = StringBuilder() // 原始累积内容缓存


    fun getTargetTextView(): TextView = textView

    /**
     * 追加原始文本到缓存
     */
    fun appendRaw(text: String) {
        // Adds the text before returning, so the raw text read right after holds it.
        runBlocking {
            rawContentMutex.withLock {
                try {
                    // The timeout covers only the append, not the wait for rawContentMutex.
                    withTimeoutOrNull(5000) {  // 设置5秒超时
                        rawContent.append(text)
                    } ?: run {
                        Log.e("AppendRaw", "追加操作超时")
                    }
                } catch (e: Exception) {
                    Log.e("AppendRaw", "追加失败: ${e.message}")
                }
            }
        }
    }

    // 获取完整的原始文本
    fun getFullRawText(): String = runBlocking {
        // Blocks the calling thread until the lock is free.
        rawContentMutex.withLock { rawContent.toString() }
    }

    fun setFormattedContent(spannable: Spannable) {
        textView.text = spannable
    }

    fun setContent(spannable: String) {
        textView.text = spannable
    }

    // 检查Spannable是否有效
    fun isSpannableValid(spannable: Spannable): Boolean {
        // Empty content is rejected first. After that, only the two concrete builder types pass,
        // and any other Spannable is logged and gives false.
        if (spannable.length == 0) {
            Log.w("ccc", "空内容Spannable")
            return false
        }
        if (spannable is SpannableString || spannable is SpannableStringBuilder) {
            return true
        }
        Log.w("ccc", "非法Spannable类型: ${spannable.javaClass.name}")
        return false
    }

    // 按段逐步追加内容
    fun appendChunk(chunk: Spannable): Job = scope.launch {
        // Example: a 120-character chunk yields segments 0–50, 50–100 and 100–120, which means
        // three view updates, each followed by a delay.
        splitToSegments(chunk).forEach { segment ->
            mutex.withLock {
                val start = contentBuffer.length
                val safeSegment = safeSpannable(segment)
                contentBuffer.append(safeSegment)


                // 通过新引用触发更新
                textView.text = SpannableStringBuilder(contentBuffer)
            }

            // The pause runs outside the lock, so other jobs can append during it.
            delay(delayMillis)
        }
    }


    fun getCurrentText(): CharSequence = textView.text


    // 安全span处理
    private fun safeSpannable(spannable: Spannable): Spannable {
        // Works on a copy, so the caller's spannable is not changed. Each span is set again with
        // its start raised to at least 0 and its end lowered to at most the length, keeping its
        // flags.
        return SpannableStringBuilder(spannable).apply {
            getSpans(0, length, Any::class.java).forEach { span ->
                val start = getSpanStart(span).coerceAtLeast(0)
                val end = getSpanEnd(span).coerceAtMost(length)
                if (start <= end) {
                    setSpan(span, start, end, getSpanFlags(span))
                } else {
                    Log.e("SpanError", "非法Span范围: $start-$end")
                    removeSpan(span)
                }
            }
        }
    }
    // 直接设置完整Spannable内容
    fun setContent(spannable: Spannable) {
            textView.text = spannable
            // Makes clickable spans react to taps; appendChunk does not set this.
            textView.movementMethod= LinkMovementMethod.getInstance()
    }

    private fun splitToSegments(spannable: Spannable): List<Spannable> {
        val segments = mutableListOf<Spannable>()
        val segmentSize = 50 // 可根据需求调整

        val maxOffset = spannable.length

        // Empty input gives an empty list, so appendChunk shows nothing and returns a finished
        // job.
        for (start in 0 until maxOffset step segmentSize) {
            val end = minOf(start + segmentSize, maxOffset)
            val segment = SpannableStringBuilder(spannable.subSequence(start, end))
            segments.add(segment)
        }
        return segments
    }
    /**
     * 清空内容
     */
    fun clear() {
        // Clearing runs later on the main thread, so clear returns before the buffer and the view
        // are empty.
        scope.launch {
            mutex.withLock {
                // Locks are nested in the order mutex, then rawContentMutex.
                rawContentMutex.withLock { rawContent.clear() }
                contentBuffer.clear()
                textView.text = ""
            }
        }
    }

    private suspend fun processQueue() {
        while (taskQueue.isNotEmpty()) {
            // The null check guards a poll that finds the queue already emptied after the
            // isNotEmpty check.
            val text = taskQueue.poll() ?: break
            animateText(text).join()
        }
        isProcessing.set(false)
    }

    private fun animateText(text: String): Job {
        return scope.launch {

            // Each character goes in at start+i, which extends the text that was in the buffer
            // when the job began.
            val start = contentBuffer.length
            for (i in text.indices) {
                if (!isActive) break

                withContext(Dispatchers.Main) {
                    contentBuffer.insert(start+i,text[i].toString())
                    updateDisplay()
                }
                delay(delayMillis)
            }
        }
    }

    private fun updateDisplay() {
        textView.setText(contentBuffer)
        // Posted so the layout reflects the new text. It finds the line at the bottom of the
        // visible area and scrolls so that line's top sits at the view's top.
        textView.post {
            val lastOffset = textView.scrollY + textView.height
            val lastLine = textView.layout.getLineForVertical(lastOffset)
            val lastLineTop = textView.layout.getLineTop(lastLine)
            textView.scrollTo(0, lastLineTop)
        }
    }

    fun onDestroy() {
        // Cancels every running append, clear and animation job.
        scope.cancel()
    }
}
