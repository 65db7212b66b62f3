/*
 * Holds a single card number as an immutable value compared by data-class equality.
 */
package com.norribex.smartpower.bean

data class SwipeCardBean(val cardNo: String) {
}
