/*
 * Turns a failure into a numeric code and a readable message, stored in the inherited code and msg
 * fields. One constructor sorts network and HTTP exceptions by type, and another sorts BLE
 * exceptions by their numeric code. A third takes the code and text directly. The first two read
 * their message from string resources through the application context, so that context must exist
 * before they run.
 */
package com.norribex.smartpower.exception;

import com.norribex.cembasemodule.tools.BaseResultException;
import com.norribex.smartpower.R;
import com.norribex.smartpower.base.PowerApplication;
import com.clj.fastble.exception.BleException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.adapter.rxjava.HttpException;

public class ActionResultException extends BaseResultException {
    /**
     * 其他异常错误
     **/
    public static final int Other_Error = 99;
    /**
     * 网络错误
     **/
    private static final int Net_Error = 100;
    /**
     * 服务错误
     **/
    private static final int Service_Error = 101;
    /**
     * 超时错误
     **/
    private static final int OutTime_Error = 102;
    /**
     * ble蓝牙超时错误
     **/
    private static final int Ble_OutTime = 103;
    /**
     * ble蓝牙Gatt通讯错误
     **/
    private static final int Ble_Gatt_Error = 104;
    /**
     * ble蓝牙其他错误
     **/
    private static final int Ble_Other_Error = 105;

    /**
     * 等到蓝牙通知超时
     */

    private static final int Ble_NOTIFY_TIMEOUT = 106;
    /**
     * 蓝牙断开连接
     */
    public static final int Ble_Disconnected = 108;
    /***蓝牙解析错误**/
    private static final int Ble_ParseError = 107;
    /**
     * 设备非法
     */
    public static final int Ble_Device_Illegal = 109;

    /**
     * set操作和返回数据MAC不同
     */
    public static final int Ble_Result_Mac_Illegal = 110;




    /**
     * The checks run in order and the first match wins. A null argument or any unlisted type fails
     * every instanceof test and ends as Other_Error.
     */
    public ActionResultException(Throwable e) {
        if (e instanceof UnknownHostException
                || e instanceof ConnectException) {// 网络错误
            this.code = Net_Error;
            this.msg = PowerApplication.getmContext().getString(R.string.net_error);
        } else if (e instanceof UnknownServiceException) { // 找不到服务
            this.code = Service_Error;
            this.msg = PowerApplication.getmContext().getString(R.string.service_error);
        } else if (e instanceof SocketTimeoutException) {  //超时错误
            this.code = OutTime_Error;
            this.msg = PowerApplication.getmContext().getString(R.string.outTime_error);
        } else if (e instanceof HttpException) {  //HTTP错误
            // Keeps the real HTTP status, so a 404 response gives code 404, while the message
            // stays the shared HTTP error text.
            this.code = ((HttpException) e).code();
            this.msg = PowerApplication.getmContext().getString(R.string.http_error);
        } else {            // 其他错误
            this.code = Other_Error;
            this.msg = PowerApplication.getmContext().getString(R.string.other_error);
        }

    }

    /**
     * Maps the BLE library's code onto this class's codes: 100 becomes 103, 101 becomes 104, 102
     * becomes 105, 103 becomes 106, 104 becomes 107, and anything else becomes 99. Only the notify
     * timeout gets its own message. e must not be null, because getCode() is called on it.
     */
    public ActionResultException(BleException e){
        if(e.getCode() == 100)//蓝牙连接超时
        {
            this.code = Ble_OutTime;
            this.msg = PowerApplication.getmContext().getString(R.string.other_error);
        } else if(e.getCode() == 101)  //Gatt 通讯错误
        {
            this.code = Ble_Gatt_Error;
            this.msg = PowerApplication.getmContext().getString(R.string.other_error);
        } else if(e.getCode() == 102)  //其他数据错误
        {
            this.code = Ble_Other_Error;
            if("gatt writeCharacteristic fail".equals(e.getDescription())){
                this.msg = PowerApplication.getmContext().getString(R.string.other_error);

            }else {
                this.msg = PowerApplication.getmContext().getString(R.string.other_error);
            }
        } else if(e.getCode() == 103){//等到 通知超时
            this.code = Ble_NOTIFY_TIMEOUT;
            this.msg = PowerApplication.getmContext().getString(R.string.ble_outTime);
        } else if(e.getCode() == 104){//解析数据错误
            this.code = Ble_ParseError;
            this.msg = PowerApplication.getmContext().getString(R.string.other_error);
        }else {
            this.code = Other_Error;
            this.msg = PowerApplication.getmContext().getString(R.string.other_error);
        }
    }

    /**
     * Unlike the other constructors, this one passes the text to the superclass and needs no
     * application context. The code is stored as given, with no range check.
     */
    public ActionResultException(int code, String s) {
        super(s);
        this.code = code;
        this.msg = s;
    }
}
