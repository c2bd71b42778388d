/*
 * Receives the request code and the permissions once they are granted or denied.
 */
package com.zalledor.app.util.permissions;

public interface PermissionCallBackM {

    //通过权限时
    void onPermissionGrantedM(int requestCode, String... perms);

    //拒绝权限时
    void onPermissionDeniedM(int requestCode, String... perms);

}
