/*
 * Reads a raw response body for one record in a list. It checks the reply code and turns the data
 * object into a DeviceDataResult through Gson. That Gson instance has a DeviceDataAdapter
 * registered for DeviceDataResult. The adapter is given the ID of the record at downIndex before
 * the Gson instance is built. Read and parse errors are printed, stream errors are logged, and
 * completion does nothing.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.obj.DeviceDataResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvonex.Tools.log;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/***
 * 具体某条记录批量请求Observer
 */
public class RecordDetailObserver2 implements Observer<ResponseBody> {
    private CEMRequestLib cemRequestLib;
    private Long lastEndTime;
    private List<DeviceRecordsInfo> recordsList;
    /**
     * This selects which entry of recordsList the adapter is bound to.
     */
    private int downIndex;

    public RecordDetailObserver2(CEMRequestLib cemRequestLib,List<DeviceRecordsInfo> recordList, int downIndex,Long lastEndTime) {
        this.cemRequestLib = cemRequestLib;
        this.recordsList = recordList;
        this.downIndex = downIndex;
        this.lastEndTime = lastEndTime;
        typeAdapter = new DeviceDataAdapter();
        // downIndex must be a valid index into the list, otherwise the constructor throws.
        typeAdapter.setRecordId(recordsList.get(downIndex).getId());
        // Registering the adapter means every fromJson call for DeviceDataResult goes through it.
        gson = new GsonBuilder().registerTypeAdapter(DeviceDataResult.class,typeAdapter).create();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        log.e(e.getMessage());
    }
    private Gson gson;
    DeviceDataAdapter typeAdapter;
    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // bytes() reads the whole body into memory, and new String decodes it with the
            // platform default charset.
            String temp = new String(responseBody.bytes());
            JSONObject jsonObject = new JSONObject(temp);
            // Only a reply whose code equals this exact string is parsed; any other code is
            // ignored without any log. A missing code field throws JSONException.
            if (jsonObject.getString("code").equals("E_0000_0000")) {
                DeviceDataResult deviceHttpResult = gson.fromJson(jsonObject.getJSONObject("data").toString(),DeviceDataResult.class);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }
}
