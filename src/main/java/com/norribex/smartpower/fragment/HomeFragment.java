/*
 * Runs the home screen. It reads the user's devices from the local database, restores the saved
 * selection and lets the user switch devices from a popup menu. For a DT_7760 device it shows a
 * two-column grid of latest readings; for other EV types it shows a vertical list of charging
 * statistics and records. Selecting a device starts a remote download through DeviceActionManager
 * or a BLE record fetch, and the results come back as DownResult events that reload local data and
 * end the pull-to-refresh. selectDeviceId, selectDeviceIndex and the two parallel device lists are
 * shared by every step, and the selected id is also saved in HealthNetConfig.
 */
package com.norribex.smartpower.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartdb.table.ChargeDeviceTotalInfo;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.DeviceLatestInfo;
import com.norribex.smartpower.R;
import com.norribex.smartpower.adapter.ElectricPilesAdapter;
import com.norribex.smartpower.adapter.HomeDataAdapter;
import com.norribex.smartpower.bean.DataRecordChildBean;
import com.norribex.smartpower.bean.DataRecordGroupBean;
import com.norribex.smartpower.bean.ElectricStatisticsBean;
import com.norribex.smartpower.bean.HomeDeviceLatestBean;
import com.norribex.smartpower.bean.RecordData;
import com.norribex.smartpower.databinding.FragmentHomeBinding;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.powerEnum.DataEnum;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.tools.ChargeRecordDataTool;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.norribex.smartpower.tools.EVElectricTools;
import com.norribex.smartpower.tools.PermissionIntercaptorCallback;
import com.norribex.smartpower.tools.ScreenUtils;
import com.norribex.smartpower.tools.ToastUtil;
import com.norribex.smartpower.view.AdapterItemClick;
import com.norribex.smartpower.view.CemPopupMenu;
import com.norribex.smartpower.view.GridItemDecoration;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.DeviceLatest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The fragment is its own listener for grid item clicks, view clicks, popup menu events,
 * pull-to-refresh, charging list clicks and BLE connection state, so all of these callbacks read
 * and write the same selection fields.
 */
public class HomeFragment extends BaseVBFragment<FragmentHomeBinding> implements AdapterItemClick<HomeDeviceLatestBean>, View.OnClickListener, CemPopupMenu.MenuCallback, OnRefreshListener, ElectricPilesAdapter.OnItemClickListener, ConnectDeviceCallback {

    private HomeDataAdapter mHomeDataAdapter;

    /**
     * Parallel to userDeviceList: index i of the name list, built by
     * DataConverters.getDeviceArraysStr, labels the device at index i here, so both must be
     * replaced together.
     */
    private List<DeviceInfo> userDeviceInfos;
    private List<String> userDeviceList;
    private ArrayList<RecordData> mlist;
    // 当前选中
    private int selectDeviceIndex;

    /**
     * Request code passed when routing to the add-device screen; onActivityResult only forwards to
     * super.
     */
    private final int AddDeviceCode = 200;

    private final long time = 5000L;

    private CemPopupMenu cemPopupMenu;

    /**
     * Collects the Rx work started here so onRefresh and onDestroy can cancel it in one call;
     * clear() unsubscribes every member but leaves the composite usable for later add calls.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Id of the chosen device; null or empty means nothing is selected, and every loader below
     * skips its work in that case.
     */
    private String selectDeviceId;

    private ElectricPilesAdapter electricPilesAdapter;


    @Override
    protected void initUI() {
        // Paired with the unregister in onDestroy; without it homeDownResult never receives
        // download results.
        EventBus.getDefault().register(this);
        viewBinding.clOptionDevice.setOnClickListener(this);
        viewBinding.clEmptyLayout.btnAdd.setOnClickListener(this);
        viewBinding.refreshView.setOnRefreshListener(this);
        // Seeds the id from the saved selection so it is set before the device list arrives;
        // getSelectIndex later checks it against that list.
        selectDeviceId = HealthNetConfig.getInstance().getSelect_DeviceId();
        loadDeviceList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // autoRefresh() starts the refresh animation and invokes onRefresh, which requests the
        // device list from the server; its boolean result is only logged.
        log.e("autoRefresh：" + viewBinding.refreshView.autoRefresh());
    }

