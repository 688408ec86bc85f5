package com.qualatia.wldlibrary.base

import androidx.viewbinding.ViewBinding

/**
 * 说明：基类框架 非 MVVM 模式接口
 */
interface FrameNotMVVMView<VB : ViewBinding> {
    /**
     * 说明：初始化界面
     */
    fun VB.initView()
}
