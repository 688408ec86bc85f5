/*
 * Base for server replies: a result code and a message, both null until set.
 */
package com.qualatia.wldlibrary.base
open class Beans {
    var code: Int? = null
    var msg: String? = null
}
