/*
 * Gives the single fixed location of the update package under the app's external cache, creating
 * its apk folder when missing.
 */
package com.norribex.appupgrade.help

import android.content.Context

import java.io.File

object DownloadHelp {
	fun getApkPath(context: Context): File {
		val path = context.externalCacheDir?.absolutePath + "/apk"
		val apkDirFile = File(path)
		if (!apkDirFile.exists()) {
			apkDirFile.mkdirs()
		}
		return File("$path/updateApk.apk")
	}
}
