package com.norribex.appupgrade.bean

/**
 * 新版本实体
 * @property versionCode String 版本号
 * @property remark String 当前版本昵称/备注
 * @property downloadUrl String 安装包下载地址
 * @property status Int 新版本更新状态
 */
data class AppNewVersionBean(
    val versionCode: String = "",
    val remark: String = "",
    val downloadUrl: String = "",
    val status: Int = 0,
    val size: String = "",
    val md5: String = ""
)
