/*
 * Serializable tab record; the no-argument constructor leaves id, name, image and bg null.
 */
package com.qualatia.wldlibrary.bean

import java.io.Serializable

class ThreePartyOneClassTabDataBean(var id: Int?, var name: String?, var image: Int?, var bg: Int?) :
    Serializable {
    constructor() : this(null, null, null, null)
}
