// Stand-in for the one-tap sign-in SDK (a sign-in service, not rebuilt): the login page's look,
// which the stand-in does not draw; its setters only chain.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    public static class Builder {
        public Builder setNavHidden(boolean value) { return this; }
        public Builder setPageBackgroundPath(String value) { return this; }
        public Builder setNavColor(int value) { return this; }
        public Builder setNavReturnImgPath(String value) { return this; }
        public Builder setNavTextColor(int value) { return this; }
        public Builder setWebNavColor(int value) { return this; }
        public Builder setWebNavTextColor(int value) { return this; }
        public Builder setWebViewStatusBarColor(int value) { return this; }
        public Builder setLogoOffsetY(int value) { return this; }
        public Builder setLogoImgPath(String value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setNumFieldOffsetY_B(int value) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setNumberSize(int value) { return this; }
        public Builder setSloganOffsetY_B(int value) { return this; }
        public Builder setSloganTextSize(int value) { return this; }
        public Builder setSloganTextColor(int value) { return this; }
        public Builder setLogBtnOffsetY_B(int value) { return this; }
        public Builder setLogBtnTextSize(int value) { return this; }
        public Builder setLogBtnTextColor(int value) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setLogBtnBackgroundPath(String value) { return this; }
        public Builder setSwitchAccText(String value) { return this; }
        public Builder setSwitchAccTextColor(int value) { return this; }
        public Builder setSwitchOffsetY_B(int value) { return this; }
        public Builder setSwitchAccTextSize(int value) { return this; }
        public Builder setPrivacyOffsetY_B(int value) { return this; }
        public Builder setPrivacyBefore(String value) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setCheckboxHidden(boolean value) { return this; }
        public Builder setCheckedImgPath(String value) { return this; }
        public Builder setUncheckedImgPath(String value) { return this; }
        public Builder setStatusBarColor(int value) { return this; }
        public Builder setStatusBarUIFlag(int value) { return this; }
        public Builder setLightColor(boolean value) { return this; }
        public Builder setVendorPrivacyPrefix(String value) { return this; }
        public Builder setVendorPrivacySuffix(String value) { return this; }
        public Builder setScreenOrientation(int value) { return this; }

        /**
         * Each call gives a new, empty config, so configs built with different settings cannot be
         * told apart; the SDK's config carries the values set on its builder.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
