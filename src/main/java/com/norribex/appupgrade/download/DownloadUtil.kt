/*
 * Downloads a URL to a given path with OkHttp and reports progress, success or failure to a
 * listener on the main thread. Each download call builds a fresh client from a retry interceptor,
 * a TLS socket factory backed by the platform's default trust manager, and an asynchronous
 * callback that streams the body to disk.
 */
package com.norribex.appupgrade.download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 自定义的下载工具,能兼容SSL
 */
object DownloadUtil {

    /**
     * Bound to the main looper, so every posted listener callback runs on the main thread,
     * whichever thread OkHttp delivers on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmOverloads
    fun download(
        url: String,
        savePath: String,
        listener: DownloadListener?,
        maxRetry: Int = 3
    ) {
        try {
            val request = Request.Builder().url(url).build()
            // A new interceptor is created per download call, so the retry counter starts at zero
            // for each download and is shared by its attempts.
            val interceptor = object : Interceptor {
                private var retryNum = 0
                override fun intercept(chain: Interceptor.Chain): Response {
                    var request = chain.request()
                    println("retry=> $retryNum")
                    var response = chain.proceed(request)
                    // Only non-2xx responses are retried: with maxRetry 3 the request is sent at
                    // most four times. The last failing response is returned for onResponse to
                    // reject. Exceptions thrown by proceed are not retried here.
                    while (!response.isSuccessful && retryNum < maxRetry) {
                        retryNum++
                        response.close()
                        response = chain.proceed(request)
                    }
                    return response
                }
            }
            val trustManager = systemTrustManager()
            // builder is null only when the SSL context cannot be created, and the let at the end
            // then skips the request.
            val builder = createSSLScoketFactory(trustManager)?.let { sslSocketFactory ->
                OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .addInterceptor(interceptor)
            }
            val callback = object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post {
                        listener?.onFail("下载失败：${e.message}")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val bs = ByteArray(2048)
                    var len = 0

                    var input: InputStream? = null
                    var out: FileOutputStream? = null
                    val file = File(savePath)
                    try {
                        // A response that still fails after the retries ends here. The IOException
                        // is caught below and reported through onFail with the HTTP code.
                        if (!response.isSuccessful) {
                            response.close()
                            throw IOException("下载失败：${response.code}")
                        }
                        input = response.body!!.byteStream()
                        val contentLength: Long = response.body!!.contentLength()
                        out = FileOutputStream(file)
                        var total: Long = 0
                        while (input!!.read(bs).also { len = it } != -1) {
                            out!!.write(bs, 0, len)
                            total += len.toLong()
                            // Gives the percent of the declared length, so 512 of 2048 bytes gives
                            // 25. An unknown length (-1) reports 0 throughout.
                            val progress = if (contentLength > 0) (total * 1.0f / contentLength * 100).toInt() else 0
                            //下载中 回调下载进度
                            mainHandler.post {
                                listener?.onProcess(progress, contentLength)
                            }
                        }
                        // Success is posted only after the whole body has been written and
                        // flushed.
                        out!!.flush()
                        // 下载完成
                        mainHandler.post {
                            listener?.onSuccess(file)
                        }
                    } catch (e: Exception) {
                        // 下载失败
                        mainHandler.post {
                            listener?.onFail(e.message ?: "")
                        }
                    } finally {
                        // Close errors are ignored so that one failing close does not skip the
                        // other.
                        try {
                            input?.close()
                        } catch (e: IOException) {
                        }
                        try {
                            out?.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            }

            builder?.let { it.build().newCall(request).enqueue(callback) }
        } catch (e: Exception) {
            e.printStackTrace()
            // Setup errors, such as a malformed URL, are reported on the caller's thread, not
            // through mainHandler.
            listener?.onFail(e.message ?: "")
        }
    }

    // 系统默认的证书校验
    private fun systemTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore selects the platform's default trusted certificates. first() throws if
        // there is no X509 manager, and download's catch then reports it.
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private fun createSSLScoketFactory(trustManager: X509TrustManager): SSLSocketFactory? {
        return try {
            val sc = SSLContext.getInstance("TLS")
            // No key managers are passed, so no client certificate is offered.
            sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            sc.socketFactory
        } catch (e: Exception) {
            null
        }
    }
}
