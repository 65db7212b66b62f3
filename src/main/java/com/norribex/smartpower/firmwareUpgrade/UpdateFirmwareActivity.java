/*
 * Runs the firmware upgrade screen for one device. It loads the device record, reads the firmware
 * version over BLE, asks for the latest version, and then downloads the file and sends it to the
 * device. Two fragments share one container and report taps back through the callback interfaces
 * this activity implements. Requests run on the io scheduler and deliver on the main thread. The
 * check and upgrade requests share one CompositeSubscription, and each new request clears it
 * first, so at most one of them is active. isUpdating marks a running upgrade, which changes how
 * back press behaves.
 */
package com.norribex.smartpower.firmwareUpgrade;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartpower.Observable.BleObservable;
import com.norribex.smartpower.Observer.ActionBaseObserver;
import com.norribex.smartpower.R;
import com.norribex.smartpower.bean.UpdateBean;
import com.norribex.smartpower.databinding.ActivityUpdateFirmwareBinding;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.powerEnum.UpdateEnum;
import com.norribex.smartpower.tools.PW1200ActionTools;
import com.norribex.smartpower.view.TipsDialog;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.CheckUpdateResult;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpdateFirmwareActivity extends BaseActivity<ActivityUpdateFirmwareBinding>
    implements CheckFirmwareFragment.CheckFirmwareCallback,
    UpdateFirmwareFragment.UpdateCallback {

  /**
   * Used with the current user ID to look up the device record in onCreate.
   */
  public String deviceId;//设备Id

  private DeviceInfo deviceInfo;//设备信息
  /**
   * Holds the last successful check result. clickDownload and showUpdateFirmwareFragment read its
   * URL, MD5 and version, so a successful check must have run first.
   */
  private CheckUpdateResult checkUpdate;
  private FragmentManager fragmentManager;
  private CheckFirmwareFragment checkFirmwareFragment;//检测固件更新页面
  private UpdateFirmwareFragment updateFirmwareFragment;//固件更新
  private CompositeSubscription mCompositeSubscription = new CompositeSubscription();//请求集合
  /**
   * The version string read from the device, which may start with V. clickUpdate strips that
   * before querying.
   */
  private String lastVersion;//最后版本号
  private TipsDialog mTipsDialog;//对话框
  private TipsDialog exitDialog;//退出对话框
  private boolean isUpdating;//是否正在更新
  private Subscription versionSubscription;//读取设备版本

  /**
   * The order matters. The device record must be loaded before the later steps, which read its
   * type and MAC. The fragments must exist before the version read delivers its result to
   * checkFirmwareFragment.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLeftTitle(R.string.FirmwareUpgrade);
    deviceInfo = CemDB.getInstance()
        .getDeviceInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
    initFragment();
    showCheckFirmwareFragment();
    checkBleFirmwareVersion();
  }

  private void initFragment() {
    fragmentManager = getSupportFragmentManager();
    checkFirmwareFragment = (CheckFirmwareFragment) ARouter.getInstance()
        .build("/app/check_firmware_fragment")
        .navigation();
    checkFirmwareFragment.setCheckFirmwareCallback(this);

    updateFirmwareFragment = (UpdateFirmwareFragment) ARouter.getInstance()
        .build("/app/update_firmware_fragment")
        .navigation();
    updateFirmwareFragment.setUpdateCallback(this);

    // Adds both fragments to one container. showCheckFirmwareFragment then replaces everything in
    // that container with the check fragment alone.
    fragmentManager.beginTransaction()
        .add(R.id.fragment_layout, checkFirmwareFragment)
        .add(R.id.fragment_layout, updateFirmwareFragment)
        .commit();
  }

  /**
   * 显示检测固件页面
   */
  private void showCheckFirmwareFragment() {
    if (checkFirmwareFragment == null) {
      checkFirmwareFragment = (CheckFirmwareFragment) ARouter.getInstance()
          .build("/app/check_firmware_fragment")
          .navigation();
      checkFirmwareFragment.setCheckFirmwareCallback(this);
    }

    if (checkFirmwareFragment != null) {
      // commitAllowingStateLoss lets the switch happen even after the state has been saved. The
      // switch is lost if the activity is later restored.
      fragmentManager.beginTransaction()
          .replace(R.id.fragment_layout, checkFirmwareFragment)
          .commitAllowingStateLoss();
    }
    // setDeviceIcon keeps the icon for later if the fragment's view is not built yet.
    checkFirmwareFragment.setDeviceIcon(DeviceEnum.valueOfType(deviceInfo.getDeviceType())
        .getIcon());

  }

  private void showUpdateFirmwareFragment() {
    if (updateFirmwareFragment == null) {
      updateFirmwareFragment = (UpdateFirmwareFragment) ARouter.getInstance()
          .build("/app/update_firmware_fragment")
          .navigation();
      updateFirmwareFragment.setUpdateCallback(this);
    }

    if (updateFirmwareFragment != null) {
      fragmentManager.beginTransaction()
          .replace(R.id.fragment_layout, updateFirmwareFragment)
          .commitAllowingStateLoss();
    }
    // clickNewVersion can only be reached after haveNewVersion has shown the new-version area, and
    // by then checkUpdate has been set.
    updateFirmwareFragment.resetUi(checkUpdate);
  }

  private void showTips(String msg) {
    if (mTipsDialog == null) {
      mTipsDialog = new TipsDialog(this);
    }
    // One dialog is reused. Acknowledging it closes the activity, so any error shown here ends the
    // upgrade screen.
    mTipsDialog.showDialog(getString(R.string.FirmwareUpgrade), msg, getString(R.string.knew));
    mTipsDialog.setOnKnewCallback(new TipsDialog.OnKnewCallback() {
      @Override public void onKnewClick() {
        finish();
      }
    });
  }

  //检测设备固件版本
  private void checkBleFirmwareVersion() {

    showLoadingDialog();
    // A successful read chains straight into clickUpdate, so the check starts without a tap. This
    // subscription is kept apart from mCompositeSubscription, so clickUpdate's clear() cannot
    // cancel it. onDestroy cancels it instead.
    versionSubscription = PW1200ActionTools.getInstance()
        .getDeviceFirmwareVersion(deviceInfo.getMac())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ActionBaseObserver<ActionResult<String>>() {
          @Override public void onActionError(ActionResultException e) {
            dismissDialog();
            showTips(e.getMsg());
          }

          @Override public void onCompleted() {
            dismissDialog();
          }

          @Override public void onNext(ActionResult<String> result) {
            lastVersion = result.getData();
            checkFirmwareFragment.showFirmwareVersion(lastVersion);
            clickUpdate();
          }
        });
  }

  /**
   * 点击了查看新版本
   */
  @Override public void clickNewVersion() {
    showUpdateFirmwareFragment();

  }

  /**
   * 点击了开始检测
   */
  @Override public void clickUpdate() {
    // Cancels any earlier check or upgrade, so only the newest result reaches the fragment.
    mCompositeSubscription.clear();
    String sversion = lastVersion;
    // Example: "V1.2.3" becomes "1.2.3". replace removes every V, not just the first. A null
    // lastVersion is passed on as null.
    if (sversion != null && sversion.startsWith("V")) {
      sversion = lastVersion.replace("V", "");
    }

    Subscription subscribe = PW1200ActionTools.getInstance()
        .getLatestVersion(sversion, deviceInfo.getDeviceType())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ActionBaseObserver<ActionResult<CheckUpdateResult>>() {
          @Override public void onActionError(ActionResultException e) {
            checkFirmwareFragment.requestHttpFailed();
          }

          @Override public void onCompleted() {
          }

          @Override public void onNext(ActionResult<CheckUpdateResult> result) {
            if (result.isSuccess()) {
              CheckUpdateResult checkUpdate = result.getData();
              //检测更新成功
              UpdateFirmwareActivity.this.checkUpdate = checkUpdate;
              // Any status other than 1 counts as a newer version and is shown with a V prefix, so
              // a version code of 5 appears as "V5".
              if (checkUpdate.getStatus() == 1) {
                //是最新版本
                checkFirmwareFragment.isTheLatestFirmware();
              } else {
                checkFirmwareFragment.haveNewVersion("V" + checkUpdate.getVersionCode());
              }
            } else {
              // A response that is not a success is shown the same way as a failed request.
              checkFirmwareFragment.requestHttpFailed();
            }
          }
        });
    mCompositeSubscription.add(subscribe);
  }

  @Override public void clickDownload() {
    // Drops any pending check or upgrade and stops a file transfer already in progress before the
    // new upgrade starts.
    mCompositeSubscription.clear();
    isUpdating = true;
    EVBleSDK.getInstance()
        .stopSendFirmwareFile();
    // Sends the MAC, download URL, local path and the MD5 from the check result. Progress comes
    // back as UpdateBean values tagged with a stage.
    Subscription subscribe = PW1200ActionTools.getInstance()
        .firmwareUpgrade(deviceInfo.getMac(), checkUpdate.getDownloadUrl(), getFirmwarePath(),
            checkUpdate.getMd5())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ActionBaseObserver<UpdateBean>() {
          @Override public void onActionError(ActionResultException e) {
            // Shows the code followed by the message, for example "106" plus the timeout text. It
            // then runs resetDevice.
            updateFirmwareFragment.updateFailed(e.getCode() + e.getMsg());
            resetDevice();
            isUpdating = false;
          }

          @Override public void onCompleted() {
            isUpdating = false;
          }

          @Override public void onNext(UpdateBean updateBean) {
            UpdateEnum enumType = updateBean.getUpdateEnum();
            if (enumType == UpdateEnum.DownloadFile) {
              //下载文件
              updateFirmwareFragment.updateDownloadProgress(
                  (int) (updateBean.getProgress() * 100.0F));
            } else if (enumType == UpdateEnum.StartMD5
                || enumType == UpdateEnum.SendFile
                || enumType == UpdateEnum.EndMD5) {
              //发送文件给蓝牙
              updateFirmwareFragment.updateSendFileProgress(
                  (int) (updateBean.getProgress() * 100.0F));
            } else if (enumType == UpdateEnum.Update) {
              //更新成功
              updateFirmwareFragment.updateSendFileProgress(100);
              // The downloaded file is deleted only after success. The activity closes when the
              // success snackbar is dismissed.
              File file = new File(getFirmwarePath());//删除文件
              file.delete();
              showSnackBar(R.string.updateSuccess, new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override public void onDismissed(Snackbar transientBottomBar, int event) {
                  super.onDismissed(transientBottomBar, event);
                  finish();
                }
              });
            }
          }
        });
    mCompositeSubscription.add(subscribe);
  }

  private String getFirmwarePath() {
    // Uses the external cache, or the internal cache when the external one is unavailable. Every
    // upgrade uses this one fixed path, and the firmware folder is created when needed.
    File cacheDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
    String path = cacheDir.getAbsolutePath() + "/firmware/update.apk";
    File file = new File(path);
    if (!file.getParentFile()
        .exists()) {
      file.getParentFile()
          .mkdirs();
    }
    return path;
  }

  /**
   * 点击了当前版本
   */
  @Override public void clickOldVersion() {

  }

  @Override public void clickSendFile() {
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels outstanding requests so their callbacks do not reach fragments after the activity is
    // gone.
    mCompositeSubscription.clear();
    if (versionSubscription != null) {
      versionSubscription.unsubscribe();
    }
  }

  @Override protected int inflateRightMenu() {
    return 0;
  }

  @Override protected void onMenuClick(MenuItem item) {

  }

  @Override public void onBackPressed() {
    // While an upgrade is running, back press asks for confirmation instead of leaving.
    if (isUpdating) {
      showExitTips();
    } else {
      super.onBackPressed();
    }
  }

  private void showExitTips() {
    if (exitDialog == null) {
      exitDialog = new TipsDialog(this);
    }
    exitDialog.showDialog(
        getString(R.string.FirmwareUpgrade),
        getString(R.string.updateExitTips),
        getString(R.string.cancel),
        getString(R.string.exit));

    // The left button only closes the dialog. The right button resets the device and finishes,
    // abandoning the upgrade.
    exitDialog.setOnClickCallback(new TipsDialog.OnClickCallback() {
      @Override public void onRightClick() {
        resetDevice();
        finish();
      }

      @Override public void onLeftClick() {

      }
    });
  }

  /**
   * 重置设备，失败时最多重试一次
   */
  private void resetDevice() {
    // Stops any file transfer. Then, for PW1200 devices only, waits one second and sends the
    // device's updateFirmware command over BLE on the io thread. Results and errors are not passed
    // back to the caller.
    EVBleSDK.getInstance()
        .stopSendFirmwareFile();
    if (DeviceEnum.valueOfType(deviceInfo.getDeviceType()) == DeviceEnum.PW1200) {
      final int[] errorCount = {0};
      Observable.timer(1, TimeUnit.SECONDS)
          .flatMap(new Func1<Long, Observable<UpdateBean>>() {
            @Override public Observable<UpdateBean> call(Long aLong) {
              return BleObservable.updateFirmware(deviceInfo.getMac());
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .retry(new Func2<Integer, Throwable, Boolean>() {
            // On the first failure the count becomes 1 and a retry is allowed. On the second it
            // becomes 2 and retrying stops, so at most two attempts run, each after the one-second
            // timer. The count sits in a one-element array because the anonymous class can only
            // capture final locals.
            @Override public Boolean call(Integer integer, Throwable throwable) {
              errorCount[0] = errorCount[0] + 1;
              return errorCount[0] < 2;
            }
          })
          .subscribe(new Observer<UpdateBean>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
            }

            @Override public void onNext(UpdateBean updateBean) {
            }
          });
    }
  }
}
