/*
 * Lazily creates and caches one T from the argument of the first getInstance call; later arguments
 * are ignored.
 */
package com.norribex.evblesdk.ble.utils

open class SingletonHolderSingleArg<out T: Any, in A>(private val creator: (A)->T) {
    @Volatile
    private var instance: T? = null
    fun getInstance(arg: A): T {
        val checkerInstance = instance
        if (null != checkerInstance) {
            return checkerInstance
        }
        // Re-checks under the lock so two racing threads never both run creator.
        return synchronized(this) {
            val checkerInstance2 = instance
            if (null != checkerInstance2) {
                checkerInstance2
            } else {
                instance = creator(arg)
                instance!!
            }

        }
    }
}
