package com.norribex.appupgrade.download

import java.io.File

/**
 * 下载监听
 */
interface DownloadListener {
    /**
     * 下载进度回调
     */
    fun onProcess(process: Int, totalLength: Long)

    /**
     * 下载成功,返回下载的文件地址
     */
    fun onSuccess(file: File)

    /**
     * 下载失败
     * `msg` 返回错误信息
     */
    fun onFail(msg: String)

}
