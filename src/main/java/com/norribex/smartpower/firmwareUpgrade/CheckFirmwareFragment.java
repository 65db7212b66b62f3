/*
 * Shows the check step of the firmware upgrade: the current version, a device image, an update
 * button, and areas for new-version and error info. The host activity drives it with
 * showFirmwareVersion, isTheLatestFirmware, haveNewVersion and requestHttpFailed. It gets taps
 * back through CheckFirmwareCallback. The check-start state and each result state set the
 * visibility of the same six views, so each state fully replaces the one before. The callback must
 * be set before any tap, and the binding must exist before any state method runs.
 */
package com.norribex.smartpower.firmwareUpgrade;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.FragmentCheckFirmwareBinding;

public class CheckFirmwareFragment extends BaseVBFragment<FragmentCheckFirmwareBinding>
    implements View.OnClickListener {
  private CheckFirmwareCallback checkFirmwareCallback;
  public String firmwareVersion;//版本
  private int deviceIcon = R.mipmap.device_type3;

  @Override protected void initUI() {
    viewBinding.newVersionInfo.setVisibility(View.GONE);
    viewBinding.viewInfo.setVisibility(View.GONE);
    viewBinding.btnUpdate.setOnClickListener(this);
    viewBinding.viewVersion.setOnClickListener(this);
    viewBinding.newVersionInfo.setOnClickListener(this);
    // Shows the injected value first. showFirmwareVersion later replaces it with the version read
    // from the device.
    viewBinding.tvVersion.setText(firmwareVersion);
    viewBinding.ivDevice.setImageResource(deviceIcon);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_update://检测更新
        // The checking state is shown before the callback runs, so the spinner is visible while
        // the host's request is in flight.
        startCheck();
        checkFirmwareCallback.clickUpdate();
        break;
      case R.id.view_version://点击了当前版本
      {
        checkFirmwareCallback.clickOldVersion();

      }

      break;
      case R.id.new_version_info: {
        checkFirmwareCallback.clickNewVersion();

      }
      break;
    }
  }

  public void setCheckFirmwareCallback(CheckFirmwareCallback checkFirmwareCallback) {
    this.checkFirmwareCallback = checkFirmwareCallback;
  }

  public void showFirmwareVersion(String lastVersion) {
    viewBinding.tvVersion.setText(lastVersion);
  }

  public interface CheckFirmwareCallback {

    /**
     * 点击了当前版本
     */
    void clickOldVersion();

    /**
     * 点击了新版本
     */
    void clickNewVersion();

    /**
     * 点击了更新
     */
    void clickUpdate();
  }

  /**
   * Stores the icon and applies it at once only when the binding exists. Otherwise initUI applies
   * the stored value once the view is built.
   */
  public void setDeviceIcon(@DrawableRes int deviceIcon) {
    this.deviceIcon = deviceIcon;
    if (viewBinding != null) {
      viewBinding.ivDevice.setImageResource(deviceIcon);
    }
  }

  /**
   * 开始检测
   */
  private void startCheck() {
    viewBinding.btnUpdate.setVisibility(View.GONE);

    viewBinding.viewInfo.setVisibility(View.GONE);
    viewBinding.ivDevice.setVisibility(View.GONE);
    viewBinding.newVersionInfo.setVisibility(View.GONE);

    viewBinding.tvContent.setVisibility(View.VISIBLE);
    viewBinding.tvContent.setText(R.string.checking);
    viewBinding.circleWaitView.setVisibility(View.VISIBLE);
    viewBinding.circleWaitView.startAnimation();
  }

  /**
   * 当前版本是最新版本
   */
  public void isTheLatestFirmware() {
    viewBinding.viewInfo.setVisibility(View.GONE);

    viewBinding.btnUpdate.setVisibility(View.VISIBLE);

    viewBinding.circleWaitView.setVisibility(View.GONE);
    viewBinding.circleWaitView.stopAnimation();
    viewBinding.ivDevice.setVisibility(View.VISIBLE);
    viewBinding.newVersionInfo.setVisibility(View.GONE);

    viewBinding.tvContent.setVisibility(View.VISIBLE);
    viewBinding.tvContent.setText(R.string.alreadyLatestVersion);
  }

  /**
   * 有新版本
   */
  public void haveNewVersion(String version) {
    viewBinding.viewInfo.setVisibility(View.GONE);

    viewBinding.btnUpdate.setVisibility(View.VISIBLE);

    viewBinding.circleWaitView.setVisibility(View.GONE);
    viewBinding.circleWaitView.stopAnimation();
    viewBinding.ivDevice.setVisibility(View.VISIBLE);
    viewBinding.newVersionInfo.setVisibility(View.VISIBLE);

    viewBinding.tvNewVersion.setText(version);
    // Clears the status text, so the new version appears only in the tappable new-version area.
    viewBinding.tvContent.setText(null);
    viewBinding.tvContent.setVisibility(View.VISIBLE);
  }

  /**
   * 网络请求失败
   */
  public void requestHttpFailed() {
    viewBinding.btnUpdate.setVisibility(View.VISIBLE);

    viewBinding.ivDevice.setVisibility(View.VISIBLE);
    viewBinding.circleWaitView.setVisibility(View.GONE);
    viewBinding.circleWaitView.stopAnimation();
    viewBinding.newVersionInfo.setVisibility(View.GONE);

    viewBinding.tvContent.setVisibility(View.VISIBLE);
    viewBinding.tvContent.setText(R.string.updateFailed);

    // Of all the states, only failure shows the info area, here with the unstable-network hint.
    viewBinding.viewInfo.setVisibility(View.VISIBLE);
    viewBinding.tvInfo.setText(R.string.UnstableNetwork);
  }
}
