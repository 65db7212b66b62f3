package com.norribex.smartpower.bean;

import com.norribex.smartpower.powerEnum.UpdateEnum;

import java.io.File;

/**
 * State of a firmware update step: which step, its progress (0 to 1), and a code that is 0 when
 * the step went well, with a message otherwise.
 */
public class UpdateBean {

    private UpdateEnum updateEnum;
    private int code;
    private String msg;
    private float progress;
    private File saveFile;

    public UpdateEnum getUpdateEnum() {
        return updateEnum;
    }

    public void setUpdateEnum(UpdateEnum updateEnum) {
        this.updateEnum = updateEnum;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public File getSaveFile() {
        return saveFile;
    }

    public void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }
}
