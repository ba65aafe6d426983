// Stand-in for the Ping++ payment SDK (billing, not rebuilt): it starts the stand-in's payment
// screen, which never answers paid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1001;

    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(
                new Intent(activity, PaymentActivity.class).putExtra("charge", charge), REQUEST_CODE_PAYMENT);
    }
}
