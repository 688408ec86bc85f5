package com.qualatia.wldlibrary.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Description : ViewModel基类
 */
abstract class BaseViewModel<R : BaseRepository> : ViewModel() {

    // 创建 ViewModel 的时候初始化的 Repository 数据仓库类
    internal val mRepository: R by lazy {
        // 实例化 Repository 数据仓库类
        initRepository()
    }
    // 网络请求加载状态
    val loadState: MutableLiveData<LoadState> =
        MutableLiveData()
    // 是否显示加载动画
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    // 网络请求错误时的错误信息
    val requestError: MutableLiveData<Throwable> = MutableLiveData()

    /**
     * 说明：初始化数据仓库
     * @return Repository
     */
    protected abstract fun initRepository(): R
}
