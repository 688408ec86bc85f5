package com.qualatia.wldlibrary.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Description : 仓库基类
 */
open class BaseRepository {

    /**
     * 创建 Flow
     * @param requestBlock suspend FlowCollector<T>.() -> Unit
     * @return Flow<T>
     */
    protected fun <T> flowRequest(requestBlock: suspend FlowCollector<T>.() -> Unit): Flow<T> {
        // The block runs on Dispatchers.IO; values it emits reach the collector on the collector's
        // own context.
        return flow {
            requestBlock.invoke(this)
        }.flowOn(Dispatchers.IO)
    }

}
