/*
 * Scans QR codes from live camera frames or from a picked gallery image and returns the decoded
 * text to the caller in a RESULT_OK intent under QR_DECODE_DATA_STR. The camera view is registered
 * as a lifecycle observer so that it starts and stops with the activity. Frames come back here
 * through the VisionImageProcessor methods. Bitmap frames go both to a ZXing decode task and to
 * MyBarcode, while byte-buffer frames go only to MyBarcode. A success from either decoder sets the
 * result and finishes the activity. A self-reposting runnable cycles the zoom and refocuses until
 * onDestroy sets a flag that stops it.
 */
package com.velvonex.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velvonex.Tools.log;
import com.velvonex.cameralibrary.FrameMetadata;
import com.velvonex.cameralibrary.VisionImageProcessor;
import com.velvonex.cameralibrary.camera.GraphicOverlay;
import com.velvonex.cameralibrary.camera.MyCameraView;
import com.velvonex.qrlibrary.BarcodeCallback;
import com.velvonex.qrlibrary.MyBarcode;
import com.velvonex.qrlibrary.object.BarcodeInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public class CaptureActivity extends AppCompatActivity implements VisionImageProcessor, BarcodeCallback, View.OnClickListener {
    public static final String QR_DECODE_DATA_STR = "qrData";                       //二维码解码
    public static final int QR_DECODE_RESULTCODE = 423;                               //二维码解码回传码
    /**
     * Set once the ZXing task decodes a code; after that processBitmap ignores further frames.
     */
    private boolean qrSuccess;
    private QRdecodeTask qrThread;
    private MyBarcode myBarcode;
    private MyCameraView cameraKit;
    private QRCodeReader qrCodeReader;
    private ImageView image_flash, image_Picture;
    private byte[] lastData;
    /**
     * Set only in onDestroy; once true, the pending zoom runnable does nothing and stops reposting
     * itself.
     */
    private boolean eqState=false;
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 2994;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_camera_layout);
        image_flash = findViewById(R.id.image_flash);
        image_flash.setOnClickListener(this);
        image_Picture = findViewById(R.id.image_Picture);
        image_Picture.setOnClickListener(this);
        // The permission is requested asynchronously, so the view setup below runs before the user
        // answers; a denial then finishes the activity.
        checkPermissionAndCamera();
        qrSuccess = false;
        initView();
        initQR();
    }

    private void initView() {
        cameraKit = findViewById(R.id.cameraView);
        // Registering the view as an observer is what makes its resume, pause and destroy handlers
        // run with this activity.
        getLifecycle().addObserver(cameraKit);
        cameraKit.setMachineLearningFrameProcessor(this);
        // Every 3 s while the activity lives, zooms and refocuses, cycling 2, 4, 8, then 2 again.
        // When zoompx reaches 8 it resets to 1, but setZoom still gets 8, and the next call
        // doubles 1 to 2. Levels above the camera's maximum become 1 in setZoom.
        autoZoom(zoompx*2);
    }
    int  zoompx = 1;
    private void autoZoom(int zoom){
        cameraKit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!eqState){
                    zoompx = zoom;
                    if (zoompx>=8)
                        zoompx = 1;
                    cameraKit.setZoom(zoom);
                    autoZoom(zoompx*2);
                    cameraKit.setAutoFocus();
                }
            }
        },3000);

    }

    private void checkPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // An empty result array is treated the same as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }

    private void initQR() {
        qrCodeReader = new QRCodeReader();
        myBarcode = new MyBarcode();
        myBarcode.setBarcodeCallback(this);
    }

    /***
     * 读取Bitmap中的二维码信息
     * @param bitmap        Bitmap图片
     * @return              返回读取到的二维码Result信息
     **/
    private Result parseInfoFromBitmap(Bitmap bitmap) {
        // One int per pixel in ARGB form: a 640 by 480 frame needs 307200 entries, and all of them
        // go to the luminance source.
        int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource luminanceSource = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
        // The global histogram binarizer picks one black threshold for the whole image before the
        // QR reader searches it.
        GlobalHistogramBinarizer binarizer = new GlobalHistogramBinarizer(luminanceSource);
        BinaryBitmap binaryBitmap = new BinaryBitmap(binarizer);
        try {
            return qrCodeReader.decode(binaryBitmap);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        // Null when no code is found or it fails the checksum or format checks; the task treats
        // null as no result.
        return null;
    }

    /**
     * Zxing解码线程
     */
    class QRdecodeTask extends AsyncTask<Bitmap, Void, Result> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Result doInBackground(Bitmap... bitmaps) {
            Bitmap b = bitmaps[0];
            Result result = parseInfoFromBitmap(b);
            log.e("扫描结果："+result);
            // The frame bitmap is recycled here on the background thread, once decoding is done.
            if (b != null && !b.isRecycled()) b.recycle();
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            // Runs on the main thread. A null result leaves qrSuccess false, so later frames start
            // new decode attempts.
            if (result != null) {
                qrSuccess = true;
                Intent intent = new Intent();
                intent.putExtra(QR_DECODE_DATA_STR, result.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        if (!qrSuccess) {
            // A new decode task starts only when none is running, so frames that arrive during a
            // decode skip ZXing but still reach MyBarcode below.
            if (qrThread == null || qrThread.getStatus() != AsyncTask.Status.RUNNING) {
                qrThread = new QRdecodeTask();
                qrThread.execute(bitmap);
            }
            myBarcode.detectInImage(bitmap);
        }
    }

    @Override
    public void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) throws Exception {
        // Buffer frames go only to MyBarcode, with the width, height and rotation taken from the
        // frame's metadata.
        myBarcode.detectInImage(data, frameMetadata.getWidth(), frameMetadata.getHeight(), frameMetadata.getRotation());
    }

    /***
     * 扫码结果回调
     * @param barcodeInfo
     **/
    @Override
    public void onBarcodeInfo(List<BarcodeInfo> barcodeInfo, Exception e) {
        // Only the first detected code is used, and its raw value, not its display value, is
        // returned to the caller.
        if (barcodeInfo!=null&&barcodeInfo.size()>0){
            BarcodeInfo info=barcodeInfo.get(0);
            log.e("二维码信息："+info.getDisplayValue());
            log.e("二维码信息2："+info.getRawValue());
            Intent intent = new Intent();
            intent.putExtra(QR_DECODE_DATA_STR, info.getRawValue());
            setResult(RESULT_OK, intent);
            finish();
        }else
            log.e("未找到二维码，无法解码");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_flash) {
            // The toggle follows the camera's current flash state: the icon tint is set when
            // turning the flash on and cleared when turning it off.
            if (cameraKit.isFlashOpen()) {
                image_flash.setColorFilter(0);
                cameraKit.switchFlash(false);
            } else {
                cameraKit.switchFlash(true);
                image_flash.setColorFilter(Color.parseColor("#4d8bea"));
            }
        } else if (v.getId() == R.id.image_Picture) {
            Intent picture = new Intent(Intent.ACTION_PICK, null);
            picture.setType("image/*");
            // onActivityResult checks this same request code to recognise the picked image.
            startActivityForResult(picture, 0x5859);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x5859 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                // The picked image's URI is turned into a file path; if no file exists there, the
                // handling ends without a message.
                String imgPath =  ImageTools.getFileAbsolutePath(this, selectedImage);//拿到图片地址
                File file = new File(imgPath);
                if (!file.exists()) return;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());//路径转化为bitmap
                if (bitmap != null) {
                    // A gallery image goes only to MyBarcode, whose callback finishes the activity
                    // on success.
                    myBarcode.detectInImage(bitmap);
                }else
                    log.e("未读取到图片");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the super call so that the zoom runnable, when it next runs, neither zooms
        // nor reposts itself.
        eqState=true;
        super.onDestroy();
    }
}
