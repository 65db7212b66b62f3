/*
 * Shows one stored measurement record as a summary row, a per-phase statistics table and a one-day
 * line chart for a chosen parameter. onCreate reads the injected record, builds the tabs, list and
 * chart, then calls loadRecordStatistics, which reads statistics from the local database on an IO
 * thread, turns them into table rows and, on first display, picks the parameter and day that
 * loadDetailData draws. If the stored record is not marked downloaded, an automatic refresh runs a
 * three-step chain through DeviceActionManager (record list, then statistics, then detail), with
 * each result arriving through EventBus in homeDownResult, which starts the next step.
 * httpParameterList and parameterList are parallel lists indexed by selectIndex, and every Rx
 * subscription is collected so onDestroy can cancel it. The share menu item renders the content
 * view to a file once write permission is held.
 */
package com.norribex.smartpower.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.cembasemodule.view.HintPop;
import com.norribex.cembasemodule.view.PermissionPopWindow;
import com.norribex.easypermissions.PermissionCallback;
import com.norribex.easypermissions.PermissionsHelper;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartdb.table.DeviceStatistics;
import com.norribex.smartpower.R;
import com.norribex.smartpower.adapter.TableListAdapter;
import com.norribex.smartpower.base.TableBean;
import com.norribex.smartpower.bean.PhaseData;
import com.norribex.smartpower.bean.RecordBasicBean;
import com.norribex.smartpower.databinding.ActivityRecordDetailBinding;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.powerEnum.DataEnum;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.DateTimeUtils;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.norribex.smartpower.tools.ParameterTools;
import com.norribex.smartpower.tools.RecordDataTools;
import com.norribex.smartpower.tools.ScreenUtils;
import com.norribex.smartpower.tools.ScreenshotUtil;
import com.norribex.smartpower.tools.ShareUtils;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.norribex.smartpower.tools.TimeUtil;
import com.norribex.smartpower.view.CemPopupMenu;
import com.norribex.smartpower.view.DatePickerPopup;
import com.norribex.smartpower.view.ElectricityLineChart;
import com.norribex.smartpower.view.RecycleViewDivider;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.obj.DeviceStatisticsResult;
import com.google.android.material.tabs.TabLayout;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The activity is its own listener for clicks, popup-menu picks, date picks, network responses,
 * permission results and pull-to-refresh, so each of those callbacks below works on this
 * activity's fields directly.
 */
