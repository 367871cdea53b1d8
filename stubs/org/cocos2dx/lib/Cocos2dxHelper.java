// Stand-in for the cocos2d-x engine's Java side (not rebuilt): with no GL thread here, both run on the main looper.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void runOnGLThread(Runnable r) {
        sHandler.post(r);
    }

    public static void runOnUiThread(Runnable r) {
        sHandler.post(r);
    }
}
