/*
 * Collects texts, button flags and callbacks for a ShowTitleDialog through chained setters that
 * each return this same builder; init() then hands the builder to a new dialog. Right-button
 * setters fill the yes fields and left-button setters fill the no fields.
 */
package com.melrirex.medisana.utils

import android.content.DialogInterface

class ShowTitleDialogBuilder {
    var title: String = ""
    var desc: String = ""
    var yesStr: String = ""
    var noStr: String = ""
    var isShowYes: Boolean = false
    var isShowNo: Boolean = false
    var yesClick: ShowTitleDialogBtOnclick? = null
    var noClick: ShowTitleDialogBtOnclick? = null
    /**
     * Receives the fragment's dialog, which can be null if the fragment has no dialog.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null


    fun title(title: String): ShowTitleDialogBuilder {
        this.title = title
        return this
    }

    fun desc(desc: String): ShowTitleDialogBuilder {
        this.desc = desc
        return this
    }

    fun rightBtStr(yesStr: String): ShowTitleDialogBuilder {
        this.yesStr = yesStr
        return this
    }

    fun leftBtStr(noStr: String): ShowTitleDialogBuilder {
        this.noStr = noStr
        return this
    }

    fun isShowRightBt(isShowYes: Boolean): ShowTitleDialogBuilder {
        this.isShowYes = isShowYes
        return this
    }

    fun isShowLeftBt(isShowNo: Boolean): ShowTitleDialogBuilder {
        this.isShowNo = isShowNo
        return this
    }

    fun RightBtClick(yesClick: ShowTitleDialogBtOnclick): ShowTitleDialogBuilder{
        this.yesClick = yesClick
        return this
    }

    fun leftBtClick(noClick: ShowTitleDialogBtOnclick): ShowTitleDialogBuilder{
        this.noClick = noClick
        return this
    }

    fun dismissListener(dismissListener: DialogInterface.OnDismissListener): ShowTitleDialogBuilder {
        this.dismissListener = dismissListener
        return this
    }


    fun init(): ShowTitleDialog {
        // The dialog keeps this builder and reads its callbacks at tap time, so changes made after
        // init() still take effect.
        return ShowTitleDialog(this)
    }
}
