package com.example.cem.temyunhttp.obj;

/**
 * Latest version for a firmware or app. status 1: the version sent is already the latest.
 */
public class CheckUpdateResult {
    private int status;
    private String versionCode;
    private String downloadUrl;
    private String md5;
    private String remark;

    public int getStatus() {
        return status;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getRemark() {
        return remark;
    }
}
