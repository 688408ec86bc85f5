/*
 * Process-wide singleton holding the server host, endpoint names and file provider authority as
 * strings.
 */
package com.melrirex.medisana.config

object AppConfig {

    /**
     * Declared with var, so assigning it changes the value for every reader of this object.
     */
    var SERVER_HOST = " http://www.api-server.example//";
    var webapi = "webapi"
    var getUserdata = "getUserdata";
    var getReservedata = "getReservedata";
    var login = "login";
    val AUTHORITY = "com.melrirex.medisana.fileprovider" // 文件提供者

}
