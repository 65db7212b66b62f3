/*
 * Collects an alias and a site for a device read from a QR code, then sends an add-device request
 * and reacts to its result. qrDeviceInfo must be injected before initUI, which reads its type and
 * serial number at once. Two text watchers keep deviceAlias and deviceSite in step with the input
 * fields, and LocationTools pushes fixes into location from onResume onward. addDevice reads all
 * three when OK is pressed and sends the body through DeviceActionManager. The reply comes back as
 * a DownResult on the EventBus, which is registered in initUI and unregistered in onDestroy.
 */
package com.norribex.smartpower.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.cembasemodule.view.PermissionPopWindow;
import com.norribex.smartpower.R;
import com.norribex.smartpower.bean.QrDeviceInfo;
import com.norribex.smartpower.databinding.FragmentDeviceinfoLayoutBinding;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.norribex.smartpower.tools.LocationTools;
import com.example.cem.temyunhttp.obj.AddDeviceBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceInfoFragment extends BaseVBFragment<FragmentDeviceinfoLayoutBinding> implements View.OnClickListener, LocationTools.LocationCallback {
    /**
     * Set by the ARouter injector from the arguments; if it were null, initUI would throw on its
     * first line that uses it.
     */
    public QrDeviceInfo qrDeviceInfo;
    /**
     * Stays null until the alias field is first edited; checkInput treats null and empty the same
     * way.
     */
    private String deviceAlias;
    private String deviceSite;
    private DeviceEnum deviceEnum;
    private PermissionPopWindow permissionPopWindow;
    /**
     * Holds the latest fix from LocationTools; while it is null, the request carries no
     * coordinates or address.
     */
    private Location location;
    /**
     * Kept so that a success dialog that is still showing is dismissed before a new one is built.
     */
    private AlertDialog tipsDialog;

    @Override
    protected void initUI() {
        EventBus.getDefault().register(this);
        // Resolved once here; addDevice later takes the vid and pid from this value.
        deviceEnum = DeviceEnum.valueOfType(qrDeviceInfo.getDeviceType());
        viewBinding.tvSn.setText(qrDeviceInfo.getSn());
        viewBinding.editAlias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored on every edit, so submit time reads the latest text without asking the
                // view.
                deviceAlias = s.toString();
            }
        });
        viewBinding.editSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                deviceSite = s.toString();
            }
        });
        viewBinding.btnOk.setOnClickListener(this);
        // Runs once per initUI, while the location request is repeated on every onResume.
        checkGps();
    }

    private void checkGps() {
        // Prompts only when the location permission is held but the provider is switched off;
        // without the permission nothing is shown.
        if (SystemUtil.checkGpsPermission(getLifecycleActivity())
                && !SystemUtil.isLocationProviderEnabled(getLifecycleActivity())) {
            showGpsPop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-attaches this fragment as the callback and asks for a fresh fix; the
        // callback is removed only in onDestroy.
        LocationTools.getInstance().setLocationCallback(this);
        LocationTools.getInstance().requestLocation();
    }

    private void showGpsPop() {
        // Created lazily on first use and reused for later prompts.
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionPopWindow(getLifecycleActivity());
        }
        permissionPopWindow.showPop(getLifecycleActivity().getWindow().getDecorView(),
                R.mipmap.ic_permission_gps,
                getString(R.string.goSet),
                getString(R.string.need_open_location_hint),
                getString(R.string.open_service),
                getString(R.string.not_open_for_now),
                new PermissionPopWindow.OnClickCallback() {
                    @Override
                    public void onAgree() {
                        SystemUtil.oPenGps(getLifecycleActivity());
                    }

                    // Declining does nothing, so unless a fix still arrives, the add request goes
                    // out without coordinates.
                    @Override
                    public void onDisagree() {

                    }
                });
    }

    private boolean checkInput() {
        // The alias is checked before the site, so with both empty only the alias prompt appears.
        if (TextUtils.isEmpty(deviceAlias)) {
            showSnackBar(R.string.inputDeviceAlias);
            return false;
        }
        if (TextUtils.isEmpty(deviceSite)) {
            showSnackBar(R.string.inputDeviceSite);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only btnOk uses this listener, so any click here means submit.
        addDevice();
    }

    private void addDevice() {
        boolean passed = checkInput();
        if (passed) {
            // The loading dialog stays up until deviceDownResult dismisses it on the AddDevice
            // reply.
            showLoadingDialog();
            AddDeviceBody addDeviceBody = new AddDeviceBody();
            addDeviceBody.setDeviceName(deviceAlias);
            addDeviceBody.setSiteName(deviceSite);
            addDeviceBody.setSn(qrDeviceInfo.getSn());
            addDeviceBody.setDeviceType(qrDeviceInfo.getDeviceType());
            addDeviceBody.setKey(qrDeviceInfo.getKey());
            addDeviceBody.setMac(qrDeviceInfo.getMac());
            addDeviceBody.setVid(deviceEnum.getVid());
            addDeviceBody.setPid(deviceEnum.getPid());
            // Location is optional: lat, lng and address are set only when a fix exists, e.g. a
            // latitude of 51.5 is sent as the string "51.5".
            if (location != null) {
                addDeviceBody.setLat(String.valueOf(location.getLatitude()));
                addDeviceBody.setLng(String.valueOf(location.getLongitude()));
                addDeviceBody.setAddress(LocationTools.getInstance().getAddress(location));
            }
            // The result arrives later as a DownResult tagged AddDevice, not as a return value.
            DeviceActionManager.getInstance().addDevice(addDeviceBody, RequestAction.AddDevice);
        }
    }

    private void showAddSuccessDialog() {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        // The dialog cannot be cancelled, so the activity closes only through the positive button.
        tipsDialog = builder.setTitle(R.string.tips)
                .setCancelable(false)
                .setMessage(R.string.addDeviceTips)
                .setPositiveButton(R.string.knew, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // RESULT_OK tells the launching screen that a device was added, just
                        // before the host activity finishes.
                        getLifecycleActivity().setResult(Activity.RESULT_OK);
                        getLifecycleActivity().finish();
                    }
                }).show();
    }

    /**
     * Delivered on the main thread, so dialogs and the snack bar can be touched directly;
     * DownResults for any other request action fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceDownResult(DownResult downResult) {
        RequestAction requestAction = downResult.getRequestData().getRequestAction();
        switch (requestAction) {
            case AddDevice:
                dismissDialog();
                if (downResult.isSuccess()) {
                    showAddSuccessDialog();
                } else {
                    showSnackBar(downResult.getMessage());
                }
                break;
        }
    }

    @Override
    public void locationFailed() {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Each callback overwrites the previous fix, so only the last one before submit is sent.
        this.location = location;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location callback and the EventBus subscription are dropped together here, so
        // replies are still handled while the fragment is paused.
        LocationTools.getInstance().removeCallback(this);
        EventBus.getDefault().unregister(this);
    }
}
