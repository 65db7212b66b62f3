/*
 * Builds the Retrofit client for AppUpgradeService on first use of apiService and caches it in a
 * volatile field shared by every caller. The client logs full request and response bodies through
 * OkHttp.
 */
package com.norribex.appupgrade.http

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitUtil {
	companion object {
		/**
		 * Host of the version check; a run that serves it elsewhere sets this before the first check.
		 */
		@JvmField
		var baseUrl = "http://app-version.upgrade.example:30401/"

		@Volatile
		private var INSTANCE: AppUpgradeService? = null

		val apiService: AppUpgradeService
			get() {
				if (INSTANCE == null) {
					synchronized(RetrofitUtil::class.java) {
						// baseUrl is read only here, so a change made after the service is cached
						// has no effect.
						INSTANCE = createRetrofit()
					}
				}
				return INSTANCE!!
			}

		private fun createRetrofit(): AppUpgradeService {
			val builder = OkHttpClient.Builder()

			//添加拦截打印日志
			val interceptor = HttpLoggingInterceptor()
			// BODY logs headers and complete bodies of every request and response.
			interceptor.level = HttpLoggingInterceptor.Level.BODY
			builder.addInterceptor(interceptor)

			val okHttpClient = builder.build()

			val retrofit = Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(okHttpClient)
				.addConverterFactory(GsonConverterFactory.create()) //Gson解析
				.build()

			return retrofit.create(AppUpgradeService::class.java)
		}
	}
}
