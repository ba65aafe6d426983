/*
 * Drives the one-tap sign-in flow through Start's steps and checks the auth helper's state and the
 * calls sent back to Dart. Each test launches a fresh MainActivity. openLoginPage runs initSDK
 * before goYJDL, because the stub helper opens its page only when its SDK info is set and the SIM
 * is ready.
 */
package com.mivaza.zhunya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private MainActivity activity;
    private List<String> sent;

    @Before
    public void launch() {
        activity = Start.launch();
        // sent is the messenger's own list, not a copy, so later assertions see every call made
        // after this point.
        sent = Start.dart(activity).sent;
    }

    private PhoneNumberAuthHelper openLoginPage() {
        Start.step(activity, "initSDK");
        Start.step(activity, "goYJDL");
        return activity.getMAlicomAuthHelper();
    }

    @Test
    public void initSDKSetsUpTheHelperAndItsLoginPage() {
        Start.step(activity, "initSDK");
        PhoneNumberAuthHelper helper = activity.getMAlicomAuthHelper();
        assertNotNull(helper.sdkInfo);
        assertSame(activity.getMTokenListener(), helper.listener);
        assertTrue(activity.getCheckRet());
        assertTrue(helper.views.get("switch_acc_tv").view instanceof ImageView);
        assertNotNull(helper.uiConfig);
        assertEquals(List.of(), sent);
    }

    @Test
    public void withoutASimDartIsSentToTheLoginPage() {
        // nosim has to come before initSDK so that the environment check made during initSDK
        // already sees no SIM.
        Start.step(activity, "nosim");
        Start.step(activity, "initSDK");
        assertFalse(activity.getCheckRet());
        // The trailing space means the argument was an empty string: invokeMethod joins name,
        // method and argument with spaces, and a null argument would print as "null".
        assertEquals(List.of("app.channel.yjdl loginPage "), sent);
    }

    @Test
    public void pageShownSendsNothingThenLoginSendsTheTokenAndClosesThePage() {
        PhoneNumberAuthHelper helper = openLoginPage();
        assertTrue(helper.pageOpen);
        assertEquals(List.of(), sent);
        // The token is a random UUID, so the expected call is built from the returned value; login
        // returns null if the page is not open.
        String token = helper.login();
        assertEquals(List.of("app.channel.yjdl verifyToken " + token), sent);
        assertFalse(helper.pageOpen);
    }

    @Test
    public void backSendsDartToTheLoginPage() {
        openLoginPage();
        Start.step(activity, "back");
        assertEquals(List.of("app.channel.yjdl loginPage "), sent);
    }

    @Test
    public void tapOnTheCloseViewQuitsTheLoginPage() {
        PhoneNumberAuthHelper helper = openLoginPage();
        Start.step(activity, "close");
        // The tap runs the CustomInterface that getLoginToken wired to the view; the page closes
        // with nothing sent to Dart, unlike back.
        assertFalse(helper.pageOpen);
        assertEquals(List.of(), sent);
    }
}
