/*
 * Wraps a server reply's message, code and payload; success is one fixed code.
 */
package com.norribex.appupgrade.bean

data class BaseResult<T>(
    val msg: String,
    val code: String,
    var data: T
) {
    fun code(): String = code

    fun msg(): String = msg

    fun data(): T = data

    fun isSuccess(): Boolean  = code == "E_0000_0000"
}
