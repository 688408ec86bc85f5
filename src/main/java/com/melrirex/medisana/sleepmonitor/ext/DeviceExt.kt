package com.melrirex.medisana.sleepmonitor.ext

import android.content.Context
import android.provider.Settings
import java.nio.ByteBuffer
import java.util.UUID

/**
 * This phone's unique id as 16 bytes: a name-based UUID of its ANDROID_ID, so the same phone
 * always gives the same bytes.
 */
fun getDeviceUniqueId(context: Context): ByteArray {
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    val uuid = UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8))
    return ByteBuffer.allocate(16)
        .putLong(uuid.mostSignificantBits)
        .putLong(uuid.leastSignificantBits)
        .array()
}
