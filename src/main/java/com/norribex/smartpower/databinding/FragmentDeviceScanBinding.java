/*
 * Binds the device scan layout's views, a QR scan button, a ScannerView and four text views, to
 * non-null fields. The root LinearLayout is exposed both as rootView and as llDeviceScanContainer.
 * inflate builds the view tree and hands it to bind, which looks up each child in order and throws
 * on the first one that is absent.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;
import com.norribex.smartpower.view.ScannerView;

public final class FragmentDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btQrScan;

  @NonNull
  public final LinearLayout llDeviceScanContainer;

  @NonNull
  public final ScannerView scannerView;

  @NonNull
  public final TextView tvEmptyDeviceHint;

  @NonNull
  public final TextView tvScannerAgain;

  @NonNull
  public final TextView tvScannerHint;

  @NonNull
  public final TextView tvScannerStatus;

  private FragmentDeviceScanBinding(@NonNull LinearLayout rootView, @NonNull Button btQrScan,
      @NonNull LinearLayout llDeviceScanContainer, @NonNull ScannerView scannerView,
      @NonNull TextView tvEmptyDeviceHint, @NonNull TextView tvScannerAgain,
      @NonNull TextView tvScannerHint, @NonNull TextView tvScannerStatus) {
    this.rootView = rootView;
    this.btQrScan = btQrScan;
    this.llDeviceScanContainer = llDeviceScanContainer;
    this.scannerView = scannerView;
    this.tvEmptyDeviceHint = tvEmptyDeviceHint;
    this.tvScannerAgain = tvScannerAgain;
    this.tvScannerHint = tvScannerHint;
    this.tvScannerStatus = tvScannerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached, and the caller is responsible for
    // attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that inflate's result is always the layout's own root, never
    // the parent. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_qr_scan;
      Button btQrScan = ViewBindings.findChildViewById(rootView, id);
      if (btQrScan == null) {
        break missingId;
      }

      // Cast rather than looked up, because this field is the root itself. id still holds
      // R.id.bt_qr_scan here, which has no effect because no break comes before id is reassigned.
      LinearLayout llDeviceScanContainer = (LinearLayout) rootView;

      id = R.id.scannerView;
      ScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_device_hint;
      TextView tvEmptyDeviceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDeviceHint == null) {
        break missingId;
      }

      id = R.id.tv_scanner_again;
      TextView tvScannerAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerAgain == null) {
        break missingId;
      }

      id = R.id.tv_scanner_hint;
      TextView tvScannerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerHint == null) {
        break missingId;
      }

      id = R.id.tv_scanner_status;
      TextView tvScannerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerStatus == null) {
        break missingId;
      }

      return new FragmentDeviceScanBinding((LinearLayout) rootView, btQrScan, llDeviceScanContainer,
          scannerView, tvEmptyDeviceHint, tvScannerAgain, tvScannerHint, tvScannerStatus);
    }
    // Reached only through a break. For example, if only tv_scanner_hint is missing, the message
    // names that id, and tv_scanner_status is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
