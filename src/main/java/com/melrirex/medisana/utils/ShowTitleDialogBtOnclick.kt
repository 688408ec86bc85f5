/*
 * Callback for a dialog button tap, given the dialog and tapped view.
 */
package com.melrirex.medisana.utils

import android.view.View
import androidx.fragment.app.DialogFragment

interface ShowTitleDialogBtOnclick {
    fun onclick(dialog: DialogFragment, v: View)
}
