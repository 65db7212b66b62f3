/*
 * Shows the swipe cards stored on one charging device, with a switch that turns card swiping on or
 * off. Three view-model flows, collected in lifecycleScope, drive the screen: the switch flow sets
 * the list's visibility and the switch position, the list flow fills the adapter, and the
 * charge-state flow enables or disables the switch. When the user toggles the switch, a request
 * goes out through EVElectricTools; if it fails or returns false, the switch is set back without
 * sending another request. Tapping a card opens the detail fragment with the card number, deviceId
 * and mac, so both fields must be injected first.
 */
package com.norribex.smartpower.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.cembasemodule.tools.ActionResult
import com.norribex.smartdb.table.DeviceSetInfo
import com.norribex.smartpower.Observer.ActionBaseObserver
import com.norribex.smartpower.R
import com.norribex.smartpower.adapter.SwipeCardListAdapter
import com.norribex.smartpower.base.BaseVMFragment
import com.norribex.smartpower.bean.SwipeCardBean
import com.norribex.smartpower.databinding.FragmentSwipeCardListBinding
import com.norribex.smartpower.exception.ActionResultException
import com.norribex.smartpower.ext.dp2px
import com.norribex.smartpower.powerEnum.CommunicationEnum
import com.norribex.smartpower.tools.ChargeDeviceTools
import com.norribex.smartpower.tools.EVElectricTools
import com.norribex.smartpower.tools.FragmentHelper
import com.norribex.smartpower.tools.ThreePoolManager
import com.norribex.smartpower.view.RecycleViewDivider
import com.norribex.smartpower.vm.SwipeCardViewModel
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.suke.widget.SwitchButton
import com.velvonex.Tools.log
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SwipeCardListFragment :
    BaseVMFragment<FragmentSwipeCardListBinding, SwipeCardViewModel>(),
    SwitchButton.OnCheckedChangeListener {
    /**
     * Filled from the "deviceId" argument by the injector and empty until then; it is sent with
     * the switch and settings requests and passed on to the detail fragment.
     */
    @JvmField
    var deviceId: String = ""

    @JvmField
    var mac: String = ""

    override fun isShareVM(): Boolean = true

    companion object {
        /**
         * The empty Bundle matters: the injector reads arguments with !!, so a fragment without
         * arguments would throw there.
         */
        fun newInstance(): SwipeCardListFragment {
            val args = Bundle()
            val fragment = SwipeCardListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val swipeCardListAdapter: SwipeCardListAdapter = SwipeCardListAdapter { position, item ->
        onItemClick(position, item)
    }
    /**
     * Stays -1 until the charge-state flow first emits; the control-area click handler reads it.
     */
    private var chargeState: Int = -1
    override fun initUI() {
        viewBinding.switchButton.setOnCheckedChangeListener(this)
        // Taps here only show a hint while isCharging(chargeState) holds; otherwise they do
        // nothing.
        viewBinding.clSwipeCardControl.setOnClickListener {
            if(ChargeDeviceTools.isCharging(chargeState)){
                showSnackBar(R.string.tips_oncharging_please_wait)
            }
        }
        viewBinding.rvSwipeCard.apply {
            adapter = swipeCardListAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(RecycleViewDivider(lifecycleActivity, LinearLayoutManager.VERTICAL, 10.dp2px(), resources.getColor(R.color.Translucent)))
        }
        initEvent()
    }

    private fun initEvent() {
        // This dialog is closed by the first emission of the list flow, so it stays up until the
        // card list arrives.
        showLoadingDialog()
        viewModel.swipeCardSwitch.onEach {
            log.e("swipeCardSwitch $it")
            if (it) {
                viewBinding.rvSwipeCard.visibility = View.VISIBLE
            } else {
                viewBinding.rvSwipeCard.visibility = View.INVISIBLE
            }
            // Uses the listener-free setter so that state coming from the view model does not echo
            // back as a new switch request.
            setSwitchWithoutRequest(it)
        }.launchIn(lifecycleScope)
        viewModel.swipeCardList.onEach {
            showCardList(it)
            dismissDialog()
        }.launchIn(lifecycleScope)
        viewModel.chargeState.onEach {
            chargeState = it
            showCardPage(it)
        }.launchIn(lifecycleScope)


    }

    private fun showCardPage(it: Int) {
        log.e("showCardPage:$it")
        // Charge states 2 and 3 lock the switch and grey its label; any other value unlocks it.
        if(it == 2||it==3){
            viewBinding.switchButton.isEnabled =false
            viewBinding.tvLeft.setTextColor(resources.getColor(R.color.text_color_96A29D))
        }else{
            viewBinding.switchButton.isEnabled =true
            viewBinding.tvLeft.setTextColor(resources.getColor(R.color.text_color_333333))
        }
    }

    private fun showCardList(it: List<String>) {
        val swipeCardList = mutableListOf<SwipeCardBean>()
        // Each card string becomes one SwipeCardBean, in the same order; an empty input hands the
        // adapter an empty list.
        it.map {
            swipeCardList.add(SwipeCardBean(it))
        }
        swipeCardListAdapter.updateCards(swipeCardList)
    }

    fun onItemClick(position: Int, item: SwipeCardBean) {
        // The route is resolved at run time, and the click does nothing unless it yields a
        // SwipeCardDetailFragment.
        val route = ARouter.getInstance().build("/app/swipe_card_charge_detail_fragment").navigation()
        if (route is SwipeCardDetailFragment) {
            // Both transitions slide along the X axis over the list and detail containers, forward
            // on enter and backward on return.
            val enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                addTarget(R.id.cl_swipe_card_list);
                addTarget(R.id.cl_swipe_card_detail);
            }

            val returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                addTarget(R.id.cl_swipe_card_detail);
                addTarget(R.id.cl_swipe_card_list);
            }
            val bundle = Bundle().apply {
                putString("cardNumber", item.cardNo)
                putString("deviceId", deviceId)
                putString("mac", mac)
            }
            FragmentHelper.replace(
                requireActivity().supportFragmentManager,
                R.id.fragment_layout,
                route, bundle, true, enterTransition, returnTransition
            )
        }
    }

    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        switchControl(isChecked)
    }

    private fun switchControl(boolean: Boolean) {
        log.e("switchControl:$boolean")
        showLoadingDialog()
        mCompositeSubscription.add(
            EVElectricTools.getInstance()
                .setChargeSwipeCardSwitch(deviceId, mac, boolean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissDialog()
                    // A false data value means the request was answered but not applied, so the
                    // switch goes back to its old position; the settings are then refreshed in
                    // both cases.
                    if (it.data) {
                        viewModel.updateSwipeCardSwitch(boolean)
                    } else {
                        setSwitchWithoutRequest(!boolean)
                    }
                    getChargeSettings()
                }, {
                    dismissDialog()
                    log.e("setChargeSwipeCardSwitch:" + it.message)
                    // The switch returns to its previous position and the message is shown.
                    setSwitchWithoutRequest(!boolean)
                    showSnackBar(it.message)
                })
        )
    }

    private fun setSwitchWithoutRequest(checked: Boolean) {
        // Detach the listener while setting the switch so the update doesn't trigger a new request
        viewBinding.switchButton.setOnCheckedChangeListener(null)
        viewBinding.switchButton.isChecked = checked
        // The listener is reattached only after 200 ms instead of at once, so any change callback
        // that fires in that window, including a quick user toggle, sends no request.
        viewBinding.switchButton.postDelayed({
            viewBinding.switchButton.setOnCheckedChangeListener(this)
        }, 200)
    }

    private fun getChargeSettings() {
        // Reads the device settings over BLE after each answered switch request; the result and
        // any error are only logged.
        mCompositeSubscription.add(EVElectricTools.getInstance().getDeviceSettings(deviceId, mac, CommunicationEnum.BLe)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.from(ThreePoolManager.getInstance().dbThreadExecutor))
            .subscribe(object : ActionBaseObserver<ActionResult<DeviceSetInfo>>() {
                override fun onCompleted() {
                    log.e("获取设备设置信息动作完成")
                }
                override fun onNext(deviceSetInfo: ActionResult<DeviceSetInfo>?) {
                    log.d("获取设备设置信息成功：$deviceSetInfo")
                }
                override fun onActionError(error: ActionResultException?) {
                    log.e("获取设备设置信息动作报错: " + error?.msg)
                }
            })
        )
    }
}
