/*
 * Shows one charging card of a device and lets the user unbind it. A click on the card row checks
 * the latest charging state from the view model and either warns that charging is in progress or
 * opens a bottom dialog. Confirming there sends the removal for mac and cardNumber through
 * EVElectricTools, and only a confirmed removal updates local data and leaves the screen.
 */
package com.norribex.smartpower.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.norribex.cembasemodule.tools.ActionResult
import com.norribex.smartdb.CemDB
import com.norribex.smartpower.R
import com.norribex.smartpower.base.BaseVMFragment
import com.norribex.smartpower.databinding.FragmentSwipeCardDetailBinding
import com.norribex.smartpower.databinding.LayoutBottomUnbindDialogBinding
import com.norribex.smartpower.tools.ChargeDeviceTools
import com.norribex.smartpower.tools.EVElectricTools
import com.norribex.smartpower.vm.SwipeCardViewModel
import com.example.cem.temyunhttp.config.HealthNetConfig
import com.velvonex.Tools.log
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Desc  ${充电卡管理}$
 * <p>
 */

class SwipeCardDetailFragment : BaseVMFragment<FragmentSwipeCardDetailBinding, SwipeCardViewModel>() {

    private var mDialog: Dialog? = null
    @JvmField
    var cardNumber = ""
    @JvmField
    var deviceId = ""
    @JvmField
    var mac = ""

    /**
     * Latest value from viewModel.chargeState; it stays -1 until the flow first emits, so early
     * clicks are judged against -1.
     */
    private var chargeState:Int = -1

    override fun initUI() {
        // Only the part after the first four characters goes into the title; for example
        // "12345678" yields "5678", while "1234" or shorter yields an empty string.
        val cardTitle = if (cardNumber.length > 4) {
            val afterCardNumber = cardNumber.substring(4, cardNumber.length)
            getString(R.string.charge_card, afterCardNumber)
        } else {
            getString(R.string.charge_card, "")
        }
        viewBinding.tvCardName.text =  cardTitle
        viewBinding.tvCardName1.text =  cardTitle
        viewBinding.tvCardNumber.text = cardNumber

        viewBinding.llSwipeCardCharge.setOnClickListener {
            if (ChargeDeviceTools.isCharging(chargeState)){
                showSnackBar(R.string.tips_oncharging_please_wait)
            }else {
                showUnbindDialog()
            }
        }

        // Collected in the fragment's lifecycleScope, so the field keeps updating until the
        // fragment is destroyed.
        viewModel.chargeState.onEach { state ->
            chargeState = state
        }.launchIn(lifecycleScope)
    }

    companion object {
        /**
         * The bundle is empty; cardNumber, deviceId and mac are not read from arguments and must
         * be assigned on the returned instance.
         */
        fun newInstance(): SwipeCardDetailFragment {
            val args = Bundle()
            val fragment = SwipeCardDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun isShareVM(): Boolean {
        return true
    }

    private fun showUnbindDialog() {
        // The dialog and its listeners are built on first use only and shown again on later
        // clicks.
        if (null == mDialog) {
            mDialog = Dialog(requireContext(), R.style.dialog_float_base)
            mDialog!!.setCancelable(true)
            mDialog!!.setCanceledOnTouchOutside(true)
            val unbindDialogBinding = LayoutBottomUnbindDialogBinding.inflate(LayoutInflater.from(requireContext()))
            unbindDialogBinding.clMenuUnbind.setOnClickListener {
                if (mDialog?.isShowing == true) {
                    mDialog?.dismiss()
                }
                unbindCard()
            }
            unbindDialogBinding.clMenuCancel.setOnClickListener {
                if (mDialog?.isShowing == true) {
                    mDialog?.dismiss()
                }
            }
            mDialog?.setContentView(
                unbindDialogBinding.root, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            val window = mDialog?.window
            val params = window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes = params
            window?.setWindowAnimations(R.style.anim_dialog_slide_from_bottom)
        }
        mDialog?.show()
    }

    private fun unbindCard() {
        // With an empty card number nothing is sent and no loading dialog appears.
        if (!TextUtils.isEmpty(cardNumber)) {
            showLoadingDialog()
            // The call runs on the IO scheduler and its result is delivered on the main thread,
            // where handleResult touches views.
            val subscribe = EVElectricTools.getInstance().removeCardNumber(mac, cardNumber).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ result ->
                handleResult(result, cardNumber)
            }, { e ->
                handleResult(null, cardNumber)
                log.e("removeCardNumber:" + e.message)
            })
            mCompositeSubscription.add(subscribe)
        }
    }

    private fun handleResult(result: ActionResult<Boolean>?, cardNumber: String) {
        dismissDialog()
        // Success needs data to be exactly true; a null result, null data or false all count as
        // failure.
        if (result?.data != true) {
            showSnackBar(R.string.unbind_failure)
        } else {
            // The local record is removed for the current user ID, this device and card, and the
            // reload lets the view model reflect the removal before the screen closes.
            CemDB.getInstance().deleteChargeCardNumber(HealthNetConfig.getInstance().userID, deviceId, cardNumber)
            viewModel.loadLocalData(deviceId)
            showSnackBar(R.string.unbind_success)
            requireActivity().onBackPressed()
        }
    }
}
