/*
 * Base ViewModel that holds the dialog and toast event streams BaseVMFragment observes, plus
 * launchUI, which runs coroutines in viewModelScope.
 */
package com.norribex.smartpower.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    val defUI: UIChange by lazy { UIChange() }

    inner class UIChange {
        val showDialog by lazy { SingleLiveEvent<String>() }
        val dismissDialog by lazy { SingleLiveEvent<String>() }
        val toastEvent by lazy { SingleLiveEvent<String>() }
    }

    /**
     * 通过该方法开启协程，协程会和ViewModel一起自动销毁
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        // Jobs are cancelled when the ViewModel is cleared.
        return viewModelScope.launch { block() }
    }
}
