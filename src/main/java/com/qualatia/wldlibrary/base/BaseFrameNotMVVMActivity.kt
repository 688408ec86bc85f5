/*
 * Activity base without a ViewModel that inflates the binding named by its single type argument
 * and sets the binding root as the content view. It joins EventBusUtils only when the class has
 * EventBusRegister, then calls initView. onDestroy unregisters under the same annotation check.
 */
package com.qualatia.wldlibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.bralaro.base.utils.EventBusRegister
import com.bralaro.base.utils.EventBusUtils
import java.lang.reflect.ParameterizedType
import kotlin.LazyThreadSafetyMode

/**
 *  描述: 不使用MVVM的Activity框架
 */
abstract class BaseFrameNotMVVMActivity<VB : ViewBinding> : AppCompatActivity(), FrameNotMVVMView<VB> {

    /**
     * Inflated on first access, which happens in onCreate; needs a direct subclass that names a
     * concrete binding type.
     */
    protected val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        (((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[0] as Class<*>)
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.register(this)
        }
        // Only initView runs here; unlike BaseFrameActivity, no bar styling, transitions or data
        // hooks are applied.
        mBinding.initView()
    }

    override fun onDestroy() {
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }
}
