package com.norribex.smartpower.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.cembasemodule.BaseActivity
import com.norribex.smartpower.R
import com.norribex.smartpower.databinding.ActivitySwipeCardChargeBinding
import com.norribex.smartpower.event.DeviceChargeStateEvent
import com.norribex.smartpower.fragment.SwipeCardAddFragment
import com.norribex.smartpower.tools.ChargeDeviceTools
import com.norribex.smartpower.tools.EVElectricTools
import com.norribex.smartpower.tools.FragmentHelper
import com.norribex.smartpower.vm.SwipeCardViewModel
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.velvonex.Tools.log

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SwipeCardChargeActivity : BaseActivity<ActivitySwipeCardChargeBinding>(),
    FragmentManager.OnBackStackChangedListener {
    // On below line we are creating a
    // variable for our nfc adapter.
    private var nfcAdapter: NfcAdapter? = null

    // on below line we are creating a variable
    // for our pending intent.
    private var pendingIntent: PendingIntent? = null

    /**
     * JvmField exposes a plain field so the ARouter injector can assign it directly. The empty
     * default stays when no "deviceId" extra is supplied.
     */
    @JvmField
    var deviceId: String = ""

    @JvmField
    var mac: String = ""

    /**
     * 0 means no right-hand menu. inflateRightMenu returns this value, so it must be set before
     * setMenu is called.
     */
    private var menuRes: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLeftTitle(getString(R.string.swipe_card_charge))
        supportFragmentManager.addOnBackStackChangedListener(this)
        // The title is set as each fragment attaches. onBackStackChanged sets it again when a pop
        // reveals an earlier fragment.
        supportFragmentManager.addFragmentOnAttachListener { fm, fragment ->
            log.e("onAttach:" + fragment.javaClass.simpleName)
            setLeftTitle(fragment)
        }
        EventBus.getDefault().register(this)

        showPage()
        // initNFC must run before initEvent, so that nfcAdapter and pendingIntent are ready if
        // nfcSwitch triggers enableNFC as soon as it is collected.
        initNFC()
        initEvent()
        loadSetInfo()
    }

    private val viewModel: SwipeCardViewModel by lazy {
        ViewModelProvider(this).get(SwipeCardViewModel::class.java)
    }

    /**
     * Stays -1 until the first DeviceChargeStateEvent arrives. onMenuClick reads it to block
     * adding a card.
     */
    private var chargeState: Int = -1

    /**
     * Local copy so setLeftTitle can bring the menu back when the list fragment is shown again.
     */
    private var swipeCardSwitch = false
    private fun loadSetInfo() {
        lifecycleScope.launch {
            EVElectricTools.getInstance().getSwipeCardSwitch(deviceId,mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    swipeCardSwitch = it.data as Boolean
                    viewModel.updateSwipeCardSwitch(it.data as Boolean)

                }, {
                    log.e("getSwipeCardSwitch:" + it.message)
                })

            EVElectricTools.getInstance().getChargeSwipeCardList(deviceId,mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.updateSwipeCardList(it.data)
                }, {
                    log.e("getChargeSwipeCardList:" + it.message)
                    // If the remote list fails, the cards stored locally for this deviceId are
                    // shown instead.
                    viewModel.loadLocalData(deviceId)
                })
        }
    }

    private fun initEvent() {
        // Foreground NFC dispatch follows nfcSwitch. It is on only while the view model says so.
        viewModel.nfcSwitch.onEach {
            if (it) {
                enableNFC()
            } else {
                disableNFC()
            }
        }.launchIn(lifecycleScope)

        viewModel.swipeCardSwitch.onEach {
            swipeCardSwitch = it
            if (it)
                showRightMenu()
            else
                hideRightMenu()
        }.launchIn(lifecycleScope)
    }

    private fun showPage() {
        val fragment = ARouter.getInstance()
            .build("/app/swipe_card_charge_list_fragment")
            .withString("deviceId", deviceId)
            .withString("mac", mac)
            .navigation() as Fragment

        // commitAllowingStateLoss commits even after state is saved. The transaction is then lost
        // on restore instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_layout, fragment)
            .commitAllowingStateLoss()
    }

    override fun onBackStackChanged() {
        log.e("BackStackEntryCount:" + supportFragmentManager.backStackEntryCount)
        val fm = supportFragmentManager
        val count = fm.backStackEntryCount
        // The last entry in fragments is taken as the visible one.
        val fragment = fm.fragments[fm.fragments.size - 1]
        fragment?.let {
            log.e("onBackStackChanged" + fragment.javaClass)
            setLeftTitle(fragment)
        }
    }

    private fun setLeftTitle(fragment: Fragment) {
        // Matching is by simple class name string, so renaming a fragment class silently stops its
        // title and menu update. Other fragments leave both unchanged.
        if (fragment.javaClass.simpleName == "SwipeCardListFragment") {
            setLeftTitle(getString(R.string.swipe_card_charge))
            log.e("setMenu")
            // The add-card menu appears only when swipe-card charging is switched on.
            if (swipeCardSwitch)
                showRightMenu()
        } else if (fragment.javaClass.simpleName == "SwipeCardDetailFragment") {
            setLeftTitle(getString(R.string.home_charge_card))
            hideRightMenu()
        } else if (fragment.javaClass.simpleName == "SwipeCardAddFragment") {
            setLeftTitle(getString(R.string.add_charge_card))
            hideRightMenu()
        }
    }

    private fun hideRightMenu() {
        menuRes = 0
        setMenu(menuRes)
    }

    private fun showRightMenu() {
        menuRes = R.menu.swipe_card_menu
        setMenu(menuRes)
    }


    override fun inflateRightMenu(): Int {
        log.e("inflateRightMenu")
        return menuRes
    }

    override fun onMenuClick(item: MenuItem?) {
        when (item?.itemId) {
            R.id.action_add_card -> {
                // A card cannot be added while the device is charging.
                if (ChargeDeviceTools.isCharging(this.chargeState)) {
                    showSnackBar(R.string.tips_oncharging_please_wait)
                    return
                }
                toAddCard()
            }

        }
    }

    private fun toAddCard() {
        val fragment = ARouter.getInstance()
            .build("/app/swipe_card_charge_add_fragment")
            .withString("deviceId", deviceId)
            .withString("mac", mac)
            .navigation()

        // If the route does not resolve to a SwipeCardAddFragment, nothing is shown.
        if (fragment is SwipeCardAddFragment) {
            val enter = MaterialSharedAxis(
                MaterialSharedAxis.X,
                true
            )
            val exit = MaterialSharedAxis(
                MaterialSharedAxis.X,
                false
            )

            // Both X-axis transitions target the list and add layouts.
            enter.addTarget(R.id.cl_swipe_card_list)
            enter.addTarget(R.id.cl_swipe_card_add)
            exit.addTarget(R.id.cl_swipe_card_add)
            exit.addTarget(R.id.cl_swipe_card_list)
            val bundle = Bundle()
            FragmentHelper.replace(
                supportFragmentManager,
                R.id.fragment_layout,
                fragment,
                bundle,
                true,
                enter,
                exit
            )
        }
    }

    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        println("onNewIntent")
        // calling method to handle intent.
        if (intent.action == NfcAdapter.ACTION_NDEF_DISCOVERED
            || intent.action == NfcAdapter.ACTION_TAG_DISCOVERED
            || intent.action == NfcAdapter.ACTION_TECH_DISCOVERED
        ) {
            // Pass the tag id on as a hex string
            val id = byteArrayToHexString(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID))
            // A missing EXTRA_ID yields an empty string, which is still passed on.
            handleNfcTagId(id)
        }
    }

    private fun handleNfcTagId(id: String) {
        println("handleNfcTagId:$id")
        viewModel.updateNfcTagId(id)
    }

    /**
     * Two upper-case hex digits per byte, high nibble first. For example, bytes 0x04, 0xA1 give
     * "04A1". A null array gives "".
     */
    private fun byteArrayToHexString(inarray: ByteArray?): String {
        if (inarray == null) return ""

        val hex = arrayOf(
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F"
        )
        var i: Int
        var j: Int
        val outArray = CharArray(inarray.size * 2)
        for (index in inarray.indices) {
            // The mask turns the signed byte into 0..255. Without it, 0xA1 reads as -95, and -95 /
            // 16 = -5 is an invalid index.
            j = inarray[index].toInt() and 0xff
            i = j / 16
            outArray[index * 2] = hex[i][0]
            i = j % 16
            outArray[index * 2 + 1] = hex[i][0]
        }
        return String(outArray)
    }

    private fun initNFC() {
        // initializing our nfc adapter.
        val nfcManager: NfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager
        nfcAdapter = nfcManager.defaultAdapter

        // check if the device supports NFC or not.
        if (nfcAdapter == null) {
            // displaying toast message if NFC is not supported
            Toast.makeText(this, getString(R.string.nfc_not_available), Toast.LENGTH_SHORT).show()
            // Without an adapter, pendingIntent stays null and enableNFC and disableNFC do
            // nothing.
            return
        }

        // checking if NFC is enabled or not.
        if (!nfcAdapter!!.isEnabled()) {
            // displaying a toast message if nfc is not enabled.
            Toast.makeText(this, getString(R.string.nfc_not_enable), Toast.LENGTH_SHORT).show()
            // opening NFC settings in android settings.
            val intent: Intent = Intent(Settings.ACTION_NFC_SETTINGS)
            startActivity(intent)
            // Returning here leaves pendingIntent null for this instance, even if the user then
            // turns NFC on in settings.
            return
        }

        // on below line we are initializing our pending intent.
        val intent: Intent = Intent(applicationContext, javaClass)
        // SINGLE_TOP delivers a scanned tag to this running instance through onNewIntent instead
        // of starting a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Restricts the intent to this app's package.
        intent.setPackage(packageName)
        // on below line we are initializing our pending intent.
        // Mutable, so that the system can add the scanned tag's extras to it.
        pendingIntent = PendingIntent.getActivity(
            applicationContext, 0, intent,
            PendingIntent.FLAG_MUTABLE
        )
    }

    /**Enable foreground dispatch to scan NFC Tag */
    private fun enableNFC() {
        log.e("enableNFC")
        val intentFilters = arrayOf<IntentFilter>(
            IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),//NFC NDEF message contains well formatted data in NDEF format that is also known as NFC Data Exchange format
            IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),//Implicit intent filter , NFC tag can delivered by the system
            IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)//If NDEF_DISCOVERED and TECH_DISCOVERED is not be matched then only uses this
        )
        val nfcTechList = arrayOf<Array<String>>(
            arrayOf<String>(NfcA::class.qualifiedName!!),//NfcA instance can be obtained from an Intent via getTechExtra(String)
            arrayOf<String>(NfcB::class.qualifiedName!!),//NfcB support based on IsoDep
            arrayOf<String>(NfcF::class.qualifiedName!!),//Nfc  FeliCa instance can be obtained from an Intent via getTechExtra(String)
            arrayOf<String>(IsoDep::class.qualifiedName!!),//Used to access ISO-DEP (ISO 14443-4) properties and I/O operations on a Tag.
            arrayOf<String>(NfcV::class.qualifiedName!!),//Used to access NFC-V (ISO 15693) properties and I/O operations
            arrayOf<String>(Ndef::class.qualifiedName!!),//Used to access information and operations on NFC tags with a NDEF payload.
            arrayOf<String>(NdefFormatable::class.qualifiedName!!),//Format tags with a NDEF message.
            arrayOf<String>(MifareUltralight::class.qualifiedName!!), //MifareUltralight tags technology
            arrayOf<String>(MifareClassic::class.qualifiedName!!) //MifareClassic tags technology
        )
        // enableForegroundDispatch throws if the activity is not in the foreground. The exception
        // is printed and dispatch stays off.
        try {
            nfcAdapter?.enableForegroundDispatch(this, pendingIntent, intentFilters, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**Disable foreground dispatch */
    private fun disableNFC() {
        log.e("disableNFC")
        try {
            // Does nothing when nfcAdapter is null. Exceptions are printed and swallowed.
            nfcAdapter?.disableForegroundDispatch(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread only while registered, between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDeviceChargeState(event: DeviceChargeStateEvent) {
        viewModel.updateDeviceChargeState(event.state)
        // Kept locally for the charging check in onMenuClick.
        this.chargeState = event.state
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
