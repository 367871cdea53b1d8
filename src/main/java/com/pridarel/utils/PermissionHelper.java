/*
 * Lazily created singleton that holds one pending permission callback, which
 * cleanPermissionInterface discards.
 */
package com.pridarel.utils;

public class PermissionHelper {
    private static PermissionHelper sInstance;

    /** 等待权限申请结果的回调; 新的游戏界面丢弃旧的 */
    private Object mPermissionInterface;

    public static PermissionHelper getInstance() {
        // Created on the first call and reused afterwards.
        if (sInstance == null) {
            sInstance = new PermissionHelper();
        }
        return sInstance;
    }

    public void cleanPermissionInterface() {
        mPermissionInterface = null;
    }
}
