/*
 * Shows the signed-in user's devices of one chosen category in a pull-to-refresh list whose rows
 * can be dragged by long press and swiped. onMenuItemClick sets selectDeviceIndex and calls
 * loadDbData. loadDbData reads the local database on an IO thread and builds row beans. The first
 * category is shown at once; the other two first get their online status from EVElectricTools.
 * Results of remote actions arrive as EventBus DownResult events and drive refresh, add, removal
 * and rename, while BLE connection changes arrive through deviceState. Every Rx subscription is
 * kept in one CompositeSubscription, and every list change is followed by clearItemStatus on the
 * touch helper.
 */
package com.norribex.smartpower.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartpower.Observer.ActionBaseObserver;
import com.norribex.smartpower.R;
import com.norribex.smartpower.adapter.DeviceDataAdapter;
import com.norribex.smartpower.bean.DeviceDataBean;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.databinding.FragmentDeviceBinding;
import com.norribex.smartpower.event.DeviceOrder;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.CheckConnectEnum;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.norribex.smartpower.tools.DeviceTypeTool;
import com.norribex.smartpower.tools.EVElectricTools;
import com.norribex.smartpower.tools.ScreenUtils;
import com.norribex.smartpower.tools.SystemTools;
import com.norribex.smartpower.view.AdapterItemClick;
import com.norribex.smartpower.view.CemPopupMenu;
import com.norribex.smartpower.view.SimpleItemTouchHelperCallback;
import com.norribex.smartpower.view.ThreePickerDialog;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述：设备控制类
 */
public class DeviceFragment extends BaseVBFragment<FragmentDeviceBinding> implements AdapterItemClick<DeviceDataBean>, DeviceDataAdapter.ItemDeleteListener, OnRefreshListener, CemPopupMenu.MenuCallback, ConnectDeviceCallback, View.OnClickListener {


