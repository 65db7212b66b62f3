/*
 * Sets up the app's shared services when the process starts and then tracks activity lifecycle
 * events in static fields. onCreate stores the application context and installs the crash handler.
 * It then initialises the network layer, the database, lifecycle tracking, the login module, the
 * refresh header and the Bluetooth SDK, in that order. The lifecycle callbacks keep a
 * started-activity counter and the last resumed activity, which back getTopActivity and
 * isBackGround. loadFont picks a font path, either from the device's font folders or a fixed
 * relative path, depending on BuildConfig.isForeign.
 */
package com.norribex.smartpower.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.norribex.cembasemodule.font.FontApplication;
import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.login.service.LoginFactory;
import com.norribex.smartdb.CemDB;
import com.norribex.smartpower.BuildConfig;
import com.norribex.smartpower.login.PowerLoginService;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.tools.ClassicsHeaderTools;
import com.norribex.smartpower.tools.CrashHandler;
import com.example.cem.temyunhttp.config.HealthNetConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：当前Module模块的application类，主要做一些初始化的操作
 */
public class PowerApplication extends FontApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate assigns it; after that it holds this Application for the life of the
     * process.
     */
    private static Context context;

    public static Context getmContext() {
        return context;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        CrashHandler.getInstance().init(this);

        //医疗网络层的初始化操作
        HealthNetConfig.getInstance().Init(this);
        //版本号配置
        HealthNetConfig.getInstance().setAppVersion(SystemUtil.getVersion(this));
        //数据库管理工具初始化
        CemDB.getInstance().InitDB(this);

        // Registered inside Application.onCreate, before any activity starts, so the counter
        // begins at 0 and sees every start and stop; registering later would miss starts and let
        // stops drive it below 0.
        registerActivityLifecycleCallbacks(this);

        //初始化依赖模块
        initModule();
        //初始化上下拉刷新
        ClassicsHeaderTools.init(this);
        //初始化蓝牙SDK
        initBle();
    }

    /**
     * 初始化蓝牙SDK
     */
    private void initBle() {
        // The SDK is initialised before setDeviceName is called on it.
        EVBleSDK.getInstance().initSDK(this);
        //注册设备类型标识
        List<String> types = new ArrayList<>();
        // One type string per DeviceEnum constant, in declaration order, handed to the SDK as an
        // array.
        for (DeviceEnum value : DeviceEnum.values()) {
            types.add(value.getType());
        }
        EVBleSDK.getInstance().setDeviceName(types.toArray(new String[0]));

    }

    @Override
    public void initModule() {
        //初始化登录模块
        LoginFactory.getInstance().initLogin(this,new PowerLoginService(this));
    }

    @Override
    protected String loadFont() {
        HashMap<String, String> fonts = enumerateFonts();
        // Non-foreign builds use the absolute path of Arial.ttf from the scanned folders, or null
        // when no fonts were found or none is named Arial.ttf; foreign builds skip the lookup
        // result and return a fixed relative path.
        if (!BuildConfig.isForeign){
            return fonts == null ? null : fonts.get("Arial.ttf");
        }
        return "fonts/TIMES.TTF";
    }

    /**
     * 遍历系统文件夹下的所有的字体的路径
     * @return 存放字体文件名和字体文件路径的集合，没有字体时为null
     */
    private HashMap<String, String> enumerateFonts() {
        String fontDir[] = {"/system/fonts", "/system/font", "/data/fonts"};
        HashMap<String, String> fineName = new HashMap<>();
        // Folders that don't exist or can't be listed are skipped. A name found in a later folder
        // replaces an earlier one: Arial.ttf in both /system/fonts and /data/fonts keeps the
        // /data/fonts path.
        for (String dir : fontDir) {
            File fontDirFile = new File(dir);
            if (fontDirFile.exists()) {
                File[] fonts = fontDirFile.listFiles();
                if(fonts != null){
                    for(File font:fonts){
                        String fontName = font.getName();
                        if(fontName != null){
                            fineName.put(fontName, font.getAbsolutePath());
                        }
                    }
                }

            }
        }
        // An empty map becomes null, and loadFont checks for that before the lookup.
        return fineName.isEmpty() ? null : fineName;
    }

    private static Activity topActivity;
    private static int startedActivityCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // For example, A starts (1), B starts (2), A stops (1); the count reaches 0 only when no
        // activity is started.
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pause and destroy don't clear this, so it keeps the last resumed activity until another
        // one resumes.
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    /**
     * True before any activity has started and whenever every started activity has been stopped.
     */
    public static boolean isBackGround() {
        return startedActivityCount == 0;
    }

}
