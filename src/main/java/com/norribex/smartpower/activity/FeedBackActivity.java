/*
 * Lets the user write feedback text, give a contact, attach up to three images and send them
 * through CEMRequestLib. Tapping the add cell in the nine-photo grid runs a permission check, then
 * opens the image picker; picked paths are appended to mPhotos and pushed back into the grid.
 * Submit checks both text fields, shows a loading dialog and sends the request. CemNetworkResponse
 * then closes the dialog, toasts the server message and finishes the page only when the request
 * succeeded.
 */
package com.norribex.smartpower.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.cembasemodule.view.HintPop;
import com.norribex.login.Watcher.AccountWatcher;
import com.norribex.ninephoto.view.BGASortableNinePhotoLayout;
import com.norribex.smartpower.R;
import com.norribex.smartpower.TextWatcher.FeedBackTextWatcher;
import com.norribex.smartpower.Utils.PermissionRemarkTool;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.databinding.ActivityFeedBackBinding;
import com.norribex.smartpower.tools.GlideLoader;
import com.norribex.smartpower.tools.ToastUtil;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.lcw.library.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 反馈页面
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> implements BGASortableNinePhotoLayout.Delegate, CEMRequestLib.RequestListener, PermissionRemarkTool.Callback {
    /**
     * Paths of the chosen images, in grid order; the same list is handed to the grid and uploaded
     * by submit.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Caps the images at 3, both in the grid and in the count the picker is allowed to return.
     */
    private int maxCount=3;
    private static final int REQUEST_IMAGE_PICKER_CODE = 700;
    private CEMRequestLib cemHttp;
    private  final int maxContentLength=500;
    private HintPop permissionPop;
    /**
     * Request code passed to the permission tool when the media or storage permission still has to
     * be asked; 0 means nothing has to be asked.
     */
    private final int ImageCode=8;
    private final int CameraCode=4;
    private PermissionRemarkTool mPermissionRemarkTool;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(R.string.feedBack);
        viewBinding.ninePhoto.setDelegate(this);
        viewBinding.ninePhoto.setMaxItemCount(maxCount);
        // Fills the counter once at start, for example with 0 against 500 when the field is empty.
        viewBinding.editNumber.setText(getString(R.string.entered,viewBinding.editContent.getText().length(),maxContentLength));
        viewBinding.editContent.addTextChangedListener(new FeedBackTextWatcher(viewBinding.editContent,maxContentLength) {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit so the counter keeps showing the current length against
                // maxContentLength.
                viewBinding.editNumber.setText(getString(R.string.entered,viewBinding.editContent.getText().length(),maxContentLength));
            }
        });
        viewBinding.editContact.addTextChangedListener(new AccountWatcher(viewBinding.editContact));
        viewBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // cemHttp must exist before Submit is tapped; it is built with this page as its listener,
        // so replies come back to CemNetworkResponse.
        initHttp();
    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void initHttp(){
        cemHttp=new CEMRequestLib(this,this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are used; a cancelled picker changes nothing.
        if (requestCode == REQUEST_IMAGE_PICKER_CODE && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            if (images != null && images.size() > 0) {
                // New picks are appended rather than replacing earlier ones; openImagePicker
                // limits each pick so the total stays within maxCount.
                mPhotos.addAll(images);
                viewBinding.ninePhoto.setData(mPhotos);
            }
        }
    }


    // 选择照片
    private void openImagePicker() {
        // Remaining slots, e.g. with 1 image already chosen, 3 - 1 = 2 more may be picked; with 3
        // chosen it is 0 and the picker is not opened.
        int maxCount2Pick = maxCount - mPhotos.size();
        if (maxCount2Pick <= 0) {
            return;
        }

        ImagePicker.getInstance()
                .setTitle(getString(R.string.select_image_video))
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(false)
                .setMaxCount(maxCount2Pick)
                .setSingleType(true)
                .setImageLoader(new GlideLoader())
                .start(this, REQUEST_IMAGE_PICKER_CODE);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        checkPhotoPermission();
    }
    private void checkPhotoPermission(){
        // A new tool is built on every tap on the add cell, with this page as its callback.
        mPermissionRemarkTool=new PermissionRemarkTool();
        mPermissionRemarkTool.setCallback(this);
        List<String> permissionList=new ArrayList<>();
        int requestPermissionCode=0;
        // When the permission is already held, the list stays empty and the code stays 0, which
        // requestPermissionResult treats as "open the picker straight away".
        if(!SystemUtil.checkWritePermission(this)){
            permissionList.addAll(getWritePermission());
            requestPermissionCode=ImageCode;
        }
        mPermissionRemarkTool.showPermissionRemarkDialog(this,permissionList,getString(R.string.feed_back_request_permission_remark),requestPermissionCode);
    }

    private List<String> getWritePermission(){
        // API 33 and above ask for READ_MEDIA_IMAGES and older versions ask for
        // WRITE_EXTERNAL_STORAGE; the 34 and 33 branches return the same list.
        if (Build.VERSION.SDK_INT >= 34) {
            //34
            return Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT >= 33) {
            //33
            return Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            // < 33
            return Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the cell only when position is within mPhotos.
        if (mPhotos.size() > position){
            sortableNinePhotoLayout.removeItem(position);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromItemPosition, int toItemPosition, ArrayList<String> models) {

    }

    /*** 上传数据
     */
    private void submit(){
        String reason=viewBinding.editContent.getText().toString();
        String phone=viewBinding.editContact.getText().toString();
        // The feedback text is checked before the contact; the first empty field shows its own
        // message and stops the submit.
        if(TextUtils.isEmpty(reason)){
            showSnackBar(R.string.feedbackEmpty);
            return;
        }
        if(TextUtils.isEmpty(phone)){
            showSnackBar(R.string.inputPhoneOrEmail);
            return;
        }
        // The loading dialog stays up until CemNetworkResponse dismisses it.
        showLoadingDialog();
        cemHttp.submitFeed(2,reason,phone,mPhotos,null);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj msg) {
        switch (msg.requestEnum){
            case SubmitQuestion:
                dismissDialog();
                // The server message is toasted whether the request succeeded or failed.
                ToastUtil.showToast(msg.getErrorApi().getMessage(PowerApplication.getmContext()), Toast.LENGTH_SHORT);
                if(msg.isSuccess()){
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requestPermissionResult(int requestCode, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Code 0 comes from checkPhotoPermission when nothing had to be asked, so the picker opens
        // at once.
        if(requestCode==0){
            openImagePicker();
        }else if(requestCode==CameraCode){
            if(deniedList.contains(android.Manifest.permission.CAMERA)){
                showPermissionPop(getString(R.string.camera_permission_hint1));
            }else{
                openImagePicker();
            }
        }else{
            // Rechecks the real permission state instead of relying on allGranted, and offers the
            // settings prompt when it is still missing.
            if(SystemUtil.checkWritePermission(this)){
                openImagePicker();
            }else{
                showPermissionPop(getString(R.string.storage_permission_hint));
            }
        }
    }

    @Override
    public void notOpen(int requestCode, List<String> grantedList, List<String> deniedList) {
        // When the remark dialog is not opened, the picker still opens if the permission is
        // already in place.
        if(SystemUtil.checkWritePermission(this)){
            openImagePicker();
        }
    }
    private void showPermissionPop(String content){
        // Created on first use and reused after that.
        if(permissionPop==null){
            permissionPop=new HintPop(this);
        }
        permissionPop.showPop(getWindow().getDecorView(), getString(R.string.requstPermission), content,
                getString(R.string.cancel), getString(R.string.goSet), new HintPop.ItemClickListener() {
                    @Override
                    public void onLeftClick() {
                        permissionPop.dismiss();
                        // Cancel goes on to the picker only for the camera hint; for the storage
                        // hint it just closes the prompt.
                        if(content.equals(getString(R.string.camera_permission_hint1))){
                            openImagePicker();
                        }
                    }

                    @Override
                    public void onRightClick() {
                        permissionPop.dismiss();
                        SystemUtil.toSetPermission(PowerApplication.getmContext());

                    }
                });
    }
}
