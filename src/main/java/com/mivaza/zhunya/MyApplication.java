/*
 * At app startup, runs Flutter's application setup, then pre-initializes Umeng and gives its
 * Flutter plugin the application context.
 */
package com.mivaza.zhunya;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.umeng_common_sdk.UmengCommonSdkPlugin;

import io.flutter.app.FlutterApplication;

public class MyApplication extends FlutterApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","");
        UmengCommonSdkPlugin.setContext(this);
    }
}
