/*
 * Turns views and activity windows into bitmaps and saves them as timestamped PNGs in the shared
 * Pictures collection. Below Android 10 it writes the file directly; from Android 10 on it goes
 * through MediaStore. Each capture enables the view's drawing cache and reads it, drawing the view
 * onto a new canvas when the cache is null, then disables and destroys the cache.
 * saveShareFromView builds a poster: a header image scaled to screen width with the user name and
 * time, the content on a white rounded card that overlaps the header, and a footer with logo and
 * app name. The static corner radius is shared state that each poster call resets.
 */
package com.norribex.smartpower.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.UserInfoTable;
import com.norribex.smartpower.R;
import com.example.cem.temyunhttp.config.HealthNetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 截屏工具类
 */

public class ScreenshotUtil {


    /**
     * Saves the whole window from the decor view's drawing cache. The bitmap belongs to that
     * cache, so it is written to the gallery before the cache is disabled and destroyed.
     */
    public static void saveScreenshotFromActiviy(Activity activity){
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = view.getDrawingCache();
        saveImageToGallery(bmp,activity);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
    }

    /**
     * Returns the saved file, or null when saving gave no path. When the drawing cache is null,
     * the view is drawn onto a new bitmap so it can still be captured.
     */
    static public File saveScreenshotFromView(View v, Activity act) {
        Bitmap bitmap = null;
        v.setDrawingCacheEnabled(true);
        Bitmap screenBmp = v.getDrawingCache();
        if (screenBmp == null) {
            bitmap = convertViewToBitmap(v);
        } else {
            bitmap = screenBmp;
        }
        String path = saveImageToGallery(bitmap, act);
        File file = path == null ? null : new File(path);
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return file;
    }