    /**
     * Switches the shared RecyclerView to the DT_7760 grid, reusing one adapter instance, and
     * fills it from the database.
     */
    private void setPhaseAdapter(){
        if(mHomeDataAdapter == null){
            mHomeDataAdapter = new HomeDataAdapter();
            mHomeDataAdapter.setAdapterItemClick(this);
        }
        // Old decorations are removed before adding a new one so dividers do not pile up when this
        // runs on every selection.
        if(viewBinding.rvHome.getItemDecorationCount() > 0)
        {
            for(int i = 0; i <viewBinding.rvHome.getItemDecorationCount() ; i++)
            {
                viewBinding.rvHome.removeItemDecorationAt(i);
            }
        }

        viewBinding.rvHome.addItemDecoration(new GridItemDecoration(getLifecycleActivity(),R.drawable.item_home_divider_bg));
        viewBinding.rvHome.setLayoutManager(new GridLayoutManager(getLifecycleActivity(),2));
        viewBinding.rvHome.setAdapter(mHomeDataAdapter);
        // Shows cached values at once; the GetDeviceLatest_Home handler calls the same loader
        // again once fresh data is stored.
        loadDT7760DeviceLatest();
    }

    /**
     * Switches the RecyclerView to the charging list. The layout is rebuilt only when a different
     * adapter is attached, so repeated calls from DeviceGetChargeRecord events just reload the
     * data.
     */
    private void setElectricAdapter(){
        if(electricPilesAdapter == null){
            electricPilesAdapter = new ElectricPilesAdapter();
            electricPilesAdapter.setOnItemClickListener(this);
        }
        if(!(viewBinding.rvHome.getAdapter() instanceof ElectricPilesAdapter)) {
            if (viewBinding.rvHome.getItemDecorationCount() > 0) {
                for (int i = 0; i < viewBinding.rvHome.getItemDecorationCount(); i++) {
                    viewBinding.rvHome.removeItemDecorationAt(i);
                }
            }
            // Gives each row 10dp of horizontal inset on both sides.
            viewBinding.rvHome.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = ScreenUtils.dp2px(getLifecycleActivity(),10);
                    outRect.right = ScreenUtils.dp2px(getLifecycleActivity(),10);
                }
            });
            viewBinding.rvHome.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
            viewBinding.rvHome.setAdapter(electricPilesAdapter);
        }
        loadChargeDeviceData();
    }

    /**
     * 加载充电桩相关数据
     */
    private void loadChargeDeviceData(){
        // Both database reads run on the io thread and the result is shown on the main thread.
        // With no selected device nothing is loaded and the list keeps its old content.
        if(!TextUtils.isEmpty(selectDeviceId)) {
            Subscription subscribe = rx.Observable.create(new rx.Observable.OnSubscribe<ChargeDeviceTotalInfo>() {
                @Override
                public void call(Subscriber<? super ChargeDeviceTotalInfo> subscriber) {
                    ChargeDeviceTotalInfo deviceTotalInfo = CemDB.getInstance().getChargeDeviceTotalInfo(HealthNetConfig.getInstance().getUserID(), selectDeviceId);
                    subscriber.onNext(deviceTotalInfo);
                }
            }).map(new Func1<ChargeDeviceTotalInfo, android.util.Pair<ChargeDeviceTotalInfo, List<ChargeDeviceRecordInfo>>>() {
                @Override
                public android.util.Pair<ChargeDeviceTotalInfo, List<ChargeDeviceRecordInfo>> call(ChargeDeviceTotalInfo chargeDeviceTotalInfo) {
                    // Records are looked up by the id stored in the totals row; if that row is
                    // null, this line throws, and map passes the exception to onError, which only
                    // logs it.
                    String deviceId = chargeDeviceTotalInfo.getDeviceId();
                    List<ChargeDeviceRecordInfo> chargeDeviceRecordInfoList = CemDB.getInstance().getChargeDeviceRecordInfoList(HealthNetConfig.getInstance().getUserID(), deviceId);
                    return new android.util.Pair<>(chargeDeviceTotalInfo, chargeDeviceRecordInfoList);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<android.util.Pair<ChargeDeviceTotalInfo, List<ChargeDeviceRecordInfo>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            log.e("onError:" + e.getMessage());
                        }

                        @Override
                        public void onNext(android.util.Pair<ChargeDeviceTotalInfo, List<ChargeDeviceRecordInfo>> pair) {
                            // Turns the totals row and its raw records into one statistics bean
                            // plus grouped records for the adapter.
                            kotlin.Pair<ElectricStatisticsBean, List<DataRecordGroupBean>> pair1 = ChargeRecordDataTool.INSTANCE.convertRecordData(pair.first, pair.second);
                            showChargeRecordList(pair1);
                        }
                    });
            // Added to the composite so a refresh or onDestroy cancels a read that is still
            // running.
            mCompositeSubscription.add(subscribe);
        }
    }

    /**
     * 显示充电桩相关数据
     */
    private void showChargeRecordList(kotlin.Pair<ElectricStatisticsBean, List<DataRecordGroupBean>> kPair){
        // Flattens groups and their children into one list in display order. For example, groups
        // with 2 and 1 children become five items: g1, c1a, c1b, g2, c2a.
        List<DataRecordGroupBean> chargeRecordList = kPair.component2();
        List<RecordData> allBeans = new ArrayList<>();
        for (DataRecordGroupBean recordGroupBean : chargeRecordList){
            allBeans.add(recordGroupBean);
            List<DataRecordChildBean> childList = recordGroupBean.getRecordChildBeans();
            allBeans.addAll(childList);
        }
        // electricPilesAdapter exists here because this method is reached only from
        // loadChargeDeviceData, which setElectricAdapter starts after creating the adapter.
        electricPilesAdapter.setStatistics(kPair.component1());
        electricPilesAdapter.setDataRecordAllBeans(allBeans);

    }

    /**
     * DT_7760 gets the grid and other EV types except PW1200 get the charging list; any other type
     * leaves the current adapter in place.
     */
    private void configSelectDeviceAdapter(DeviceInfo deviceInfo){
        DeviceEnum deviceType = DeviceEnum.valueOfType(deviceInfo.getDeviceType());
        if(DeviceEnum.DT_7760 == deviceType){
            setPhaseAdapter();
        }else if(DeviceEnum.PW1200 != deviceType && DeviceEnum.isEVType(deviceInfo.getDeviceType())){
            setElectricAdapter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and the BLE callback added in onMenuItemClick, then
        // cancels pending Rx work so no result touches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        EVBleSDK.getInstance().removeConnectDeviceCallback(this);
        mCompositeSubscription.clear();
    }

    /**
     * 显示设备列表
     */
    private void loadDeviceList(){
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Pair<List<DeviceInfo>, List<String>>>() {
            @Override
            public void call(Subscriber<? super Pair<List<DeviceInfo>, List<String>>> subscriber) {
                String userID = HealthNetConfig.getInstance().getUserID();
                // The database read runs on the io thread.
                List<DeviceInfo> deviceInfos = CemDB.getInstance().getHomeDeviceList(userID);
                List<String> deviceArraysStr = DataConverters.getDeviceArraysStr(deviceInfos);
                // The list is handed to the main thread, which sets selectDeviceIndex and
                // selectDeviceId in onNext.
                subscriber.onNext(new Pair<>(deviceInfos, deviceArraysStr));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<List<DeviceInfo>, List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.getMessage());
                    }

                    @Override
                    public void onNext(Pair<List<DeviceInfo>, List<String>> pair) {
                        // getSelectIndex must run before showDeviceList, which uses
                        // selectDeviceIndex to pick the label. It reads these fields and also
                        // fixes selectDeviceId; its return value is not used.
                        userDeviceInfos = pair.first;
                        getSelectIndex();
                        userDeviceList = pair.second;
                        showDeviceList();
                        if(userDeviceList != null && userDeviceList.size() > 0)
                        {
                            // Re-applies the selection, which configures the adapter and starts
                            // that device's download. With no devices it just ends the refresh
                            // animation after a 1000 ms delay.
                            onMenuItemClick(selectDeviceIndex);
                        }else {
                            viewBinding.refreshView.finishRefresh(1000);
                        }

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取上次选择的是第几个设备
     */
    private int getSelectIndex(){
        // Resolves the index from the saved id. For example, saved "B" with devices [A, B, C]
        // gives index 1. A saved id that is not in the list falls back to the first device and is
        // saved again. An empty saved id picks and saves the first device when one exists.
        selectDeviceId = HealthNetConfig.getInstance().getSelect_DeviceId();
        if(TextUtils.isEmpty(selectDeviceId))
        {
            if(userDeviceInfos != null && userDeviceInfos.size() > 0){
                selectDeviceId = userDeviceInfos.get(0).getDeviceId();
                selectDeviceIndex = 0;
                HealthNetConfig.getInstance().setSelect_DeviceId(selectDeviceId);
            }
            return 0;
        }else {
            // A saved id with no devices keeps the id but resets the index to 0.
            if(userDeviceInfos == null || userDeviceInfos.size() == 0) {
                selectDeviceIndex = 0;
                return 0;
            }

            for (int i =0;i <userDeviceInfos.size(); i++) {
                if (userDeviceInfos.get(i).getDeviceId().equals(selectDeviceId)){
                    selectDeviceIndex = i;
                    return i;
                }
            }
            selectDeviceId = userDeviceInfos.get(0).getDeviceId();
            HealthNetConfig.getInstance().setSelect_DeviceId(selectDeviceId);
            selectDeviceIndex = 0;
            return 0;
        }
    }

    /**
     * Toggles between the empty layout with its add button and the device data view.
     */
    private void showDeviceList(){
        if(userDeviceList == null || userDeviceList.size() <= 0)
        {
            viewBinding.clEmptyLayout.getRoot().setVisibility(View.VISIBLE);
            viewBinding.deviceDataView.setVisibility(View.GONE);
            // Clears the saved id as well, so a device that is no longer listed is not restored
            // later.
            selectDeviceId = null;
            HealthNetConfig.getInstance().setSelect_DeviceId(selectDeviceId);
        }else {
            viewBinding.clEmptyLayout.getRoot().setVisibility(View.GONE);
            viewBinding.deviceDataView.setVisibility(View.VISIBLE);
            // 显示当前选中的设备
            viewBinding.tvSelect.setText(userDeviceList.get(selectDeviceIndex));

        }
    }

    /**
     * 加载设备相关数据
     */
    private void loadDT7760DeviceLatest(){
        // Builds one cell per DataEnum value in enum order, so the grid always has the same number
        // of cells. Types with no stored row are flagged noData instead of being left out.
        if(!TextUtils.isEmpty(selectDeviceId)) {
            rx.Observable.create(new rx.Observable.OnSubscribe<List<HomeDeviceLatestBean>>() {
                @Override
                public void call(Subscriber<? super List<HomeDeviceLatestBean>> subscriber) {
                    List<HomeDeviceLatestBean> latestList = new ArrayList<>();

                    for (int i = 0; i < DataEnum.values().length; i++) {
                        HomeDeviceLatestBean bean = new HomeDeviceLatestBean();
                        bean.setDataType(DataEnum.values()[i].getDataType());
                        DeviceLatestInfo deviceLatest = CemDB.getInstance().getDeviceLatest(HealthNetConfig.getInstance().getUserID(), selectDeviceId, bean.getDataType());
                        if(deviceLatest == null)
                        {
                            bean.setNoData(true);
                        }else {
                            bean.setBeginTime(deviceLatest.getBeginTime());
                            bean.setDuration(deviceLatest.getDuration());
                            bean.setSampleRate(deviceLatest.getSampleRate());
                            bean.setTotal(deviceLatest.getTotal());
                        }
                        latestList.add(bean);
                    }
                    subscriber.onNext(latestList);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<List<HomeDeviceLatestBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<HomeDeviceLatestBean> homeDeviceEnumBeans) {
                            // Runs on the main thread because of observeOn, so the adapter is
                            // updated from the UI thread.
                            mHomeDataAdapter.setHomeDeviceLatestBeans(homeDeviceEnumBeans);
                        }
                    });
        }
    }

    @Override
    public void itemClick(int position, HomeDeviceLatestBean homeDeviceEnumBean) {
        // Opens the record list for the tapped data type on the selected device.
        ARouter.getInstance()
                .build("/app/dataRecordList_activity")
                .withString("dataType",homeDeviceEnumBean.getDataType())
                .withString("deviceId",selectDeviceId)
                .navigation();
    }

    /**
     * The popup is built once and reused. Each time it opens it reloads the names, shows at most
     * three rows (five devices still show three) and highlights the current index after it is
     * displayed.
     */
    private void showSelectDevice(){
        if(cemPopupMenu == null)
        {
            cemPopupMenu = new CemPopupMenu(getLifecycleActivity());
            cemPopupMenu.setBackgroundColor(R.color.white, ScreenUtils.dp2px(getLifecycleActivity(), 16));
            cemPopupMenu.setItemColor(getResources().getColor(R.color.bg_color_D4D2D2), Color.WHITE);
            cemPopupMenu.setOnMenuCallback(this);
        }
        if(userDeviceList == null || userDeviceList.size() == 0){
            cemPopupMenu.setMaxShowCount(0);
        }else {
            cemPopupMenu.setMaxShowCount(userDeviceList.size()<=3?userDeviceList.size():3);
        }
        cemPopupMenu.setMenu(userDeviceList);
        cemPopupMenu.setBackgroundStroke(R.color.text_color_999999, ScreenUtils.dp2px(getLifecycleActivity(),1), ScreenUtils.dp2px(getLifecycleActivity(),17));
        cemPopupMenu.showAsDropDown(viewBinding.clOptionDevice);
        cemPopupMenu.setSelection(selectDeviceIndex);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // btn_add lives in the empty layout; cl_option_device is the device picker bar.
        if (id == R.id.btn_add) {
            addDevice();

        } else if (id == R.id.cl_option_device) {
            showSelectDevice();

        }
    }

    private void addDevice(){
        // Routes to the add-device screen with request code 200 and a
        // PermissionIntercaptorCallback for the navigation.
        ARouter.getInstance().build("/app/add_device_activity").navigation(getLifecycleActivity(),AddDeviceCode,new PermissionIntercaptorCallback());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMenuItemClick(int selectIndex) {
        EVBleSDK.getInstance().addConnectDeviceCallback(this);
        selectDeviceId = userDeviceInfos.get(selectIndex).getDeviceId();
        this.selectDeviceIndex = selectIndex;
        HealthNetConfig.getInstance().setSelect_DeviceId(selectDeviceId);
        viewBinding.tvSelect.setText(userDeviceList.get(selectIndex));
        configSelectDeviceAdapter(userDeviceInfos.get(selectIndex));
        DeviceEnum deviceType = DeviceEnum.valueOfType(userDeviceInfos.get(selectIndex).getDeviceType());
        if(DeviceEnum.DT_7760 == deviceType){
            // The result comes back as a GetDeviceLatest_Home event.
            Subscription subscription = DeviceActionManager.getInstance().deviceLatestDown(selectDeviceId,RequestAction.GetDeviceLatest_Home);
            mCompositeSubscription.add(subscription);
        }else if(DeviceEnum.isEVType(deviceType.getType())){
            // 电动车类型
            String deviceMac = userDeviceInfos.get(selectIndex).getMac();
            // Connects only when the SDK remembers no MAC, or remembers this device's MAC, and the
            // device is not already connected. If the remembered MAC is another device's, no
            // connection is made, but records are still requested below.
            if(TextUtils.isEmpty(EVBleSDK.getInstance().getLastDeviceMac()) || deviceMac.equals(EVBleSDK.getInstance().getLastDeviceMac())){
                if(!EVBleSDK.getInstance().isConnected(deviceMac)){
                    EVBleSDK.getInstance().connectDevice(deviceMac);
                }
            }
            // Plays the refresh animation without firing onRefresh. The DeviceGetChargeRecord
            // branch of homeDownResult ends it for the selected device.
            viewBinding.refreshView.autoRefreshAnimationOnly();
            EVElectricTools.getInstance().getEVDeviceRecords(selectDeviceId);
        }

    }

    @Override
    public void onMenuShow(boolean isShow) {
        // Rotates the arrow to 0 degrees while the menu is open and to -90 when it closes, over
        // 200 ms, and swaps the bar background to match.
        viewBinding.ivRightArrow.animate().rotation(isShow?0:-90).setDuration(200).start();
        viewBinding.clOptionDevice.setBackgroundResource(isShow?R.drawable.spinner_bg_select:R.drawable.spinner_bg_unselect);
    }

    /**
     * 更新设备信息
     */
    private void updateDeviceInfo(DeviceInfo deviceInfo){
        // Replaces the entry with the same id at the same position so the selected index stays
        // valid, then rebuilds the labels so an edited name shows. If no id matches, the list is
        // unchanged but the labels are still rebuilt.
        if(userDeviceInfos == null || userDeviceInfos.size() <= 0 || deviceInfo == null) return;
        for (int i =0;i <userDeviceInfos.size(); i++)
        {
            if(userDeviceInfos.get(i).getDeviceId().equals(deviceInfo.getDeviceId())){
                userDeviceInfos.remove(i);
                userDeviceInfos.add(i,deviceInfo);
                break;
            }
        }
        userDeviceList = DataConverters.getDeviceArraysStr(userDeviceInfos);
        showDeviceList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Cancels loads still in flight before the new download, so results from earlier requests
        // no longer reach the screen.
        if(mCompositeSubscription.hasSubscriptions())
        {
            mCompositeSubscription.clear();
        }
        // The server reply arrives as a GetDeviceList_Home event.
        Subscription subscription = DeviceActionManager.getInstance().deviceListDown(RequestAction.GetDeviceList_Home);
        mCompositeSubscription.add(subscription);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeDownResult(DownResult downResult){
        // Runs on the main thread because of ThreadMode.MAIN, so the handlers can touch views
        // directly.
        switch (downResult.getRequestData().getRequestAction())
        {
            case GetDeviceList_Home:
                // The local list is reloaded whatever the outcome, so cached devices still show
                // when the download fails.
                loadDeviceList();
                // A failed or empty reply stops the spinner only when nothing is selected or the
                // reply is about the selected device. A successful reply leaves the spinner to the
                // per-device download started through loadDeviceList.
                if(!downResult.isSuccess() || downResult.getResultData() == null || ((List)downResult.getResultData()).size() == 0){
                    if(TextUtils.isEmpty(selectDeviceId) || selectDeviceId.equals(downResult.getRequestData().getDeviceId())) {
                        viewBinding.refreshView.finishRefresh(1000);
                    }
                    ToastUtil.showToast(downResult.getMessage(),Toast.LENGTH_SHORT);
                }
                break;
            case AddDevice:
                // Fetches the list again under GetDeviceList_Device, whose handler reloads the
                // local list only on success.
                getRemoteDeviceList();
                break;
            case RemoveDevice:
            case GetDeviceList_Device:
                if(downResult.isSuccess())
                {
                    loadDeviceList();
                }
                break;
            case GetDeviceLatest_Home:
                if(downResult.isSuccess()) {
                    loadDT7760DeviceLatest();
                    // The cast relies on a successful GetDeviceLatest_Home result being a
                    // DeviceLatest; its list drives the record download for each data type.
                    Subscription subscription = DeviceActionManager.getInstance().getDataTypeRecordList(selectDeviceId, ((DeviceLatest) downResult.getResultData()).getList(), RequestAction.GetRecordList_Home);
                    mCompositeSubscription.add(subscription);
                }else {
                    ToastUtil.showToast(downResult.getMessage(),Toast.LENGTH_SHORT);
                }
                // Only a reply for the selected device ends the spinner, so a late answer for a
                // device the user has switched away from does not stop the current refresh.
                if(selectDeviceId != null && selectDeviceId.equals(downResult.getRequestData().getDeviceId())) {
                    viewBinding.refreshView.finishRefresh(1000);
                }
                break;
            case GetRecordList_Record:
                // 拉取数据成功，刷新UI
                if(downResult.isSuccess()){
                    loadDT7760DeviceLatest();
                }
                break;
            case DeviceSet:
                if(downResult.isSuccess()){
                    Object resultData = downResult.getResultData();
                    if(resultData != null && resultData instanceof DeviceInfo){
                        updateDeviceInfo((DeviceInfo) resultData);
                    }
                }
                break;
            case DeviceGetChargeRecord:
                // Results for any other device are ignored. setElectricAdapter reloads the
                // charging data from the database even when the download failed.
                if(selectDeviceId != null && selectDeviceId.equals(downResult.getRequestData().getDeviceId())){
                    viewBinding.refreshView.finishRefresh(1000);
                    setElectricAdapter();
                    // The error toast appears only while the fragment is visible.
                    if(!downResult.isSuccess() && isVisible()){
                        ToastUtil.showToast(downResult.getMessage(),Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    @Override
    public void onGroupItemClick(int groupPosition, List<DataRecordChildBean> childList, boolean isExpand) {
        // Children go right after their group in the backing list, but the notified position is
        // one higher: groupPosition 0 with 3 children inserts at list indices 1–3 and notifies
        // 2–4. removeAll drops every element equal to any child, wherever it sits.
        if(childList != null && childList.size() > 0){
            List<RecordData> allBeans = electricPilesAdapter.getDataRecordAllBeans();
            if(isExpand){
                allBeans.addAll(groupPosition+1,childList);
                electricPilesAdapter.notifyItemRangeInserted(groupPosition + 2,childList.size());
            }else {
                allBeans.removeAll(childList);
                electricPilesAdapter.notifyItemRangeRemoved(groupPosition + 2,childList.size());
            }
        }
    }

    @Override
    public void statisticsItemClick(int position, ElectricStatisticsBean bean) {
        // Opens the monthly detail for the tapped statistics item, passing its month time and the
        // selected device.
        ARouter.getInstance().build("/app/charging_pile_record_detail_activity")
                .withString("deviceId",selectDeviceId)
                .withLong("time",bean.getMonthTime())
                .navigation();
    }

    // 获取设备列表
    private void getRemoteDeviceList(){
        // The GetDeviceList_Device tag makes homeDownResult reload the local list on success
        // without touching the refresh spinner.
        Subscription subscription = DeviceActionManager.getInstance().deviceListDown(RequestAction.GetDeviceList_Device);
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void deviceState(String deviceMac, BleState bleState) {
        // The index check keeps a stale selectDeviceIndex from reading past a shorter device list.
        if(userDeviceInfos == null || userDeviceInfos.size() <= selectDeviceIndex) return;
        DeviceInfo deviceInfo = userDeviceInfos.get(selectDeviceIndex);
        // Acts only when the selected device's MAC reaches MTUSuccess. The fetch waits 3000 ms and
        // uses the deviceInfo captured here, so it targets that device even if the selection
        // changes during the delay.
        if(bleState == BleState.MTUSuccess && deviceMac.equals(deviceInfo.getMac())){
            viewBinding.refreshView.autoRefreshAnimationOnly();
            viewBinding.deviceDataView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EVElectricTools.getInstance().getEVDeviceRecords(deviceInfo.getDeviceId());
                }
            },3000);
        }
    }
}
