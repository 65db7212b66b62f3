/*
 * Lists a device's stored records of one data type as collapsible groups, reading them from the
 * local database off the main thread. Consecutive records with the same getMouthStart value of
 * their begin time form one group header. The header is followed by its children only when its key
 * is in expandList, which keeps groups open across reloads. Pull-to-refresh asks
 * DeviceActionManager to download the list, and a successful DownResult event reloads the database
 * rows. Tapping a group inserts or removes its children in place; tapping a child opens the record
 * detail screen.
 */
package com.norribex.smartpower.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartpower.adapter.DataRecordListAdapter;
import com.norribex.smartpower.bean.DataRecordChildBean;
import com.norribex.smartpower.bean.DataRecordGroupBean;
import com.norribex.smartpower.bean.RecordBasicBean;
import com.norribex.smartpower.bean.RecordData;
import com.norribex.smartpower.databinding.ActivityDataRecordListBinding;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.powerEnum.DataEnum;
import com.norribex.smartpower.tools.DateTimeUtils;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.DeviceRecord;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @explain：数据记录列表
 */
@Route(path = "/app/dataRecordList_activity")
public class DataRecordListActivity extends BaseActivity<ActivityDataRecordListBinding> implements DataRecordListAdapter.OnItemClickListener, OnRefreshListener {

