/*
 * Streams an AI answer over server-sent events for the stored family member and types it out as
 * Markdown in two text views, one for reasoning and one for content. initSSEConnection opens the
 * stream, onEvent parses "message" payloads into eventBuffer, and startBufferProcessor starts two
 * loops that poll the buffer, merge each batch and hand it to renderContent on the main thread.
 * The flags isProcessing and isClosed decide whether onResume or a user change opens a new stream,
 * and isClosed also tells the loops to drain what is left and stop. A user change disconnects the
 * client, cancels the loops and resets the buffer, flags and both helpers before reconnecting.
 */
package com.melrirex.medisana.health.ui

import android.text.Spannable
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.FragmentDeepSeekBinding
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.sse.EventBuffer
import com.melrirex.medisana.sse.SSEClient
import com.melrirex.medisana.sse.SSEEvent
import com.melrirex.medisana.sse.TypewriterHelper
import com.qualatia.wldlibrary.base.BaseFragment
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.utils.SpUtils
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepSeekFragment : BaseFragment<FragmentDeepSeekBinding, HealthViewModel>() {

    /**
     * Replaced rather than emptied on a user change, so pending events from the previous stream
     * are dropped with the old object.
     */
    private var eventBuffer = EventBuffer()
    private lateinit var sseClient: SSEClient
    private lateinit var typewriterHelper: TypewriterHelper
    lateinit var markwon: Markwon
    /**
     * isProcessing is true from onOpen until onClosed; isClosed becomes true on onClosed and is
     * reset only by a user change, so a finished stream is not fetched again on resume.
     */
    private var isProcessing = false
    private var isClosed = false
    private lateinit var contentHelper: TypewriterHelper
    /**
     * Kept so a user change can cancel both running loops before new ones start.
     */
    private var processorJobs = emptyList<Job>()
    override fun FragmentDeepSeekBinding.initView() {

        showProgress(true)
        markwon = Markwon.builder(mActivity)
            .usePlugin(CorePlugin.create())
            .usePlugin(HtmlPlugin.create())
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TablePlugin.create { plugin ->
                plugin.tableBorderWidth(2)
            })
            .build()
        // 初始化打字机Helper
        typewriterHelper = TypewriterHelper(mBinding.tvReasonContent)
        // Reasoning text goes to tvReasonContent and answer text to tvContent, each with its own
        // accumulated raw text.
        contentHelper= TypewriterHelper(mBinding.tvContent)

        LiveEventBus.get(EventBusConstants.CHANGE_USER, Boolean::class.java).observe(
            viewLifecycleOwner
        ) {
            // 清理旧连接和状态
            sseClient.disconnect()
            // The old loops are cancelled before the buffer is swapped so they stop reading it.
            processorJobs.forEach { it.cancel() }
            eventBuffer = EventBuffer()
            isProcessing = false
            isClosed = false
            typewriterHelper.clear() // 清空历史打字内容
            contentHelper.clear()

            // 未关闭且未在处理中时建立新连接
            if (!isClosed && !isProcessing) {
                // A stored empty family id is sent as "0", the same value used when nothing is
                // stored.
                initSSEConnection(if(SpUtils.getString(Constants.FAMILYMEMBER,"0")=="") "0" else SpUtils.getString(Constants.FAMILYMEMBER,"0"))
                startBufferProcessor()
            }
        }
    }

    /**
     * Each call builds a new client on lifecycleScope; the field is assigned only after connect is
     * called.
     */
    private fun initSSEConnection(familyId: String) {
        showProgress(true)
        val client = SSEClient(lifecycleScope)
        client.connect(
            url = URLConstant.BASE_URL+"api/ai/user/stream?familyId=$familyId&cache=false",
            token =SpUtils.getString(Constants.USER_TOKEN,""),
        listener = object : SSEClient.SSEListener {
            override fun onOpen() {
                isProcessing = true
                Log.i("ccc", "SSE连接成功")
            }

            override fun onEvent(eventType: String, data: String) {
                // Events of any other type are ignored.
                if(eventType=="message") {
                    processEvent(data)
                }
            }

            // Setting isClosed lets both loops take every pending event in one batch and then exit
            // once the buffer is empty.
            override fun onClosed() {
                isClosed = true
                isProcessing = false
                showProgress(false)
            }

            override fun onFailure(t: Throwable) {
                // 错误处理逻辑
                showProgress(false)
            }
        })
        sseClient = client
    }
    private fun showProgress(isShow:Boolean){
        // Posting to the view queues the visibility change on the UI thread, so it can be called
        // from the stream callbacks.
        mBinding.pb.post {
            if (isShow)
                mBinding.pb.visibility= View.VISIBLE
            else
                mBinding.pb.visibility= View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reconnects only when no stream is open and none has finished; after a stream closes,
        // coming back to the page keeps the shown text.
        if (!isClosed && !isProcessing) {
            initSSEConnection(if(SpUtils.getString(Constants.FAMILYMEMBER,"0")=="") "0" else SpUtils.getString(Constants.FAMILYMEMBER,"0"))
            startBufferProcessor()
        }
    }

    private fun processEvent(data: String) {
        // Data that fromJson cannot turn into an event is dropped.
        val sseEvent = SSEEvent.fromJson(data)
        sseEvent?.let {
            eventBuffer.addEvent(it)

        }


    }

    private fun startBufferProcessor() {
        // 启动正式内容处理
        processorJobs = listOf(launchReasoningProcessor(), launchContentProcessor())
    }
    private fun launchReasoningProcessor(): Job {
        return lifecycleScope.launch(Dispatchers.Default) {
            while (true) {
                // Stops when the coroutine is cancelled or when the stream has closed and no
                // events of this type remain.
                if (!isActive || !shouldContinueProcessing(SSEEvent.EventType.REASONING))
                {
                    Log.d("Processor", "Reasoning processor stopped")
                    break
                }
                processBatch(SSEEvent.EventType.REASONING, typewriterHelper)
                // Polls about once per 16 ms, roughly one display frame.
                delay(16)
            }
        }
    }

    private fun launchContentProcessor(): Job {
        return lifecycleScope.launch(Dispatchers.Default) {
            while (true) {
                if (!isActive || !shouldContinueProcessing(SSEEvent.EventType.CONTENT))
                {
                    Log.d("Processor", "Content processor stopped")
                    break
                }
                processBatch(SSEEvent.EventType.CONTENT, contentHelper)
                delay(16)
            }
        }
    }

    private fun shouldContinueProcessing(type: SSEEvent.EventType): Boolean {
        // 完成状态且无待处理事件才终止
        return !isClosed || eventBuffer.hasPendingEvents(type)
    }

    private suspend fun processBatch(type: SSEEvent.EventType, helper: TypewriterHelper) {
        // 批量处理事件
        val events = eventBuffer.getNextEvents(
            type,
            if (isClosed) Int.MAX_VALUE else 20 // 完成状态时无限制取
        ).sortedBy { it.index }

        if (events.isEmpty()) return

        // 合并内容
        val combinedContent = events.joinToString(separator = "") { it.content }

        // 过滤空内容
        if(combinedContent=="" || combinedContent=="\u0000")return

        // 统一渲染
        withContext(Dispatchers.Main) {
            renderContent(combinedContent, helper)
        }
    }

    private fun renderContent(newContent: String, helper: TypewriterHelper) {
        // The whole raw text is re-rendered on each batch, because Markdown such as tables and
        // lists depends on text that came earlier.
        lifecycleScope.launch {
            // 追加原始文本
            helper.appendRaw(newContent)

            withContext(Dispatchers.Main) {
                // 生成完整Markdown渲染
                val fullRawText = helper.getFullRawText()
                val sp = markwon.toMarkdown(fullRawText) as Spannable
                // tvContent is made visible for both helpers, including the reasoning one.
                mBinding.tvContent.visibility= View.VISIBLE
                // The text is replaced only when the helper accepts the spannable and it is not
                // blank, so a bad render keeps the previous text.
                if(helper.isSpannableValid(sp)&&sp.toString().trim().isNotEmpty()) {
                    // 最终内容设置
                    helper.setFormattedContent(sp)
                    // 滚动保持
                    autoScrollToBottom(mBinding.nestedScrollView)
                }

            }
        }
    }

    /**
     * Pads unclosed Markdown: with 4 backticks, 4 % 3 = 1, so 2 are added to make 6; a trailing
     * list marker gets "()", and an opened table separator "|--" without "--|" gets "--|".
     */
    private fun ensureCompleteMarkdown(raw: String): String {
        // 在缺失标记时补全代码块、列表项等符号
        val builder = StringBuilder(raw)

        // 补全代码块
        if (builder.count { it == '`' } % 3 != 0) {
            builder.append("`".repeat(3 - (builder.count { it == '`' } % 3)))
        }

        // 补全列表格式
        if (builder.endsWith("- ") || builder.endsWith("* ")) {
            builder.append("()")
        }

        // 表格格式修复
        if (builder.contains("|--") && !builder.contains("--|")) {
            builder.append("--|")
        }

        return builder.toString()
    }



    override fun onDestroy() {
        // A page that was never resumed and got no user change has no client to close.
        if (::sseClient.isInitialized) sseClient.disconnect()
        super.onDestroy()
    }

    /**
     * 滚动到底部
     * @param scrollView 目标ScrollView
     */
    fun autoScrollToBottom(scrollView: NestedScrollView) {
        // 布局完成后再滚动
        scrollView.post {
            // Scrolls to the height of the first child, which is the bottom of the content.
            scrollView.smoothScrollTo(0, scrollView.getChildAt(0).height)
        }
    }

    override fun initLiveDataObserve() {
    }


    override fun initRequestData() {
    }

}
