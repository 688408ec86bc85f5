package com.qualatia.wldlibrary.base

import androidx.viewbinding.ViewBinding

/**
 * Fragment whose lazyInit runs once, the first time the fragment is resumed (in a ViewPager with
 * resume-only-current behaviour that is the first time its page is shown). initView,
 * initLiveDataObserve and initRequestData still run when the view is created.
 */
abstract class LazyFragment<VB : ViewBinding> : BaseNoVMFragment<VB>() {

    private var isLoaded = false

    /**
     * 懒加载, 第一次可见时调用
     */
    abstract fun lazyInit()

    override fun initLiveDataObserve() {}

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }
}
