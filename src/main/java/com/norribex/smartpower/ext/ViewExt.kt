/*
 * Reads an EditText's trimmed text and sets a TextView's text from a resource id.
 */
package com.norribex.smartpower.ext

import android.widget.EditText
import android.widget.TextView

fun EditText.trimText() = text.trim().toString()
fun TextView.text(res: Int) = setText(res)
