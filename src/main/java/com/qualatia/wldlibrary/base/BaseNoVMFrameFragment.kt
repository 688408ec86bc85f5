/*
 * Fragment base that builds its ViewBinding by reflection from the subclass's type argument and
 * returns the binding's root as its view. Once that view exists, it runs the FrameView hooks in a
 * fixed order: initView, then initLiveDataObserve, then initRequestData. Subclasses annotated with
 * EventBusRegister are registered in onViewCreated and unregistered in onDestroy.
 */
package com.qualatia.wldlibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bralaro.base.utils.EventBusRegister
import com.bralaro.base.utils.EventBusUtils
import java.lang.reflect.ParameterizedType
import kotlin.LazyThreadSafetyMode

/**
 * 说明： 面向不使用 Architecture Components 开发模式的 Fragment 基类
 */
abstract class BaseNoVMFrameFragment<VB : ViewBinding> : Fragment(), FrameView<VB> {

    lateinit var mActivity: AppCompatActivity

    val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        // The concrete fragment must extend this class directly with a concrete binding type, or
        // this cast and the index below fail on first access.
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[0] as Class<*>
        val method = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // Calls the binding class's static inflate with a null receiver, using this fragment's
        // layoutInflater.
        method.invoke(null, layoutInflater) as VB
    }

    /**
     * 说明： 返回 ViewBinding 的根布局
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.register(this)
        }
        // mActivity is only set from here on, so reading it before onViewCreated throws.
        mActivity = requireActivity() as AppCompatActivity
        mBinding.initView()
        initLiveDataObserve()
        initRequestData()
    }


    override fun onDestroy() {
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

}
