/*
 * Coroutine and response helpers for ViewModels, activities and lifecycle owners. Both launch
 * extensions start a coroutine in the receiver's scope. They run onComplete in a finally block,
 * and they send uncaught throwables to a handler that logs a formatted stack trace before calling
 * onError. postDelayedOnLifecycle runs a block after a delay that is tied to the owner's
 * lifecycle. dataConvert rewrites a server response's error message and logs the user out for two
 * session codes.
 */
package com.qualatia.wldlibrary.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qualatia.wldlibrary.R
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.manager.AppManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The handler runs only after the coroutine has finished, so for a failing block onComplete is
 * called before onError. Cancellation never reaches the handler, so a cancelled coroutine triggers
 * only onComplete.
 */
fun  ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (e: Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
): Job {
    // 创建异常处理器
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        LogUtils.e(
            """
            === 异常详情 ===
            类型: ${throwable.javaClass.name}
            消息: ${throwable.message}
            堆栈跟踪:
            ${throwable.stackTrace.joinToString("\n") {
                "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
            }}
            ===============
        """.trimIndent()
        )
        // Matching uses the exact class name, so a subclass falls to the last branch. A connection
        // failure both posts true on the timeout channel and passes the string-resource message to
        // onError.
        if(throwable.javaClass.name=="java.net.ConnectException"){
            val error=Throwable(BaseApplication.context.getString(R.string.data_parsing_error))
            LiveEventBus.get<Boolean>(Constants.timeoutException).post(true)
            onError.invoke(error)
        }else if(throwable.javaClass.name=="java.net.SocketTimeoutException"){
            // A socket timeout only posts the event, and onError is not called for it.
            LiveEventBus.get<Boolean>(Constants.timeoutException).post(true)
        }else{
            val error=Exception("请重试~")
            onError.invoke(error)
        }

    }

    // 包装在协程异常处理器中执行
    return viewModelScope.launch(exceptionHandler) {
        try {
            block()
        } finally {
            onComplete()
        }
    }
}

/**
 * AppCompatActivity 的协程启动扩展
 */
fun AppCompatActivity.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (e: Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
): Job {
    // 创建异常处理器
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        LogUtils.e(
            """
            === 异常详情 ===
            类型: ${throwable.javaClass.name}
            消息: ${throwable.message}
            堆栈跟踪:
            ${throwable.stackTrace.joinToString("\n") {
                "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
            }}
            ===============
        """.trimIndent()
        )
        
        // 连接异常替换为统一提示，其余异常原样回调
        val error = if (throwable.javaClass.name == "java.net.ConnectException") {
            // Unlike the ViewModel version, every other throwable, timeouts included, reaches
            // onError unchanged.
            Throwable(BaseApplication.context.getString(R.string.data_parsing_error))
        } else {
            throwable
        }
        
        onError.invoke(error)
    }

    // 包装在协程异常处理器中执行
    return lifecycleScope.launch(exceptionHandler) {
        try {
            block()
        } finally {
            onComplete()
        }
    }
}

/**
 * LifecycleOwner 的延迟执行扩展
 */
fun LifecycleOwner.postDelayedOnLifecycle(
    duration: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
) = lifecycleScope.launch(dispatcher) {
    // delay is cancellable, so if the lifecycle scope is cancelled before the duration passes,
    // block never runs.
    delay(duration)
    block()
}

/**
 * 处理数据转换
 * @receiver BaseResponseBean<T>
 * @return BaseResponseBean<T>
 */
fun<T> BaseResponseBean<T>.dataConvert(): BaseResponseBean<T> {
    if (errCode == "0") {
        return this
    }
    try {
        // Changes errMsg on the receiver itself and returns the same instance. If something throws
        // partway, whatever was already set stays.
        var message: String? = errMsg
        when (errCode) {
            "E0301",
            "E0300"
            -> {
                message = "请重新登录"
                // For the two session codes, the stored token is cleared and all activities are
                // finished before the message is replaced.
                SpUtils.put(Constants.USER_TOKEN,"")
                AppManager.getAppManager()!!.finishAllActivity()
            }
        }
        // An empty or null message falls back to the code. For example, errCode "E0500" with
        // errMsg "" ends with errMsg "E0500".
        errMsg = if (message == null || message.isEmpty()) {
            "$errCode"
        } else {
            message
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}
