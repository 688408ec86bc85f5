package com.melrirex.medisana.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean

/**
 * A device page keeps its device and its index on Home in its arguments, so that the system can
 * recreate it with them through its no-argument constructor.
 */
fun devicePageArguments(devicesControllerDataBean: DevicesControllerDataBean, index: Int): Bundle =
    bundleOf("devicesControllerDataBean" to devicesControllerDataBean, "index" to index)

/** The device a page was made for, from its arguments. */
val Fragment.pageDevice: DevicesControllerDataBean
    get() = requireArguments().getSerializable("devicesControllerDataBean") as DevicesControllerDataBean

/** The page's index on Home, from its arguments. */
val Fragment.pageIndex: Int
    get() = requireArguments().getInt("index")
