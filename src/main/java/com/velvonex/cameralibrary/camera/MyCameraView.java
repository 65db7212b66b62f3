/*
 * Wraps a camera preview and its graphic overlay in a layout that creates one camera source while
 * it is constructed and drives it from the host's lifecycle: resume starts the preview, pause
 * stops it, destroy releases the source. The lifecycle handlers run only after the view is added
 * as an observer to a lifecycle. The public setters and queries forward to the source or its
 * underlying camera. Each one that touches the source checks it for null first, so they do nothing
 * once a failed start has dropped it. A touch-down asks the camera to autofocus and reports the
 * outcome through an optional callback.
 */
package com.velvonex.cameralibrary.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.velvonex.Tools.log;
import com.velvonex.cameralibrary.CameraAutoFocusCallback;
import com.velvonex.cameralibrary.R;
import com.velvonex.cameralibrary.VisionImageProcessor;

/**
 * 相机控件
 **/
public class MyCameraView extends LinearLayout implements LifecycleObserver {
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    /**
     * Set once while the view is constructed; once a failed start nulls it, nothing here creates
     * it again.
     */
    private CameraSource cameraSource=null;
    private Activity activity;
    private CameraAutoFocusCallback cameraAutoFocusCallback;
    public MyCameraView(Context context) {
        super(context);
        initUI();
    }

    public MyCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initUI();
    }

    private void initUI() {
        View rootView= inflate(getContext(),R.layout.camera_layout,null);
        addView(rootView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        preview =rootView.findViewById(R.id.preview_view);
        graphicOverlay=rootView.findViewById(R.id.graphic_overlay);
        // The cast requires the view to be created with an Activity context; any other context
        // throws here during construction.
        activity= (Activity) getContext();
        initCamera();
    }

    private void initCamera(){
        if (cameraSource==null){
            cameraSource=new CameraSource(activity,graphicOverlay);
        }
    }

    /**
     * Each resume starts the preview again after pause stopped it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void resume(){
        log.e("开始");
        startCameraSource();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pause(){
        preview.stop();
    }

    /**
     * Only the source is released here; the preview was already stopped on pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy(){
        if (cameraSource!=null){
            cameraSource.release();
        }
    }

    /***
     * 设置摄像头ID
     * @param id        摄像头ID
     **/
    public void setCameraID(int id){
        if (cameraSource==null)
            return;
        cameraSource.setFacing(id);
        // The preview is stopped so that the restart below opens the camera with the facing set
        // just above.
        preview.stop();
        startCameraSource();
    }
    /**
     * 开启镜头
     */
    private void startCameraSource() {
        if (cameraSource != null) {
            try {
                if (preview == null) {
                    log.d("resume: Preview is null");
                }
                if (graphicOverlay == null) {
                    log.d("resume: graphOverlay is null");
                }
                preview.start(cameraSource, graphicOverlay);
            } catch (Exception e) {
                // Any exception from the start lands here, including the one thrown when the
                // preview is null after the log lines above.
                log.e("Unable to start camera source." + e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /***
     * 开启对焦功能
     **/
    public void setAutoFocus(){
        if (cameraSource!=null&&cameraSource.getCamera()!=null)
            cameraSource.getCamera().autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (cameraAutoFocusCallback!=null){
                        cameraAutoFocusCallback.onAutoFocus(success);
                    }
                }
            });
    }

    /***
     * 打开/关闭手电筒
     * @param isOpen
     **/
    public void switchFlash(boolean isOpen){
        if (cameraSource!=null&&cameraSource.getCamera()!=null)
            cameraSource.switchFlash(isOpen);
    }

    /***
     * 手电筒状态
     * @return
     **/
    public boolean isFlashOpen(){
        return cameraSource!=null&&cameraSource.isFlashOpen();
    }

    /***
     * 设置放大值
     * @param zoom
     **/
    public void setZoom(int zoom){
        if (cameraSource!=null&&cameraSource.getCamera()!=null){
            Camera.Parameters parameters=cameraSource.getCamera().getParameters();
            int maxZoom=parameters.getMaxZoom();
            // The maximum is read even when zoom is unsupported, and the parameters are written
            // back below in that case without a zoom change.
            log.e("最大放大："+maxZoom);
            if (parameters.isZoomSupported()){
                // Valid zoom is 0 to maxZoom; anything else sets zoom 1.
                if (zoom>=0&&zoom<=maxZoom)
                    parameters.setZoom(zoom);
                else
                    parameters.setZoom(1);
            }
            cameraSource.getCamera().setParameters(parameters);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each finger-down on the view starts a new focus attempt; the event is then passed on to
        // the layout's own handling.
        if (event.getAction()==MotionEvent.ACTION_DOWN)
            setAutoFocus();
        return super.onTouchEvent(event);
    }

    /**
     * 是否开启回调Bitmap
     *
     */
    public boolean isEnableBitmapCallback() {
        return cameraSource!=null&&cameraSource.isEnableBitmapCallback();
    }

    /**
     * 开启回调Bitmap
     *
     * @param enable
     */
    public void setEnableBitmapCallback(boolean enable) {
        if (cameraSource != null)
            cameraSource.setEnableBitmapCallback(enable);
    }

    /** 设置图像处理回调 */
    public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        if (cameraSource != null) {
            cameraSource.setMachineLearningFrameProcessor(processor);
        }
    }

    /**
     * 设置自动对焦回调
     */
    public void setCameraAutoFocusCallback(CameraAutoFocusCallback cameraAutoFocusCallback) {
        this.cameraAutoFocusCallback = cameraAutoFocusCallback;
    }
}
