/*
 * Base activity that inflates a view binding and gets a ViewModel by reading the subclass's
 * generic type arguments through reflection, then runs a fixed setup in onCreate. It registers
 * with AppManager, makes the binding root the content view, styles the status and navigation bars,
 * and joins EventBusUtils only when the class carries EventBusRegister. It then runs the subclass
 * hooks initView, initLiveDataObserve and initRequestData in that order, with enter and exit
 * transitions applied in onCreate and finish.
 */
package com.qualatia.wldlibrary.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.bralaro.base.utils.EventBusRegister
import com.bralaro.base.utils.EventBusUtils
import com.qualatia.wldlibrary.R
import com.qualatia.wldlibrary.manager.AppManager
import java.lang.reflect.ParameterizedType
import kotlin.LazyThreadSafetyMode

abstract class BaseFrameActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity(), FrameView<VB> {
    /**
     * Set to this in onCreate, so reading it before onCreate throws.
     */
    open lateinit var mActivity: AppCompatActivity
    /**
     * Takes the first type argument from the direct superclass declaration, calls that binding
     * class's static inflate(LayoutInflater), and casts the result. This only works when the
     * concrete activity extends BaseFrameActivity directly with concrete types. NONE skips
     * locking, so access must stay on the main thread.
     */
    val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        (((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[0] as Class<*>)
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    /**
     * ViewModelProvider scoped to this activity returns the same instance of the second type
     * argument for as long as the activity's ViewModelStore lives.
     */
    val mViewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(this).get((((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[1]) as Class<VM>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager()!!.addActivity(this)
        // First access to mBinding inflates the layout here.
        setContentView(mBinding.root)
        mActivity = this
        BarUtils.setStatusBarColor(mActivity, Color.WHITE)
        BarUtils.setNavBarLightMode(mActivity, false)
        BarUtils.setStatusBarLightMode(mActivity, true)//状态栏和导航栏颜色设置
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.root);//添加状态栏高度
        // Registration is opt-in per class, and onDestroy checks the same annotation so register
        // and unregister stay paired.
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.register(this)
        }
        overridePendingTransition(R.anim.activity_anim_in, R.anim.activity_anim_no)
        // The hooks run last, so they can rely on the content view, the bar setup and any event
        // registration already being in place.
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

    override fun finish() {
        super.finish()
        // The exit transition is set right after finish, while it can still apply.
        overridePendingTransition(R.anim.activity_anim_no2, R.anim.activity_anim_out)
    }
}
