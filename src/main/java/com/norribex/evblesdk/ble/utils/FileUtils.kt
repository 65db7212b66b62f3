package com.norribex.evblesdk.ble.utils

import com.norribex.evblesdk.ble.WriteUtils

object FileUtils {

    /**
     * The whole file as bytes; empty when there is no such file.
     */
    @JvmStatic
    fun file2ByteArray(path: String): ByteArray = WriteUtils.readFile(path).toByteArray()
}
