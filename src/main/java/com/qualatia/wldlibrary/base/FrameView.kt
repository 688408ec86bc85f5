package com.qualatia.wldlibrary.base

import androidx.viewbinding.ViewBinding

/**
 * 说明：基类框架接口类
 */
interface FrameView<VB : ViewBinding> {
    /**
     * 说明：初始化界面
     */
    fun VB.initView()

    /**
     * 说明：初始化观察者
     */
    fun initLiveDataObserve()

    /**
     * 说明：初始化请求
     */
    fun initRequestData()
}