    public static Bitmap convertViewToBitmap(View view) {
        // Uses the view's current laid-out size. An unmeasured view has width or height 0, which
        // Bitmap.createBitmap rejects with IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a copy of what getDrawingCache gave, or null when the cache could not be built.
     */
    public static Bitmap getViewBitmap(View addViewContent) {

        Bitmap bitmap = null;
        addViewContent.setDrawingCacheEnabled(true);
        bitmap = addViewContent.getDrawingCache();
        if (bitmap != null) {
            // The copy keeps the pixels after destroyDrawingCache below releases the cache's own
            // bitmap.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        addViewContent.setDrawingCacheEnabled(false);
        // 销毁
        addViewContent.destroyDrawingCache();

        return bitmap;

    }

    /**
     * Returns the saved image's path, or null when the Pictures directory is unusable, the
     * MediaStore insert returns null, or writing throws IOException. The file name is the current
     * time in milliseconds plus .png.
     */
    private static String saveImageToGallery(Bitmap bmp, Activity act) {
        String path = null;
        String fileName = System.currentTimeMillis() + ".png";
        // Below Android 10 the PNG goes straight into the public Pictures directory; mkdir creates
        // only that last level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        FileOutputStream fos = null;
            // Android 9.0 及以下
        try {
                File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // 目录不可用时 path 保持为 null
            if (appDir.exists() || appDir.mkdir()) {
                File file = new File(appDir, fileName);
                fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                path = file.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        } else {
            //Android 10
            String tempRelativePath = Environment.DIRECTORY_PICTURES;
            // From Android 10 the image is registered with MediaStore under Pictures and its bytes
            // are written through the content resolver, with no direct file access.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, tempRelativePath);
            ContentResolver resolver = act.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = resolver.openOutputStream(uri);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    path = UriTools.getFileAbsolutePath(act, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Asks the media scanner to index the saved file so gallery apps show it.
        act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        return path;
    }

    /**
     * Returns the dcim directory under external storage, creating it when missing. Returns an
     * empty string when storage is not mounted or the directory cannot be made.
     */
    private static String getDCIM() {
        String dir = "";
        String currentSD = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(currentSD)) {
            dir = android.os.Environment.getExternalStorageDirectory().getPath() + "/dcim/";
            File fileDir = new File(dir);
            if (fileDir.exists()) {
                return dir;
            } else if (fileDir.mkdirs()) {
                return dir;
            } else {
                return "";
            }
        } else {
            dir = "";
        }
        return dir;
    }

    /**
     * Inset of the white card from each screen side, also used as the card's padding above and
     * below the content.
     */
    private static final int roundPadding = 40;
    private static final int contentPadding = 20;
    /**
     * Corner radius in pixels; saveShareFromView overwrites it with 12dp on every call.
     */
    private static int roundRx = 40; // 圆角半径

    private static Bitmap getContentBitmap(int screenWidth, Bitmap contentBitmap) {
        // Scales the content to screenWidth minus 120 pixels wide. The card is screenWidth minus
        // 80 wide and the content starts 20 in, leaving 20 on the right too. For example, a
        // 480-wide capture on a 1080 screen gets scale 960/480 = 2.0.
        float bitmapScale = (float) (screenWidth - contentPadding * 4 - roundPadding) / (float) contentBitmap.getWidth();
        Matrix contentMatrix = new Matrix();
        contentMatrix.postScale(bitmapScale, bitmapScale);
        contentBitmap = Bitmap.createBitmap(contentBitmap, 0, 0, contentBitmap.getWidth(), contentBitmap.getHeight(), contentMatrix, true);
        return contentBitmap;
    }

    private static Bitmap getHeadBitmap(Bitmap b, int screenWidth) {
        //获得图片大小
        int w = b.getWidth();
        int h = b.getHeight();
        // Uses one factor for both axes so the header fills the screen width: 540x300 on a 1080
        // screen becomes 1080x600.
        float scale = (float) screenWidth / (float) w;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        b = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
        return b;
    }

    private static Bitmap getLogoBitmap(Bitmap b, int footerHeight) {
        //获得图片大小
        int w = b.getWidth();
        int h = b.getHeight();
        // Makes the logo two thirds of the footer height while keeping its aspect ratio. A
        // 100-high logo in a 200 footer is scaled by about 1.33.
        float scale = (float) footerHeight / (float) 3 * 2 / (float) h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        b = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
        return b;
    }

    /**
     * Rasterizes a drawable resource at its intrinsic size, so it can be scaled with a Matrix like
     * the other images.
     */
    private static Bitmap getBitmap(Context context, int id) {
        Bitmap bitmap = null;
        Drawable d = context.getDrawable(id);
        bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }

    /**
     * Builds and saves the share poster, returning the file or null. Any exception ends in null,
     * and the finally block releases the view's drawing cache on every path.
     */
    static public File saveShareFromView(View v, Activity act) {
        try {
            UserInfoTable table = CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID());
            String userName = null;
            if (table!=null) {
                userName = table.getUsername();
            }
            String shareTime = DateTimeUtils.formatDateTimeMS(System.currentTimeMillis());
            Bitmap headerBitmap = getBitmap(act, R.mipmap.ic_mine_page_top_bg); //加载图片
            Bitmap footerLogoBitmap = getBitmap(act, R.mipmap.logo_login);
            String footerName = act.getString(R.string.app_name);
            Bitmap contentBitmap = null;
            v.setDrawingCacheEnabled(true);
            Bitmap screenBmp = v.getDrawingCache();
            if (screenBmp == null) {
                screenBmp = convertViewToBitmap(v);
            }
            if (screenBmp != null) {
                contentBitmap = screenBmp;
                //设置抗锯齿
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                //写上文字和时间
                int footerPaddng = 20;
                roundRx = dp2px(act,12);//圆角半径
                //计算出图片大小
                DisplayMetrics dm = new DisplayMetrics();
                // The screen width in pixels sets the poster width; the other sizes follow from
                // the header once it is scaled to it.
                act.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                //头部图片缩放到屏幕宽度
                headerBitmap = getHeadBitmap(headerBitmap, screenWidth);

                int headerHeight = headerBitmap.getHeight();
                //头部偏移
                int bitmapHeadMarginTop = (int) -((float) headerHeight / 2.5f);
                //底部高度
                int bitmapFooterHeght = headerHeight / 3;
                //中间内容部分
                Bitmap contentBitmapNew = getContentBitmap(screenWidth, contentBitmap);
                // 最终的图片
                float round = roundRx;
                float round2 = roundPadding;
                int contentMarginTop = headerHeight + bitmapHeadMarginTop;
                // The card is inset 40 from each side and starts at contentMarginTop. Its height
                // is the scaled content plus 40 above and 40 below.
                RectF rectF = new RectF(
                        roundPadding,
                        contentMarginTop,
                        screenWidth - roundPadding,
                        contentMarginTop + contentBitmapNew.getHeight() + 2 * round2
                );

                // Poster height is the card plus the space above it plus the footer. With 800-high
                // content: 880 + 600 - 240 + 200 = 1440.
                Bitmap bitmapOld = Bitmap.createBitmap(screenWidth, (int) (rectF.bottom - rectF.top) + headerHeight + bitmapHeadMarginTop + bitmapFooterHeght, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapOld);

                Paint backPaint = new Paint();
                backPaint.setColor(act.getResources().getColor(R.color.app_background));//背景颜色
                backPaint.setStyle(Paint.Style.FILL);//充满
                RectF rectF2 = new RectF(0, 0, bitmapOld.getWidth(), bitmapOld.getHeight());
                //绘制背景
                canvas.drawRect(rectF2, backPaint);


                //绘制头部
                canvas.drawBitmap(headerBitmap, 0
                        , 0
                        , paint);

                // 绘制头部文字
                Paint headerTextPaint = new Paint();
                headerTextPaint.setAntiAlias(true);
                headerTextPaint.setTextSize(dp2px(act, 22));
                headerTextPaint.setColor(Color.WHITE);
                headerTextPaint.setTextAlign(Paint.Align.CENTER);
                if (!TextUtils.isEmpty(userName)) {
                    // The name is centered horizontally, with its baseline halfway down the header
                    // area above the card. It is skipped when null or empty.
                    canvas.drawText(userName, screenWidth / 2, contentMarginTop / 2, headerTextPaint);
                }
                headerTextPaint.setTextSize(dp2px(act, 16));
                // The same paint is reused, so the smaller size is set only after the name is
                // drawn. The time's baseline sits 20dp above the card.
                canvas.drawText(shareTime, screenWidth / 2, contentMarginTop - dp2px(act, 20), headerTextPaint);
                // 绘制中间白色背景
                Paint whitePaint = new Paint();
                whitePaint.setStyle(Paint.Style.FILL);//充满
                whitePaint.setColor(Color.WHITE);
                // The card is drawn after the header so it covers the overlap, and before the
                // content so the content sits on white.
                canvas.drawRoundRect(rectF, round, round, whitePaint);
                //绘制中间分享内容
                canvas.drawBitmap(contentBitmapNew, rectF.left + contentPadding, rectF.top + round2, paint);


                // 绘制LOGO
                footerLogoBitmap = getLogoBitmap(footerLogoBitmap, bitmapFooterHeght);
                // The logo is left-aligned with the card and vertically centered in the footer
                // band.
                canvas.drawBitmap(footerLogoBitmap, rectF.left, rectF.bottom + (bitmapFooterHeght - footerLogoBitmap.getHeight())/2, paint);
                // 绘制APP name
                Paint footerTextPaint = new Paint();
                footerTextPaint.setAntiAlias(true);
                footerTextPaint.setTextSize(dp2px(act, 18));
                footerTextPaint.setColor(act.getResources().getColor(R.color.grey_text_dark));
                footerTextPaint.setTextAlign(Paint.Align.LEFT);
                // Adding a third of the ascent-to-descent height to the band's middle places the
                // baseline so the text looks roughly centered beside the logo.
                float fontHeight = footerTextPaint.getFontMetrics().descent - footerTextPaint.getFontMetrics().ascent;
                canvas.drawText(footerName,
                        rectF.left + footerLogoBitmap.getWidth() + footerPaddng,
                        rectF.bottom + bitmapFooterHeght / 2 + fontHeight/3,
                        footerTextPaint);
                String path = saveImageToGallery(bitmapOld, act);
                // If saving gave no path, new File(null) throws NullPointerException, and the
                // catch below returns null.
                return new File(path);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            v.setDrawingCacheEnabled(false);
            v.destroyDrawingCache();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: 22dp at density 2.625
            // gives 58.25, so 58. If reading the density throws, the value comes back unconverted.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 58 pixels at density 2.625 gives 22.6, so 22.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxValue;
        }
    }

}
