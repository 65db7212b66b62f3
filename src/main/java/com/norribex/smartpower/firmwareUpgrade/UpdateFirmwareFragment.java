/*
 * Drives a firmware-update screen through four states: the initial offer, download progress,
 * file-transfer progress and failure. The host reacts to its own events by calling the public
 * methods, and each one rewrites the visibility and text of the same shared views. The single
 * action button reports taps to a registered callback.
 */
package com.norribex.smartpower.firmwareUpgrade;

import android.view.View;

import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.FragmentUpdateFimwareBinding;
import com.example.cem.temyunhttp.obj.CheckUpdateResult;

public class UpdateFirmwareFragment extends BaseVBFragment<FragmentUpdateFimwareBinding> {

    /**
     * Stays null until setUpdateCallback is called, so taps made before registration are ignored.
     */
    private UpdateCallback updateCallback;

    @Override
    protected void initUI() {
        viewBinding.viewInfo.setVisibility(View.GONE);
        viewBinding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard lets the fragment run without a host listener.
                if (updateCallback != null) {
                    updateCallback.clickDownload();
                }
            }
        });
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public interface UpdateCallback {
        void clickDownload();

        void clickSendFile();
    }

    /**
     * 显示最初版本的UI
     */
    public void resetUi(CheckUpdateResult result) {
        viewBinding.viewInfo.setVisibility(View.GONE);
        viewBinding.updateView.setProgress(0);
        viewBinding.tvStatus.setText(null);
        viewBinding.tvSize.setText(null);
        // result must be non-null, since its remark is read directly and shown as the update log.
        String log = result.getRemark();
        viewBinding.tvLog.setText(log);
        viewBinding.btnAction.setVisibility(View.VISIBLE);
        viewBinding.btnAction.setText(R.string.downloadAndUpdate);
    }

    /**
     * 显示升级包下载的进度
     */
    public void updateDownloadProgress(int percentage) {
        viewBinding.btnAction.setVisibility(View.GONE);
        // The info panel is hidden here, so an error panel left over from a failed attempt
        // disappears once a new download starts.
        viewBinding.viewInfo.setVisibility(View.GONE);
        viewBinding.tvStatus.setText(R.string.downLoading);
        viewBinding.updateView.setProgress(percentage);
    }

    /**
     * 设备发送文件的进度
     */
    public void updateSendFileProgress(int sendProgress) {
        viewBinding.btnAction.setVisibility(View.GONE);
        viewBinding.tvStatus.setText(R.string.transferring);
        viewBinding.tvInfo.setText(getString(R.string.sendFileInfo));
        viewBinding.updateView.setProgress(sendProgress);
    }


    /**
     * 升级失败的UI
     */
    public void updateFailed(String errorInfo) {
        viewBinding.tvStatus.setText(errorInfo);
        viewBinding.btnAction.setVisibility(View.VISIBLE);
        // The button is relabelled for retry, but its listener still calls clickDownload, so a
        // retry restarts the download.
        viewBinding.btnAction.setText(R.string.btn_again);
        // The error text appears twice, in the status line and in the revealed info panel.
        viewBinding.viewInfo.setVisibility(View.VISIBLE);
        viewBinding.tvInfo.setText(errorInfo);
    }


}
