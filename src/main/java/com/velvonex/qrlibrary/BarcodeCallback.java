package com.velvonex.qrlibrary;

import com.velvonex.qrlibrary.object.BarcodeInfo;

import java.util.List;

/**
 * Result of one MyBarcode detection, delivered on the main thread.
 */
public interface BarcodeCallback {

    /**
     * @param barcodeInfo the codes found, empty when none
     * @param e           the error when a code was found but could not be read, else null
     */
    void onBarcodeInfo(List<BarcodeInfo> barcodeInfo, Exception e);
}
