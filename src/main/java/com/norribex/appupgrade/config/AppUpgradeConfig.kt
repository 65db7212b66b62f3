package com.norribex.appupgrade.config

/**
 * 基础配置、请求接口地址
 */
object AppUpgradeConfig {
    /**
     * 接口请求baseUrl
     */
    const val BASE_URL = "http://upgrade.example:30401/"
    /**
     * 检测新版本更新的接口
     */
    const val CHECK_APP_VERSION = "v1/app/version"
}
