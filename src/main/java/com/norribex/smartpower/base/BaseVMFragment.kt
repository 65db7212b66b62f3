/*
 * Base fragment that builds its ViewModel from the subclass's second type argument and links the
 * ViewModel's dialog and toast events to this fragment. onCreateView creates the ViewModel first,
 * then inflates the view, then registers the observers.
 */
package com.norribex.smartpower.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.norribex.cembasemodule.BaseVBFragment
import com.norribex.smartpower.tools.ToastUtil
import java.lang.reflect.ParameterizedType

abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVBFragment<VB>() {
    lateinit var viewModel: VM
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        createViewModel()
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // createViewModel assigns viewModel only when the generic superclass is parameterized, so
        // without this check a fragment with no type arguments would throw here.
        if (::viewModel.isInitialized) registerDefUIChange()
        return view
    }

    /**
     * 创建viewModel
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Index 1 is VM, because index 0 is VB. If that argument is not a concrete Class,
            // BaseViewModel is used instead.
            val tVM = type.actualTypeArguments[1] as? Class<VM> ?: BaseViewModel::class.java
            // 如果需要 Activity 的 viewModelStore，将 this 替换为 requireActivity()
            val store = if (isShareVM()) requireActivity().viewModelStore else viewModelStore
            viewModel = ViewModelProvider(
                store,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )[tVM] as VM
        }
    }


    private fun registerDefUIChange() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. The
        // showDialog payload is ignored.
        viewModel.defUI.showDialog.observe(viewLifecycleOwner) {
            showLoadingDialog(true)
        }
        viewModel.defUI.dismissDialog.observe(viewLifecycleOwner) {
            dismissDialog()
        }
        viewModel.defUI.toastEvent.observe(viewLifecycleOwner) {
            ToastUtil.showToast(it, 0)
        }
    }

    open fun isShareVM(): Boolean = false
}
