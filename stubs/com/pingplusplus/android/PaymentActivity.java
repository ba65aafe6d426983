// Stand-in for the Ping++ payment screen (billing, not rebuilt): once shown it answers "invalid"
// for a charge that is not a JSON object naming a channel, else "fail", as it is never paid; going
// back before that answers "cancel".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

public class PaymentActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        if (namesChannel()) {
            answer("fail", "unpaid");
        } else {
            answer("invalid", "the charge is not a JSON object naming a channel");
        }
    }

    @Override
    public void onBackPressed() {
        answer("cancel", "user cancelled");
    }

    private boolean namesChannel() {
        try {
            return JSON.parseObject(getIntent().getStringExtra("charge")).getString("channel") != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void answer(String payResult, String errorMsg) {
        setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult).putExtra("error_msg", errorMsg));
        finish();
    }
}
