/*
 * Lazily created singleton: the holder class defers construction until getInstance is first
 * called, without any locking.
 */
package com.zalledor.app.util.permissions;

/**
 * 权限相关管理
 */

public class PermissionManager {

    private static class SingletonHolder {
        static PermissionManager INSTANCE = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


}
