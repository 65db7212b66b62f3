/*
 * Checks a downloaded update package against an expected MD5 and, if it matches, hands it to the
 * system package installer. On a mismatch it deletes the file and shows a toast instead. Both
 * methods find the file through DownloadHelp.getApkPath, so the download must already be written
 * there.
 */
package com.norribex.appupgrade.help

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.FileProvider

import com.norribex.appupgrade.R
import com.norribex.smartpower.tools.CodeHelp

object ApkUtil {
	fun normalInstall(context: Context, md5: String) {
		if (!checkFileMd5(md5, context)) {
			//md5校验失败，删除安装包
			if (DownloadHelp.getApkPath(context).exists()) {
				// The failed package is removed so a later install attempt cannot reuse it.
				DownloadHelp.getApkPath(context).delete()
			}
			Toast.makeText(context, R.string.verifyMd5Failed, Toast.LENGTH_SHORT).show()
			return
		}

		val intent = Intent(Intent.ACTION_VIEW)
		// From Android N, file URIs cannot be passed to other apps, so a FileProvider content URI
		// with a read grant is used; the authority must match a provider declared by the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
			intent.setDataAndType(
				FileProvider.getUriForFile(
					context,
					context.packageName + ".fileprovider",
					DownloadHelp.getApkPath(context)
				), "application/vnd.android.package-archive"
			)
		} else {
			intent.setDataAndType(
				Uri.fromFile(DownloadHelp.getApkPath(context)),
				"application/vnd.android.package-archive"
			)
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}
		context.startActivity(intent)
	}

	/**
	 * MD5校验，通过返回true
	 */
	fun checkFileMd5(md5: String, context: Context): Boolean {
		val apkPath = DownloadHelp.getApkPath(context)
		// An empty md5 passes without hashing the file, e.g. "" returns true even if no package
		// exists.
		return (TextUtils.isEmpty(md5) //服务端没有传md5值，返回true
				|| md5 == CodeHelp.getFileMD5(apkPath))
	}
}
