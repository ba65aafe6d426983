// Stand-in for the one-tap sign-in SDK (a sign-in service, not rebuilt): a registered view's tap.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
