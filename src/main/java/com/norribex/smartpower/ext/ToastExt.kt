/*
 * Shows short toasts from text, a string resource id or a lambda, on either a Context or a
 * Fragment.
 */
package com.norribex.smartpower.ext

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

fun Context.toast(value: String) {
    Toast.makeText(this, value, Toast.LENGTH_SHORT).show()
}

/**
 * Treats the Int as a string resource id and resolves it before showing it.
 */
fun Context.toast(value: Int) {
    val string = getString(value)
    Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
}

/**
 * Evaluates the lambda once, when the toast is built.
 */
fun Context.toast(value: () -> String) {
    Toast.makeText(this, value(), Toast.LENGTH_SHORT).show()
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call these
 * only while it is attached.
 */
fun Fragment.toast(value: String) {
    Toast.makeText(requireContext(), value, Toast.LENGTH_SHORT).show()

}

fun Fragment.toast(value: Int) {
    Toast.makeText(requireContext(), requireContext().getString(value), Toast.LENGTH_SHORT).show()

}

fun Fragment.toast(value: () -> String) {
    Toast.makeText(requireContext(), value(), Toast.LENGTH_SHORT).show()

}
