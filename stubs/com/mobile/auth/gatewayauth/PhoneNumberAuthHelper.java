// Stand-in for the one-tap phone-number sign-in SDK (a sign-in service, not rebuilt): the members
// MainActivity calls, and the user's taps on its login page. Answers are JSON strings of TokenRet.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String CODE_TOKEN = "600000";
    public static final String CODE_PAGE_SHOWN = "600001";
    public static final String CODE_ENV_UNAVAILABLE = "600002";
    public static final String CODE_CANCEL = "700000";

    private final Context context;
    public String sdkInfo;
    public TokenResultListener listener;
    public AuthUIConfig uiConfig;
    public final Map<String, AuthRegisterViewConfig> views = new HashMap<>();
    public boolean pageOpen;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(context, listener);
    }

    public void setAuthSDKInfo(String sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** True only with the SDK info set and a ready SIM. */
    public boolean checkEnvAvailable() {
        return sdkInfo != null && telephony().getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        String operator = telephony().getSimOperator();
        if (checkEnvAvailable()) {
            preLoginListener.onTokenSuccess(operator);
        } else {
            preLoginListener.onTokenFailed(operator, answer(CODE_ENV_UNAVAILABLE, null));
        }
    }

    /** Opens the login page, wiring each registered view's tap to its CustomInterface. */
    public void getLoginToken(Context context, int timeout) {
        if (!checkEnvAvailable()) {
            listener.onTokenFailed(answer(CODE_ENV_UNAVAILABLE, null));
            return;
        }
        pageOpen = true;
        for (AuthRegisterViewConfig config : views.values()) {
            config.view.setOnClickListener(view -> config.customInterface.onClick(view.getContext()));
        }
        listener.onTokenSuccess(answer(CODE_PAGE_SHOWN, null));
    }

    /** The user taps login on the open page: the SDK reports a token made for this request. */
    public String login() {
        if (!pageOpen) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        listener.onTokenSuccess(answer(CODE_TOKEN, token));
        return token;
    }

    /** The user goes back from the open page. */
    public void back() {
        if (pageOpen) {
            pageOpen = false;
            listener.onTokenFailed(answer(CODE_CANCEL, null));
        }
    }

    public void quitLoginPage() {
        pageOpen = false;
    }

    /** This stand-in shows no loading indicator, so there is none to hide. */
    public void hideLoginLoading() {
    }

    /** This stand-in adds no XML configs, so there are none to remove. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        views.clear();
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        views.put(id, config);
    }

    public void setAuthUIConfig(AuthUIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String answer(String code, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setToken(token);
        return JSON.toJSONString(ret);
    }
}
