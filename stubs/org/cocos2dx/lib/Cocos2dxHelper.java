package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the cocos2d-x engine helper: there is no GL thread here, so work goes to the main looper. */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
