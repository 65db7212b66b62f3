/*
 * Lets the user register a charging card for one charger in two ways. In the first, an 8-character
 * card number is typed, scanned from a QR code or read by NFC, and the app sends it to the
 * charger. In the second, the connected charger is asked to add a card itself and reports its
 * number back within a 13-second countdown. The card list and charge state arrive as flows from
 * the view model, and both paths check them against a five-card cap and an active charge. Both
 * requests run on the Rx IO scheduler and report on the main thread, and a success is cached in
 * the local database before the view model reloads it. Dismissing the device dialog stops its
 * countdown job and its Rx subscription.
 */
package com.norribex.smartpower.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.norribex.cembasemodule.tools.ActionResult
import com.norribex.cembasemodule.tools.SystemUtil
import com.norribex.cembasemodule.view.HintPop
import com.norribex.cembasemodule.view.PermissionPopWindow
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.evblesdk.ble.bleBean.NFCCardResult
import com.norribex.smartdb.CemDB
import com.norribex.smartpower.R
import com.norribex.smartpower.base.BaseVMFragment
import com.norribex.smartpower.databinding.FragmentAddSwipeCardBinding
import com.norribex.smartpower.databinding.LayoutAppAddCardDialogBinding
import com.norribex.smartpower.databinding.LayoutDeviceAddCardDialogBinding
import com.norribex.smartpower.ext.dp2px
import com.norribex.smartpower.ext.toast
import com.norribex.smartpower.ext.trimText
import com.norribex.smartpower.tools.ChargeDeviceTools
import com.norribex.smartpower.tools.EVElectricTools
import com.norribex.smartpower.tools.InputUtil
import com.norribex.smartpower.vm.SwipeCardViewModel
import com.example.cem.temyunhttp.config.HealthNetConfig
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.velvonex.Tools.log
import com.velvonex.qrcode.CaptureActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SwipeCardAddFragment : BaseVMFragment<FragmentAddSwipeCardBinding, SwipeCardViewModel>(),
    RequestCallback {

    /**
     * Filled from the "deviceId" argument by the Autowired injector, and used as the device key
     * when caching an added card and reloading the list.
     */
    @JvmField
    var deviceId: String = ""

    /**
     * Filled from the "mac" argument, and identifies the charger in both add requests and in the
     * cache entry.
     */
    @JvmField
    var mac: String = ""

    /**
     * Built on first use and reused afterwards; its dismiss listener turns NFC reading off.
     */
    private var mAppAddCardDialog: Dialog? = null

    /**
     * Kept so the countdown can update the seconds label, and set only when the device dialog is
     * first built.
     */
    private var deviceAddCardViewBinding: LayoutDeviceAddCardDialogBinding? = null

    private var mDeviceAddCardDialog: Dialog? = null

    /**
     * Countdown length in seconds: the label starts at 13 and the flow emits 13, 12 … 1, one value
     * per second.
     */
    private val time = 13
    /**
     * Pending device add request, kept on its own so that dismissing the device dialog can
     * unsubscribe just this request.
     */
    private var subscribe: Subscription? = null
    /**
     * Cancelled by the device dialog's dismiss listener.
     */
    private var countDownJob: Job? = null

    private var nfcAdapter: NfcAdapter? = null

    private var pendingIntent: PendingIntent? = null

    // device has succeeded  Add Card
    private var deviceIsAddSucceed: Boolean = false

    /**
     * Latest list from viewModel.swipeCardList; its size is compared with MAX_CARD_NUM before each
     * add path.
     */
    private var cardList: List<String> = emptyList()

    // Maximum number of cards
    private val MAX_CARD_NUM = 5

    /**
     * Holds -1 until viewModel.chargeState first emits, and is passed to
     * ChargeDeviceTools.isCharging before the device add and the manual submit.
     */
    private var chargeState = -1

    /**
     * Null until initUI registers it, so toCaptureActivity does nothing before then.
     */
    private var openScan: ActivityResultLauncher<Intent>? = null

    /**
     * Both popups are created lazily on first use and reused on later taps.
     */
    private var permissionPopWindow: PermissionPopWindow? = null
    private var permissionPop: HintPop? = null

    /**
     * Wires the click handlers and flow collectors, then registers the scan result launcher that
     * the QR icon uses.
     */
    override fun initUI() {
        initListener()
        initEvent()

        //After scanning the QR code, wrapCode is the 8-character string on the QR code.
        openScan = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Process the data from the scanning interface.
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // A missing extra becomes an empty string, which then fails the check below and
                // shows the QR error; a cancelled scan skips this block entirely.
                val wrapCode = result.data?.getStringExtra("qrData") ?: ""
                // Only exactly 8 characters are accepted, the same length addCard requires. For
                // example, a 10-character code shows qrError and leaves the field unchanged.
                if (!TextUtils.isEmpty(wrapCode) && wrapCode.length == 8) {
                    viewBinding.etCardNumber.setText(wrapCode)
                } else {
                    showSnackBar(R.string.qrError)
                }
            }
        }

    }


    private fun initListener() {
        // The app path checks only the card cap. The device path also needs a live Bluetooth link
        // to the last connected device and no charge in progress.
        viewBinding.clAddCardByApp.setOnClickListener {
            // Maximum number of cards
            if (cardList.count() >= MAX_CARD_NUM) {
                toast(getString(R.string.max_limit_card_num, MAX_CARD_NUM))
                return@setOnClickListener
            }

            showAppAddCardDialog()
        }
        viewBinding.clAddCardByDevice.setOnClickListener {
            // Is the AC charger connected to the app.
            val lastDeviceMac = EVBleSDK.getInstance().lastDeviceMac
            // An empty MAC and a disconnected device both stop here, before the cap and charge
            // checks.
            if (TextUtils.isEmpty(lastDeviceMac)
                || !EVBleSDK.getInstance().isConnected(lastDeviceMac)
            ) {
                showSnackBar(R.string.device_bluetooth_already_disconnected)
                return@setOnClickListener
            }

            // Maximum number of cards
            if (cardList.count() >= MAX_CARD_NUM) {
                toast(getString(R.string.max_limit_card_num, MAX_CARD_NUM))
                return@setOnClickListener
            }

            if (ChargeDeviceTools.isCharging(chargeState)) {
                showSnackBar(R.string.tips_oncharging_please_wait)
                return@setOnClickListener
            }

            // showDialog
            showDeviceAddCardDialog()
        }

        viewBinding.btnSubmit.setOnClickListener {
            addCard()
        }

        viewBinding.ivQrcode.setOnClickListener {
            toQrScan()
        }
    }


    /**
     * The collectors run in lifecycleScope, so they stop with the fragment. The card list and
     * charge state are only cached here for the checks in the click handlers.
     */
    private fun initEvent() {

        // Collecting data from nfc card
        viewModel.nfcTagId.onEach {
            log.e("viewModel.nfcTagId:$it")
            // Each tag id fills the card field and closes the app dialog, so the user still has to
            // press submit.
            handleNfcTag(it)
        }.launchIn(lifecycleScope)

        viewModel.swipeCardList.onEach {
            cardList = it
        }.launchIn(lifecycleScope)

        viewModel.chargeState.onEach {
            chargeState = it
        }.launchIn(lifecycleScope)

    }


    /**
     * Checks run in this order: charge in progress, card cap, empty input, then length exactly 8.
     * For example, with 5 cards stored the cap message shows even for a valid number.
     */
    private fun addCard() {
        InputUtil.hideSoftKeyboard(requireContext(), viewBinding.etCardNumber)
        if (ChargeDeviceTools.isCharging(chargeState)) {
            showSnackBar(R.string.tips_oncharging_please_wait)
            return
        }

        // Maximum number of cards
        if (cardList.count() >= MAX_CARD_NUM) {
            showSnackBar(getString(R.string.max_limit_card_num, MAX_CARD_NUM))
            return
        }

        // Is cardNumber empty
        var cardNumber = viewBinding.etCardNumber.trimText().toString()
        if (TextUtils.isEmpty(cardNumber)) {
            showSnackBar(getString(R.string.please_input_card_number))
            return
        }

        if (cardNumber.length != 8) {
            showSnackBar(getString(R.string.please_input_correct_card_number))
            return
        }

        // The loading dialog is closed by handleResult, which both the success and the error
        // callback call.
        showLoadingDialog()
        mCompositeSubscription.add(EVElectricTools.getInstance()
            .appAddCardNumber(mac, cardNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleResult(it, cardNumber)
            }, {
                // An Rx error is treated like an unsuccessful result, so the user sees the generic
                // add error.
                handleResult(null, cardNumber)
                log.e("removeCardNumber:${it.message}")
            }))
    }


    // Handle the data from the NFC reader.
    private fun handleNfcTag(nfcTagId: String) {
        // Dismissing the app dialog fires its listener, which turns NFC off, so one read ends the
        // session.
        closeDialog(mAppAddCardDialog)
        viewBinding.etCardNumber.setText(nfcTagId)
        // Puts the cursor after the inserted id.
        viewBinding.etCardNumber.setSelection(nfcTagId.length)
    }


    /** app Add Card Dialog */
    private fun showAppAddCardDialog() {
        // The dialog and its views are built only once. Later calls just reattach the dismiss
        // listener, show the dialog and turn NFC on again.
        if (mAppAddCardDialog == null) {
            mAppAddCardDialog =
                Dialog(requireContext(), R.style.dialog_float_base)
            mAppAddCardDialog?.setCancelable(true)
            mAppAddCardDialog?.setCanceledOnTouchOutside(true)
            val bindingPop = LayoutAppAddCardDialogBinding.inflate(
                LayoutInflater.from(requireContext())
            )
            bindingPop.progressCircular.startAnimation()
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val spannableString =
                SpannableStringBuilder(resources.getString(R.string.rfid_tips))
            // Colours only the first character of the tip text red.
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.red_color)), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            bindingPop.ivClose.setOnClickListener {
                closeDialog(mAppAddCardDialog)
            }
            bindingPop.tvBottomTips.text = spannableString
            lp.setMargins(10.dp2px(), 10.dp2px(), 10.dp2px(), 10.dp2px())
            mAppAddCardDialog?.setContentView(bindingPop.root, lp)
            val dialogWindow = mAppAddCardDialog?.window
            val lp1 = dialogWindow?.attributes
            lp1?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp1?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow?.setGravity(Gravity.BOTTOM)
            dialogWindow?.attributes = lp1
            dialogWindow?.setWindowAnimations(R.style.anim_dialog_slide_from_bottom)
        }

        // NFC is turned on after show and off on every dismissal, including back and a tap
        // outside, since this dialog is cancelable.
        mAppAddCardDialog?.setOnDismissListener {
            // unregister NFC
            disableNFC()
        }
        mAppAddCardDialog?.show()
        // enableNFC
        enableNFC()
    }


    private fun enableNFC() {
        viewModel.enableNFC()
    }

    private fun disableNFC() {
        viewModel.disableNFC()
    }


    /**Device Add Card Dialog */
    private fun showDeviceAddCardDialog() {
        // Reset on each open so that a success from an earlier run does not cancel the new
        // countdown at its first tick.
        deviceIsAddSucceed = false
        if (mDeviceAddCardDialog == null) {
            mDeviceAddCardDialog = Dialog(requireContext(), R.style.dialog_float_base)
            // Not cancelable, and its close icon only shows a wait message, so only the result
            // handler or the end of the countdown closes it.
            mDeviceAddCardDialog?.setCancelable(false)
            mDeviceAddCardDialog?.setCanceledOnTouchOutside(false)
            val bindingPop = LayoutDeviceAddCardDialogBinding.inflate(
                LayoutInflater.from(requireContext())
            )
            this.deviceAddCardViewBinding = bindingPop
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val spannableString =
                SpannableStringBuilder(resources.getString(R.string.rfid_tips))
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.red_color)), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            bindingPop.ivClose.setOnClickListener {
                showSnackBar(R.string.please_waiting)
            }
            bindingPop.tvBottomTips.text = spannableString
            lp.setMargins(10.dp2px(), 10.dp2px(), 10.dp2px(), 10.dp2px())
            mDeviceAddCardDialog?.setContentView(bindingPop.root, lp)
            val dialogWindow = mDeviceAddCardDialog?.window
            val lp1 = dialogWindow?.attributes
            lp1?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp1?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow?.setGravity(Gravity.BOTTOM)
            dialogWindow?.attributes = lp1
            dialogWindow?.setWindowAnimations(R.style.anim_dialog_slide_from_bottom)
        }

        // Reset each time because the previous run leaves the label at its last tick.
        deviceAddCardViewBinding?.tvCountDown?.text = time.toString()
        // Whatever closes the dialog (success, failure or the countdown end) also stops the
        // countdown and drops the device request, so a late reply is not handled.
        mDeviceAddCardDialog?.setOnDismissListener {
            countDownJob?.cancel()
            // cancel the pending device add request
            subscribe?.let {
                if (!it.isUnsubscribed) {
                    it.unsubscribe()
                }
            }
        }
        mDeviceAddCardDialog?.show()

        notifyDeviceAddCard()
        // start Count Down
        startCountDown()
    }

    // notify device Add Card
    private fun notifyDeviceAddCard() {
        // Stored in subscribe for the dismiss listener, and also added to the composite
        // subscription.
        subscribe = EVElectricTools.getInstance()
            .deviceAddCardNumber(mac)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleDeviceAddResult(it)
            }, {
                handleDeviceAddResult(null)
                log.e("notifyDeviceAddCard:${it.message}")
            })
        mCompositeSubscription.add(subscribe)
    }


    // handle App Add Card Result
    private fun handleResult(result: ActionResult<NFCCardResult>?, cardNumber: String) {
        // Closes the loading dialog in every case. Success needs isSuccess and data.result true;
        // the card is then cached for the current user, the list reloaded and the screen left
        // through back. A false result shows the already-added or the generic message, and a null
        // result shows the generic one.
        dismissDialog()
        if (result != null && result.isSuccess) {
            if (result.data?.result == true) {
                log.e("添加卡号成功")
                showSnackBar(R.string.add_card_success)
                // add local cache
                CemDB.getInstance().addChargeCardNumber(
                    HealthNetConfig.getInstance().userID, deviceId,mac, cardNumber
                )
                viewModel.loadLocalData(deviceId)
                requireActivity()
                    .onBackPressed()
            } else {
                log.e("添加卡号失败")
                if (result.data?.alreadyAdd == true) {
                    showSnackBar(getString(R.string.add_card_already))
                } else {
                    showSnackBar(getString(R.string.add_card_error))
                }
            }
        } else {
            log.e("添加卡号错误")
            showSnackBar(getString(R.string.add_card_error))
        }
    }


    // handle device AddCard Result
    private fun handleDeviceAddResult(result: ActionResult<NFCCardResult>?) {
        // There are three outcomes. Success caches the card number the device reports. A timeout
        // returns with the dialog still open, so the countdown ends it. Any other failure shows a
        // message and closes the dialog.
        if (result != null && result.isSuccess) {
            if (result.data.result) {
                log.e("设备添加卡号成功：${result.data.cardNo}")
                showSnackBar(R.string.add_card_success)
                // add local cache
                CemDB.getInstance().addChargeCardNumber(
                    HealthNetConfig.getInstance().userID, deviceId,mac, result.data.cardNo
                )
                viewModel.loadLocalData(deviceId)
                // device add Card success
                lifecycleScope.launchWhenResumed {
                    deviceIsAddSucceed = true
                    mDeviceAddCardDialog?.dismiss()
                }
            } else if(result.data.timeout){
                log.e("设备添加卡号超时")
                return
            }else {
                log.e("设备添加卡号失败")
                if (result.data.alreadyAdd) {
                    showSnackBar(getString(R.string.card_already_add))
                } else {
                    showSnackBar(getString(R.string.add_card_error))
                }
                if (mDeviceAddCardDialog?.isShowing == true) {
                    mDeviceAddCardDialog?.dismiss()
                }
            }
        } else {
            log.e("设备添加卡号错误")
            showSnackBar(getString(R.string.add_card_error))
            closeDialog(mDeviceAddCardDialog)
        }
    }


    /**
     * Emits 13 down to 1 one second apart, produced on the IO dispatcher and collected in
     * lifecycleScope, which updates the label. A tick cancels the job once the dialog is gone or
     * the device add has succeeded. onCompletion closes the dialog however the flow ends, about 13
     * seconds after start if nothing stops it earlier, and catch only logs.
     */
    private fun startCountDown() {
        countDownJob = lifecycleScope.launch {
            flow {
                for (index in time downTo 1) {
                    emit(index)
                    delay(1000)
                }
            }.flowOn(Dispatchers.IO)
                .onStart {
                }.onEach {
                    log.e("startCountDown:$it")
                    deviceAddCardViewBinding?.tvCountDown?.text = it.toString()
                    if (mDeviceAddCardDialog?.isShowing == false || deviceIsAddSucceed) {
                        cancel("cancel")
                    }
                }.onCompletion {
                    closeDialog(mDeviceAddCardDialog)
                }.catch {
                    log.e("startCountDown catch:$it")
                }.collect()
        }
    }


    /**
     * Accepts null and skips dialogs that are not showing.
     */
    fun closeDialog(dialog: Dialog?) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }


    /**
     * Opens the scanner at once if camera permission is granted, otherwise shows the explanation
     * popup. Without an activity the check yields null, which is not granted, and the popup is
     * skipped as well.
     */
    private fun toQrScan() {
        if (getLifecycleActivity()?.let {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.CAMERA
                )
            } == PackageManager.PERMISSION_GRANTED
        ) {
            toCaptureActivity()
        } else {
            getLifecycleActivity()?.let { showCameraPermissionPop(it) }
        }
    }

    private fun toCaptureActivity() {
        openScan?.launch(Intent(requireActivity(), CaptureActivity::class.java))
    }


    private fun showCameraPermissionPop(activity: Activity) {
        if (permissionPopWindow == null) {
            permissionPopWindow = PermissionPopWindow(activity)
        }
        // Dismisses a popup that is already showing before showing it again, so only one is on
        // screen.
        if (permissionPopWindow!!.isShowing) {
            permissionPopWindow!!.dismiss()
        }
        permissionPopWindow!!.showPop(
            activity.window.decorView,
            R.mipmap.ic_permission_location,
            activity.getString(R.string.open_camera_permission),
            activity.getString(R.string.need_permission_camera_hint),
            activity.getString(R.string.goSet),
            activity.getString(R.string.not_open_for_now),
            object : PermissionPopWindow.OnClickCallback {
                // Agreeing starts the system request, whose outcome arrives in onResult; declining
                // does nothing.
                override fun onAgree() {
                    requestCameraPermission()
                }

                override fun onDisagree() {
                }

            })


    }


    private fun requestCameraPermission() {
        // This fragment is passed as the callback, so the outcome comes back through onResult.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
            .request(this)
    }


    override fun onResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        // When everything is granted, the scanner opens. Otherwise, the first denied permission
        // with no rationale to show leads to the settings popup, and the loop stops there.
        if (allGranted) {
            toCaptureActivity()
        } else {
            for (permission in deniedList) {
                val b = ActivityCompat
                    .shouldShowRequestPermissionRationale(requireActivity(), permission)
                // Never remind again
                if (!b) {
                    getLifecycleActivity()?.let { showRequestPermissionPop(it) }
                    break
                }
            }
        }
    }


    // Guide the user to the settings to grant the camera permission
    private fun showRequestPermissionPop(activity: Activity) {
        // Created once and reused on later denials.
        if (permissionPop == null) {
            permissionPop = HintPop(activity)
        }
        permissionPop!!.showPop(
            activity.window.decorView,
            getString(R.string.open_camera_permission),
            activity.getString(R.string.need_permission_camera_hint),
            activity.getString(R.string.cancel),
            activity.getString(R.string.goSet),
            object : HintPop.ItemClickListener {
                override fun onRightClick() {
                    // The right button opens the app's permission settings; the left one only
                    // closes the popup.
                    SystemUtil.toSetPermission(activity)
                }

                override fun onLeftClick() {

                }
            })
    }




    companion object {
        /**
         * Always sets an argument bundle, so the injector's arguments!! holds. deviceId and mac
         * keep their empty defaults unless they are put into this bundle.
         */
        fun newInstance(): SwipeCardAddFragment {
            val args = Bundle()
            val fragment = SwipeCardAddFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Asks BaseVMFragment for the shared view model instance, which supplies nfcTagId,
     * swipeCardList and chargeState here.
     */
    override fun isShareVM(): Boolean {
        return true
    }
}
