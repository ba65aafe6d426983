// Stand-in for the one-tap sign-in SDK (a sign-in service, not rebuilt): the pre-login answer.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
