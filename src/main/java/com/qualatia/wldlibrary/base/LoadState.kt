package com.qualatia.wldlibrary.base

/**
 * 说明：用于对网络请求时的状态的封装
 * @property msg String
 */
sealed class LoadState(val msg: String) {
    /**
     * 说明：网络请求开始
     * @property msg String
     */
    class Loading(msg: String = "") : LoadState(msg)

    /**
     * 说明：网络请求成功
     * @property msg String
     */
    class Success(msg: String = "") : LoadState(msg)

    /**
     * 说明：网络请求失败
     * @property msg String
     */
    class Fail(msg: String) : LoadState(msg)

}
