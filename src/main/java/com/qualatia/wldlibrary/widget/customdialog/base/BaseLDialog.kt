package com.qualatia.wldlibrary.widget.customdialog.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Builder-style DialogFragment: the setters return the concrete dialog so calls chain, and show()
 * attaches it to the FragmentManager it was created with. The layout is inflated from
 * setLayoutRes, and the ViewHandlerListener fills it each time the view is built.
 */
abstract class BaseLDialog<T : BaseLDialog<T>> : DialogFragment() {

    protected var mFragmentManager: FragmentManager? = null

    @LayoutRes
    private var layoutRes: Int = 0
    private var widthScale: Float = 0f
    private var gravity: Int = android.view.Gravity.CENTER
    @DrawableRes
    private var backgroundDrawableRes: Int = 0
    private var cancelableOutside: Boolean = true
    private var allowBackgroundInteraction: Boolean = false
    private var needKeyboardEditTextId: Int = 0
    private var viewHandlerListener: ViewHandlerListener? = null

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun setFragmentManager(fragmentManager: FragmentManager): T {
        mFragmentManager = fragmentManager
        return self()
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int): T {
        this.layoutRes = layoutRes
        return self()
    }

    /**
     * Dialog width as a share of the screen width, e.g. 0.8f.
     */
    fun setWidthScale(widthScale: Float): T {
        this.widthScale = widthScale
        return self()
    }

    fun setGravity(gravity: Int): T {
        this.gravity = gravity
        return self()
    }

    fun setBackgroundDrawableRes(@DrawableRes backgroundDrawableRes: Int): T {
        this.backgroundDrawableRes = backgroundDrawableRes
        return self()
    }

    fun setCancelableOutside(cancelableOutside: Boolean): T {
        this.cancelableOutside = cancelableOutside
        return self()
    }

    /**
     * Lets touches outside the dialog reach the screen behind it.
     */
    fun setAllowBackgroundInteraction(allow: Boolean): T {
        this.allowBackgroundInteraction = allow
        return self()
    }

    /**
     * The EditText with this id gets focus and the soft keyboard when the dialog shows.
     */
    fun setNeedKeyboardEditTextId(editTextId: Int): T {
        this.needKeyboardEditTextId = editTextId
        return self()
    }

    fun setViewHandlerListener(listener: ViewHandlerListener?): T {
        this.viewHandlerListener = listener
        return self()
    }

    fun setViewHandlerListener_2(listener: ViewHandlerListener?): T {
        return setViewHandlerListener(listener)
    }

    fun setViewHandlerListener(convert: (holder: ViewHolder, dialog: BaseLDialog<*>) -> Unit): T {
        return setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                convert(holder, dialog)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout brings its own title, so the window gets none.
        setStyle(STYLE_NO_TITLE, 0)
        if (savedInstanceState != null && layoutRes == 0) {
            // Recreated by the system without its builder settings: nothing to show.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (layoutRes == 0) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        val view = inflater.inflate(layoutRes, container, false)
        viewHandlerListener?.convertView(ViewHolder.create(view), this)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(cancelableOutside)
        val window = dialog.window ?: return
        if (backgroundDrawableRes != 0) {
            window.setBackgroundDrawableResource(backgroundDrawableRes)
        }
        val params = window.attributes
        params.gravity = gravity
        params.width = if (widthScale > 0f) {
            (resources.displayMetrics.widthPixels * widthScale).toInt()
        } else {
            WindowManager.LayoutParams.WRAP_CONTENT
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        if (allowBackgroundInteraction) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if (needKeyboardEditTextId != 0) {
            val editText = view?.findViewById<EditText>(needKeyboardEditTextId)
            if (editText != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                editText.requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * Shows the dialog on the FragmentManager given to init.
     */
    fun show(): T {
        val fm = mFragmentManager ?: return self()
        show(fm, javaClass.simpleName)
        return self()
    }
}
