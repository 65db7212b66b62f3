/*
 * Always reports not foreign, without checking any condition.
 */
package com.norribex.smartpower.tools

object SystemActionHelp {
    fun isForeign():Boolean{
        return false
    }
}
