/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.gatewayauth), whose sign-in service
 * can't be had. The look of the auth page's own parts: logo, masked number, slogan, login button,
 * privacy box with the two agreements, status bar and orientation. Offsets are dp from the top of
 * the page, text sizes sp. The page draws no title bar and no "other account" link of its own,
 * which is what setNavHidden(true) and setSwitchAccHidden(true) ask for.
 */
package com.mobile.auth.gatewayauth;

import android.content.pm.ActivityInfo;
import android.graphics.Color;

public class AuthUIConfig {

    String privacyOneName;
    String privacyOneUrl;
    String privacyTwoName;
    String privacyTwoUrl;
    int privacyBaseColor = Color.GRAY;
    int privacyLinkColor = Color.BLUE;
    int privacyOffsetY = 420;
    boolean navHidden;
    boolean logoHidden;
    boolean sloganHidden;
    boolean switchAccHidden;
    boolean privacyState;
    boolean checkboxHidden;
    String checkedImgPath;
    String uncheckedImgPath;
    boolean lightColor;
    String logBtnText = "本机号码一键登录";
    int logBtnTextColor = Color.WHITE;
    int logBtnTextSize = 16;
    String logBtnBackgroundPath;
    int logBtnMarginLeftAndRight = 30;
    int logBtnOffsetY = 300;
    int sloganOffsetY = 240;
    int sloganTextSize = 12;
    int sloganTextColor = Color.GRAY;
    int statusBarColor = Color.WHITE;
    int statusBarUIFlag;
    int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static class Builder {

        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            config.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            config.privacyTwoUrl = url;
            return this;
        }

        /** The colour of the privacy text and of the agreements' names in it. */
        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.privacyBaseColor = baseColor;
            config.privacyLinkColor = linkColor;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            config.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            config.navHidden = hidden;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            config.sloganHidden = hidden;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            config.switchAccHidden = hidden;
            return this;
        }

        /** Whether the privacy box starts checked. */
        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            config.checkboxHidden = hidden;
            return this;
        }

        /** Name of the app's drawable for the checked privacy box. */
        public Builder setCheckedImgPath(String drawableName) {
            config.checkedImgPath = drawableName;
            return this;
        }

        /** Name of the app's drawable for the unchecked privacy box. */
        public Builder setUncheckedImgPath(String drawableName) {
            config.uncheckedImgPath = drawableName;
            return this;
        }

        /** Dark status bar icons on a light status bar. */
        public Builder setLightColor(boolean lightColor) {
            config.lightColor = lightColor;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        /** Name of the app's drawable behind the login button. */
        public Builder setLogBtnBackgroundPath(String drawableName) {
            config.logBtnBackgroundPath = drawableName;
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int margin) {
            config.logBtnMarginLeftAndRight = margin;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setSloganTextSize(int size) {
            config.sloganTextSize = size;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        /** View.SYSTEM_UI_FLAG_* bits for the page's window. */
        public Builder setStatusBarUIFlag(int flag) {
            config.statusBarUIFlag = flag;
            return this;
        }

        /** An ActivityInfo.SCREEN_ORIENTATION_* value for the page. */
        public Builder setScreenOrientation(int orientation) {
            config.screenOrientation = orientation;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
