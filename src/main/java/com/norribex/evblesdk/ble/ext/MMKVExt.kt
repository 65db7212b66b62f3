/*
 * Maps MMKV keys to Kotlin property delegates, so a class field reads and writes a stored value
 * directly. A private generic factory wraps a getter and setter pair into a ReadWriteProperty. The
 * public typed functions pass it the matching MMKV accessors, with a default of zero, false or
 * empty. Each read and write goes straight to MMKV, and the delegate holds no cached copy.
 */
package com.norribex.evblesdk.ble.ext

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Description: 扩展属性代理对象，传入mmkv的getter和setter封装成属性代理，实现一个通用的代理对象，避免定义大量的重复性代码
 * @param getter              抽象getter方法，实际调用mmkv的对应getter方法
 * @param key                 属性对应key值，如果为空，使用属性名
 * @param defaultValue        获取不到返回的默认值
 * @param setter              抽象setter方法，实际调用mmkv的对应setter方法
 */
private inline fun <T> MMKV.delegate(
    key: String? = null, defaultValue: T, crossinline getter: (MMKV, String, T) -> T?,
    crossinline setter: (MMKV, String, T) -> Unit
): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {

    // The accessor's nullable result is forced to non-null with !!, so a null from MMKV throws
    // here instead of reaching the property.
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        //如果key值为空，使用属性名
        return getter(this@delegate, key ?: property.name, defaultValue)!!
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        setter(this@delegate, key ?: property.name, value)
    }
}

//int属性代理
fun MMKV.int_(key: String? = null, defValue: Int = 0) =
    delegate(key, defValue, MMKV::getInt, MMKV::putInt)

//long属性代理
fun MMKV.long_(key: String? = null, defValue: Long = 0) =
    delegate(key, defValue, MMKV::getLong, MMKV::putLong)

//float属性代理
fun MMKV.float_(key: String? = null, defValue: Float = 0f) =
    delegate(key, defValue, MMKV::getFloat, MMKV::putFloat)

//bool属性代理
fun MMKV.boolean_(key: String? = null, defValue: Boolean = false) =
    delegate(key, defValue, MMKV::getBoolean, MMKV::putBoolean)

//string属性代理
fun MMKV.string(key: String? = null, defValue: String = "") =
    delegate(key, defValue, MMKV::decodeString, MMKV::encode)