public class RecordDetailActivity extends BaseActivity<ActivityRecordDetailBinding>
    implements View.OnClickListener, CemPopupMenu.MenuCallback, DatePickerPopup.SelectDateCallback,
    CEMRequestLib.RequestListener, PermissionCallback, OnRefreshListener {

  /**
   * Filled from the "record" Intent extra; onCreate dereferences it without a check to resolve
   * dataEnum, so it has to be set by then, although later methods still guard against null.
   */
  @Autowired(name = "record")
  public RecordBasicBean mDeviceRecordsInfo;
  /**
   * Copy of the rows last passed to the adapter; showRecordStatistics replaces its whole contents
   * each time.
   */
  private List<TableBean> tableBeanList = new ArrayList();
  private TableListAdapter tableAdapter;
  private CEMRequestLib mCemRequestLib;
  private CemPopupMenu cemPopupMenu;
  /**
   * Resolved once from the record's data type; VOLT_UNBALANCE switches the tab and legend labels,
   * and FREQUENCY hides the phase tabs and legend in favour of a single value.
   */
  private DataEnum dataEnum;
  private HintPop permissionPop;
  private PermissionPopWindow permissionPopWindow;
  private DatePickerPopup datePickerPopup;
  /**
   * Every subscription started here is added so that onDestroy can unsubscribe them all in one
   * clear.
   */
  private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
  /**
   * Index of the selected tab, turned into a phase key "a", "b", "c" or "n" by getPhaseName.
   */
  private int tabSelectPosition = 0;

  /**
   * Parameter names as stored in the database and sent to requests; rebuilt from the database rows
   * in getHttpTableList, or from ParameterTools when there are no rows.
   */
  private List<String> httpParameterList;
  /**
   * Display names in the same order and of the same size as httpParameterList, so one index
   * selects the same parameter in both.
   */
  private List<String> parameterList;
  /**
   * Value type passed to every chart load; it stays "max" since no code in this class assigns it
   * again.
   */
  private String mSelectValueType = "max";
  /**
   * Empty until a parameter is chosen; showRecordStatistics treats empty as "first display" and
   * only then picks a default parameter and day.
   */
  private String mSelectParamName = "";
  /**
   * Epoch milliseconds of the day drawn on the chart; 0 until the first display sets it to the
   * record's begin time or the user picks a date.
   */
  private long mSelectDayTime = 0L;
  /**
   * Shared index into httpParameterList and parameterList, set from the popup menu and restored as
   * the menu's selection.
   */
  private int selectIndex = 0;

  /**
   * Database row for this record, read in loadRecordStatistics and again in homeDownResult; its
   * download flag decides whether to auto-refresh and it is the argument for the statistics and
   * detail requests.
   */
  private DeviceRecordsInfo deviceRecordsInfo;

  @Override protected int inflateRightMenu() {
    return R.menu.record_detail_menu;
  }

  /**
   * dataEnum must be resolved before initTableLayout and initCurve because both branch on it; the
   * initial load passes false, making it the only call that may start the automatic refresh.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dataEnum = DataEnum.valueOfType(mDeviceRecordsInfo.getDataType());
    PermissionsHelper.with(this).addPermissionCallback(this);
    setLeftTitle(R.string.recordDetail);
    setTitleIcon();

    setSummaryInfo();

    initTableLayout();

    initRecyclerView();
    initCurve();

    mCemRequestLib = new CEMRequestLib(this, this);
    loadRecordStatistics(false);
    // The refresh listener is set after the load starts; the load completes asynchronously, so
    // autoRefresh later reaches onRefresh.
    viewBinding.refreshView.setOnRefreshListener(this);
    EventBus.getDefault().register(this);
  }

  private void setTitleIcon() {
    viewBinding.titleMessage.ivIcon.setImageResource(R.mipmap.icon_message);
    viewBinding.titleMessage.tvTitle.setText(R.string.summary);
    viewBinding.titleStatistics.ivIcon.setImageResource(R.mipmap.icon_statistics);
    viewBinding.titleStatistics.tvTitle.setText(R.string.statistics);
    viewBinding.titleCurve.ivIcon.setImageResource(R.mipmap.icon_curve);
    viewBinding.titleCurve.tvTitle.setText(R.string.dataCurve);
  }

  /**
   * Hides the divider and arrow of the reused summary row, then fills the time span, the sample
   * rate split into value and unit, and the total point count; a null record blanks all four
   * fields.
   */
  private void setSummaryInfo() {
    viewBinding.messageView.lineView.setVisibility(View.GONE);
    viewBinding.messageView.ivRightArrow.setVisibility(View.GONE);
    if (mDeviceRecordsInfo != null) {

      viewBinding.messageView.tvRecordTime.setText(
          TimeUtil.formatRecordTime(mDeviceRecordsInfo.getBeginTime(),
              mDeviceRecordsInfo.getDuration(), getApplicationContext()));

      viewBinding.messageView.tvValueRate.setText(
          TimeUtil.getDurationValue(mDeviceRecordsInfo.getSampleRate()));
      viewBinding.messageView.tvUnitRate.setText(
          TimeUtil.getDurationUnit(mDeviceRecordsInfo.getSampleRate(), getApplicationContext()));
      viewBinding.messageView.tvValuePoint.setText(
          String.valueOf(mDeviceRecordsInfo.getTotal()));
    } else {
      viewBinding.messageView.tvRecordTime.setText("");
      viewBinding.messageView.tvValueRate.setText("");
      viewBinding.messageView.tvUnitRate.setText("");
      viewBinding.messageView.tvValuePoint.setText("");
    }
  }

  /**
   * Adds one tab per label and selects the first during addTab, before the listener exists, so the
   * initial selection triggers no load and tabSelectPosition keeps its default 0.
   */
  private void initTableLayout() {
    String[] phaseArray = getResources().getStringArray(R.array.phaseArray);
    if (dataEnum == DataEnum.VOLT_UNBALANCE) {
      phaseArray = getResources().getStringArray(R.array.UnbalArray);
    }
    for (int i = 0; i < phaseArray.length; i++) {
      viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(phaseArray[i]), i == 0);
    }
    // An effectively final copy is needed because the anonymous listener captures it.
    String[] finalPhaseArray = phaseArray;
    viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // Tab switches reload with true, so changing phase never starts the automatic download.
        tabSelectPosition = getTabSelectPosition(tab, finalPhaseArray);
        loadRecordStatistics(true);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // Frequency data has no phases, so the tabs and phase legend are hidden and tvHz shows the
    // single value instead.
    if (dataEnum == DataEnum.FREQUENCY) {
      viewBinding.tabLayout.setVisibility(View.GONE);
      viewBinding.selectValue.phaseView.setVisibility(View.GONE);

      viewBinding.selectValue.tvHz.setVisibility(View.VISIBLE);
    } else {
      viewBinding.tabLayout.setVisibility(View.VISIBLE);
      viewBinding.selectValue.phaseView.setVisibility(View.VISIBLE);

      viewBinding.selectValue.tvHz.setVisibility(View.GONE);
    }
  }

  /**
   * Finds the tab by matching its text against the labels rather than by index; with labels A, B,
   * C, N a tab reading C gives 2, and a text with no match falls back to 0.
   */
  private int getTabSelectPosition(TabLayout.Tab tab, String[] finalPhaseArray) {
    int result = 0;
    CharSequence text = tab.getText();
    for (int i = 0; i < finalPhaseArray.length; i++) {
      if (finalPhaseArray[i].contentEquals(text)) {
        result = i;
        break;
      }
    }
    return result;
  }

  private void initRecyclerView() {
    // The adapter starts with no data; rows arrive through setDataList in showRecordStatistics.
    tableAdapter = new TableListAdapter(null, this);
    viewBinding.parameterList.setLayoutManager(new LinearLayoutManager(this));
    viewBinding.parameterList.setAdapter(tableAdapter);
  }

  /**
   * Wires the parameter selector, date picker and phase legend toggles, and installs the chart
   * callback that writes the touched point's values into the legend.
   */
  private void initCurve() {
    viewBinding.clOptionParameter.setOnClickListener(this);
    viewBinding.selectValue.viewDate.setOnClickListener(this);
    viewBinding.selectValue.tvValueType.setVisibility(View.GONE);

    // Voltage-unbalance records reuse the four phase slots for the unbalance series, so only their
    // labels change.
    if (dataEnum == DataEnum.VOLT_UNBALANCE) {
      viewBinding.selectValue.tvPhaseA.setText(R.string.unbalancedA);
      viewBinding.selectValue.tvPhaseB.setText(R.string.unbalancedB);
      viewBinding.selectValue.tvPhaseC.setText(R.string.unbalancedC);
      viewBinding.selectValue.tvPhaseN.setText(R.string.unbalancedN);
    }
    viewBinding.lineChart.setOnElectricityValueSelectCallback(
        new ElectricityLineChart.onElectricityValueSelectCallback() {
          // The map is keyed by phase, as onClick passes it to setLineVisible. A missing phase
          // shows "--".
          @Override public void onValueSelected(HashMap<Integer, Object> selectMap) {

            // A zero time means no phase had a point, and the date and time labels are then left
            // as they were.
            long selectTime = 0;
            String selectType = "";

            PhaseData phaseA = (PhaseData) selectMap.get(ElectricityLineChart.PhaseA);
            PhaseData phaseB = (PhaseData) selectMap.get(ElectricityLineChart.PhaseB);
            PhaseData phaseC = (PhaseData) selectMap.get(ElectricityLineChart.PhaseC);
            PhaseData phaseN = (PhaseData) selectMap.get(ElectricityLineChart.PhaseN);
            if (phaseA != null) {
              viewBinding.selectValue.selectPhaseA.setText(
                  String.format("%.2f%s", phaseA.getValue(), phaseA.getUnit()));

              // tvHz mirrors phase A because in frequency mode it is the only value shown.
              viewBinding.selectValue.tvHz.setText(
                  String.format("%.2f%s", phaseA.getValue(), phaseA.getUnit()));
              selectTime = phaseA.getTime();
              selectType = getSelectType(phaseA.getValueType());
            } else {
              viewBinding.selectValue.selectPhaseA.setText("--");
            }
            // Each later phase overwrites selectTime and selectType, so the time and type shown
            // come from the last non-null phase in A, B, C, N order.
            if (phaseB != null) {
              viewBinding.selectValue.selectPhaseB.setText(
                  String.format("%.2f%s", phaseB.getValue(), phaseB.getUnit()));
              selectTime = phaseB.getTime();
              selectType = getSelectType(phaseB.getValueType());
            } else {
              viewBinding.selectValue.selectPhaseB.setText("--");
            }
            if (phaseC != null) {
              viewBinding.selectValue.selectPhaseC.setText(
                  String.format("%.2f%s", phaseC.getValue(), phaseC.getUnit()));
              selectTime = phaseC.getTime();
              selectType = getSelectType(phaseC.getValueType());
            } else {
              viewBinding.selectValue.selectPhaseC.setText("--");
            }

            if (phaseN != null) {
              viewBinding.selectValue.selectPhaseN.setText(
                  String.format("%.2f%s", phaseN.getValue(), phaseN.getUnit()));
              selectTime = phaseN.getTime();
              selectType = getSelectType(phaseN.getValueType());
            } else {
              viewBinding.selectValue.selectPhaseN.setText("--");
            }

            if (selectTime > 0) {
              viewBinding.selectValue.tvSelectDate.setText(
                  DateTimeUtils.formatDateTime(selectTime, "yyyy-MM-dd"));

              viewBinding.selectValue.tvSelectTime.setText(
                  DateTimeUtils.formatDateTime(selectTime, "HH:mm"));
            }
            // getSelectType returns null for unknown codes, and isEmpty covers both null and the
            // initial empty string.
            if (!TextUtils.isEmpty(selectType)) {
              viewBinding.selectValue.tvValueType.setText(selectType);

            }
          }

          @Override public void onNothingSelected() {

          }
        });

    // Each legend entry toggles its line on the chart; onClick keeps the visible state in the
    // view's alpha.
    viewBinding.selectValue.phaseAView.setOnClickListener(this);
    viewBinding.selectValue.phaseBView.setOnClickListener(this);
    viewBinding.selectValue.phaseCView.setOnClickListener(this);
    viewBinding.selectValue.phaseNView.setOnClickListener(this);

    viewBinding.tvXUnit.setText(R.string.unit_x);
  }

  /**
   * Rebuilds display names one-to-one from httpParameterList, so it must run after that list is
   * replaced and requires it to be non-null.
   */
  private void updateParameterList() {
    parameterList = new ArrayList();
    for (int i = 0; i < httpParameterList.size(); i++) {
      parameterList.add(
          ParameterTools.getLocalName(mDeviceRecordsInfo.getDataType(), httpParameterList.get(i)));
    }
  }

  /**
   * Maps the chart's value-type code to a label: 1 gives the min text, 2 the max text, and any
   * other code gives null.
   */
  private String getSelectType(int valueType) {
    String selectType = null;
    switch (valueType) {
      case 1:
        selectType = getString(R.string.min);
        break;
      case 2:
        selectType = getString(R.string.max);
        break;
    }
    return selectType;
  }

  /**
   * With write permission held the screenshot is shared at once; otherwise an explanatory popup is
   * shown first, and only its agree button starts the system request.
   */
  @Override protected void onMenuClick(MenuItem item) {
    if (item.getItemId() == R.id.action_share) {
      if (SystemUtil.checkWritePermission(this)) {
        screenshotShare();
      } else {
        showFilePermissionPop(this);
      }
    }
  }

  /**
   * If everything is granted, sharing proceeds; otherwise the first denied permission for which no
   * rationale may be shown leads to a popup pointing to settings, and when every denied permission
   * still allows a rationale nothing further happens.
   */
  private void requestWritePermission() {
    PermissionX.init(this)
        .permissions(SystemUtil.getWritePermission())
        .request(new RequestCallback() {
          @Override public void onResult(boolean allGranted, @NonNull List<String> grantedList,
              @NonNull List<String> deniedList) {
            if (allGranted) {
              screenshotShare();
            } else {
              for (int i = 0; i < deniedList.size(); i++) {
                boolean showRequestPermission =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        RecordDetailActivity.this, deniedList.get(i));
                if (!showRequestPermission) {
                  showRequestPermissionPop(RecordDetailActivity.this);
                  return;
                }
              }
            }
          }
        });
  }

  /**
   * One popup instance is reused, and an open one is dismissed before showPop so it is not shown
   * twice.
   */
  private void showFilePermissionPop(Activity activity) {
    if (permissionPopWindow == null) {
      permissionPopWindow = new PermissionPopWindow(activity);
    }

    if (permissionPopWindow.isShowing()) {
      permissionPopWindow.dismiss();
    }
    permissionPopWindow.showPop(activity.getWindow().getDecorView(),
        R.mipmap.ic_permission_location, activity.getString(R.string.open_write_permission),
        activity.getString(R.string.need_permission_write_hint),
        activity.getString(R.string.goSet), activity.getString(R.string.not_open_for_now),
        new PermissionPopWindow.OnClickCallback() {
          @Override public void onAgree() {
            requestWritePermission();
          }

          @Override public void onDisagree() {

          }
        });
  }

  /**
   * The right button sends the user to the app's permission settings; the left button only closes
   * the popup.
   */
  private void showRequestPermissionPop(Activity activity) {
    if (permissionPop == null) {
      permissionPop = new HintPop(activity);
    }
    permissionPop.showPop(activity.getWindow().getDecorView(),
        getString(R.string.open_write_permission),
        activity.getString(R.string.need_permission_write_hint),
        activity.getString(R.string.cancel), activity.getString(R.string.goSet),
        new HintPop.ItemClickListener() {
          @Override public void onRightClick() {
            SystemUtil.toSetPermission(activity);
          }

          @Override public void onLeftClick() {

          }
        });
  }

  /**
   * The content view is rendered to a file on an IO thread and shared on the main thread; the
   * loading dialog is dismissed on both the success and the error path, and a null file shares
   * nothing.
   */
  private void screenshotShare() {
    showLoadingDialog();
    Observable.create(new Observable.OnSubscribe<File>() {
      @Override public void call(Subscriber<? super File> subscriber) {
        File shareFile = ScreenshotUtil.saveShareFromView(viewBinding.llContent, RecordDetailActivity.this);
        subscriber.onNext(shareFile);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<File>() {
          @Override public void call(File file) {
            dismissDialog();
            if (file != null) {
              ShareUtils.shareImage(RecordDetailActivity.this, file);
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            dismissDialog();
          }
        });
  }

  /**
   * The popup is built only on first use, so its visible-row cap, the list size limited to 5 (8
   * parameters show 5 rows, 3 show 3), is computed only then; the item list and selection are
   * reapplied on every show.
   */
  private void showSelectParameter() {
    if (cemPopupMenu == null) {
      cemPopupMenu = new CemPopupMenu(this);
      cemPopupMenu.setBackgroundColor(R.color.white,
          ScreenUtils.dp2px(RecordDetailActivity.this, 10));
      cemPopupMenu.setItemColor(Color.parseColor("#f7f7f7"), Color.WHITE);
      cemPopupMenu.setOnMenuCallback(this);
      if (parameterList != null) {
        cemPopupMenu.setMaxShowCount(
            parameterList.size() <= 5 ? parameterList.size() : 5);
      } else {
        cemPopupMenu.setMaxShowCount(0);
      }

      cemPopupMenu.addTopView(createTopView());
      RecycleViewDivider itemDivider = new RecycleViewDivider(RecordDetailActivity.this,
          RecyclerView.HORIZONTAL,
          2, getResources().getColor(R.color.line_color));
      itemDivider.setPaddingLeft(ScreenUtils.dp2px(RecordDetailActivity.this, 15));
      cemPopupMenu.addItemDecoration(itemDivider);
      cemPopupMenu.setSelectBold(true);
    }
    cemPopupMenu.setMenu(parameterList);
    cemPopupMenu.showActivityCenter(this);
    // The selection is applied after showing so the current parameter is highlighted in the open
    // menu.
    cemPopupMenu.setSelection(selectIndex);
  }

  /**
   * Builds the menu's header: a centred 16sp title, full width and 50dp tall, with a bottom-line
   * background.
   */
  private TextView createTopView() {
    TextView topTv = new TextView(this);
    topTv.setText(R.string.parameter);
    topTv.setTextColor(getResources().getColor(R.color.text_color_333333));
    topTv.setTextSize(16);
    topTv.setLayoutParams(
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(this, 50)));
    topTv.setGravity(Gravity.CENTER);
    topTv.setBackgroundResource(R.drawable.bottom_line);
    return topTv;
  }

  /**
   * Legend clicks flip the view's alpha between 0.5 and 1 and use it as the visible state; for
   * example, tapping a visible phase B makes it 0.5, hides its value text with alpha 0 and hides
   * line PhaseB on the chart.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cl_option_parameter:
        showSelectParameter();

        break;

      case R.id.view_date:
        showDatePicker();
        break;
      case R.id.phaseAView:
      case R.id.phaseBView:
      case R.id.phaseCView:
      case R.id.phaseNView:
        v.setAlpha(v.getAlpha() == 0.5f ? 1f : 0.5f);
        int position = 0;
        if (v.getId() == R.id.phaseAView) {
          position = ElectricityLineChart.PhaseA;
          viewBinding.selectValue.selectPhaseA.setAlpha(v.getAlpha() == 1f ? 1 : 0);
        } else if (v.getId() == R.id.phaseBView) {
          position = ElectricityLineChart.PhaseB;
          viewBinding.selectValue.selectPhaseB.setAlpha(v.getAlpha() == 1f ? 1 : 0);
        } else if (v.getId() == R.id.phaseCView) {
          position = ElectricityLineChart.PhaseC;
          viewBinding.selectValue.selectPhaseC.setAlpha(v.getAlpha() == 1f ? 1 : 0);
        } else if (v.getId() == R.id.phaseNView) {
          position = ElectricityLineChart.PhaseN;
          viewBinding.selectValue.selectPhaseN.setAlpha(v.getAlpha() == 1f ? 1 : 0);
        }
        viewBinding.lineChart.setLineVisible(position, v.getAlpha() == 1f);
        break;
    }
  }

  /**
   * The menu position indexes both parameter lists; the chart reloads for the currently selected
   * day with the new parameter.
   */
  @Override public void onMenuItemClick(int position) {

    selectIndex = position;
    String parameterName = httpParameterList.get(position);

    viewBinding.tvSelect.setText(parameterList.get(position));
    mSelectParamName = parameterName;

    if (mDeviceRecordsInfo != null) {
      loadDetailData(mSelectDayTime, mSelectParamName, mSelectValueType);
    }
  }

  /**
   * Rotates the arrow by 180 degrees over 200 ms and swaps the selector background while the menu
   * is open.
   */
  @Override public void onMenuShow(boolean isShow) {
    viewBinding.ivSelectArrow.animate().rotation(isShow ? -180f : 0f).setDuration(200).start();

    viewBinding.clOptionParameter.setBackgroundResource(
        isShow ? R.drawable.parameter_bg_select : R.drawable.parameter_bg_unselect);
  }

  /**
   * Limits the picker to the record's span: the minimum is the begin time, and a maximum is set
   * only when the end time is positive. The picker opens on mSelectDayTime, which is 0 before the
   * first statistics display.
   */
  private void showDatePicker() {
    if (datePickerPopup == null) {
      datePickerPopup = new DatePickerPopup(RecordDetailActivity.this);
      datePickerPopup.setSelectDateCallback(this);
    }
    if (mDeviceRecordsInfo != null) {
      long endTime = mDeviceRecordsInfo.getEndTime();
      if (endTime > 0) {
        datePickerPopup.setMaxDate(new Date(endTime));
      }
      datePickerPopup.setMinDate(new Date(mDeviceRecordsInfo.getBeginTime()));
    }
    datePickerPopup.setDate(new Date(mSelectDayTime));
    datePickerPopup.show(getWindow().getDecorView());
  }

  /**
   * The parsed date only has to fall within the chosen day, because loadDetailData widens it to
   * that day's start and end.
   */
  @Override public void onSelectDate(String dateInfo) {
    Date selectDate = DateTimeUtils.parseDate(dateInfo, "yyyy-MM-dd");
    viewBinding.selectValue.tvSelectDate.setText(dateInfo);

    mSelectDayTime = selectDate.getTime();
    loadDetailData(mSelectDayTime, mSelectParamName, mSelectValueType);
  }

  /**
   * Only statistics responses are handled: the result is converted and inserted into the database
   * on an IO thread, and if any rows came back the table is reloaded from the database with true
   * so that no new automatic refresh starts. A failed response only dismisses the dialog.
   */
  @Override public void CemNetworkResponse(ConnectMsgObj msgObj) {
    switch (msgObj.getRequestEnum()) {
      case GetDataStatistics:
        if (msgObj.isSuccess()) {
          if (msgObj.getData() instanceof DeviceStatisticsResult) {
            DeviceStatisticsResult statisticsResult =
                (DeviceStatisticsResult) msgObj.getData();
            Subscription subscription = Observable.create(
                    new Observable.OnSubscribe<List<DeviceStatistics>>() {
                      @Override
                      public void call(Subscriber<? super List<DeviceStatistics>> subscriber) {
                        List<DeviceStatistics> deviceStatistics =
                            DataConverters.convertStatisticData(
                                HealthNetConfig.getInstance().getUserID(),
                                mDeviceRecordsInfo.getDeviceId(), mDeviceRecordsInfo.getId(),
                                statisticsResult);
                        CemDB.getInstance().insertDeviceStatisticsList(deviceStatistics);
                        subscriber.onNext(deviceStatistics);
                      }
                    }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceStatistics>>() {
                  @Override public void call(List<DeviceStatistics> deviceStatistics) {
                    dismissDialog();
                    if (deviceStatistics.size() > 0) {
                      loadRecordStatistics(true);
                    }
                  }
                }, new Action1<Throwable>() {
                  @Override public void call(Throwable throwable) {
                    dismissDialog();
                  }
                });
            mCompositeSubscription.add(subscription);
          }
        } else {
          dismissDialog();
        }
        break;
    }
  }

  /**
   * Loads the current phase's statistics from the database and shows them as rows; with false, a
   * stored record not yet marked downloaded also starts the automatic refresh.
   */
  private void loadRecordStatistics(boolean fromHttp) {

    if (mDeviceRecordsInfo != null) {
      // The phase key is taken on the calling thread, so the tab selected at call time decides
      // what is read.
      String phaseName = getPhaseName(tabSelectPosition);
      Subscription subscription =
          Observable.create(new Observable.OnSubscribe<List<DeviceStatistics>>() {
                @Override public void call(Subscriber<? super List<DeviceStatistics>> subscriber) {
                  deviceRecordsInfo = CemDB.getInstance()
                      .getDeviceRecord(HealthNetConfig.getInstance().getUserID(),
                          mDeviceRecordsInfo.getDeviceId(), mDeviceRecordsInfo.getDataType(),
                          mDeviceRecordsInfo.getBeginTime());
                  List<DeviceStatistics> allParameFormDb =
                      RecordDataTools.loadStatistics(mDeviceRecordsInfo.getDeviceId(),
                          HealthNetConfig.getInstance().getUserID(), mDeviceRecordsInfo.getId(),
                          phaseName, mDeviceRecordsInfo.getDataType());

                  // Sorting keeps all statistics of one parameter next to each other, which
                  // getHttpTableList relies on for grouping.
                  ParameterTools.sortParameter(allParameFormDb,
                      mDeviceRecordsInfo.getDataType());
                  subscriber.onNext(allParameFormDb);
                }
              }).observeOn(AndroidSchedulers.mainThread())
              .map(new Func1<List<DeviceStatistics>, List<TableBean>>() {
                @Override public List<TableBean> call(List<DeviceStatistics> allParameFormDb) {
                  // With no stored statistics, rows are built from the data type's full parameter
                  // list with names only, so the table still lists parameters before download.
                  if (allParameFormDb.size() == 0) {
                    httpParameterList = ParameterTools.getDataTypeAllParameter(
                        mDeviceRecordsInfo.getDataType());

                    updateParameterList();
                    return getLocalTableList();
                  } else {
                    return getHttpTableList(allParameFormDb);
                  }
                }
              })
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<List<TableBean>>() {
                @Override public void call(List<TableBean> tableBeans) {
                  if (tableBeans.size() > 0) {
                    dismissDialog();

                    showRecordStatistics(tableBeans);
                  }
                  // deviceRecordsInfo was read during the IO step above, so its download flag is
                  // current for this decision.
                  if (!fromHttp && !deviceRecordsInfo.getIsDownload()) {
                    viewBinding.refreshView.autoRefresh();
                  }
                }
              }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                  dismissDialog();
                }
              });
      mCompositeSubscription.add(subscription);
    }
  }

  /**
   * Makes one name-only row per parameter; it reads parameterList by the same index, so
   * updateParameterList must have run first.
   */
  private List<TableBean> getLocalTableList() {
    List<TableBean> tableBeans = new ArrayList<>();
    for (int i = 0; i < httpParameterList.size(); i++) {
      TableBean tableBean = new TableBean();
      tableBean.setParameterName(parameterList.get(i));
      tableBeans.add(tableBean);
    }
    return tableBeans;
  }

  /**
   * Walks the sorted rows and starts a new table row whenever the local name changes; for example,
   * (P1,max,5), (P1,min,1), (P2,avg,3) give P1 with max 5 and min 1, P2 with avg 3, and
   * httpParameterList P1, P2. Value types other than avg, max and min are ignored.
   */
  private List<TableBean> getHttpTableList(List<DeviceStatistics> allParameFormDb) {

    String currentParam = "";
    TableBean tableBean = null;
    List<TableBean> mTableList = new ArrayList<>();
    httpParameterList = new ArrayList();
    for (int i = 0; i < allParameFormDb.size(); i++) {
      DeviceStatistics deviceStatistics =
          allParameFormDb.get(i);
      String itemParamName = ParameterTools.getLocalName(mDeviceRecordsInfo.getDataType(),
          deviceStatistics.getParameterName());
      String valueType = deviceStatistics.getValueType();
      float value = deviceStatistics.getValue();
      // Grouping depends on adjacency: the same parameter appearing again after another would
      // start a second row and a second list entry.
      if (!itemParamName.equals(currentParam)) {
        tableBean = new TableBean();
        currentParam = itemParamName;
        tableBean.setParameterName(currentParam);
        mTableList.add(tableBean);

        httpParameterList.add(deviceStatistics.getParameterName());
      }

      if (tableBean != null) {
        if (valueType.equals("avg")) {
          tableBean.setAvg(value);
        } else if (valueType.equals("max")) {
          tableBean.setMax(value);
        } else if (valueType.equals("min")) {
          tableBean.setMin(value);
        }
      }
    }
    updateParameterList();
    return mTableList;
  }

  /**
   * Every call refreshes the table, but only the first display, while no parameter is selected,
   * picks the parameter at selectIndex and the record's begin day and draws the chart; later tab
   * changes and refreshes keep the user's chart selection.
   */
  private void showRecordStatistics(List<TableBean> allParameFormDb) {

    tableBeanList.clear();
    tableBeanList.addAll(allParameFormDb);

    tableAdapter.setDataList(allParameFormDb);

    if (tableBeanList.size() > 0) {
      String selectParamName = tableBeanList.get(0).getParameterName();
      if (TextUtils.isEmpty(mSelectParamName)) {
        mSelectDayTime = mDeviceRecordsInfo.getBeginTime();
        loadDetailData(mSelectDayTime, httpParameterList.get(selectIndex), mSelectValueType);
        mSelectParamName = httpParameterList.get(selectIndex);
        viewBinding.tvSelect.setText(selectParamName);

        viewBinding.selectValue.tvSelectDate.setText(
            DateTimeUtils.formatDateTime(mSelectDayTime, "yyyy-MM-dd"));
      }
    }
  }

  /**
   * Widens the selected time to its whole day and lets RecordDataTools draw that parameter's
   * values into the chart and set the Y-axis unit label; nothing loads when the record is null.
   */
  private void loadDetailData(long selectTime, String paramName, String valueType) {
    if (mDeviceRecordsInfo != null) {
      long startTime = DateTimeUtils.getOneDayStart(selectTime);
      long endTime = DateTimeUtils.getOneDayEnd(selectTime);
      Subscription subscription =
          RecordDataTools.loadData(viewBinding.tvYUnit, viewBinding.lineChart,
              mDeviceRecordsInfo.getDeviceId(),
              mDeviceRecordsInfo.getId(), paramName, mDeviceRecordsInfo.getDataType(), startTime,
              endTime, valueType);
      mCompositeSubscription.add(subscription);
    }
  }

  /**
   * Unsubscribing here stops pending database and network callbacks from touching views, and
   * unregistering ends event delivery to this activity.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    mCompositeSubscription.clear();
    PermissionsHelper.recycle(this);
    EventBus.getDefault().unregister(this);
  }

  /**
   * Only request code 111 is handled; a result of 0 shares the screenshot, and any other result
   * shows a storage-permission hint.
   */
  @Override
  public void permissionCallback(String[] permissions, int result, int requestCode) {

    if (requestCode == 111) {
      if (result == 0) {
        // permission granted
        screenshotShare();
      } else {
        showSnackBar(R.string.tip_need_storage_permission);
      }
    }
  }

  /**
   * Shows the loading overlay and turns off the chart's no-data state during the download, then
   * starts the first step of the chain on the database executor; the rest continues in
   * homeDownResult.
   */
  @Override public void onRefresh(RefreshLayout refreshLayout) {
    viewBinding.loadingView.getRoot().setVisibility(View.VISIBLE);
    viewBinding.lineChart.setNoDataSwitch(false);
    viewBinding.lineChart.invalidate();
    ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
      @Override public void run() {
        Subscription subscription = DeviceActionManager.getInstance()
            .getDataTypeRecordList(mDeviceRecordsInfo.getDeviceId(),
                mDeviceRecordsInfo.getDataType(), RequestAction.GetRecordList_Record,
                mDeviceRecordsInfo.getBeginTime());
        if (subscription != null) {
          mCompositeSubscription.add(subscription);
        }
      }
    });
  }

  /**
   * Runs on the main thread and advances the download chain: after the record list it re-reads the
   * record row and requests statistics; after statistics it reloads the table on success and
   * always requests detail; after detail it ends the refresh and reloads the chart.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void homeDownResult(DownResult result) {
    if (result.getRequestData().getRequestAction() == RequestAction.GetRecordList_Record) {
      // The row is read again because the list download may have changed it, and the next requests
      // take this row.
      deviceRecordsInfo = CemDB.getInstance()
          .getDeviceRecord(HealthNetConfig.getInstance().getUserID(),
              mDeviceRecordsInfo.getDeviceId(), mDeviceRecordsInfo.getDataType(),
              mDeviceRecordsInfo.getBeginTime());
      Subscription subscription = DeviceActionManager.getInstance()
          .getRecordStatistics(deviceRecordsInfo, RequestAction.GetRecordStatistic);
      if (subscription != null) {
        mCompositeSubscription.add(subscription);
      }
    } else if (result.getRequestData().getRequestAction() == RequestAction.GetRecordStatistic) {
      if (result.isSuccess()) {
        loadRecordStatistics(true);
      }
      Subscription subscription = DeviceActionManager.getInstance()
          .getRecordDetail(deviceRecordsInfo, RequestAction.GetRecordDetail);
      if (subscription != null) {
        mCompositeSubscription.add(subscription);
      }
    } else if (result.getRequestData().getRequestAction() == RequestAction.GetRecordDetail) {
      viewBinding.refreshView.finishRefresh(result.isSuccess());
      viewBinding.loadingView.getRoot().setVisibility(View.GONE);
      viewBinding.lineChart.setNoDataSwitch(true);
      // A chart reload needs a known parameter, so it is skipped when no parameter list has been
      // built yet.
      if (httpParameterList != null && httpParameterList.size() > 0) {
        loadDetailData(mSelectDayTime, httpParameterList.get(selectIndex), mSelectValueType);
      }
    }
    // This check covers every event received, including actions not listed above, so any failure
    // that carries a message shows a snackbar.
    if (!result.isSuccess() && !TextUtils.isEmpty(result.getMessage())) {
      showSnackBar(result.getMessage());
    }
  }

  /**
   * Maps a tab index to the phase key used in the database: 0 gives "a", 1 "b", 2 "c", and 3 or
   * any other index "n"; frequency records hide the tabs, so they always read "a".
   */
  private String getPhaseName(int position) {

    String phaseName = "n";
    switch (position) {
      case 0:
        phaseName = "a";
        break;
      case 1:
        phaseName = "b";
        break;
      case 2:
        phaseName = "c";
        break;
      case 3:
        phaseName = "n";
        break;
    }
    return phaseName;
  }
}