    /**
     * Holds the rows on screen; removeDevice, deviceUpdate and updateBleStatus change its list in
     * place and then notify it.
     */
    private DeviceDataAdapter adapter;
    /**
     * Every subscription started here is added to this set, and onDestroy clears it so pending
     * database or network work stops calling back into the fragment.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * After each data change clearItemStatus is called on this callback, so no drag or swipe state
     * is left on a row whose content changed.
     */
    private SimpleItemTouchHelperCallback simpleItemTouchHelper;
    private CemPopupMenu cemPopupMenu;
    /**
     * Display names in the same order as allDeviceTypes, so one index picks both the name and its
     * type.
     */
    private List<String> userDeviceList;
    /**
     * Index into allDeviceTypes and userDeviceList as filled by initDeviceType: 0 is DT_7760, 1 is
     * EV_230A and 2 is PW1200. loadDbData and deviceState branch on this value.
     */
    private int selectDeviceIndex;
    /**
     * Request code used when itemClick opens the settings screen with startActivityForResult on
     * the hosting activity, so that the activity can match the result.
     */
    public static final int DeviceSetCode = 800;
    private List<DeviceEnum> allDeviceTypes = new ArrayList<>();
    /**
     * The last list built by loadDbData. It is passed back into DataConverters on the next load,
     * and onItemDelete and the connect-type picker index it by row position.
     */
    private List<DeviceDataBean> deviceDataBeanList;
    boolean enabled;
    private ThreePickerDialog<CheckConnectEnum> mCheckConnectDialog;
    /**
     * Options for the connect-type picker; okClick maps picker index 0 to BLE and any other index
     * to HTTP.
     */
    private List<CheckConnectEnum> checkConnectEnums = Arrays.asList(CheckConnectEnum.values());
    /**
     * Bound to the main looper, so adapter notifications posted here run on the UI thread whatever
     * thread made the change.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    protected void initUI() {
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events
        // only while the fragment is registered.
        EventBus.getDefault().register(this);

        // The adapter starts empty; its first list arrives through onMenuItemClick and loadDbData
        // at the end of initUI.
        adapter = new DeviceDataAdapter(null);
        adapter.setItemClick(this);
        adapter.setItemDeleteListener(this);
        viewBinding.deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), OrientationHelper.VERTICAL, false));
        viewBinding.deviceRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,  @NonNull View view,  @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Every row gets a 7dp bottom gap and 14dp side gaps, and adapter row 0 also gets
                // a 7dp top gap, so the space between rows is 7dp. At density 2.0 this is 14px top
                // and bottom and 28px on each side.
                int top = ScreenUtils.dp2px(getLifecycleActivity(), 7);
                int left = ScreenUtils.dp2px(getLifecycleActivity(), 14);
                outRect.top = position == 0 ? top : 0;
                outRect.left = left;
                outRect.right = left;
                outRect.bottom = top;

            }
        });
        viewBinding.deviceRecyclerView.setAdapter(adapter);
        viewBinding.refreshView.setOnRefreshListener(this);
        viewBinding.clOptionDevice.setOnClickListener(this);
        // Enables long-press drag and swipe on the rows through an ItemTouchHelper attached to the
        // same RecyclerView.
        simpleItemTouchHelper = new SimpleItemTouchHelperCallback();
        simpleItemTouchHelper.setLongPressDrag(true);
        simpleItemTouchHelper.setItemSwipe(true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(viewBinding.deviceRecyclerView);
        // The order matters: initDeviceType fills both lists, initSelectDeviceType then chooses an
        // index into them, and onMenuItemClick reads userDeviceList at that index.
        initDeviceType();
        initSelectDeviceType();
        onMenuItemClick(selectDeviceIndex);
        // Registers for BLE connection changes, which arrive in deviceState; onDestroyView removes
        // the registration.
        EVBleSDK.getInstance().addConnectDeviceCallback(this);
    }

    /**
     * Picks the category from the device saved as selected in the config, or from the user's first
     * database device if none is saved. With no device it picks 0. If the type matches none of the
     * three checks, the earlier index stays. Example: a saved device whose type passes isEVType
     * gives index 1.
     */
    private void initSelectDeviceType() {
        String deviceId =
                HealthNetConfig.getInstance().getSelect_DeviceId();
        DeviceInfo deviceInfo;
        if (TextUtils.isEmpty(deviceId)) {
            List<DeviceInfo> deviceInfos = CemDB.getInstance().getDeviceList(HealthNetConfig.getInstance().getUserID());
            if (deviceInfos != null && deviceInfos.size() > 0) {
                deviceInfo = deviceInfos.get(0);
            } else
                deviceInfo = null;
        } else {
            deviceInfo = CemDB.getInstance().getDeviceInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
        }
        if (deviceInfo == null) {
            selectDeviceIndex = 0;
        } else {
            if (DeviceEnum.DT_7760.getType().equals(deviceInfo.getDeviceType())) {
                selectDeviceIndex = 0;
            } else if (DeviceEnum.isEVType(deviceInfo.getDeviceType())) {
                selectDeviceIndex = 1;
            } else if (DeviceEnum.PW1200.getType().equals(deviceInfo.getDeviceType())) {
                selectDeviceIndex = 2;
            }
        }
    }

    /**
     * Builds the category list and the matching localized names; the names come from string
     * resources, so the fragment must be attached.
     */
    private void initDeviceType() {
        userDeviceList = new ArrayList<>();
        allDeviceTypes.add(DeviceEnum.DT_7760);
        allDeviceTypes.add(DeviceEnum.EV_230A);
        allDeviceTypes.add(DeviceEnum.PW1200);
        for (int i = 0; i < allDeviceTypes.size(); i++) {
            userDeviceList.add(getString(allDeviceTypes.get(i).getName()));
        }
    }

