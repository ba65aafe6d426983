// Stand-in for the Umeng Flutter plugin (not served): it keeps the context it is handed.
package com.umeng.umeng_common_sdk;

import android.content.Context;

public class UmengCommonSdkPlugin {
    public static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
