package com.mivaza.zhunya.utils;

import android.content.Context;

public class DensityUtil {

    // dp to px by the context's display density, rounded.
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
