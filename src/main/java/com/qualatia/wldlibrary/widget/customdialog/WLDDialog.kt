/*
 * The concrete dialog type for BaseLDialog. init creates a new instance and passes the fragment
 * manager in through setFragmentManager, returning the WLDDialog that the rest of the chain uses.
 */
package com.qualatia.wldlibrary.widget.customdialog

import androidx.fragment.app.FragmentManager
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog

/**
 * The app's dialog: WLDDialog.init(fragmentManager).setLayoutRes(...)...show().
 */
class WLDDialog : BaseLDialog<WLDDialog>() {

    companion object {
        fun init(fragmentManager: FragmentManager): WLDDialog {
            return WLDDialog().setFragmentManager(fragmentManager)
        }
    }
}
