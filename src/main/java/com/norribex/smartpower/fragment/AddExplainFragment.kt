/*
 * Shows an explanation step for adding a device, and the next button moves on to the distribution
 * fragment. A tap first checks SystemTools.openBle. If that passes, ARouter resolves the route,
 * and a DeviceDistributionNetFragment result replaces the content of fragment_layout with
 * shared-axis transitions. The distribution flag travels to that fragment in its arguments bundle.
 */
package com.norribex.smartpower.fragment

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.smartpower.R
import com.norribex.smartpower.base.BaseVMFragment
import com.norribex.smartpower.databinding.FragmentAddExplainBinding
import com.norribex.smartpower.tools.FragmentHelper
import com.norribex.smartpower.tools.SystemTools
import com.norribex.smartpower.vm.AddDeviceViewModel
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.velvonex.Tools.log

class AddExplainFragment : BaseVMFragment<FragmentAddExplainBinding, AddDeviceViewModel>() {

    private lateinit var openBleLauncher: ActivityResultLauncher<Intent>

    /**
     * A plain field so the ARouter injector can assign it; it is forwarded unchanged to the next
     * fragment.
     */
    @JvmField
    var distribution = false
    override fun initUI() {
        // AndroidX throws if this registration happens after the fragment has started; the
        // callback only logs the result.
        openBleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            log.e("onActivityResult:$result")
        }

        viewBinding.btNext.setOnClickListener {
            toNext()
        }
        viewBinding.tvAddHelp.setOnClickListener {
        }
    }

    private fun toNext(): Unit {
        /**
         * 检查蓝牙开关
         */
        if (!SystemTools.openBle(requireActivity())) return
        val navigation = ARouter.getInstance().build("/app/device_distribution_fragment").navigation()
        // Any other result of navigation(), including null, leaves the screen unchanged.
        if (navigation is DeviceDistributionNetFragment) {
            // Forward X-axis transition limited to both containers; the return transition below
            // runs the opposite way.
            val forward = MaterialSharedAxis(MaterialSharedAxis.X, true)
                .apply {
                    addTarget(R.id.cl_device_connect_container)
                    addTarget(R.id.cl_container)
                }
            val returnTransition =
                MaterialSharedAxis(MaterialSharedAxis.X, false)
                    .apply {
                        addTarget(R.id.cl_container)
                        addTarget(R.id.cl_device_connect_container)
                    }
            val bundle = Bundle().apply {
                // The ARouter injector reads this same key into distribution.
                putBoolean("distribution", distribution)
            }
            FragmentHelper.replace(
                requireActivity().supportFragmentManager,
                R.id.fragment_layout,
                navigation,
                bundle,
                true,
                forward,
                returnTransition
            )
        }
    }
}
