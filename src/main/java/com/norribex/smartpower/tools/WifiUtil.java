/*
 * Reads the connected Wi-Fi network's name and BSSID from WifiManager, and reports null unless
 * ConnectivityManager says the Wi-Fi network is connected. getWifiConnectedSsid strips the quotes
 * the platform adds. When the name comes back as the unknown placeholder, it falls back to the
 * configured network with the same network id. is24GHzWifi matches that name against the latest
 * scan results to test the band.
 */
package com.norribex.smartpower.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * WiFi工具类
 */
public class WifiUtil {
    /**
     * Used for every system service lookup; the class keeps no other state.
     */
    private Context mContext;
    public WifiUtil(Context context){
        this.mContext = context;
    }

    /**
     * 获取当前连接上的wifi名称
     */
    public String getWifiConnectedSsid(){
        WifiInfo info = getConnectionInfo();
        if(info == null || (!isWifiConnected())){
            return null;
        }else{
            String name = null;
            int length = info.getSSID().length();
            // The platform wraps UTF-8 names in double quotes, so "\"Home\"" becomes Home;
            // unquoted names are returned as they are.
            if (info.getSSID().startsWith("\"") && info.getSSID().endsWith("\"")) {
                name = info.getSSID().substring(1, length - 1);
            }else{
                name = info.getSSID();
            }
            // A name containing "unknown" means the platform withheld the real one, so the
            // configured network list is tried instead.
            if (name != null && name.contains("unknown")) {
                name = getSsidFromConfiguredNetworks();
            }
            return name;
        }
    }

	/**
     * 第二种获取wifi的方法
     */
    private String getSsidFromConfiguredNetworks() {
        // Stays empty when no configured network has the current network id.
        String ssid ="";
        WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        int networkId = wifiManager.getConnectionInfo().getNetworkId();
        for(WifiConfiguration wifiConfig: wifiManager.getConfiguredNetworks()){
            if(wifiConfig.networkId == networkId) {
                ssid= wifiConfig.SSID;
                break;
            }
        }
        if (ssid != null) {
            // Each quote is stripped on its own, so a name quoted on one side still loses that
            // quote.
            if (ssid.startsWith("\"")) {
                ssid = ssid.substring(1,ssid.length());
            }
            if (ssid.endsWith("\"")) {
                ssid = ssid.substring(0,ssid.length() - 1);
            }
        }
        return ssid;
    }

    /**
     * 获取当前连接的wifi标识
     */
    public String getWifiConnectedBssid(){
        WifiInfo info = getConnectionInfo();
        return (info==null||(!isWifiConnected()))?null:info.getBSSID();
    }

    /**
     * 获取WifiInfo对象
     * @return 当前WIFI连接的WifiInfo实例
     * */
    private WifiInfo getConnectionInfo(){
        WifiManager manager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo();
    }

    /**
     * 获取NetworkInfo对象
     * @return NetworkInfo 当前WIFI连接信息
     * */
    private NetworkInfo getNetworkInfo(){
        // Same query as getWifiNetworkInfo, made through the application context.
        ConnectivityManager connManager = (ConnectivityManager)mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 检查当前连接WIFI是否连接
     * @return 当前WIFI连接状态，true 连接|false 断开
     * */
    private boolean isWifiConnected(){
        NetworkInfo info = getWifiNetworkInfo();
        return info != null ? info.isConnected() : false;
    }

    /**
     * 通过ConnectivityManager获取当前WIFI连接的网络信息NetworkInfo
     */
    private NetworkInfo getWifiNetworkInfo(){
        ConnectivityManager manager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }
    /*
     * 检测当前连接的wifi是否为2.4GHz（频率在2400～2500MHz之间）
     */
    public boolean is24GHzWifi() {
        WifiManager mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        String wifiName = mWifiInfo.getSSID();
        // An SSID of two characters or fewer, such as a quoted empty name, counts as no network.
        if (wifiName == null || wifiName.length() <=2){
            return false;
        }
        List<ScanResult> scanResults = mWifiManager.getScanResults();

        for (ScanResult sr : scanResults) {
            // Scan result names are compared against the stripped name; a null name matches
            // nothing, so the method returns false.
            if (sr.SSID.equals(getWifiConnectedSsid())) {
                int frequence = sr.frequency;
                // Both bounds are exclusive, so 2400 or 2500 MHz exactly does not count, while a
                // 2437 MHz channel does.
                if (frequence > 2400 && frequence < 2500) {
                    return true;
                }
            }
        }
        return false;
    }
}
