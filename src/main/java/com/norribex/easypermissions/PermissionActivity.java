/*
 * Shows the system permission dialog on behalf of PermissionsHelper. onCreate reads the permission
 * list, request code and callback key from the launching intent and requests the permissions.
 * onRequestPermissionsResult passes the outcome to PermissionsHelper.requestPermissionsResult and
 * then closes the activity.
 */
package com.norribex.easypermissions;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionActivity extends Activity {

    private String key ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extra names must match the ones written by PermissionsHelper.toPermissionActivity.
        // Without a permission list the activity finishes and asks for nothing.
        ArrayList arrayList =  getIntent().getStringArrayListExtra("permissions");
        if(arrayList!=null){
            String [] mRequestPermissions = (String[]) arrayList.toArray(new String[0]);
            int mRequestCode = getIntent().getIntExtra("mRequestCode",0);
            key = getIntent().getStringExtra("key");
            for (int i=0;i<mRequestPermissions.length;i++){
                Log.i("PermissionActivity","requestPermissions: "+mRequestPermissions[i]);
            }
            ActivityCompat.requestPermissions(this,mRequestPermissions, mRequestCode);
        }else {
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i=0;i<permissions.length;i++){
            Log.i("PermissionActivity","onRequestPermissionsResult: " + permissions[i] +",grant:"+grantResults[i]
                    +",should:"+ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[i]));
        }
        // Only the permission names are passed, not grantResults; the helper checks the
        // permissions again itself to find which were granted.
        PermissionsHelper.requestPermissionsResult(this,key,requestCode,permissions);
        finish();
        // Passing zero for both animations removes the closing transition.
        this.overridePendingTransition(0, 0);
    }
}
