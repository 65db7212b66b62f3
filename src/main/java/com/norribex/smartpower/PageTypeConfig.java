/*
 * Integer codes for the scanning, network-setup and add-device page types; each value is distinct,
 * so a code identifies one page.
 */
package com.norribex.smartpower;

public class PageTypeConfig {

    /*扫描界面*/
    public static final int ADD_SCANNER = 800;

    /*网络配置*/
    public static final int DISTRIBUTION_NETWORK = 719; //配网

    public static final int ADD_ELECTRIC_DEVICE = 891; //添加插排
    public static final int ADD_CHARGE_DEVICE = 940; //添加充电器

    public static final int ADD_DEVICE_LIST = 43; //添加设备列表


}
