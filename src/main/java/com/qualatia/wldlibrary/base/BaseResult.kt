/*
 * Response wrapper: optional data, an error code (default 0) and a message.
 */
package com.qualatia.wldlibrary.base

// 数据请求返回结果顶层抽象实体类
open class BaseResult<T: Any> {
    val data: T? = null
    val errorCode = 0
    val errorMsg: String? = null
}
