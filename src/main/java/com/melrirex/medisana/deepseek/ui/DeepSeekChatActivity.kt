/*
 * Runs a streamed AI chat screen: on start it opens a server-sent-event stream with an empty user
 * message, and each later question, typed or picked from the hint list, opens another stream on
 * the same session id. Incoming "message" events are parsed and queued in one shared EventBuffer,
 * and each turn starts two background coroutines that drain reasoning and content events in
 * batches of up to 20 and hand the joined text to renderContent on the main thread. The flags
 * isClosed and isProcessing, set by the stream callbacks, decide when those loops stop, when the
 * final Markdown pass runs and when input is enabled again. A global layout listener lifts the
 * input bar above the soft keyboard.
 */
package com.melrirex.medisana.deepseek.ui

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityDeepSeekChatBinding
import com.melrirex.medisana.databinding.ItemDeepSeekHistoryDetailMyBinding
import com.melrirex.medisana.databinding.ItemDeepSeekHistoryDetailReplyBinding
import com.melrirex.medisana.deepseek.adapter.DeepSeekQuestAdapter
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.melrirex.medisana.sse.EventBuffer
import com.melrirex.medisana.sse.SSEClient
import com.melrirex.medisana.sse.SSEEvent
import com.melrirex.medisana.sse.TypewriterHelper
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepSeekChatActivity : BaseActivity<ActivityDeepSeekChatBinding, DeepSeekViewModel>() {
    lateinit var mAdapter: DeepSeekQuestAdapter
    /**
     * Set by the stream's onClosed and cleared by sendMessage; while false the processor loops
     * keep polling even with an empty buffer, and once true they stop as soon as their event type
     * is drained.
     */
    private var isClosed = false
    private lateinit var markwon: Markwon
    private lateinit var sseClient: SSEClient
    /**
     * One buffer for the whole activity: the SSE callback adds to it, and both processors of every
     * turn take from it, split by event type.
     */
    private val eventBuffer = EventBuffer()
    /**
     * True from the stream's onOpen to its onClosed; sendMessage does nothing while it is set.
     */
    private var isProcessing = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Read from the intent in initView and sent as the type query parameter of every stream.
     */
    var isType: Int? = 0

    var familyId = ""
    var sessionId = ""
    var dataBeans: ArrayList<String> = arrayListOf()
    /**
     * Decides whether the input bar is shown, the hint request is made and the hint observer is
     * registered.
     */
    var isShowInput = false
    /**
     * Stays true until the first sendMessage, so the hint list reappears only when the opening
     * stream finishes, not after a user question.
     */
    private var isFirst = true
    override fun ActivityDeepSeekChatBinding.initView() {
        mBinding.topLL.tvTitle.text = "健康分析"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        sessionId = UUID.randomUUID().toString()
        // The intent must carry extras or the !! throws; a missing "isType" key yields 0 from
        // getInt.
        isType = intent.extras!!.getInt("isType")
        // An empty stored member id is replaced by "0", the same value passed as the default.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        if (isShowInput) {
            mBinding.llInput.visibility = View.VISIBLE
        } else {
            mBinding.llInput.visibility = View.GONE
        }
        val rootView = window.decorView.rootView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.height
            // Height of the root view below the visible frame. A gap over 150 dp counts as an open
            // keyboard and becomes the bar's bottom margin. For example, a 2400 px root with the
            // frame ending at 1500 gives 900, which is over 300 px at density 2, so the margin
            // becomes 900.
            val keypadHeight = screenHeight - rect.bottom
            val params = mBinding.llInput.layoutParams as ConstraintLayout.LayoutParams
            val bottomMargin = if (keypadHeight > dpToPx(150)) keypadHeight else 0
            // Set only on a change: setting the params again requests a new layout, which calls
            // this listener again, frame after frame.
            if (params.bottomMargin != bottomMargin) {
                params.bottomMargin = bottomMargin
                mBinding.llInput.layoutParams = params
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        markwon = Markwon.builder(mActivity)
            .usePlugin(CorePlugin.create()) // 核心功能
            .usePlugin(HtmlPlugin.create()) // HTML 支持
            .usePlugin(ImagesPlugin.create()) // 图片支持
            .usePlugin(GlideImagesPlugin.create(object : GlideImagesPlugin.GlideStore {
                override fun cancel(target: Target<*>) {
                    Glide.with(mActivity).clear(target)
                }

                // Markdown images load through Glide at a fixed 55 by 55 pixel size, fit-centred,
                // with both memory and disk caching on.
                override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                    return Glide.with(mActivity)
                        .load(drawable.destination)
                        .override(55, 55) // 设置统一尺寸
                        .fitCenter()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                }
            }))
            .usePlugin(StrikethroughPlugin.create()) // 删除线
            .usePlugin(TablePlugin.create { builder ->
                builder.tableBorderWidth(1)
                builder.tableCellPadding(1) // 增加单元格内边距
            })
            .build()
        mAdapter = DeepSeekQuestAdapter(R.layout.item_deep_seek_quest_hint, dataBeans)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvQuest.layoutManager = linearLayoutManager
        mBinding.rvQuest.itemAnimator = DefaultItemAnimator()
        mBinding.rvQuest.adapter = mAdapter
        // 注册 item 点击监听
        mAdapter.setOnItemClickListener { adapter, view, position ->
            sendMessage(dataBeans[position])
        }
        // 发送消息
        mBinding.tvSend.setOnClickListener {
            val content = mBinding.etContent.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(mActivity, "请输入内容")
                return@setOnClickListener
            } else {
                sendMessage(content)
            }
        }
        mAdapter.setNewData(dataBeans)
        if (isShowInput) {
            mViewModel.getDeepSeekQuestHint(this@DeepSeekChatActivity)
        }
        // Both flags are false on first creation, so this block opens the first stream with an
        // empty userMessage and fills a reply bubble that has no question bubble above it.
        if (!isClosed && !isProcessing) {
            mBinding.tvSend.isEnabled = false
            mBinding.etContent.isEnabled = false
            mBinding.llQuest.visibility = View.GONE
            val itemAnswerMy = ItemDeepSeekHistoryDetailReplyBinding.inflate(layoutInflater)
            val deepReplyRsContent =
                TypewriterHelper(itemAnswerMy.tvReasonContent)
            val deepReplyContent = TypewriterHelper(itemAnswerMy.tvContent)
            mBinding.llContain.addView(itemAnswerMy.root)

            SSEConnection(
                familyId = familyId, type = isType!!,
                sessionId = sessionId, userMessage = ""
            )
            // 启动缓冲处理器
            startBufferProcessor(deepReplyRsContent, deepReplyContent)
        }
    }

    /**
     * Ignored while a stream is open. Otherwise it resets isClosed so the new processors keep
     * polling, clears isFirst, adds the question and an empty reply bubble to llContain, then
     * connects and starts the processors that fill that reply.
     */
    private fun sendMessage(content: String) {
        if (!isProcessing) {
            showProgress(true)
            isClosed = false
            isFirst = false
            mBinding.llQuest.visibility = View.GONE
            mBinding.tvSend.isEnabled = false
            mBinding.etContent.isEnabled = false
            mBinding.etContent.setText("")
            val itemQuestMy = ItemDeepSeekHistoryDetailMyBinding.inflate(layoutInflater)
            itemQuestMy.tvMyQuest.setText(content)
            mBinding.llContain.addView(itemQuestMy.root)
            val itemAnswerMy = ItemDeepSeekHistoryDetailReplyBinding.inflate(layoutInflater)
            val deepReplyRsContent =
                TypewriterHelper(itemAnswerMy.tvReasonContent)
            val deepReplyContent = TypewriterHelper(itemAnswerMy.tvContent)
            mBinding.llContain.addView(itemAnswerMy.root)
            mBinding.nestedScrollView.autoScrollToBottom()
            SSEConnection(
                familyId = familyId,
                type = isType!!,
                sessionId = sessionId,
                userMessage = content
            )
            // 启动缓冲处理器
            startBufferProcessor(deepReplyRsContent, deepReplyContent)
        }
    }

    private fun SSEConnection(
        familyId: String,
        type: Int,
        sessionId: String, userMessage: String
    ) {
        showProgress(true)
        // Only userMessage is URL-encoded; the other values go into the query as they are, and
        // sessionId stays the same for every turn on this screen.
        val url =
            URLConstant.BASE_URL + "api/ai/user/stream?familyId=" + familyId + "&type=" + type + "&sessionId=" + sessionId + "&userMessage=" + URLEncoder.encode(userMessage, "UTF-8")
        // Each call replaces the field with a new client, so onDestroy disconnects only the latest
        // one.
        sseClient = SSEClient(lifecycleScope)
        sseClient.connect(
            url,
            SpUtils.getString(Constants.USER_TOKEN, ""),
            object : SSEClient.SSEListener {
                override fun onOpen() {
                    isProcessing = true
                }

                override fun onEvent(event: String, data: String) {
                    // Only events named "message" reach the buffer; all others are dropped.
                    if (event.equals("message")) {
                        processEvent(data)
                    }
                }

                override fun onClosed() {
                    isClosed = true
                    isProcessing = false
                }

                override fun onFailure(t: Throwable) {
                    // A failure only hides the progress bar; both flags keep their values.
                    showProgress(false)
                }
            }
        )
    }

    /**
     * Truncates toward zero: 150 dp at density 2.75 is 412.5, which gives 412.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun showProgress(isShow: Boolean) {
        // Posted to the view's queue, so the visibility change runs on the main thread whatever
        // thread calls it.
        mBinding.pb.post { mBinding.pb.visibility = if (isShow) View.VISIBLE else View.GONE }
    }

    private fun processEvent(rawData: String) {
        // Data that fromJson cannot turn into an event is dropped.
        SSEEvent.fromJson(rawData)?.let { event ->
            eventBuffer.addEvent(event)
        }
    }

    private fun startBufferProcessor(
        deepReplyRsContent: TypewriterHelper,
        deepReplyContent: TypewriterHelper,
    ) {
        // 推理内容处理协程
        launchReasoningProcessor(deepReplyRsContent)
        // 正式内容处理协程
        launchContentProcessor(deepReplyContent)
    }

    private fun launchReasoningProcessor(deepReplyRsContent: TypewriterHelper): Job {

        // Loops until it is cancelled, or until the stream has closed and no reasoning events
        // remain. It takes up to 20 events per pass with a 16 ms pause and, unlike the content
        // processor, makes no last call after the loop.
        return lifecycleScope.launch(Dispatchers.Default) {
            while (isActive && shouldContinueProcessing(SSEEvent.EventType.REASONING)) {
                processBatch(SSEEvent.EventType.REASONING, deepReplyRsContent, 20)
                delay(16)
            }
            Log.d("ccc", "Reasoning processor stopped")
        }
    }

    private fun launchContentProcessor(deepReplyContent: TypewriterHelper): Job {
        return lifecycleScope.launch(Dispatchers.Default) {
            while (isActive && shouldContinueProcessing(SSEEvent.EventType.CONTENT)) {
                processBatch(SSEEvent.EventType.CONTENT, deepReplyContent, 20)
                delay(16)
            }
            // After close, processBatch renders even an empty batch, so this call reaches
            // renderContent's completion branch, which re-enables input once no content events
            // remain.
            if (isClosed) processBatch(
                SSEEvent.EventType.CONTENT,
                deepReplyContent,
                0
            ) // 全量处理剩余内容
            Log.d("ccc", "content processor stopped")
        }
    }

    private fun shouldContinueProcessing(type: SSEEvent.EventType): Boolean {
        // Before close this stays true even with an empty buffer, so the loop polls; after close
        // it is true only while events of this type are queued.
        return !isClosed || eventBuffer.hasPendingEvents(type)
    }

    private suspend fun processBatch(
        type: SSEEvent.EventType, typewriterHelper: TypewriterHelper,
        batchSize: Int = 20,
    ) {
        // Sorting by index orders only the events within this batch before they are joined:
        // indexes 5, 3, 4 with texts "c", "a", "b" give "abc".
        val events = eventBuffer.getNextEvents(type, batchSize)
            .sortedBy { it.index } // 按索引排序
        // Once closed, an empty batch is still rendered so the final pass can run; before close,
        // an empty batch returns without touching the UI.
        if (isClosed) {
            // 必须切换到主线程
            withContext(Dispatchers.Main) {
                renderContent(events.joinToString("") { it.content }, typewriterHelper)
            }
        } else {
            if (events.isEmpty()) return
            val fullContent = events.joinToString("") { it.content }

            // 必须切换到主线程
            withContext(Dispatchers.Main) {
                renderContent(fullContent, typewriterHelper)
            }
        }
    }

    // 将渲染逻辑抽取为独立方法
    private fun renderContent(
        fullContent: String,
        typewriterHelper: TypewriterHelper,
    ) {
        // 强制在主线程执行UI操作
        lifecycleScope.launch {
            // The Markdown is built from getFullRawText after appending, not from the batch alone,
            // so each pass parses the reply so far.
            typewriterHelper.appendRaw(fullContent)
            withContext(Dispatchers.Main) {
                val formattedContent = typewriterHelper.getFullRawText()
                // The check looks only at CONTENT events for both helpers, so the reasoning view
                // also gets its final setMarkdown once content is drained after close. The final
                // pass hides progress, shows hints only if no question was sent yet, re-enables
                // input and sets the full Markdown on the target view.
                if (isClosed && !eventBuffer.hasPendingEvents(type = SSEEvent.EventType.CONTENT)) {
                    showProgress(false)
                    if (isFirst) {
                        mBinding.llQuest.visibility = View.VISIBLE
                    }
                    mBinding.tvSend.isEnabled = true
                    mBinding.etContent.isEnabled = true
                    markwon.setMarkdown(typewriterHelper.getTargetTextView(), formattedContent)
                    mBinding.nestedScrollView.autoScrollToBottom()
                } else {
                    //    未全部完成，则实时渲染
                    val renderer = markwon.toMarkdown(formattedContent) as Spannable
                    // 仅在有内容时更新视图
                    if (renderer.toString().trim().isNotEmpty()) {
                        typewriterHelper.setFormattedContent(renderer)
                        mBinding.nestedScrollView.autoScrollToBottom()
                    }
                }
            }
        }
    }

    override fun initLiveDataObserve() {
        if (isShowInput) {
            // Each non-empty hint list is appended to dataBeans, the list the adapter was built
            // with, so repeated emissions add up rather than replace.
            mViewModel.mDeepSeekQuestHintDataBean.observe(this) { it ->
                if (null != it) {
                    //  设置提示标题
                    mBinding.tvQuestTitle.text = it.title
                    if (it.content.isNotEmpty()) {
                        dataBeans.addAll(it.content)
                        mAdapter.setNewData(dataBeans)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun initRequestData() {

    }

    /**
     * Removes the keyboard listener from the root's observer and closes the latest stream before
     * the base class teardown.
     */
    override fun onDestroy() {
        window.decorView.rootView.viewTreeObserver
            .removeOnGlobalLayoutListener(layoutListener)
        sseClient.disconnect()
        super.onDestroy()
    }

    /**
     * Posted so the scroll runs after views just added to llContain are laid out, so the child's
     * height includes them.
     */
    fun NestedScrollView.autoScrollToBottom() {
        post {
            smoothScrollTo(0, getChildAt(0).height)
        }
    }
}
