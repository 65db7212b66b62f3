/*
 * Checks a server for a newer app version and guides the user through downloading and installing
 * it. One shared instance holds a weak reference to the host activity set by attach, and
 * checkAppUpdate works only while attached and only until the first update dialog has been shown.
 * The check runs in a main-thread coroutine with the network call moved to the IO dispatcher. A
 * status of 3 or 4 with a non-empty download URL opens an optional or an enforced update dialog.
 * Confirming it shows a progress dialog, then installs a file that already passes the MD5 check or
 * downloads a new one, checks it and installs it. detach cancels a pending check and removes both
 * dialogs.
 */
package com.norribex.appupgrade

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.norribex.appupgrade.bean.AppNewVersionBean
import com.norribex.appupgrade.download.DownloadListener
import com.norribex.appupgrade.download.DownloadUtil
import com.norribex.appupgrade.help.ApkUtil
import com.norribex.appupgrade.help.DownloadHelp
import com.norribex.appupgrade.http.RetrofitUtil
import com.norribex.appupgrade.view.AppUpdateDialog
import com.norribex.appupgrade.view.HealthProgressDialog
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built only through getInstance, so the context stored here is whichever one the first caller
 * passed, and it is kept for the life of the instance.
 */
class AppUpgradeManager private constructor(val context: Context) {


    /**
     * 协程
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            Log.e("CoroutineExceptionHandler", throwable.toString())
        })

    /**
     * Each call to checkAppUpdate overwrites this, so detach can cancel only the latest check.
     */
    private var checkJob: Job? = null

    /**
     * 宿主activity，最好用 WeakReference
     */
    private var hostActivity: WeakReference<ComponentActivity>? = null

    /**
     * Cleared by detach; checkAppUpdate and every download callback return early when it is false,
     * so no dialog is touched after the host has gone.
     */
    @Volatile
    private var isAttach = false

    /**
     * 首次检测后 不在自动检测更新
     */
    private var firstShowUpdate = true

    /**
     * 升级弹窗
     */
    private var mAppUpdateDialog: AppUpdateDialog? = null

    /**
     * 进度弹窗
     */
    private var progressDialog: HealthProgressDialog? = null

    companion object {
        @Volatile
        private var INSTACNE: AppUpgradeManager? = null

        /**
         * Double-checked locking: the context passed on later calls is ignored once the instance
         * exists.
         */
        fun getInstance(context: Context): AppUpgradeManager {
            return INSTACNE ?: synchronized(this) {
                INSTACNE ?: AppUpgradeManager(context).also {
                    INSTACNE = it
                }
            }
        }
    }

    /**
     * 检测更新
     *
     * @param language 当前的语言  当前app 没有国际化就传zh 国际化了就传响应的语言
     * @param appType 当前app 类型
     */
    fun checkAppUpdate(
        appName: String,
        customerCode: String,
        version: String,
        language: String = "zh",
        appType: String = "android"
    ) {

        // Nothing sets firstShowUpdate back to true, so after one dialog has been shown, every
        // later call does nothing for the life of the instance.
        if (!firstShowUpdate) {
            return
        }

        if (!isAttach) {
            //当前宿主已经销毁
            return
        }

        val apiService = RetrofitUtil.apiService
        val params = mapOf(
            "appName" to appName,
            "customerCode" to customerCode,
            "version" to version,
            "language" to language,
            "appType" to appType
        )
        checkJob = scope.launch {
            val response = withContext(Dispatchers.IO) {
                apiService.checkAppNewVersion(params)
            }
            // Only status 3 (optional) and 4 (enforced) show a dialog; any other status, a failed
            // response or an empty URL is ignored silently.
            if (response.isSuccess() && response.data != null && !TextUtils.isEmpty(response.data!!.downloadUrl)) {
                when (response.data!!.status) {
                    3 -> {
                        // Checked again because another check launched earlier may have shown a
                        // dialog while this one was waiting on the network.
                        if (firstShowUpdate) {
                            showAppUpdateDialog(response.data!!, false)
                        }
                    }

                    4 -> {
                        showAppUpdateDialog(response.data!!, true)
                    }
                }
            }
        }
    }

