package com.qualatia.wldlibrary.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Description : ViewModel基类
 */
abstract class BaseViewModelNR : ViewModel(), LifecycleObserver {

    // 网络请求加载状态
    val loadState: MutableLiveData<LoadState> =
        MutableLiveData()
    // 是否显示加载动画
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    // 网络请求错误时的错误信息
    val requestError: MutableLiveData<Throwable> = MutableLiveData()
}
