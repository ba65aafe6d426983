package com.mivaza.zhunya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The start: under Robolectric it launches MainActivity (Android makes MyApplication from the
 * manifest), plays the Dart UI and the user's taps with the steps in -Dsteps, and prints every call
 * the app sends back to Dart. Steps: nosim (takes the SIM out), initSDK, goYJDL, login, close (the
 * close view), back (from the login page), pay=CHARGE.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        MainActivity activity = launch();
        List<String> sent = dart(activity).sent;
        System.out.println("launched " + activity.getLocalClassName() + " in " + activity.getApplication().getClass().getSimpleName()
                + ", channels " + dart(activity).handlers.keySet());
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            int before = sent.size();
            System.out.println("> " + step);
            step(activity, step);
            for (String call : sent.subList(before, sent.size())) {
                System.out.println("  to Dart: " + call);
            }
            PhoneNumberAuthHelper helper = activity.getMAlicomAuthHelper();
            if (helper != null) {
                System.out.println("  auth helper: SDK info " + (helper.sdkInfo != null ? "set" : "unset") + ", environment "
                        + (activity.getCheckRet() ? "available" : "unavailable") + ", views " + helper.views.keySet()
                        + ", login page " + (helper.uiConfig != null ? "configured" : "unconfigured") + " and " + (helper.pageOpen ? "open" : "closed"));
            }
        }
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static BinaryMessenger dart(MainActivity activity) {
        return activity.getMyFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    static void step(MainActivity activity, String step) {
        PhoneNumberAuthHelper helper = activity.getMAlicomAuthHelper();
        switch (step.split("=")[0]) {
            case "nosim":
                shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
                break;
            case "initSDK":
                dart(activity).send("app.channel.initSDK", "initSDK", null);
                break;
            case "goYJDL":
                dart(activity).send("app.channel.yjdl", "goYJDL", null);
                break;
            case "login":
                helper.login();
                break;
            case "close":
                helper.views.get("switch_acc_tv").view.performClick();
                break;
            case "back":
                helper.back();
                break;
            case "pay":
                Intent started = startPayment(activity, step.substring("pay=".length()));
                handBack(activity, started, Robolectric.buildActivity(PaymentActivity.class, started).setup().get());
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Dart's pay call; the Handler runs, and the intent that Pingpp started is returned. */
    static Intent startPayment(MainActivity activity, String charge) {
        dart(activity).send("app.channel.pay", "pay", charge);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands the payment screen's result back to MainActivity, as Android does. */
    static void handBack(MainActivity activity, Intent started, Activity screen) {
        shadowOf(activity).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
