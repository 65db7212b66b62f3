/*
 * Declares the version-check request; every map entry becomes a query parameter, and the reply is
 * decoded as a wrapped version result.
 */
package com.norribex.appupgrade.http

import com.norribex.appupgrade.bean.AppNewVersionBean
import com.norribex.appupgrade.bean.BaseResult

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface AppUpgradeService {
	@GET("v1/app/version")
	suspend fun checkAppNewVersion(@QueryMap appName:Map<String,String>): BaseResult<AppNewVersionBean>
}
