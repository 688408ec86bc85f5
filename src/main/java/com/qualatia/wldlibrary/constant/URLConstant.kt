package com.qualatia.wldlibrary.constant

/**
 * Server address. BASE_URL ends with "/" and callers append paths without a leading slash.
 * It is a setting, not a fixed address: assign it before the first request (RetrofitClient reads
 * it when it builds its client) to point the app at another server.
 */
object URLConstant {
    @JvmField
    var BASE_URL: String = "http://127.0.0.1:8080/"

    /** WebSocket address prefix of the measurement results (Wi-Fi/NB monitors); the token is appended. */
    @JvmField
    var WS_URL: String = "ws://service.example/api/websocket/socket/"
}