    /**
     * Both fields come from the intent extras of the same names and are read in onCreate for the
     * title and the first load, so they must hold values by then.
     */
    @Autowired(name = "deviceId")
    public String deviceId;
    @Autowired(name = "dataType")
    public String dataType;
    private DataRecordListAdapter adapter;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Holds the group keys (getMouthStart values) whose children are shown. On each reload, a
     * group is built expanded only if its key is here.
     */
    private List<Long> expandList = new ArrayList<Long>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the enum entry that DataEnum.valueOfType returns for dataType.
        setLeftTitle(DataEnum.valueOfType(dataType).getTitle());
        // Registering here pairs with unregistering in onDestroy, so recordListDownFinish only
        // gets events while this screen exists.
        EventBus.getDefault().register(DataRecordListActivity.this);
        // The adapter starts with no data, and the first database load fills it.
        adapter = new DataRecordListAdapter(null);
        expandList.clear();
        viewBinding.rvDataRecord.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvDataRecord.setAdapter(adapter);
        adapter.setmOnItemClickListener(DataRecordListActivity.this);
        viewBinding.refreshView.setOnRefreshListener(DataRecordListActivity.this);
        // isFirst is true only on this call, so only the initial load opens the group of the first
        // row the database returns.
        loadRecordList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(DataRecordListActivity.this);
        // Clearing unsubscribes any database load or download request still running, so its
        // callback cannot reach a destroyed screen.
        mCompositeSubscription.clear();
    }

    /***
     * 加载记录列表
     */
    private void loadRecordList(boolean isFirst) {
        showLoadingDialog();
        // Dropping earlier subscriptions cancels a load still in flight, so only the latest list
        // reaches the adapter. This also unsubscribes anything onRefresh added.
        mCompositeSubscription.clear();
        Subscription subscribe = Observable.just(deviceId)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .map(new Func1<String, List<RecordData>>() {
                    @Override
                    public List<RecordData> call(String s) {
                        // Rows are fetched for the current user, device and data type. A key seen
                        // again after a different key starts a new group, so equal keys must come
                        // next to each other to share one group.
                        List<DeviceRecordsInfo> deviceRecordsInfos = CemDB.getInstance().getDeviceRecord(HealthNetConfig.getInstance().getUserID(),
                                deviceId, dataType);
                        List<RecordData> recordDataList = new ArrayList<>();
                        if (deviceRecordsInfos != null && deviceRecordsInfos.size() > 0) {
                            if(isFirst){
                                // The key of the first row is added so that its group is shown
                                // expanded.
                                expandList.add(DateTimeUtils.getMouthStart(deviceRecordsInfos.get(0).getBeginTime()));
                            }
                            DataRecordGroupBean dataRecordGroupBean = null;
                            for (int i = 0; i < deviceRecordsInfos.size(); i++) {
                                DeviceRecordsInfo deviceRecordsInfo = deviceRecordsInfos.get(i);
                                // A change of key closes the current group. For example, keys A,
                                // A, B give group A with two children, the second marked bottom,
                                // followed by group B with one child.
                                if (dataRecordGroupBean == null) {
                                    dataRecordGroupBean = new DataRecordGroupBean();
                                    dataRecordGroupBean.setRecordChildBeans(new ArrayList<>());
                                    dataRecordGroupBean.setDay(DateTimeUtils.getMouthStart(deviceRecordsInfo.getBeginTime()));
                                } else if (dataRecordGroupBean.getDay() != DateTimeUtils.getMouthStart(deviceRecordsInfo.getBeginTime())) {
                                    //最后一个
                                    dataRecordGroupBean.getRecordChildBeans().get(dataRecordGroupBean.getRecordChildBeans().size() - 1).setBottom(true);
                                    // The finished group is copied into a new header with the same
                                    // key, children and expand flag. The header is added first,
                                    // and its children follow only when expandList holds its key.
                                    DataRecordGroupBean finalDataRecordGroupBean = dataRecordGroupBean;
                                    DataRecordGroupBean item = new DataRecordGroupBean();
                                    item.setDay(finalDataRecordGroupBean.getDay());
                                    item.setRecordChildBeans(finalDataRecordGroupBean.getRecordChildBeans());
                                    item.setExpand(finalDataRecordGroupBean.isExpand());
                                    recordDataList.add(item);
                                    if(expandList.contains(dataRecordGroupBean.getDay())){
                                        item.setExpand(true);
                                        recordDataList.addAll(dataRecordGroupBean.getRecordChildBeans());
                                    }
                                    dataRecordGroupBean = new DataRecordGroupBean();
                                    dataRecordGroupBean.setRecordChildBeans(new ArrayList<>());
                                    dataRecordGroupBean.setDay(DateTimeUtils.getMouthStart(deviceRecordsInfo.getBeginTime()));
                                }
                                // Each row is wrapped as a child of the group currently being
                                // built.
                                DataRecordChildBean dataRecordChildBean = new DataRecordChildBean<>();
                                dataRecordChildBean.setData(deviceRecordsInfo);
                                dataRecordGroupBean.getRecordChildBeans().add(dataRecordChildBean);
                            }

                            // The last group never meets a key change inside the loop, so it is
                            // added here under the same expand rule.
                            if (dataRecordGroupBean != null) {
                                recordDataList.add(dataRecordGroupBean);
                                if(expandList.contains(dataRecordGroupBean.getDay())){
                                    dataRecordGroupBean.setExpand(true);
                                    recordDataList.addAll(dataRecordGroupBean.getRecordChildBeans());
                                }
                            }
                        }
                        return recordDataList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RecordData>>() {

                    @Override
                    public void call(List<RecordData> recordData) {
                        // On the main thread, the loading dialog is hidden and the adapter's whole
                        // list is replaced.
                        dismissDialog();
                        adapter.setmDataRecordAllBeans(recordData);
                        adapter.notifyDataSetChanged();
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void onGroupItemClick(int position, List<DataRecordChildBean> recordChildBeans, boolean isOpened) {
        // The tapped group's key is recorded or forgotten first, so a later reload keeps the same
        // groups open.
        RecordData dataBean = adapter.getDataRecordAllBeans().get(position);
        if(dataBean instanceof DataRecordGroupBean){
            long day = ((DataRecordGroupBean) dataBean).getDay();
            if(isOpened && !expandList.contains(day)){
                expandList.add(day);
            }else if(!isOpened && expandList.contains(day)){
                expandList.remove(day);
            }
        }
        if (recordChildBeans != null && recordChildBeans.size() > 0) {
            List<RecordData> recordDataList = adapter.getDataRecordAllBeans();
            if (isOpened) {
                // Children go directly after the group row. For example, a group at position 3
                // with two children puts them at 4 and 5 and notifies that range.
                recordDataList.addAll(position + 1, recordChildBeans);
                adapter.notifyItemRangeInserted(position + 1, recordChildBeans.size());
            } else {
                // removeAll matches the child objects themselves, and the removal notice assumes
                // they sat directly below the group.
                recordDataList.removeAll(recordChildBeans);
                adapter.notifyItemRangeRemoved(position + 1, recordChildBeans.size());
            }
        }
    }

    @Override
    public void onChildItemClick(int position, DataRecordChildBean dataRecordChildBean) {
        // The child's data holds the DeviceRecordsInfo set when the list was built. Its fields are
        // copied into a RecordBasicBean, which is passed as the serializable "record" extra.
        DeviceRecordsInfo deviceRecordsInfo = (DeviceRecordsInfo) dataRecordChildBean.getData();
        RecordBasicBean recordBasicBean = new RecordBasicBean(deviceRecordsInfo.getId(),
                deviceRecordsInfo.getDeviceId(),
                deviceRecordsInfo.getDataType(),
                deviceRecordsInfo.getDay(),
                deviceRecordsInfo.getBeginTime(),
                deviceRecordsInfo.getEndTime(),
                deviceRecordsInfo.getDuration(),
                deviceRecordsInfo.getSampleRate(),
                deviceRecordsInfo.getTotal());
        ARouter.getInstance().build("/app/recordDetail_activity")
                .withSerializable("record", recordBasicBean)
                .navigation();
    }


    //刷新回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordListDownFinish(DownResult<DeviceRecord> result) {
        // Only the two record list actions are handled, and only for this screen's device id and
        // data type. Other results leave the list and the refresh indicator untouched.
        switch (result.getRequestData().getRequestAction()) {
            case GetRecordList_Record:
            case GetRecordList_Home:
                if (dataType.equals(result.getResultData().getDataType()) && deviceId.equals(result.getResultData().getDeviceId())) {
                    if (result.isSuccess()) {
                        // A success reloads from the database with isFirst false, so the groups
                        // open now stay open and no key is added.
                        loadRecordList(false);
                    } else {
                        showSnackBar(result.getMessage());
                    }
                    // The refresh indicator stops whether the download succeeded or failed.
                    viewBinding.refreshView.finishRefresh();
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The request's subscription is kept in mCompositeSubscription. Its outcome comes back
        // through recordListDownFinish, not through this call.
        mCompositeSubscription.add(DeviceActionManager.getInstance().getDataTypeRecordList(deviceId, dataType,
                RequestAction.GetRecordList_Record, null));
    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }
}
