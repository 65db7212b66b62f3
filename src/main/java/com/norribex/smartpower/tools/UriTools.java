package com.norribex.smartpower.tools;

import android.content.Context;
import android.net.Uri;

import com.velvonex.qrcode.ImageTools;

/**
 * Uri helpers of the app; the path lookup is the QR screen's {@link ImageTools}.
 */
public class UriTools {

    public static String getFileAbsolutePath(Context context, Uri uri) {
        return ImageTools.getFileAbsolutePath(context, uri);
    }
}
