// Stand-in for the one-tap sign-in SDK (a sign-in service, not rebuilt): answers are JSON strings.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
