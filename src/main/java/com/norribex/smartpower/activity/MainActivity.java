/*
 * Hosts the app's home, device and mine fragments in a pager and switches between them with the
 * bottom navigation bar. The toolbar's add-device menu opens a drop-down list. Its scan entry
 * checks the camera permission, asking for it or pointing to settings if needed, before it opens
 * the QR scanner. The scan result is parsed with QrTools and sent on to the add-device route. The
 * activity also attaches the upgrade manager and checks for updates on each resume. It registers a
 * local receiver and a system locale receiver, and onDestroy undoes all three registrations. A
 * back press leaves the screen only when it comes within two seconds of the previous one.
 */
package com.norribex.smartpower.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.appupgrade.AppUpgradeManager;
import com.norribex.appupgrade.help.VersionUtils;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.cembasemodule.tools.AppManager;
import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.cembasemodule.view.HintPop;
import com.norribex.cembasemodule.view.PermissionPopWindow;
import com.norribex.smartpower.R;
import com.norribex.smartpower.adapter.MainPageAdapter;
import com.norribex.smartpower.bean.ListPopBean;
import com.norribex.smartpower.bean.QrDeviceInfo;
import com.norribex.smartpower.databinding.ActivityMainBinding;
import com.norribex.smartpower.fragment.DeviceFragment;
import com.norribex.smartpower.fragment.HomeFragment;
import com.norribex.smartpower.fragment.MineFragment;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.receive.LocalReceiver;
import com.norribex.smartpower.receive.SystemReceiver;
import com.norribex.smartpower.tools.DeviceTypeTool;
import com.norribex.smartpower.tools.PermissionIntercaptorCallback;
import com.norribex.smartpower.tools.QrTools;
import com.norribex.smartpower.tools.SystemActionHelp;
import com.norribex.smartpower.tools.ToastUtil;
import com.norribex.smartpower.tools.ViewTools;
import com.norribex.smartpower.view.TopListPopWindow;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.velvonex.Tools.log;
import com.velvonex.qrcode.CaptureActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements BottomNavigationView.OnNavigationItemSelectedListener, RequestCallback {
    private HomeFragment homeFragment;
    private DeviceFragment deviceFragment;
    private MineFragment mineFragment;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0.
     */
    private long firstTime;
    private TopListPopWindow mTopListPopWindow;
    private List<ListPopBean> mListPopBeans;
    /**
     * Request code passed with every navigation to the add-device route.
     */
    private final int AddDeviceCode=200;
    private HintPop permissionPop;
    private PermissionPopWindow permissionPopWindow;
    private int CameraCode=432;
    private List<String> permission=new ArrayList<>();
    //全局广播
    private LocalReceiver mLocalReceiver;
    private SystemReceiver systemReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.finishAllOtherActivity(this);
        log.e("onCreate");
        setLeftEnable(false);
        setLeftTitle(getString(R.string.title_home));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        //默认不自动着色
        viewBinding.bottomBar.setItemIconTintList(null);
        //底部菜单监听
        viewBinding.bottomBar.setOnNavigationItemSelectedListener(this);
        // The order of this list sets the pager positions 0, 1 and 2 that onNavigationItemSelected
        // switches to.
        List<BaseVBFragment> fragmentList = new ArrayList<>();
        //首页页面
        homeFragment = (HomeFragment) ARouter.getInstance().build("/app/home_fragment").navigation();
        fragmentList.add(homeFragment);
        deviceFragment  =  (DeviceFragment) ARouter.getInstance().build("/app/device_fragment").navigation();
        fragmentList.add(deviceFragment);
        mineFragment = (MineFragment)ARouter.getInstance().build("/app/mine_fragment").navigation();
        fragmentList.add(mineFragment);
        MainPageAdapter fragmentAdapter = new MainPageAdapter(this, fragmentList);
        // Swiping is turned off, so only the bottom bar can change the page.
        viewBinding.vpMain.setUserInputEnabled(false);//禁止左右滑动
        viewBinding.vpMain.setAdapter(fragmentAdapter);
        ViewTools.hideNavigationTooltip(viewBinding.bottomBar);
        //全局监听广播
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norribex.loginOut");
        intentFilter.addAction("com.norribex.TokenError");
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // This registration is removed in onDestroy.
        localBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);
        //版本更新及语言切换监听
        initUpDateApp();
        initSystemReceiver();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at start.
        checkAppUpdate();
    }
    /**
     * 检测app版本更新*/
    private void checkAppUpdate(){
        // No update check is made when isForeign returns true.
        if(SystemActionHelp.INSTANCE.isForeign()){
            return;
        }
        String server=VersionUtils.getVersion(getApplicationContext());
        AppUpgradeManager.Companion.getInstance(getApplicationContext()).checkAppUpdate("smartPower","com.norribex.smartpower",server , "zh", "android");
    }

    @Override
    protected int inflateRightMenu() {
        return R.menu.page_home_menu;
    }

    @Override
    protected void onMenuClick(MenuItem item) {
        log.e("点击了"+item.getTitle());
        if(item.getItemId()==R.id.action_add_device){
           // The menu item's own view is used as the anchor for the drop-down; if reflection
           // cannot find it, the whole toolbar is used.
           View itemView=getMenuItemView(toolbar,item.getItemId());
           if(itemView==null){
               itemView=toolbar;
           }
           showAddDevicePop(itemView);
        }
    }
    /**
     * 显示添加设置下拉列表*/
    private void showAddDevicePop(View view){
        // The popup and its item list are built on first use and reused after that.
        if(mTopListPopWindow==null){
            mTopListPopWindow=new TopListPopWindow(this);
            mTopListPopWindow.setOnItemClickCallback(new TopListPopWindow.OnItemClickCallback() {
                @Override
                public void onItemClick(int position, long id) {
                    popItemClick(position);

                }
            });
        }
        if(mListPopBeans==null){
            mListPopBeans=new ArrayList<>();
            // Index 0 is scan and index 1 is add device, matching the branches in popItemClick.
            mListPopBeans.add(new ListPopBean(R.mipmap.ic_qr_scan,getString(R.string.scan)));//扫描
            mListPopBeans.add(new ListPopBean(R.mipmap.ic_add_device,getString(R.string.addDevice)));//添加
        }
        mTopListPopWindow.showPop(view,mListPopBeans);


    }
    /**
     * pop选中事件*/
    private void popItemClick(int position){
        // Positions other than 0 and 1 do nothing.
        if(position==0){
            checkCameraPermission();//权限判断
        }else if(position==1){
            //添加设备
            ARouter.getInstance()
                    .build("/app/add_device_activity")
                    .navigation(this,AddDeviceCode,new PermissionIntercaptorCallback());

        }
    }
    private void checkCameraPermission(){
        int permissionCheck=ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);
        // When the camera is already allowed, the scanner opens at once; otherwise an explanation
        // popup is shown first.
        if(permissionCheck== PackageManager.PERMISSION_GRANTED){
            toCaptureActivity();
        }else{
            showCameraPermissionPop(this);
        }
    }

    /*** 相机权限
     */
    private void showCameraPermissionPop(Activity activity) {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionPopWindow(activity);
        }
        // A popup that is already showing is closed before it is shown again.
        if (permissionPopWindow.isShowing()) {
            permissionPopWindow.dismiss();
        }
        permissionPopWindow.showPop(activity.getWindow().getDecorView(),
                R.mipmap.ic_permission_location,
                activity.getString(R.string.open_camera_permission),
                activity.getString(R.string.need_permission_camera_hint),
                activity.getString(R.string.goSet),
                activity.getString(R.string.not_open_for_now), new PermissionPopWindow.OnClickCallback() {
                    @Override
                    public void onAgree() {
                        // Only the agree button goes on to the system permission request; disagree
                        // does nothing.
                        requestCameraPermission();
                    }

                    @Override
                    public void onDisagree() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 423 is the request code used by toCaptureActivity.
        if(requestCode==423&&resultCode==RESULT_OK){
            String result=data.getStringExtra("qrData");
            // The scanned text from the qrData extra is parsed; a null result means the code could
            // not be read and a snackbar is shown.
            QrDeviceInfo qrDeviceInfo= QrTools.getDeviceInfo(result);
            if(qrDeviceInfo!=null){
                // DT_7760 devices open the add-device page with pageType 891, charge devices open
                // it with 940, and any other device type does nothing.
                if(qrDeviceInfo.getDeviceType().equals(DeviceEnum.DT_7760.getType())){
                    ARouter.getInstance()
                            .build("/app/add_device_activity")
                            .withSerializable("qrDeviceInfo",qrDeviceInfo)
                            .withInt("pageType",891)
                            .navigation(this,AddDeviceCode,new PermissionIntercaptorCallback());
                }else if(DeviceTypeTool.INSTANCE.isChargeDeviceByType(qrDeviceInfo.getDeviceType())){
                    ARouter.getInstance()
                            .build("/app/add_device_activity")
                            .withSerializable("qrDeviceInfo",qrDeviceInfo)
                            .withInt("pageType",940)
                            .navigation(this,AddDeviceCode,new PermissionIntercaptorCallback());
                }
            }else{
                showSnackBar(R.string.qrError);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attach, local receiver and system receiver set up in onCreate.
        AppUpgradeManager.Companion.getInstance(getApplicationContext()).detach(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        unregisterReceiver(systemReceiver);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.navigation_home:
                setLeftTitle(getString(R.string.title_home));
                // Each tab sets its own title and toolbar menu before switching the pager without
                // animation; the mine tab passes 0 to setMenu.
                setMenu(R.menu.page_home_menu);
                viewBinding.vpMain.setCurrentItem(0,false);
                break;
            case R.id.navigation_device:
                setLeftTitle(getString(R.string.title_device));
                setMenu(R.menu.page_device_menu);
                viewBinding.vpMain.setCurrentItem(1,false);
                break;
            case R.id.navigation_me:
                setLeftTitle(getString(R.string.title_me));
                setMenu(0);
                viewBinding.vpMain.setCurrentItem(2,false);
                break;
        }
        // Returning true marks the tapped item as selected.
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back presses are handled by exitApp with a 2000 ms window.
        exitApp(2000);
    }
    private void exitApp(long duration){
        // With firstTime at 0, the first press always passes this test, shows the toast and
        // records the time. A second press within 2000 ms, e.g. 1500 ms later, fails the test and
        // leaves through super.onBackPressed.
        if(System.currentTimeMillis() - firstTime >= duration){
            ToastUtil.showToast(R.string.exitAgain,Toast.LENGTH_SHORT);
            firstTime = System.currentTimeMillis();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the Toolbar's private mMenuView field by reflection and returns the child whose id
     * matches the menu item. It returns null when the field is missing, cannot be read, is not a
     * ViewGroup, or has no matching child.
     */
    private View getMenuItemView(Toolbar toolbar, int menuItemId) {
        try {
            Field field = Toolbar.class.getDeclaredField("mMenuView");
            field.setAccessible(true);
            Object menuView = field.get(toolbar);
            if (menuView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) menuView;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child.getId() == menuItemId) {
                        return child;
                    }
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示扫描二维码界面*/
    private void toCaptureActivity(){
        Intent intent=new Intent(this, CaptureActivity.class);
        // The result comes back to onActivityResult under code 423.
        startActivityForResult(intent,423);
    }

    /**
     * 动态申请相机权限*/
    private void requestCameraPermission(){
        //动态申请权限
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .request(this);
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        log.e("onResult allGranted:"+allGranted+",grantedList:"+grantedList+",deniedList:"+deniedList);
        // The settings prompt is shown only when at least one denied permission has no rationale
        // to show, which happens when the user has chosen not to be asked again. A plain denial
        // shows nothing.
        if(!allGranted){
            boolean alwaysGranted=true;
            for(int i=0;i<deniedList.size();i++){
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this,deniedList.get(i))){
                    //拒绝了申请，已经不会在提示
                    alwaysGranted=false;
                }
            }
            if(!alwaysGranted){
                showRequestPermissionPop(this);
            }
        }else{
            // With every permission granted, the scanner opens right away.
            toCaptureActivity();
        }
    }

    private void showRequestPermissionPop(Activity activity){
        // Created on first use and reused after that.
        if(permissionPop==null){
            permissionPop=new HintPop(activity);
        }
        permissionPop.showPop(activity.getWindow().getDecorView(), getString(R.string.open_camera_permission), activity.getString(R.string.need_permission_camera_hint),
                activity.getString(R.string.cancel), activity.getString(R.string.goSet), new HintPop.ItemClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                       // Only the right button leads anywhere, to the settings page; the left
                       // button does nothing.
                       SystemUtil.toSetPermission(activity);
                    }
                });
    }
    private void initUpDateApp(){
        AppUpgradeManager.Companion.getInstance(getApplicationContext()).attach(this);
    }
    private void initSystemReceiver(){
        IntentFilter systemIntentFilter=new IntentFilter();
        systemIntentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        systemReceiver=new SystemReceiver();
        // On API 33 and above, the overload that takes an export flag is used.
        if(Build.VERSION.SDK_INT>32){
            registerReceiver(systemReceiver,systemIntentFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(systemReceiver,systemIntentFilter);
        }
    }
}
