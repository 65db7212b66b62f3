/*
 * Shows a stored device's serial, alias and site, and lets the user rename it, change its site or
 * delete it. The record is read from the local database on an IO thread and shown on the main
 * thread. Edits and deletion go through DeviceActionManager, and their replies come back as
 * DownResult events while the fragment is registered between initUI and onDestroy. inputDeviceName
 * and inputSiteName carry the submitted values from the dialog callback to actionResult.
 * actionResult writes them to the screen and the cached record only on a success result.
 */
package com.norribex.smartpower.fragment;

import android.app.Activity;
import android.view.View;

import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.FragmentPhaseSetBinding;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.norribex.smartpower.view.InputDialog;
import com.norribex.smartpower.view.TipsDialog;
import com.example.cem.temyunhttp.config.HealthNetConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhaseDeviceSetFragment extends BaseVBFragment<FragmentPhaseSetBinding> implements View.OnClickListener {
    /**
     * Filled by the ARouter injector before initUI; used for the database lookup and for every
     * request.
     */
    public String deviceId;
    private TipsDialog mTipsDialog;
    private InputDialog mInputDialog;
    /**
     * Cached record, assigned on the IO thread and changed in actionResult on the main thread.
     */
    private DeviceInfo deviceInfo;
    /**
     * Holds the values from the last edit; both fields are sent together, because deviceSet always
     * takes both an alias and a site.
     */
    private String inputDeviceName;
    private String inputSiteName;

    @Override
    protected void initUI() {
        EventBus.getDefault().register(this);
        loadDeviceInfo();
        viewBinding.aliasView.setOnClickListener(this);
        viewBinding.siteView.setOnClickListener(this);
        viewBinding.btnDelete.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadDeviceInfo() {
        Observable.create(new Observable.OnSubscribe<DeviceInfo>() {
            @Override
            public void call(Subscriber<? super DeviceInfo> subscriber) {
                // onNext is called once with the result, even when it is null, and onCompleted is
                // never called.
                deviceInfo = CemDB.getInstance().getDeviceInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
                subscriber.onNext(deviceInfo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceInfo>() {
                    @Override
                    public void call(DeviceInfo deviceInfo) {
                        // If the device is not in the database, the views stay empty.
                        if (deviceInfo != null) {
                            viewBinding.tvSn.setText(deviceInfo.getSn());
                            viewBinding.aliasName.setText(deviceInfo.getDeviceName());
                            viewBinding.siteName.setText(deviceInfo.getSiteName());
                        }
                    }
                });
    }

    private void showInputDialog(View v) {
        // One dialog is created lazily and shared by both fields.
        if (mInputDialog == null) {
            mInputDialog = new InputDialog(getLifecycleActivity());
        }
        if (v == viewBinding.aliasView) {
            mInputDialog.showDialog(getString(R.string.deviceAlias), viewBinding.aliasName.getText().toString(), 20,
                    getString(R.string.inputDeviceAlias), getString(R.string.cancel), getString(R.string.sure));
            // The callback is replaced on every open, so the shared dialog submits for whichever
            // field it was last opened for.
            mInputDialog.setOnClickCallback(new InputDialog.OnClickCallback() {
                @Override
                public void onClick(String inputText) {
                    inputDeviceName = inputText;
                    // The unchanged site is read back from the screen, e.g. renaming to "Garage"
                    // while the site shows "Home" sends both strings.
                    inputSiteName = viewBinding.siteName.getText().toString();
                    showLoadingDialog();
                    DeviceActionManager.getInstance().deviceSet(deviceId, inputDeviceName, inputSiteName, RequestAction.DeviceSet);
                }
            });
        } else if (v == viewBinding.siteView) {
            mInputDialog.showDialog(getString(R.string.deviceSite), viewBinding.siteName.getText().toString(), 20,
                    getString(R.string.inputDeviceSite), getString(R.string.cancel), getString(R.string.sure));
            mInputDialog.setOnClickCallback(new InputDialog.OnClickCallback() {
                @Override
                public void onClick(String inputText) {
                    // Mirrors the alias branch: the unchanged alias comes from the screen and the
                    // new site from the dialog.
                    inputDeviceName = viewBinding.aliasName.getText().toString();
                    inputSiteName = inputText;
                    showLoadingDialog();
                    DeviceActionManager.getInstance().deviceSet(deviceId, inputDeviceName, inputSiteName, RequestAction.DeviceSet);
                }
            });
        }
    }

    private void showTipsDialog() {
        if (mTipsDialog == null) {
            mTipsDialog = new TipsDialog(getLifecycleActivity());
        }
        mTipsDialog.showDialog(getString(R.string.deleteDevice), getString(R.string.deleteDeviceTips),
                getString(R.string.cancel), getString(R.string.delete));
        // onLeftClick adds nothing here; only the right button sends the removal.
        mTipsDialog.setOnClickCallback(new TipsDialog.OnClickCallback() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                showLoadingDialog();
                // The loading dialog stays up until actionResult handles the RemoveDevice reply.
                DeviceActionManager.getInstance().removeDevice(deviceId, RequestAction.RemoveDevice);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aliasView:
            case R.id.siteView:
                showInputDialog(v);
                break;
            case R.id.btn_delete:
                showTipsDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void actionResult(DownResult result) {
        switch (result.getRequestData().getRequestAction()) {
            case RemoveDevice:
                dismissDialog();
                if (result.isSuccess()) {
                    // RESULT_OK tells the opener the device is gone, just before this screen
                    // closes.
                    getLifecycleActivity().setResult(Activity.RESULT_OK);
                    getLifecycleActivity().finish();
                } else {
                    showSnackBar(result.getMessage());
                }
                break;
            case DeviceSet:
                dismissDialog();
                // On failure, the screen keeps its old values and no message is shown, unlike a
                // failed removal.
                if (result.isSuccess()) {
                    viewBinding.siteName.setText(inputSiteName);
                    viewBinding.aliasName.setText(inputDeviceName);
                    // The in-memory copy can still be null if the load has not finished or found
                    // no record.
                    if (deviceInfo != null) {
                        deviceInfo.setSiteName(inputSiteName);
                        deviceInfo.setDeviceName(inputDeviceName);
                    }
                }
                break;
        }
    }
}
