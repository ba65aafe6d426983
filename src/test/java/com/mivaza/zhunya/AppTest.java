/*
 * Checks under Robolectric what the app sets up by itself: the Application at startup, and
 * MainActivity with its Flutter engine once Start has launched it.
 */
package com.mivaza.zhunya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.umeng_common_sdk.UmengCommonSdkPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import io.flutter.embedding.engine.FlutterEngine;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationPreInitialisesUmengAndHandsItsContextToThePlugin() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
        // assertSame needs the very Application object, so handing over an activity or any other
        // context would fail here.
        assertSame(application, UmengCommonSdkPlugin.context);
    }

    @Test
    public void launchInstallsTheThreeChannelsAndHidesTheNavigationBar() {
        MainActivity activity = Start.launch();
        FlutterEngine engine = activity.getMyFlutterEngine();
        // Set equality fails on a missing or an extra channel; the stub messenger keys handlers by
        // name, so a channel registered twice counts once.
        assertEquals(Set.of("app.channel.initSDK", "app.channel.yjdl", "app.channel.pay"),
                engine.getDartExecutor().getBinaryMessenger().handlers.keySet());
        assertTrue(engine.plugins.get(0) instanceof UmengCommonSdkPlugin);
        // Equality, not a bit test: any other flag set alongside hiding the navigation bar makes
        // this fail.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
