/*
 * Callback that receives one group of permissions, a PermissionsHelper state code and the request
 * code.
 */
package com.norribex.easypermissions;

public interface PermissionCallback {
     void permissionCallback(String[] permissions, int permissionState, int requestCode);

}