    /**
     * 显示更新弹窗
     */
    private fun showAppUpdateDialog(newVersion: AppNewVersionBean, enforce: Boolean) {
        // Cleared before the activity check, so a result that arrives after the activity is gone
        // still uses up the single automatic prompt.
        firstShowUpdate = false

        if (hostActivity == null || hostActivity?.get() == null || !hostActivity!!.get()!!.lifecycle.currentState.isAtLeast(
                Lifecycle.State.CREATED
            )
        ) return
        val activity = hostActivity!!.get()!!

        // The dialog is reused across calls until dismissAppUpdateDialog sets it to null.
        if (mAppUpdateDialog == null) {
            mAppUpdateDialog = AppUpdateDialog(activity, R.style.dialog_float_base)
        }

        mAppUpdateDialog?.showUpdate(
            newVersion.versionCode,
            newVersion.size,
            newVersion.remark,
            enforce,
            {
                val downloadUrl = newVersion.downloadUrl
                if (!TextUtils.isEmpty(downloadUrl)) {
                    starDownload(downloadUrl, newVersion.md5)
                }
            },
            null
        )
    }


    /**
     * 开始下载
     *
     * @param downloadUrl 下载地址
     */
    private fun starDownload(downloadUrl: String, md5: String) {
        if (hostActivity == null || hostActivity?.get() == null || !hostActivity!!.get()!!.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        ) {
            return
        }

        val activity = hostActivity!!.get()!!

        if (null == progressDialog) {
            // 这里使用自定义的ProgressDialog
            progressDialog = HealthProgressDialog(activity).apply {
                // Shows megabytes to two decimals, which matches the values that onProcess passes
                // in.
                setProgressNumberFormat("%.2f M/%.2f M")
            }
            progressDialog?.setTitle(R.mipmap.icon_download, context.getString(R.string.downLoading))
            progressDialog?.setCancelable(false)
            progressDialog?.setCanceledOnTouchOutside(false)
        }
        // Reset to 0 of 100 for a new download; onProcess replaces the maximum with the real size
        // in megabytes.
        progressDialog?.setProgress(0f)
        progressDialog?.setMaxProgress(100f)
        if (progressDialog?.isShowing == false) progressDialog?.show()

        toDownload(downloadUrl, md5)
    }

    /**
     * 弹起下载dialog 并且开始下载
     *
     * @param downloadUrl 下载地址
     * @param md5         md5
     */
    private fun toDownload(downloadUrl: String, md5: String) {
        val apk = DownloadHelp.getApkPath(context)

        // If the file already at the APK path passes the MD5 check, the download is skipped and
        // the file is installed at once; otherwise the stale file is deleted first.
        if (ApkUtil.checkFileMd5(md5, context)) {
            if (progressDialog != null && progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            ApkUtil.normalInstall(context, md5)
        } else {
            apk.delete()

            DownloadUtil.download(downloadUrl, apk.absolutePath, object : DownloadListener {
                override fun onProcess(process: Int, totalLength: Long) {
                    if (!isAttach) {
                        //宿主页面销毁了
                        return
                    }

                    val dialog = progressDialog
                    if (dialog?.isShowing == true) {
                        // Example: totalLength 10485760 bytes and process 50 give a maximum of
                        // 10.0 and progress 50 / 100 × 10485760 = 5242880 bytes = 5.0, so process
                        // is treated as a percentage.
                        dialog.setMaxProgress(totalLength.toFloat() / 1024 / 1024)
                        dialog.setProgress((process.toFloat() / 100 * totalLength).toFloat() / 1024 / 1024)
                    }
                }

                override fun onSuccess(file: File) {
                    if (!isAttach) {
                        //宿主页面销毁了
                        return
                    }

                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                    // The file is checked again after download; on a mismatch it is deleted and
                    // nothing is installed or reported.
                    if (ApkUtil.checkFileMd5(md5, context)) {
                        ApkUtil.normalInstall(context, md5)
                    } else {
                        file.delete()
                    }
                }

                override fun onFail(msg: String) {
                    if (!isAttach) {
                        //宿主页面销毁了
                        return
                    }

                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                }
            })
        }
    }

    fun attach(activity: ComponentActivity) {
        isAttach = true
        this.hostActivity = WeakReference(activity)
    }

    fun detach(activity: ComponentActivity) {
        // A detach from an activity other than the attached one is ignored, so an older activity's
        // teardown cannot clear a newer host.
        if (hostActivity?.get() !== activity) return
        isAttach = false
        hostActivity?.clear()
        hostActivity = null
        if (checkJob != null && !checkJob!!.isCompleted && !checkJob!!.isCancelled) {
            checkJob?.cancel()
        }
        dismissAppUpdateDialog()
    }

    private fun dismissAppUpdateDialog() {
        if (mAppUpdateDialog != null && mAppUpdateDialog?.isShowing == true) {
            mAppUpdateDialog?.dismiss()
        }
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        // Both are set to null so that the next dialogs are built on the next attached activity
        // rather than on this one.
        mAppUpdateDialog = null
        progressDialog = null
    }
}
