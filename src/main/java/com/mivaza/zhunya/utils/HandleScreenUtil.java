package com.mivaza.zhunya.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class HandleScreenUtil {

    // A tall full-screen device: the real screen's long side is at least 1.97 times its short side.
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return longSide / shortSide >= 1.97f;
    }
}
