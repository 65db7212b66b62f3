/*
 * Splash screen that starts a background sync of the current device for the stored user ID, waits
 * two seconds, then routes to the home screen and closes itself. The timer subscription is kept in
 * subscribe so that both back press and onDestroy can cancel it. Pressing back also calls
 * AppManager.AppExit, so leaving during the wait exits the app instead of reaching home.
 */
package com.norribex.smartpower

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.cembasemodule.BaseActivity
import com.norribex.cembasemodule.tools.AppManager
import com.norribex.cembasemodule.tools.StatusBarUtil
import com.norribex.login.tools.LoginNavigationCallbackImpl
import com.norribex.smartpower.databinding.ActivityPowerLunchBinding
import com.norribex.smartpower.tools.DeviceSyncTools
import com.example.cem.temyunhttp.config.HealthNetConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Observer
import rx.Subscription

class PowerLunchActivity : BaseActivity<ActivityPowerLunchBinding>(){
    var subscribe: Subscription? = null
    private var imageView: ImageView? = null
    /**
     * Splash delay in seconds, passed to Observable.timer with TimeUnit.SECONDS.
     */
    private val time = 2L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(
            this,
            resources.getColor(R.color.color_lunch)
        )
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        showToolbar(false)
        imageView = viewBinding.lauchImage
        // The sync runs in its own MainScope, separate from the timer, so navigation does not wait
        // for it to finish.
        MainScope().launch {
            DeviceSyncTools.syncCurrentDevice(HealthNetConfig.getInstance().userID, applicationContext)
        }

        startDelayRunnable()
        setContentView(R.layout.activity_power_lunch)
    }

    private fun startDelayRunnable() {
        subscribe =
            Observable.timer(time, TimeUnit.SECONDS).subscribe(object : Observer<Long> {
                override fun onCompleted() {
                    finish()
                }

                override fun onError(e: Throwable) {
                    finish()
                }

                override fun onNext(t: Long?) {
                    ARouter.getInstance().build("/app/home_activity").navigation(this@PowerLunchActivity, LoginNavigationCallbackImpl())

                }

            })
    }


    override fun inflateRightMenu(): Int = 0

    override fun onMenuClick(menuItem: MenuItem) {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (subscribe != null) {
            if (!subscribe!!.isUnsubscribed) {
                subscribe!!.unsubscribe()
            }
        }
        AppManager.AppExit(this)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        if (subscribe != null) {
            if (!subscribe!!.isUnsubscribed) {
                subscribe!!.unsubscribe()
            }
        }
    }

}