    /**
     * 加载本地数据库
     */
    public void loadDbData() {
        // Queries the database off the main thread for the selected category and converts the rows
        // to beans. The EV category queries by the charging-device pid list rather than by a
        // single type. Only onNext is emitted, and any exception thrown in call is logged by
        // onError.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<DeviceDataBean>>() {
            @Override
            public void call(Subscriber<? super List<DeviceDataBean>> subscriber) {
                List<DeviceInfo> list = null;
                // The index is read when the work runs on the IO thread, not when loadDbData is
                // called.
                String deviceTypeStr = allDeviceTypes.get(selectDeviceIndex).getType();
                if (DeviceEnum.DT_7760.getType().equals(deviceTypeStr)) {
                    list  = CemDB.getInstance().getDeviceList(HealthNetConfig.getInstance().getUserID(), deviceTypeStr);
                }else  if (DeviceEnum.isEVType(deviceTypeStr)) {
                    ArrayList<String> evChargeDevicePids = DeviceTypeTool.INSTANCE.getEVChargeDevicePids();
                    list = CemDB.getInstance().getChargeDeviceList(HealthNetConfig.getInstance().getUserID(), evChargeDevicePids);
                }else if (DeviceEnum.PW1200.getType().equals(deviceTypeStr)) {
                    list = CemDB.getInstance().getDeviceList(HealthNetConfig.getInstance().getUserID(), deviceTypeStr);
                }
                // Gets both the previous bean list and the new database rows; list is still null
                // if the type matched none of the three branches.
                List<DeviceDataBean> uiData = DataConverters.getDeviceUIData(deviceDataBeanList, list);
                subscriber.onNext(uiData);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<DeviceDataBean>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                log.e(e.getMessage());
            }
            @Override
            public void onNext(List<DeviceDataBean> deviceDataBeans) {
                // Stored before the online query, so both outcomes in queryEVDeviceOnline can show
                // this list.
                deviceDataBeanList = deviceDataBeans;
                // Category 0 is shown directly; categories 1 and 2 are shown only after the
                // online-status request ends, in either outcome.
                if (selectDeviceIndex==0){
                    adapter.setDataList(deviceDataBeanList);
                    simpleItemTouchHelper.clearItemStatus();
                }else if (selectDeviceIndex==1||selectDeviceIndex==2){
                    queryEVDeviceOnline(deviceDataBeans);
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 查询充电设备状态
     *
     * @param deviceDataBeans
     */
    private void queryEVDeviceOnline(List<DeviceDataBean> deviceDataBeans) {
        // A null or empty list clears the adapter with no network request.
        if (deviceDataBeans != null && deviceDataBeans.size() > 0) {
            // In RxJava 1, subscribeOn still moves the request to an IO thread even though it is
            // placed after observeOn; the results are delivered on the main thread.
            Subscription subscription = EVElectricTools.getInstance().getDeviceOnline(deviceDataBeans)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ActionBaseObserver<ActionResult<List<EvDeviceConnectStatus>>>() {

                        @Override
                        public void onCompleted() {
                            log.d("查询设备在线动作完成:");
                        }

                        @Override
                        public void onActionError(ActionResultException e) {
                            log.e("查询设备在线动作出错:" + e.getMsg());
                            // On failure the message is shown and the list is still displayed,
                            // without status data.
                            showSnackBar(e.getMsg());
                            adapter.setDataList(deviceDataBeanList);
                            simpleItemTouchHelper.clearItemStatus();
                        }

                        @Override
                        public void onNext(ActionResult<List<EvDeviceConnectStatus>> listActionResult) {
                            // Statuses are matched to beans by position, so the service must
                            // return one status per device in the same order. If the counts
                            // differ, no status is applied, but the list is still shown.
                            if (listActionResult != null && listActionResult.getData().size() == deviceDataBeanList.size()) {
                                for (int index = 0; index < deviceDataBeanList.size(); index++) {
                                    deviceDataBeanList.get(index).setEvDeviceOnline(listActionResult.getData().get(index));
                                }
                            }
                            adapter.setDataList(deviceDataBeanList);
                            simpleItemTouchHelper.clearItemStatus();
                        }
                    });
            mCompositeSubscription.add(subscription);
        } else {
            adapter.setDataList(null);
            simpleItemTouchHelper.clearItemStatus();

        }
    }

    /**
     * 条目点击
     *
     * @param position
     * @param t
     */
    @Override
    public void itemClick(int position, DeviceDataBean t) {
        // EV types and DT_7760 open the settings screen for a result. LogisticsCenter.completion
        // resolves the postcard's destination class and extras, so a plain Intent can be built
        // from them and started with DeviceSetCode. PW1200 uses ARouter navigation to a different
        // screen and expects no result; any other type does nothing.
        if (DeviceEnum.isEVType(t.getDeviceEnum().getType())||DeviceEnum.DT_7760==t.getDeviceEnum()) {
            Postcard postcard = ARouter.getInstance().build("/app/device_set_activity")
                    .withString("deviceId", t.getDeviceId())
                    .withString("deviceType",  t.getDeviceEnum().getType())
                    .withSerializable("deviceOnline", t.getEvDeviceOnline())
                    .withInt("CommunicationType", t.getCommunicationEnum().getType())
                    .withString("mac", t.getMac());
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getLifecycleActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            getLifecycleActivity().startActivityForResult(intent, DeviceSetCode);

        } else if (DeviceEnum.PW1200 == t.getDeviceEnum()) {
            ARouter.getInstance().build("/app/out_power_set_activity")
                    .withString("deviceId", t.getDeviceId())
                    .withString("mac", t.getMac()).navigation();
        }
    }

    /**
     * 删除设备
     *
     * @param position
     */
    @Override
    public void onItemDelete(int position) {
        // A connected BLE link to the device is closed first. The row itself is removed only when
        // a successful RemoveDevice DownResult arrives in deviceDownResult, which also dismisses
        // this loading dialog.
        if (deviceDataBeanList.get(position).getMac()!=null&&
                EVBleSDK.getInstance().isConnected(deviceDataBeanList.get(position).getMac())){
            EVBleSDK.getInstance().disConnected(deviceDataBeanList.get(position).getMac());
        }
        showLoadingDialog();
        List<DeviceDataBean> dataList = adapter.getDataList();
        String deviceId = dataList.get(position).getDeviceId();
        DeviceActionManager.getInstance().removeDevice(deviceId, RequestAction.RemoveDevice);
    }

    /**
     * 点击充电或者输出功率
     *
     * @param position
     * @param t
     */
    @Override
    public void onItemCharging(int position, DeviceDataBean t) {
        // EV types open the charging monitor and PW1200 opens the output-power screen. Both are
        // started without a result, after the same postcard completion as in itemClick; other
        // types do nothing.
        if (DeviceEnum.isEVType(t.getDeviceEnum().getType())) {
            Postcard postcard = ARouter.getInstance().build("/app/charging_pile_monitor_activity")
                    .withString("deviceId", t.getDeviceId())
                    .withInt("CommunicationType", t.getCommunicationEnum().getType())
                    .withSerializable("deviceOnline", t.getEvDeviceOnline())
                    .withString("mac", t.getMac());
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getLifecycleActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            getLifecycleActivity().startActivity(intent);
        } else if (DeviceEnum.PW1200 == t.getDeviceEnum()) {
            Postcard postcard = ARouter.getInstance().build("/app/out_power_real_activity")
                    .withString("deviceId", t.getDeviceId())
                    .withInt("CommunicationType", t.getCommunicationEnum().getType())
                    .withSerializable("deviceName", t.getDeviceName())
                    .withString("mac", t.getMac());
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getLifecycleActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            getLifecycleActivity().startActivity(intent);
        }

    }

    /**
     * 重连
     *
     * @param position
     * @param t
     */
    @Override
    public void onItemReconnect(int position, DeviceDataBean t) {
        // If Bluetooth is off, this only asks to turn it on and returns without connecting, so the
        // user taps reconnect again. Progress then arrives through deviceState.
        if (!EVBleSDK.getInstance().isBlueEnable()){
            if (!SystemTools.INSTANCE.openBle(getLifecycleActivity())) {
                showSnackBar(R.string.NotOpenBle);
            }
            return;
        }
        EVBleSDK.getInstance().connectDevice(t.getMac());
    }

    @Override
    public void onItemCheckConnect(final int position, DeviceDataBean t) {
        // The dialog is created once and reused; its data and preselected index are set again on
        // every call.
        if (mCheckConnectDialog == null)
            mCheckConnectDialog = new ThreePickerDialog<>(getLifecycleActivity());
        mCheckConnectDialog.setData(checkConnectEnums);
        mCheckConnectDialog.setCancelable(true);
        mCheckConnectDialog.setSelect1Index(getselect(t.getCommunicationEnum()));
        mCheckConnectDialog.show(getString(R.string.Connecttype), new ThreePickerDialog.OKCallback<CheckConnectEnum>() {
            @Override
            public void okClick(int selectindex1, int selectindex2, int selectindex3, CheckConnectEnum first, CheckConnectEnum second, CheckConnectEnum third) {
                // Only the first column is used. The choice changes just the in-memory bean and
                // redraws its row; nothing here stores it.
                CommunicationEnum communicationEnum = selectindex1 == 0 ? CommunicationEnum.BLe : CommunicationEnum.HTTP;
                deviceDataBeanList.get(position).setCommunicationEnum(communicationEnum);
                notifyItem(position);
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    /**
     * Maps a communication type to the picker index: null, BLe and NONE give 0, and any other
     * value gives 1, so HTTP gives 1.
     */
    private int getselect(CommunicationEnum communicationEnum) {
        if (communicationEnum == null || communicationEnum == CommunicationEnum.BLe ||communicationEnum == CommunicationEnum.NONE) {
            return 0;
        } else
            return 1;
    }


    /**
     * 移除设备
     *
     * @param deviceId
     */
    private void removeDevice(String deviceId) {
        // Removes only the first row whose id matches, changing the adapter's own list in place,
        // and uses notifyItemRemoved so only that row is animated out. If no id matches, nothing
        // changes.
        List<DeviceDataBean> dataList = adapter.getDataList();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getDeviceId().equals(deviceId)) {
                    dataList.remove(i);
                    adapter.notifyItemRemoved(i);
                    simpleItemTouchHelper.clearItemStatus();
                    return;
                }
            }
        }
    }

    /**
     * Copies the new name and site from the DeviceInfo returned by the settings action into the
     * first row with the same id and redraws that row.
     */
    private void deviceUpdate(DeviceInfo deviceInfo) {
        List<DeviceDataBean> dataList = adapter.getDataList();
        if (deviceInfo != null && dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                DeviceDataBean deviceDataBean = dataList.get(i);
                if (deviceDataBean.getDeviceId().equals(deviceInfo.getDeviceId())) {
                    deviceDataBean.setDeviceName(deviceInfo.getDeviceName());
                    deviceDataBean.setDeviceSite(deviceInfo.getSiteName());
                    notifyItem(i);
                    return;

                }
            }
        }
    }

    /**
     * Posting defers the redraw to the main looper; okClick and deviceUpdate both go through here.
     */
    private void notifyItem(final int position) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
                simpleItemTouchHelper.clearItemStatus();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Clearing the subscription set cancels database loads, online queries and downloads that
        // are still pending.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mCompositeSubscription.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed here while registration happens in initUI, so each new view adds the callback
        // once again.
        EVBleSDK.getInstance().removeConnectDeviceCallback(this);
    }

    /**
     * Event 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOrder(DeviceOrder deviceOrder) {
        // Any DeviceOrder event just reloads the current category from the database.
        loadDbData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceDownResult(DownResult downResult) {
        // Only these four actions are handled; a DownResult for any other action is ignored.
        RequestAction requestAction = downResult.getRequestData().getRequestAction();
        switch (requestAction) {
            case GetDeviceList_Device:
                // Stops the pull-to-refresh indicator with the success flag. On success the newly
                // stored list is read back through loadDbData.
                viewBinding.refreshView.finishRefresh(downResult.isSuccess());
                if (downResult.isSuccess()) {
                    loadDbData();
                } else
                    showSnackBar(downResult.getMessage());
                break;
            case AddDevice:
                if (downResult.isSuccess()) {
                    // After an add, the category is recomputed from the selected device and
                    // reloaded, so the view may switch to the new device's category.
                    initSelectDeviceType();
                    onMenuItemClick(selectDeviceIndex);
                }
                break;
            case RemoveDevice:
                // Closes the loading dialog opened by onItemDelete, whatever the outcome.
                dismissDialog();
                if (downResult.isSuccess()) {
                    removeDevice(downResult.getRequestData().getDeviceId());
                } else
                    showSnackBar(downResult.getMessage());
                break;

            case DeviceSet:
                if (downResult.isSuccess()) {
                    Object resultData = downResult.getResultData();
                    // Only a DeviceInfo result can update a row; instanceof is already false for
                    // null.
                    if (resultData != null && resultData instanceof DeviceInfo) {
                        deviceUpdate((DeviceInfo) resultData);
                    }
                }
                break;
        }
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The remote download's outcome comes back as a GetDeviceList_Device DownResult, which
        // ends the refresh.
        getRemoteDeviceList();
    }

    private void getRemoteDeviceList() {
        Subscription subscription = DeviceActionManager.getInstance().deviceListDown(RequestAction.GetDeviceList_Device);
        mCompositeSubscription.add(subscription);
    }


    /**
     * 切换设备
     */

    private void showDeviceType() {
        // The popup is styled once when first needed; later calls only set the menu data and show
        // it again.
        if (cemPopupMenu == null) {
            cemPopupMenu = new CemPopupMenu(getLifecycleActivity());
            cemPopupMenu.setBackgroundColor(R.color.white, ScreenUtils.dp2px(getLifecycleActivity(), 16));
            cemPopupMenu.setItemColor(getResources().getColor(R.color.bg_color_D4D2D2), Color.WHITE);
            cemPopupMenu.setOnMenuCallback(this);
        }
        // At most three entries are visible at once; with the three categories built by
        // initDeviceType all of them show.
        cemPopupMenu.setMaxShowCount(userDeviceList.size() <= 3 ? userDeviceList.size() : 3);
        cemPopupMenu.setBackgroundStroke(R.color.text_color_999999, ScreenUtils.dp2px(getLifecycleActivity(), 1), ScreenUtils.dp2px(getLifecycleActivity(), 17));
        cemPopupMenu.setMenu(userDeviceList);
        cemPopupMenu.showAsDropDown(viewBinding.clOptionDevice);
        // The current category is highlighted after the menu is shown.
        cemPopupMenu.setSelection(selectDeviceIndex);

    }

    @Override
    public void onMenuItemClick(int position) {
        // Called by the popup and by code paths here; it stores the index, updates the label and
        // reloads, so a category change always goes through loadDbData.
        this.selectDeviceIndex = position;
        viewBinding.tvSelect.setText(userDeviceList.get(position));
        loadDbData();
    }

    @Override
    public void onMenuShow(boolean show) {
        // The arrow turns to 0 degrees while the menu is open and to -90 when it closes, over 200
        // ms.
        viewBinding.ivRightArrow.animate().rotation(show ? 0 : -90).setDuration(200).start();
        viewBinding.clOptionDevice.setBackgroundResource(show ? R.drawable.spinner_bg_select : R.drawable.spinner_bg_unselect);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_option_device) {
            showDeviceType();
        }
    }

    @Override
    public void deviceState(String mac, BleState bleState) {
        log.e("deviceState--" + bleState.toString());
        // Only categories 1 and 2 have rows that carry BLE status.
        if (selectDeviceIndex==1||selectDeviceIndex==2){
            updateBleStatus(mac, bleState);
        }

    }

    /**
     * The row with the reported MAC takes the new state and every other row is set to
     * DisConnected, so at most one row shows a live link after each callback. The redraw is posted
     * to the main looper, so it runs on the UI thread whatever thread the SDK calls from.
     */
    private void updateBleStatus(String mac, BleState bleState) {
        List<DeviceDataBean> dataList = adapter.getDataList();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                DeviceDataBean deviceDataBean = dataList.get(i);
                if (deviceDataBean != null && deviceDataBean.getMac().equals(mac)) {
                    deviceDataBean.getEvDeviceOnline().setBleStatus(bleState);
                } else if (deviceDataBean != null) {
                    deviceDataBean.getEvDeviceOnline().setBleStatus(BleState.DisConnected);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    simpleItemTouchHelper.clearItemStatus();
                }
            });
        }
    }


}
