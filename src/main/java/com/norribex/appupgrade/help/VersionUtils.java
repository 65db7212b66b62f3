/*
 * Reads the installed app's version name from the package manager and decides whether a dotted
 * numeric version string is newer than the current one.
 */
package com.norribex.appupgrade.help;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * 返回当前程序版本名称
     */
    public static String getVersion(Context context) {
        // 获取包管理器
        PackageManager packageManager = context.getPackageManager();
        // 获取包信息
        PackageInfo packageInfo = null;
        try {
            // If the lookup throws NameNotFoundException, the trace is printed and the method
            // falls through to return null.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // 返回版本号
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //比较两个版本的
    public static boolean compareTo(String nowVersion, String newVersion) {
        if (nowVersion == null || newVersion == null) {
            return false;
        }
        String[] versions = nowVersion.split("\\.");
        String[] newVersions = newVersion.split("\\.");
        // Only the new version's segments drive the loop, and a missing current segment counts as
        // 0, so current 1.2 against new 1.2.1 returns true at the third segment; extra current
        // segments are never read, and a non-numeric segment makes parseInt throw.
        for (int i = 0; i < newVersions.length; i++) {
            int vm = Integer.parseInt(newVersions[i]);
            int vc = 0;
            if (versions.length > i) {
                vc = Integer.parseInt(versions[i]);
            }
            if (vm > vc) {
                return true;
            } else if (vm < vc) {
                return false;
            }
        }
        return false;
    }
}
