/*
 * Sends Dart's pay call through Start to the stub payment screen and checks which result reaches
 * Dart on the pay channel. That screen answers in onResume, and a result reaches MainActivity only
 * when receiveResult hands it over.
 */
package com.mivaza.zhunya;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private MainActivity activity;
    private List<String> sent;

    @Before
    public void launch() {
        activity = Start.launch();
        sent = Start.dart(activity).sent;
    }

    @Test
    public void wellFormedChargeComesBackUnpaid() {
        // A JSON object with a channel passes the screen's check, so it answers fail, which
        // reaches Dart as failed.
        Start.step(activity, "pay={\"channel\":\"alipay\",\"amount\":100}");
        assertEquals(List.of("app.channel.pay failed "), sent);
    }

    @Test
    public void malformedChargeComesBackInvalid() {
        // A JSON array makes parseObject throw; the catch treats it as naming no channel, so the
        // answer is invalid.
        Start.step(activity, "pay=[]");
        assertEquals(List.of("app.channel.pay invalid "), sent);
    }

    @Test
    public void backFromThePaymentScreenComesBackCancelled() {
        Intent started = Start.startPayment(activity, "{\"channel\":\"wx\"}");
        // Only create and start, not setup: onResume would answer fail before the back press could
        // answer cancel.
        Activity screen = Robolectric.buildActivity(PaymentActivity.class, started).create().start().get();
        screen.onBackPressed();
        Start.handBack(activity, started, screen);
        assertEquals(List.of("app.channel.pay cancel "), sent);
    }

    @Test
    public void paidAndMissingResultsReachDartAsSuccessAndOther() {
        Intent started = Start.startPayment(activity, "{\"channel\":\"wx\"}");
        // Only a test hands back a paid result; the stand-in never does.
        Shadows.shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        // A result intent without pay_result reaches Dart as other, and both calls arrive in the
        // order the results were received.
        Shadows.shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("app.channel.pay success ", "app.channel.pay other "), sent);
    }
}
