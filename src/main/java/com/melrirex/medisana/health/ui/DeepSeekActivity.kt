/*
 * Streams an AI health analysis over server-sent events and renders it as Markdown into two text
 * views, one for reasoning and one for final content. initView builds a Markwon renderer and two
 * TypewriterHelpers, opens the SSE connection and then starts two background loops. Each "message"
 * event is parsed and queued in a shared EventBuffer; each loop pulls its own event type, joins
 * the text and renders it on the main thread. The isClosed and isProcessing flags are shared
 * between the listener callbacks and the loops: once the stream closes, the loops drain what is
 * left and stop, and the full content is rendered once more as Markdown.
 */
package com.melrirex.medisana.health.ui

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.melrirex.medisana.databinding.ActivityDeepSeekBinding
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.sse.EventBuffer
import com.melrirex.medisana.sse.SSEClient
import com.melrirex.medisana.sse.SSEEvent
import com.melrirex.medisana.sse.TypewriterHelper
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.utils.SpUtils
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepSeekActivity : BaseActivity<ActivityDeepSeekBinding, HealthViewModel>() {

    private var isProcessing = false
    private lateinit var typewriterHelper: TypewriterHelper
    private lateinit var contentHelper: TypewriterHelper
    private lateinit var sseClient: SSEClient
    /**
     * Written by the SSE callback and read by both loops on Dispatchers.Default, so it is the only
     * channel between receiving and rendering.
     */
    private val eventBuffer = EventBuffer()
    private lateinit var markwon: Markwon
    var isType: Int? = 0
    /**
     * Once true, the loops stop as soon as their pending events are drained, the content batch
     * size becomes unlimited and renderContent switches to setMarkdown.
     */
    private var isClosed = false

    override fun ActivityDeepSeekBinding.initView() {
        mBinding.topLL.tvTitle.text = "deepseek健康分析"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        markwon = Markwon.builder(mActivity)
            .usePlugin(CorePlugin.create()) // 核心渲染
            .usePlugin(HtmlPlugin.create()) // HTML解析
            .usePlugin(ImagesPlugin.create())
            .usePlugin(GlideImagesPlugin.create(object : GlideImagesPlugin.GlideStore {
                // Each Markdown image is requested at 55x55 with fitCenter and is cached in both
                // memory and disk.
                override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                    return Glide.with(mActivity)
                        .load(drawable.destination)
                        .override(55, 55)
                        .fitCenter()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                }

                // Clears the Glide request when Markwon releases the drawable, so a finished or
                // cancelled load does not keep its target.
                override fun cancel(target: Target<*>) {
                    Glide.with(mActivity).clear(target)
                }
            }))
            .usePlugin(StrikethroughPlugin.create()) // 删除线
            .usePlugin(TablePlugin.create { tablePlugin ->
                tablePlugin.tableBorderWidth(1)
                tablePlugin.tableCellPadding(1)
            })
            .build()
        typewriterHelper = TypewriterHelper(mBinding.tvReasonContent)
        contentHelper = TypewriterHelper(mBinding.tvContent)
        var familyId = "0"
        // The stored family id replaces the "0" default unless the stored value is empty.
        if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            familyId = SpUtils.getString(Constants.FAMILYMEMBER, "0")
        }
        // getInt returns 0 when the key is absent, so a missing type is sent as type 0.
        isType = intent.extras!!.getInt("isType")
        if (!isClosed && !isProcessing) {
            // The connection is opened before the loops start; the loops then poll every 16 ms
            // even while the buffer is empty, because they only stop after close.
            initSSEConnection(familyId, isType!!)
            startBufferProcessor() // 启动双缓冲处理器
        }
    }

    /**
     * The family id and type go into the query string and the stored user token is passed to
     * connect; the progress bar stays visible until the stream closes or fails.
     */
    private fun initSSEConnection(familyId: String, type: Int) {
        showProgress(true)
        sseClient = SSEClient(lifecycleScope).apply {
            connect(
                URLConstant.BASE_URL + "api/ai/user/stream?familyId=" + familyId + "&type=" + type,
                SpUtils.getString(Constants.USER_TOKEN, ""),
                object : SSEClient.SSEListener {
                    override fun onOpen() {
                        isProcessing = true
                    }

                    // After a 50 ms pause the whole accumulated content text is rendered as
                    // Markdown in one pass, replacing the incremental spans.
                    override fun onClosed() {
                        isClosed = true
                        isProcessing = false
                        showProgress(false)
                        lifecycleScope.launch {
                            delay(50)
                            withContext(Dispatchers.Main) {
                                //输出结束后就直接输出完整的markdown
                                val rawText: String = contentHelper.getFullRawText()
                                markwon.setMarkdown(contentHelper.getTargetTextView(), rawText)
                                mBinding.nestedScrollView.autoScrollToBottom()
                            }
                        }
                    }

                    // A failure goes through the same path as a normal close, so whatever content
                    // arrived still gets its final render.
                    override fun onFailure(t: Throwable) {
                        showProgress(false)
                        Log.e("DeepSeekActivity", "stream failed", t)
                        onClosed()
                    }

                    // Events of any other type are ignored.
                    override fun onEvent(eventType: String, data: String) {
                        if (eventType == "message") processEvent(data)
                    }
                })
        }
    }

    /**
     * Posting to the view lets the SSE callbacks call this from any thread.
     */
    private fun showProgress(show: Boolean) {
        mBinding.pb.post {
            mBinding.pb.setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    private fun processEvent(data: String) {
        // Data that fromJson cannot parse is dropped silently.
        val event = SSEEvent.fromJson(data) ?: return
        eventBuffer.addEvent(event)
    }

    private fun startBufferProcessor() {
        launchReasoningProcessor() // 推理内容处理器
        launchContentProcessor() // 最终内容处理器
    }

    /**
     * Renders up to 20 reasoning events about every 16 ms, roughly once per frame.
     */
    private fun launchReasoningProcessor(): Job {
        return lifecycleScope.launch(Dispatchers.Default) {
            while (isActive && shouldContinueProcessing(SSEEvent.EventType.REASONING)) {
                processBatch(
                    SSEEvent.EventType.REASONING,
                    typewriterHelper,
                    batchSize = 20
                )
                delay(16L)
            }
            Log.d("Processor", "Reasoning processor stopped")
        }
    }

    /**
     * The batch size adapts to load. If 11 consecutive batches each take more than 10 ms,
     * processCount reaches 11 and the batch grows to 100, and one quicker batch resets it to 20.
     * After close, Int.MAX_VALUE drains every pending event at once.
     */
    private fun launchContentProcessor(): Job {
        return lifecycleScope.launch(Dispatchers.Default) {
            var processCount = 0
            while (isActive && shouldContinueProcessing(SSEEvent.EventType.CONTENT)) {
                val startTime = System.currentTimeMillis()
                // 动态调整处理速度
                val batchSize = when {
                    isClosed -> Int.MAX_VALUE // 最终内容全部一次性输出
                    processCount > 10 -> 100 // 处理大量数据时增加批量大小
                    else -> 20
                }
                processBatch(
                    SSEEvent.EventType.CONTENT,
                    contentHelper,
                    batchSize = batchSize
                )
                val processingTime = System.currentTimeMillis() - startTime
                // The wait keeps the frame near 16 ms; for example, 6 ms of processing gives a 10
                // ms delay, and anything over 16 ms gives none.
                delay(
                    maxOf(
                        0,
                        16 - processingTime
                    )
                )
                processCount = if (processingTime > 10) processCount + 1 else 0
            }
        }
    }

    /**
     * True while the stream is open, even with nothing buffered; after close, true only while
     * events of this type remain.
     */
    private fun shouldContinueProcessing(type: SSEEvent.EventType): Boolean = !isClosed || eventBuffer.hasPendingEvents(type)

    private suspend fun processBatch(
        type: SSEEvent.EventType,
        helper: TypewriterHelper,
        batchSize: Int = 20
    ) {
        // Sorting by index restores the order within a batch before the texts are concatenated
        // with no separator.
        val events = eventBuffer.getNextEvents(type, batchSize).sortedBy { it.index }
        if (events.isEmpty()) return

        withContext(Dispatchers.Main) { renderContent(events.joinToString("") { it.content }, helper) }
    }

    /**
     * Each call appends the new text and then re-renders the entire accumulated text. It runs in a
     * new coroutine, so processBatch returns without waiting for the render to finish.
     */
    private fun renderContent(newContent: String, typewriterHelper: TypewriterHelper) {
        lifecycleScope.launch {
            typewriterHelper.appendRaw(newContent)
            //接收数据完成后，直接显示最终的markdown输出流
            withContext(Dispatchers.Main) {
                val rawText: String = typewriterHelper.getFullRawText()
                if (isClosed) {
                    markwon.setMarkdown(typewriterHelper.getTargetTextView(), rawText)
                } else {
                    // While streaming, the Markdown is converted to a Spannable and shown only if
                    // the helper accepts it and it is not blank, so a partial chunk that renders
                    // to nothing does not wipe the view.
                    val formatted = markwon.toMarkdown(rawText) as Spannable
                    if (typewriterHelper.isSpannableValid(formatted) && formatted.toString()
                            .trim()
                            .isNotEmpty()
                    ) {
                        typewriterHelper.setFormattedContent(formatted)
                    }
                }
                mBinding.nestedScrollView.autoScrollToBottom()
            }
        }
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

    override fun onDestroy() {
        // The stream is disconnected before the base class tears the activity down.
        sseClient.disconnect()
        super.onDestroy()
    }

    /**
     * Scrolls to the height of the first child, which is the bottom of the content; posting waits
     * until the updated text has been laid out.
     */
    fun NestedScrollView.autoScrollToBottom() {
        post {
            smoothScrollTo(0, getChildAt(0).height)
        }
    }
}
