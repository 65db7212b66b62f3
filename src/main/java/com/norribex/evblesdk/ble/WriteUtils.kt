/*
 * Reads a file through a FileChannel in 1024-byte chunks and collects the bytes into a list,
 * printing each chunk to stdout as hex and as text. A missing path or a directory gives an empty
 * list instead of an exception.
 */
package com.norribex.evblesdk.ble

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

object WriteUtils {

    /**
     * 读取文件内容，返回字节列表
     */
    @Throws(IOException::class)
    fun readFile(filePath: String): ArrayList<Byte>{
        val byteList = ArrayList<Byte>()
        val file = File(filePath)
        if (file.exists() && file.isFile) {
            FileInputStream(file).use { fileInputStream ->
                val fileChannel = fileInputStream.channel
                val buf = ByteBuffer.allocate(1024)
                var readLength = fileChannel.read(buf)
                while (readLength != -1) {
                    buf.flip()
                    val bytes = ByteArray(1024)
                    println("read num:$readLength")
                    // After flip, limit is the number of bytes read in this round. For example, a
                    // 2500-byte file is read as 1024, 1024 and then 452 bytes.
                    val length = buf.limit()
                    buf.get(bytes, 0, length)
                    // take(length) drops the unused tail of the 1024-byte array on a short final
                    // read.
                    byteList.addAll(bytes.take(length))
                    StringUtil.printByte2Hex(bytes)
                    println("read:" + String(bytes) + ".");
                    buf.clear()
                    readLength = fileChannel.read(buf)
                }
            }
            val result = byteList.toByteArray()
            println("result:" + String(result) + ".")
        }
        return byteList
    }
}
