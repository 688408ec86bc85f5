/*
 * Fragment counterpart that builds its binding and ViewModel from the subclass's generic type
 * arguments and returns the binding root from onCreateView. Once the view exists, onViewCreated
 * registers with EventBusUtils when the class has EventBusRegister and stores the host activity.
 * It then runs initView, initLiveDataObserve and initRequestData in that order, and onDestroy
 * unregisters under the same check.
 */
package com.qualatia.wldlibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bralaro.base.utils.EventBusRegister
import com.bralaro.base.utils.EventBusUtils
import java.lang.reflect.ParameterizedType
import kotlin.LazyThreadSafetyMode

/**
 *  描述: 基本的Fragment框架
 */
abstract class BaseFrameFragment<VB : ViewBinding, VM : ViewModel> : Fragment(), FrameView<VB> {
    /**
     * Assigned in onViewCreated, so it is unset before the view is created; the cast throws if the
     * host is not an AppCompatActivity.
     */
    open lateinit var mActivity: AppCompatActivity
    /**
     * Uses the same reflective inflate as the activity base, so it needs a direct subclass with
     * concrete type arguments. The lazy value is kept for the whole fragment instance, so every
     * onCreateView call returns the same root view.
     */
    val mBinding: VB by lazy(LazyThreadSafetyMode.NONE){
        (((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[0] as Class<*>)
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }
    /**
     * ViewModelProvider(this) scopes the ViewModel to this fragment, not to its host activity.
     */
    val mViewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(this).get((((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[1]) as Class<VM>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.register(this)
        }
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
